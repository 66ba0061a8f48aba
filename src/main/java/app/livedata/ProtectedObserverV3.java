/*
 * Forwards changes to the wrapped observer, gated by three flags on the shared live data. While
 * flag a is set, the next change is swallowed and later ones are blocked. Otherwise the first
 * change opens delivery and every later change passes through.
 */
package app.livedata;

import androidx.lifecycle.Observer;

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveDataV3;

public final class ProtectedObserverV3 implements Observer {

    public final ProtectedUnPeekLiveDataV3 liveData;
    public final Observer observer;

    public ProtectedObserverV3( ProtectedUnPeekLiveDataV3 liveData, Observer observer ) {
        this.liveData = liveData;
        this.observer = observer;
    }


    @Override
    public final void onChanged( Object t ) {
        ProtectedUnPeekLiveDataV3 liveData = this.liveData;
        // After this branch, b is true and c is false, so later changes return early until the
        // flags are changed elsewhere.
        if( liveData.a ) {
            liveData.b = true;
            liveData.c = false;
            liveData.a = false;
        } else {
            if( !liveData.b ) {
                liveData.b = true;
                liveData.c = true;
            } else if( !liveData.c ) {
                return;
            }
            this.observer.onChanged( t );
        }
    }

}
