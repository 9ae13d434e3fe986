/*
 * Wires up the TreeDiffDialog's views by looking up sixteen of them into the dialog's fields and
 * attaching debounced click listeners to nine. All nine listeners call the single
 * target.onViewClicked(View), which has to tell them apart by the clicked view. Of the clicked
 * views, only the title and submit views are also stored on the dialog, while the seven ll_ views
 * only take clicks. A reference to each clicked view is kept here so that unbind() can detach its
 * listener after nulling the dialog's fields.
 */
package yiqi.bazi.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yiqi.bazi.R;
import yiqi.bazi.widgets.LineView;

public class TreeDiffDialog_ViewBinding implements Unbinder {
  private TreeDiffDialog target;

  /**
   * Each of these fields keeps a view that has a listener set on it, because these references are
   * the only way unbind() can remove the listeners later.
   */
  private View tvTitleView;

  private View tvSubmitView;

  private View llMainView;

  private View llBranchView;

  private View llLeafView;

  private View llFruitView;

  private View llWormView;

  private View llKnifeView;

  private View llFlowerView;

  public TreeDiffDialog_ViewBinding(TreeDiffDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be set when this constructor runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TreeDiffDialog_ViewBinding(final TreeDiffDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.tv_title is absent, and castView then checks that the view
    // is a TextView. The description string only feeds their error messages.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession and passes the
    // rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvCountLeaf = Utils.findRequiredViewAsType(source, R.id.tv_count_leaf, "field 'tvCountLeaf'", TextView.class);
    target.ivStatusLeaf = Utils.findRequiredViewAsType(source, R.id.iv_status_leaf, "field 'ivStatusLeaf'", ImageView.class);
    target.tvCountFruit = Utils.findRequiredViewAsType(source, R.id.tv_count_fruit, "field 'tvCountFruit'", TextView.class);
    target.ivStatusFruit = Utils.findRequiredViewAsType(source, R.id.iv_status_fruit, "field 'ivStatusFruit'", ImageView.class);
    target.tvCountWorm = Utils.findRequiredViewAsType(source, R.id.tv_count_worm, "field 'tvCountWorm'", TextView.class);
    target.ivStatusWorm = Utils.findRequiredViewAsType(source, R.id.iv_status_worm, "field 'ivStatusWorm'", ImageView.class);
    target.tvCountKnife = Utils.findRequiredViewAsType(source, R.id.tv_count_knife, "field 'tvCountKnife'", TextView.class);
    target.ivStatusKnife = Utils.findRequiredViewAsType(source, R.id.iv_status_knife, "field 'ivStatusKnife'", ImageView.class);
    target.tvCountFlower = Utils.findRequiredViewAsType(source, R.id.tv_count_flower, "field 'tvCountFlower'", TextView.class);
    target.ivStatusFlower = Utils.findRequiredViewAsType(source, R.id.iv_status_flower, "field 'ivStatusFlower'", ImageView.class);
    // The submit view gets the same treatment as the title: it is stored on the dialog and routed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLeafType = Utils.findRequiredViewAsType(source, R.id.tv_leaf_type, "field 'tvLeafType'", TextView.class);
    // lineView must be a LineView in the layout, otherwise the type check in
    // findRequiredViewAsType fails.
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", LineView.class);
    // The ll_ views are looked up only so they can take clicks. The dialog never stores them, so
    // onViewClicked sees them only as its argument.
    view = Utils.findRequiredView(source, R.id.ll_main, "method 'onViewClicked'");
    llMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_branch, "method 'onViewClicked'");
    llBranchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leaf, "method 'onViewClicked'");
    llLeafView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fruit, "method 'onViewClicked'");
    llFruitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_worm, "method 'onViewClicked'");
    llWormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_knife, "method 'onViewClicked'");
    llKnifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flower, "method 'onViewClicked'");
    llFlowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TreeDiffDialog target = this.target;
    // A second unbind() throws because the first one cleared target, so the binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCount = null;
    target.ivStatus = null;
    target.tvCountLeaf = null;
    target.ivStatusLeaf = null;
    target.tvCountFruit = null;
    target.ivStatusFruit = null;
    target.tvCountWorm = null;
    target.ivStatusWorm = null;
    target.tvCountKnife = null;
    target.ivStatusKnife = null;
    target.tvCountFlower = null;
    target.ivStatusFlower = null;
    target.tvSubmit = null;
    target.tvLeafType = null;
    target.lineView = null;

    // The listeners capture target, so they are removed here. If they stayed, a view that is still
    // alive would keep holding the dialog and keep calling into it.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llMainView.setOnClickListener(null);
    llMainView = null;
    llBranchView.setOnClickListener(null);
    llBranchView = null;
    llLeafView.setOnClickListener(null);
    llLeafView = null;
    llFruitView.setOnClickListener(null);
    llFruitView = null;
    llWormView.setOnClickListener(null);
    llWormView = null;
    llKnifeView.setOnClickListener(null);
    llKnifeView = null;
    llFlowerView.setOnClickListener(null);
    llFlowerView = null;
  }
}
