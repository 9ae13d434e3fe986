/*
 * Binds DescCommonFragment's view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor assigns all eight fields, and findRequiredViewAsType
 * throws when an id is missing or the view has another class. unbind nulls the same eight fields
 * and the target reference.
 */
package yiqi.bazi.ui.marriage.desc;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class DescCommonFragment_ViewBinding implements Unbinder {
    private DescCommonFragment target;

    public DescCommonFragment_ViewBinding(DescCommonFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given class; the quoted string names the
        // field in the error raised otherwise.
        target.tvElement = Utils.findRequiredViewAsType(source, R.id.tv_element, "field 'tvElement'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.ivRootS2 = Utils.findRequiredViewAsType(source, R.id.iv_root_s2, "field 'ivRootS2'", ImageView.class);
        target.ivRootL2 = Utils.findRequiredViewAsType(source, R.id.iv_root_l2, "field 'ivRootL2'", ImageView.class);
        target.ivRootM2 = Utils.findRequiredViewAsType(source, R.id.iv_root_m2, "field 'ivRootM2'", ImageView.class);
        target.ivRootZ2 = Utils.findRequiredViewAsType(source, R.id.iv_root_z2, "field 'ivRootZ2'", ImageView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        DescCommonFragment target = this.target;
        // Only one unbind is allowed per binding: target is cleared first, so a second call finds
        // null and throws instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to a view hierarchy that is being
        // torn down.
        target.tvElement = null;
        target.ivImage = null;
        target.ivRootS2 = null;
        target.ivRootL2 = null;
        target.ivRootM2 = null;
        target.ivRootZ2 = null;
        target.rlRoot = null;
        target.tvDesc = null;
    }
}
