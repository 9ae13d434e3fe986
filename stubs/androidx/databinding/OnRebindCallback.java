// Stand-in for androidx.databinding:databinding-runtime (not served by Maven Central): rebind listener.
package androidx.databinding;

/**
 * Told before and after a binding executes its pending bindings. Returning false from onPreBind
 * cancels that pass and calls onCanceled.
 */
public abstract class OnRebindCallback<T extends ViewDataBinding> {

    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
