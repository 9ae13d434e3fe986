/*
 * Binds the eight views of AddMemberDialog's view holder by looking each one up by id in the
 * inflated layout, and later releases them. The constructor fills every field at once. unbind()
 * then nulls the same fields and detaches the holder, so a binding can be cleared only once.
 */
package yiqi.bazi.widgets.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;

import yiqi.bazi.R;

public class AddMemberDialog$ViewHolder_ViewBinding implements Unbinder {
  private AddMemberDialog.ViewHolder target;

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws if the id is
   * absent or the view has a different type, so a layout change fails here rather than later.
   */
  public AddMemberDialog$ViewHolder_ViewBinding(AddMemberDialog.ViewHolder target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", ShadowLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", ShadowLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvtips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvtips'", TextView.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    AddMemberDialog.ViewHolder target = this.target;
    // Clearing target first makes any second unbind() call hit this guard and throw, instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvSubmit = null;
    target.tvCancel = null;
    target.etName = null;
    target.tvBirth = null;
    target.tvSex = null;
    target.tvtips = null;
    target.rgSex = null;
  }
}
