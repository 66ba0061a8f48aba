/*
 * Forwards a change at most once per key, using a boolean map shared through the live data; each
 * wrapper reads and sets only its own key's entry.
 */
package app.livedata;

import androidx.lifecycle.Observer;

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData;

import java.util.HashMap;

public final class SingleEventObserver implements Observer {

    public final ProtectedUnPeekLiveData liveData;
    public final Integer key;
    public final Observer observer;

    public SingleEventObserver( ProtectedUnPeekLiveData liveData, Integer key, Observer observer ) {
        this.liveData = liveData;
        this.key = key;
        this.observer = observer;
    }


    @Override
    public final void onChanged( Object t ) {
        // Only the first change after the key was reset is forwarded, and only when non-null
        HashMap deliveredStates = this.liveData.a;
        Integer key = this.key;
        // The map must already hold an entry for key, since a missing entry unboxes null and
        // throws. The flag is set even when t is null, so a null value uses up the delivery.
        if( !((Boolean) deliveredStates.get( key )).booleanValue() ) {
            deliveredStates.put( key, true );
            if( t != null ) {
                this.observer.onChanged( t );
            }
        }
    }

}
