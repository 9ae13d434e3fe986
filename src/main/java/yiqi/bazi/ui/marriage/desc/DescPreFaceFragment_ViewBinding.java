/*
 * Wires DescPreFaceFragment to its layout: it finds tv_to_old and tv_preface by id, assigns them
 * to the fragment and installs the click listener that calls onViewClicked. It keeps its own
 * reference to the tapped view so that unbind can still detach the listener after the fragment's
 * fields are nulled.
 */
package yiqi.bazi.ui.marriage.desc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class DescPreFaceFragment_ViewBinding implements Unbinder {
    private DescPreFaceFragment target;

    /**
     * Held apart from target.tvToOld because that field is cleared in unbind before the listener
     * is removed.
     */
    private View toOldView;

    public DescPreFaceFragment_ViewBinding(final DescPreFaceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView is used instead of one typed lookup because the
        // raw view is also needed to attach the click listener.
        view = Utils.findRequiredView(source, R.id.tv_to_old, "field 'tvToOld' and method 'onViewClicked'");
        target.tvToOld = Utils.castView(view, R.id.tv_to_old, "field 'tvToOld'", TextView.class);
        toOldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvPreface = Utils.findRequiredViewAsType(source, R.id.tv_preface, "field 'tvPreface'", TextView.class);
    }

    @Override
    public void unbind() {
        DescPreFaceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToOld = null;
        target.tvPreface = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        toOldView.setOnClickListener(null);
        toOldView = null;
    }
}
