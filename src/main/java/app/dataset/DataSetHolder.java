/*
 * Base class whose subclasses share one DataSetObservable for notifying registered data-set
 * observers.
 */
package app.dataset;

import android.database.DataSetObservable;

public abstract class DataSetHolder {
    public final DataSetObservable observable = new DataSetObservable();
}
