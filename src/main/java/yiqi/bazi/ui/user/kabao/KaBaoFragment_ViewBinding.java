/*
 * Connects KaBaoFragment's rv and notDataLayout fields to the views with those ids under the given
 * root. Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind
 * nulls both fields and works only once.
 */
package yiqi.bazi.ui.user.kabao;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class KaBaoFragment_ViewBinding implements Unbinder {
    private KaBaoFragment target;

    public KaBaoFragment_ViewBinding(KaBaoFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.notDataLayout = Utils.findRequiredViewAsType(source, R.id.notData_layout, "field 'notDataLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        KaBaoFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once the fields are null, later code must check them before use, as
        // KaBaoFragment.request's error path does.
        target.rv = null;
        target.notDataLayout = null;
    }
}
