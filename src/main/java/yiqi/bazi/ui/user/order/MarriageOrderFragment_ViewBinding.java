/*
 * Binds MarriageOrderFragment's three view fields to views found by id in the inflated layout, and
 * clears them again. The constructor looks up each view in source and casts it, with the field
 * name used in the error message if the view is missing or has another type. unbind sets every
 * field to null and may run only once, because a second call finds target already null and throws.
 */
package yiqi.bazi.ui.user.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import yiqi.bazi.R;

public class MarriageOrderFragment_ViewBinding implements Unbinder {
    private MarriageOrderFragment target;

    public MarriageOrderFragment_ViewBinding(MarriageOrderFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'rv'", SwipeRecyclerView.class);
        target.tvToMain = Utils.findRequiredViewAsType(source, R.id.tv_to_main, "field 'tvToMain'", TextView.class);
        target.notDataLayout = Utils.findRequiredViewAsType(source, R.id.notData_layout, "field 'notDataLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MarriageOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tvToMain = null;
        target.notDataLayout = null;
    }
}
