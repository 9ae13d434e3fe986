/*
 * Wires a TreeUsefulDialog to its layout. The two-argument constructor looks up every required
 * view under a source root, casts it, and stores it in the dialog's fields. It also attaches click
 * listeners to six of those views, and all six forward to the dialog's single onViewClicked
 * handler. Those six views are kept in this object's own fields so unbind can detach their
 * listeners later. unbind is meant to run once after construction: it clears each dialog field and
 * listener, and a second call throws. The one-argument constructor uses the dialog window's decor
 * view as the root, so the dialog's layout must already be in place.
 */
package yiqi.bazi.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yiqi.bazi.R;

/**
 * Holds the bound dialog until unbind, plus one field for each view that received a listener. No
 * other state is kept.
 */
public class TreeUsefulDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings are cleared, and it makes any
   * later unbind call throw.
   */
  private TreeUsefulDialog target;

  /**
   * The close icon, held only so unbind can remove the listener set on it. The next five fields do
   * the same for the four catalog icons and the unlock text.
   */
  private View view7f090937;

  private View view7f09090a;

  private View view7f09090b;

  private View view7f09090c;

  private View view7f09090d;

  private View view7f091789;

  /**
   * Binds against the dialog window's decor view, which contains the whole content layout.
   * getWindow() must return a non-null window when this runs.
   */
  public TreeUsefulDialog_ViewBinding(TreeUsefulDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. If an id is absent from source, findRequiredView throws
   * IllegalStateException naming the field; if the view has an unexpected class, castView does the
   * same. A layout change that drops or retypes any of these ids therefore breaks construction
   * before the dialog can use it.
   */
  public TreeUsefulDialog_ViewBinding(final TreeUsefulDialog target, View source) {
    this.target = target;

    // Reused scratch variable. Each clickable view is looked up once as a plain View, cast for the
    // dialog field, then stored here while its listener is attached.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f090937 = view;
    // The debouncing listener ignores taps that arrive before the previous click has been handled,
    // so a quick double tap runs onViewClicked once. Every listener passes the tapped view, and
    // the dialog tells the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Catalog icons 1 to 4 each get the same forwarding listener. Icons 2 to 4 are each followed
    // by a lock icon, which is bound as a plain field with no listener.
    view = Utils.findRequiredView(source, R.id.iv_catalog1, "field 'ivCatalog1' and method 'onViewClicked'");
    target.ivCatalog1 = Utils.castView(view, R.id.iv_catalog1, "field 'ivCatalog1'", ImageView.class);
    view7f09090a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_catalog2, "field 'ivCatalog2' and method 'onViewClicked'");
    target.ivCatalog2 = Utils.castView(view, R.id.iv_catalog2, "field 'ivCatalog2'", ImageView.class);
    view7f09090b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLockIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_lock_icon2, "field 'ivLockIcon2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_catalog3, "field 'ivCatalog3' and method 'onViewClicked'");
    target.ivCatalog3 = Utils.castView(view, R.id.iv_catalog3, "field 'ivCatalog3'", ImageView.class);
    view7f09090c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLockIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_lock_icon3, "field 'ivLockIcon3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_catalog4, "field 'ivCatalog4' and method 'onViewClicked'");
    target.ivCatalog4 = Utils.castView(view, R.id.iv_catalog4, "field 'ivCatalog4'", ImageView.class);
    view7f09090d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLockIcon4 = Utils.findRequiredViewAsType(source, R.id.iv_lock_icon4, "field 'ivLockIcon4'", ImageView.class);
    // The unlock text is the last clickable view. Every view bound after it is only looked up and
    // stored, with no listener.
    view = Utils.findRequiredView(source, R.id.tv_unlock, "field 'tvUnlock' and method 'onViewClicked'");
    target.tvUnlock = Utils.castView(view, R.id.tv_unlock, "field 'tvUnlock'", TextView.class);
    view7f091789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'llLock'", LinearLayout.class);
    target.ivZodiac1 = Utils.findRequiredViewAsType(source, R.id.iv_zodiac1, "field 'ivZodiac1'", ImageView.class);
    target.ivZodiac2 = Utils.findRequiredViewAsType(source, R.id.iv_zodiac2, "field 'ivZodiac2'", ImageView.class);
    target.ivZodiac3 = Utils.findRequiredViewAsType(source, R.id.iv_zodiac3, "field 'ivZodiac3'", ImageView.class);
    target.ivZodiac4 = Utils.findRequiredViewAsType(source, R.id.iv_zodiac4, "field 'ivZodiac4'", ImageView.class);
    target.tvZodiac = Utils.findRequiredViewAsType(source, R.id.tv_zodiac, "field 'tvZodiac'", TextView.class);
    target.llZodiac = Utils.findRequiredViewAsType(source, R.id.ll_zodiac, "field 'llZodiac'", LinearLayout.class);
    // Nine rows of two text views each, numbered row then column. For example, tv_position1_1 goes
    // to tvPosition11 and tv_position9_2 goes to tvPosition92.
    target.tvPosition11 = Utils.findRequiredViewAsType(source, R.id.tv_position1_1, "field 'tvPosition11'", TextView.class);
    target.tvPosition12 = Utils.findRequiredViewAsType(source, R.id.tv_position1_2, "field 'tvPosition12'", TextView.class);
    target.tvPosition21 = Utils.findRequiredViewAsType(source, R.id.tv_position2_1, "field 'tvPosition21'", TextView.class);
    target.tvPosition22 = Utils.findRequiredViewAsType(source, R.id.tv_position2_2, "field 'tvPosition22'", TextView.class);
    target.tvPosition31 = Utils.findRequiredViewAsType(source, R.id.tv_position3_1, "field 'tvPosition31'", TextView.class);
    target.tvPosition32 = Utils.findRequiredViewAsType(source, R.id.tv_position3_2, "field 'tvPosition32'", TextView.class);
    target.tvPosition41 = Utils.findRequiredViewAsType(source, R.id.tv_position4_1, "field 'tvPosition41'", TextView.class);
    target.tvPosition42 = Utils.findRequiredViewAsType(source, R.id.tv_position4_2, "field 'tvPosition42'", TextView.class);
    target.tvPosition51 = Utils.findRequiredViewAsType(source, R.id.tv_position5_1, "field 'tvPosition51'", TextView.class);
    target.tvPosition52 = Utils.findRequiredViewAsType(source, R.id.tv_position5_2, "field 'tvPosition52'", TextView.class);
    target.tvPosition61 = Utils.findRequiredViewAsType(source, R.id.tv_position6_1, "field 'tvPosition61'", TextView.class);
    target.tvPosition62 = Utils.findRequiredViewAsType(source, R.id.tv_position6_2, "field 'tvPosition62'", TextView.class);
    target.tvPosition71 = Utils.findRequiredViewAsType(source, R.id.tv_position7_1, "field 'tvPosition71'", TextView.class);
    target.tvPosition72 = Utils.findRequiredViewAsType(source, R.id.tv_position7_2, "field 'tvPosition72'", TextView.class);
    target.tvPosition81 = Utils.findRequiredViewAsType(source, R.id.tv_position8_1, "field 'tvPosition81'", TextView.class);
    target.tvPosition82 = Utils.findRequiredViewAsType(source, R.id.tv_position8_2, "field 'tvPosition82'", TextView.class);
    target.tvPosition91 = Utils.findRequiredViewAsType(source, R.id.tv_position9_1, "field 'tvPosition91'", TextView.class);
    target.tvPosition92 = Utils.findRequiredViewAsType(source, R.id.tv_position9_2, "field 'tvPosition92'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.llPosition = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
    // Ten numbered word views, then a single-word view, their container and a separate word label.
    target.tvWord1 = Utils.findRequiredViewAsType(source, R.id.tv_word1, "field 'tvWord1'", TextView.class);
    target.tvWord2 = Utils.findRequiredViewAsType(source, R.id.tv_word2, "field 'tvWord2'", TextView.class);
    target.tvWord3 = Utils.findRequiredViewAsType(source, R.id.tv_word3, "field 'tvWord3'", TextView.class);
    target.tvWord4 = Utils.findRequiredViewAsType(source, R.id.tv_word4, "field 'tvWord4'", TextView.class);
    target.tvWord5 = Utils.findRequiredViewAsType(source, R.id.tv_word5, "field 'tvWord5'", TextView.class);
    target.tvWord6 = Utils.findRequiredViewAsType(source, R.id.tv_word6, "field 'tvWord6'", TextView.class);
    target.tvWord7 = Utils.findRequiredViewAsType(source, R.id.tv_word7, "field 'tvWord7'", TextView.class);
    target.tvWord8 = Utils.findRequiredViewAsType(source, R.id.tv_word8, "field 'tvWord8'", TextView.class);
    target.tvWord9 = Utils.findRequiredViewAsType(source, R.id.tv_word9, "field 'tvWord9'", TextView.class);
    target.tvWord10 = Utils.findRequiredViewAsType(source, R.id.tv_word10, "field 'tvWord10'", TextView.class);
    target.tvOneWord = Utils.findRequiredViewAsType(source, R.id.tv_one_word, "field 'tvOneWord'", TextView.class);
    target.llWord = Utils.findRequiredViewAsType(source, R.id.ll_word, "field 'llWord'", LinearLayout.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llUsername = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'llUsername'", LinearLayout.class);
    // Eight relative layouts are bound, for positions 1 to 4 and 6 to 9. No rl_position5 lookup is
    // made here.
    target.rlPosition1 = Utils.findRequiredViewAsType(source, R.id.rl_position1, "field 'rlPosition1'", RelativeLayout.class);
    target.rlPosition2 = Utils.findRequiredViewAsType(source, R.id.rl_position2, "field 'rlPosition2'", RelativeLayout.class);
    target.rlPosition3 = Utils.findRequiredViewAsType(source, R.id.rl_position3, "field 'rlPosition3'", RelativeLayout.class);
    target.rlPosition4 = Utils.findRequiredViewAsType(source, R.id.rl_position4, "field 'rlPosition4'", RelativeLayout.class);
    target.rlPosition6 = Utils.findRequiredViewAsType(source, R.id.rl_position6, "field 'rlPosition6'", RelativeLayout.class);
    target.rlPosition7 = Utils.findRequiredViewAsType(source, R.id.rl_position7, "field 'rlPosition7'", RelativeLayout.class);
    target.rlPosition8 = Utils.findRequiredViewAsType(source, R.id.rl_position8, "field 'rlPosition8'", RelativeLayout.class);
    target.rlPosition9 = Utils.findRequiredViewAsType(source, R.id.rl_position9, "field 'rlPosition9'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    target.tvLockTitle = Utils.findRequiredViewAsType(source, R.id.tv_lock_title, "field 'tvLockTitle'", TextView.class);
    target.tvLockDesc = Utils.findRequiredViewAsType(source, R.id.tv_lock_desc, "field 'tvLockDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local and nulls the field before clearing anything. A second call then
    // hits the null check and throws instead of touching the dialog again.
    TreeUsefulDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every dialog field set in the constructor is reset. Once unbind returns, the dialog holds no
    // references to these views, and reading any of them gives null.
    target.tvTitle = null;
    target.ivClose = null;
    target.ivCatalog1 = null;
    target.ivCatalog2 = null;
    target.ivLockIcon2 = null;
    target.ivCatalog3 = null;
    target.ivLockIcon3 = null;
    target.ivCatalog4 = null;
    target.ivLockIcon4 = null;
    target.tvUnlock = null;
    target.llLock = null;
    target.ivZodiac1 = null;
    target.ivZodiac2 = null;
    target.ivZodiac3 = null;
    target.ivZodiac4 = null;
    target.tvZodiac = null;
    target.llZodiac = null;
    target.tvPosition11 = null;
    target.tvPosition12 = null;
    target.tvPosition21 = null;
    target.tvPosition22 = null;
    target.tvPosition31 = null;
    target.tvPosition32 = null;
    target.tvPosition41 = null;
    target.tvPosition42 = null;
    target.tvPosition51 = null;
    target.tvPosition52 = null;
    target.tvPosition61 = null;
    target.tvPosition62 = null;
    target.tvPosition71 = null;
    target.tvPosition72 = null;
    target.tvPosition81 = null;
    target.tvPosition82 = null;
    target.tvPosition91 = null;
    target.tvPosition92 = null;
    target.tvPosition = null;
    target.llPosition = null;
    target.tvWord1 = null;
    target.tvWord2 = null;
    target.tvWord3 = null;
    target.tvWord4 = null;
    target.tvWord5 = null;
    target.tvWord6 = null;
    target.tvWord7 = null;
    target.tvWord8 = null;
    target.tvWord9 = null;
    target.tvWord10 = null;
    target.tvOneWord = null;
    target.llWord = null;
    target.tvWord = null;
    target.llRoot = null;
    target.llUsername = null;
    target.rlPosition1 = null;
    target.rlPosition2 = null;
    target.rlPosition3 = null;
    target.rlPosition4 = null;
    target.rlPosition6 = null;
    target.rlPosition7 = null;
    target.rlPosition8 = null;
    target.rlPosition9 = null;
    target.tvUserName = null;
    target.ivGif = null;
    target.tvLockTitle = null;
    target.tvLockDesc = null;

    // Each anonymous listener captured the dialog, so removing it breaks the link from the view
    // back to the dialog. The stored view is then dropped. All six fields are non-null here,
    // because the constructor either set every one of them or threw.
    view7f090937.setOnClickListener(null);
    view7f090937 = null;
    view7f09090a.setOnClickListener(null);
    view7f09090a = null;
    view7f09090b.setOnClickListener(null);
    view7f09090b = null;
    view7f09090c.setOnClickListener(null);
    view7f09090c = null;
    view7f09090d.setOnClickListener(null);
    view7f09090d = null;
    view7f091789.setOnClickListener(null);
    view7f091789 = null;
  }
}
