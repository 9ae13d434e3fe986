// Stand-in for androidx.databinding:databinding-runtime (not served by Maven Central): an observable value.
package androidx.databinding;

import java.io.Serializable;

/**
 * Holds one value and tells its callbacks when set changes it.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private static final long serialVersionUID = 1L;
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
