/*
 * Binds the three text views of DescLeafFragment by id and clears them on unbind; a missing or
 * mistyped view makes the constructor throw.
 */
package yiqi.bazi.ui.marriage.desc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class DescLeafFragment_ViewBinding implements Unbinder {
    private DescLeafFragment target;

    public DescLeafFragment_ViewBinding(DescLeafFragment target, View source) {
        this.target = target;

        target.tvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_count, "field 'tvDescCount'", TextView.class);
        target.tvDescChange1 = Utils.findRequiredViewAsType(source, R.id.tv_desc_change1, "field 'tvDescChange1'", TextView.class);
        target.tvDescChange2 = Utils.findRequiredViewAsType(source, R.id.tv_desc_change2, "field 'tvDescChange2'", TextView.class);
    }

    @Override
    public void unbind() {
        DescLeafFragment target = this.target;
        // A second unbind throws, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDescCount = null;
        target.tvDescChange1 = null;
        target.tvDescChange2 = null;
    }
}
