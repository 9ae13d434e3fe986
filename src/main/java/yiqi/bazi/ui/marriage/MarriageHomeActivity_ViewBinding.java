/*
 * Binds MarriageHomeActivity's eleven view fields to views under a source view and sends taps on
 * nine views to the activity's single onViewClicked handler. Besides the views that have fields,
 * it wires the iv_old and ll_eight_word views, which have listeners but no fields. Construction
 * does every lookup and wiring step, and unbind reverses them. unbind is one-shot: it nulls target
 * first, so a repeat call throws.
 */
package yiqi.bazi.ui.marriage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yiqi.bazi.R;

public class MarriageHomeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which the check at the start of unbind relies on.
   */
  private MarriageHomeActivity target;

  /**
   * Each of these nine fields holds one view that got a listener here, so unbind can detach
   * exactly those listeners even for views the activity has no field for.
   */
  private View view7f090164;

  private View view7f0901f8;

  private View view7f09021b;

  private View view7f0901c6;

  private View view7f0901c7;

  private View view7f0901ff;

  private View view7f0904c8;

  private View view7f09025f;

  private View view7f090276;

  public MarriageHomeActivity_ViewBinding(MarriageHomeActivity target) {
    // The decor view is the lookup root, so setContentView must already have run on the activity
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MarriageHomeActivity_ViewBinding(final MarriageHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with IllegalStateException if the id is missing, and the quoted
    // text is used in that error; castView checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090164 = view;
    // Every listener calls the same onViewClicked, so the activity tells taps apart by view id.
    // The debounce ignores a repeat tap until the main thread has re-enabled clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onViewClicked'");
    target.ivQuestion = Utils.castView(view, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    view7f0901f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title has a field but no handler, so one typed lookup is enough and no view reference is
    // kept.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_label1, "field 'ivLabel1' and method 'onViewClicked'");
    target.ivLabel1 = Utils.castView(view, R.id.iv_label1, "field 'ivLabel1'", ImageView.class);
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip images are only bound as fields; they get no click handling.
    target.ivTips1 = Utils.findRequiredViewAsType(source, R.id.iv_tips1, "field 'ivTips1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_label2, "field 'ivLabel2' and method 'onViewClicked'");
    target.ivLabel2 = Utils.castView(view, R.id.iv_label2, "field 'ivLabel2'", ImageView.class);
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTips2 = Utils.findRequiredViewAsType(source, R.id.iv_tips2, "field 'ivTips2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn, "field 'ivBtn' and method 'onViewClicked'");
    target.ivBtn = Utils.castView(view, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see, "field 'tvSee' and method 'onViewClicked'");
    target.tvSee = Utils.castView(view, R.id.tv_see, "field 'tvSee'", TextView.class);
    view7f0904c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEightWord = Utils.findRequiredViewAsType(source, R.id.tv_eight_word, "field 'tvEightWord'", TextView.class);
    // iv_old and ll_eight_word are looked up only for their click handlers, so the messages name
    // the method and no target field is set.
    view = Utils.findRequiredView(source, R.id.iv_old, "method 'onViewClicked'");
    view7f09025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_eight_word, "method 'onViewClicked'");
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarriageHomeActivity target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting the fields leaves the activity with no references to views from the unbound
    // layout.
    target.ivBack = null;
    target.ivQuestion = null;
    target.ivTitle = null;
    target.ivShare = null;
    target.ivLabel1 = null;
    target.ivTips1 = null;
    target.ivLabel2 = null;
    target.ivTips2 = null;
    target.ivBtn = null;
    target.tvSee = null;
    target.tvEightWord = null;

    // Detaching each listener matters because every listener captures target and would otherwise
    // keep the activity reachable from its view.
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
    view7f0904c8.setOnClickListener(null);
    view7f0904c8 = null;
    // iv_old has no field in the activity, so this kept reference is the only way to remove its
    // listener.
    view7f09025f.setOnClickListener(null);
    view7f09025f = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
  }
}
