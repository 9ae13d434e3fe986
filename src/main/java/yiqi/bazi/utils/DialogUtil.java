/*
 * Builds and shows the app's modal dialogs and bottom or anchored list popups from an Activity and
 * caller data. Most methods chain setters onto a new dialog and end with build().show(), so each
 * call puts up a fresh instance. The two showMenu overloads inflate a data-bound list layout into
 * an EasyPopup and keep it in a field, so that the item and cancel click handlers can dismiss it
 * later. The nested DialogCallBack interface carries the chosen group name and its index back to
 * the caller, and several dialog classes accept it as their callback.
 */
package yiqi.bazi.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;

import me.goldze.mvvmhabit.pojo.GroupVo;
import me.goldze.mvvmhabit.pojo.HistoryUserStringListVo;
import me.goldze.mvvmhabit.pojo.ResultList;
import me.goldze.mvvmhabit.pojo.TributeVo;

import yiqi.bazi.R;
import yiqi.bazi.ben.EightWordBean;
import yiqi.bazi.ben.LuckCarBean;
import yiqi.bazi.databinding.PopMenuBinding;
import yiqi.bazi.databinding.PopNoteBinding;
import yiqi.bazi.mvvm.paipan.PopAdapter;
import yiqi.bazi.widgets.ChooseMemberEightWrodDialog;
import yiqi.bazi.widgets.CommonDialog;
import yiqi.bazi.widgets.CommonInputDialog;
import yiqi.bazi.widgets.CountDownDialog;
import yiqi.bazi.widgets.OneBtnDialog;
import yiqi.bazi.widgets.SetToMemberDialog;
import yiqi.bazi.widgets.dialog.AddMemberDialog;
import yiqi.bazi.widgets.dialog.AddWishFinishDialog;
import yiqi.bazi.widgets.dialog.BuyMemberDialog;
import yiqi.bazi.widgets.dialog.ChooseImgDialog;
import yiqi.bazi.widgets.dialog.GuideImageViewDialog;
import yiqi.bazi.widgets.dialog.ImageViewDialog;
import yiqi.bazi.widgets.dialog.NotificationSetDialog;
import yiqi.bazi.widgets.dialog.PaySuccessDialog;
import yiqi.bazi.widgets.dialog.TributeDescDialog;
import yiqi.bazi.widgets.dialog.WishFruitDialog;
import yiqi.bazi.widgets.dialog.WishPicDialog;
import yiqi.bazi.widgets.dialog.WishRemarkDialog;
import yiqi.bazi.widgets.dialog.YearInfoDialog;
import yiqi.bazi.widgets.popup.EasyPopup;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.urils.ViewUtls;

public class DialogUtil {

    /**
     * Holds the popup from the most recent titled showMenu call. Its click handlers read this
     * field when they run, not a captured local, so a later call replaces the popup they will
     * dismiss.
     */
    EasyPopup mAnyBgDimPop;
    /**
     * The title, button labels and styled description are passed straight to the dialog builder,
     * and back receives the dialog's button events. Unlike showOneBtn, this method does not check
     * isFinishing first.
     */
    public void showCommon(Activity activity, String title, String leftText, String rightText, SpannableStringBuilder desc, CommonDialog.DialogCallBack back) {
        new CommonDialog(activity)
                .setDialogCallback(back)
                .setTitleText(title)
                .setDesc(desc)
                .setLeftText(leftText)
                .setRightText(rightText)
                .build().show();
    }

    /**
     * Shows nothing while the activity is finishing, because a dialog shown on a closing window
     * cannot attach to it. In that case the callback is never invoked.
     */
    public void showOneBtn(Activity activity, String title,String btnText, SpannableStringBuilder desc, OneBtnDialog.DialogCallBack back) {
        if(!activity.isFinishing()) {
            new OneBtnDialog(activity)
                    .setDialogCallback(back)
                    .setTitleText(title)
                    .setDesc(desc)
                    .setBtnText(btnText)
                    .build().show();
        }
    }

    /**
     * Uses the same finishing-activity guard as showOneBtn. The expire time string is handed to
     * CountDownDialog unparsed, so its format is whatever that dialog expects.
     */
    public void showCountDown(Activity activity, String expireTime, SpannableStringBuilder desc, DialogCallBack back) {
        if(!activity.isFinishing()) {
            new CountDownDialog(activity)
                    .setDialogCallback(back)
                    .setDesc(desc)
                    .setExpireTime(expireTime)
                    .build().show();
        }
    }

    /**
     * chooseMainWord and the history list are passed through unchanged to
     * ChooseMemberEightWrodDialog.
     */
    public void showChooseMemberWord(Activity activity, List<HistoryUserStringListVo> data, boolean chooseMainWord, SpannableStringBuilder desc, ChooseMemberEightWrodDialog.DialogCallBack back) {
        new ChooseMemberEightWrodDialog(activity)
                .setDialogCallback(back)
                .setData(data)
                .setChooseMainWord(chooseMainWord)
                .setDesc(desc)
                .build().show();
    }

    public void showInput(Activity activity, String title, String leftText, String rightText, CommonInputDialog.DialogCallBack back) {
        new CommonInputDialog(activity)
                .setDialogCallback(back)
                .setTitleText(title)
                .setLeftText(leftText)
                .setRightText(rightText)
                .build().show();
    }

    /**
     * Shared callback used by the showMenu popups and by several widget dialogs below.
     */
    public interface DialogCallBack {

        /**
         * The popups call this with the clicked item's group name and its adapter position, which
         * is also its index in the caller's list.
         */
        void onSure(String groupName, int position);

        /**
         * Has an empty default body, so implementers only need to supply onSure. The popups in
         * this class never call it, not even when the cancel text is tapped.
         */
        default void onCancel(){

        }
    }

    /**
     * Holds the anchored menu popup from the latest untitled showMenu call, so its item handler
     * can dismiss it.
     */
    EasyPopup menuPop;
    /**
     * Shows a dimmed popup along the bottom edge, with a title, a cancel action and one row per
     * group. Tapping a row reports the choice and closes the popup.
     */
    public void showMenu(Activity mActivity, View view, String title, List<GroupVo> data, DialogCallBack callback) {
        // With a null or empty list the method returns at once, so no popup appears and callback
        // is never called.
        if(data == null || data.size() == 0) {
            return;
        }
        // The layout is inflated with no parent and is not attached, so EasyPopup becomes the only
        // owner of the root view.
        PopNoteBinding popBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.pop_note, null, false);
        // From five items upward, the list height is set to 216 dp converted to pixels. On a
        // density 3.0 screen that is 648 px, and fewer items keep the layout's own height.
        if(data.size() >= 5) {
            ViewUtls.setViewHeight(popBinding.rv, ConvertUtils.dp2px(216f));
        }
        // The content view is full width and wraps its height. initViews runs inside apply(),
        // which wires the controls before showAtLocation displays the popup.
        mAnyBgDimPop = EasyPopup.create()
                .setContentView(popBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View contentView, final EasyPopup popup) {
                        //设置控件

                        popBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closes the popup without notifying the callback.
                                mAnyBgDimPop.dismiss();
                            }
                        });
                        popBinding.tvTitle.setText(title);
                        // The add action in the shared pop_note layout is hidden for this menu.
                        popBinding.tvAdd.setVisibility(View.GONE);
                        PopAdapter adapter = new PopAdapter(data);
                        adapter.setShowDiv(false);
                        popBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,false));
                        // Turning off nested scrolling keeps the list's scrolling inside its own
                        // bounds.
                        popBinding.rv.setNestedScrollingEnabled(false);
                        popBinding.rv.setAdapter(adapter);
                        adapter.setOnItemClickListener(new MyItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, int position, int index) {
                                // Looks the name up by adapter position in the same list the
                                // adapter was built from, so position matches the list index. The
                                // index argument is not used.
                                String groupName = data.get(position).getGroupName();
                                callback.onSure(groupName, position);
                                mAnyBgDimPop.dismiss();

                            }
                        });
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimColor(Color.BLACK)
                .apply();
        // Shows the popup over the window that holds the given view, bottom-aligned with no
        // offset.
        mAnyBgDimPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);


    }


    /**
     * A lighter variant with no title, no cancel action and no dim, shown next to the given view.
     * It has the same empty-list early return and the same click behaviour as the titled menu.
     */
    public void showMenu(Activity mActivity, View view, int xCoffig, int yCoffig, List<GroupVo> data, DialogCallBack callback) {
        if(data == null || data.size() == 0) {
            return;
        }
        PopMenuBinding popBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.pop_menu, null, false);
        // Stored in menuPop before any click can happen, so the item handler can dismiss it.
        menuPop = EasyPopup.create()
                .setContentView(popBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View contentView, final EasyPopup popup) {
                        PopAdapter adapter = new PopAdapter(data);
                        adapter.setShowDiv(false);
                        popBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,false));
                        popBinding.rv.setNestedScrollingEnabled(false);
                        popBinding.rv.setAdapter(adapter);
                        adapter.setOnItemClickListener(new MyItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, int position, int index) {
                                // Reports the name and position of the tapped row, then the next
                                // line closes the menu.
                                String groupName = data.get(position).getGroupName();
                                callback.onSure(groupName, position);
                                menuPop.dismiss();

                            }
                        });
                    }
                })
                .setBackgroundDimEnable(false)
                .apply();
        // Places the popup relative to the anchor view rather than at a window gravity.
        menuPop.showAtAnchorView(view,1, 0);

    }

    /**
     * Only the type and callback reach the dialog that is shown. The title argument is not passed
     * on.
     */
    public void showBuyMemeber(Activity activity, String title, int type, BuyMemberDialog.DialogCallBack back) {
        BuyMemberDialog onBuy = new BuyMemberDialog(activity);
        new BuyMemberDialog(activity)
                .setType(type)
                .setDialogCallBack(back)
                .build().show();
    }

    public void showAddMemberEightWord(Activity activity, AddMemberDialog.DialogCallBack back) {
        new AddMemberDialog(activity)
                .setDialogCallBack(back)
                .build().show();
    }

    public void showSetToMember(Activity activity, EightWordBean bean, SpannableStringBuilder desc, SetToMemberDialog.DialogCallBack back) {
        new SetToMemberDialog(activity)
                .setDialogCallback(back)
                .setData(bean)
                .setDesc(desc)
                .build().show();
    }


    public void showWishPic(Activity activity, List<ResultList> data, WishPicDialog.DialogCallBack back) {
        new WishPicDialog(activity)
                .setData(data)
                .setDialogCallBack(back)
                .build().show();
    }

    public void showTributeDesc(Activity activity, int type, TributeVo vo, TributeDescDialog.DialogCallBack back) {
        new TributeDescDialog(activity)
                .setDialogCallBack(back)
                .setData(vo)
                .setType(type)
                .build().show();
    }

    /**
     * Passes this class's DialogCallBack to AddWishFinishDialog, so the dialog reports through
     * onSure and onCancel.
     */
    public void showAddWishFinsih(Activity mActivity, String imgUrl, DialogCallBack back) {
        new AddWishFinishDialog(mActivity)
                .setDialogCallBack(back)
                .setImgUrl(imgUrl)
                .build().show();
    }

    public void addWishRemark(Activity mActivity, DialogCallBack back) {
        new WishRemarkDialog(mActivity)
                .setDialogCallBack(back)
                .build().show();
    }

    /**
     * Returns the built dialog without showing it, so the caller must call show() and can keep the
     * instance. The nested list is passed in as given.
     */
    public WishFruitDialog chooseFruit(Activity mActivity, List<List<TributeVo>> data, int type, WishFruitDialog.DialogCallBack back) {
        return new WishFruitDialog(mActivity)
                .setDialogCallBack(back)
                .setData(data)
                .setType(type)
                .build();
    }

    public void showImg(Activity mActivity, String url, DialogCallBack back) {
        new ImageViewDialog(mActivity)
                .setUrl(url)
                .setDialogCallBack(back).build().show();
    }

    public void chooseImgDialog(Activity mActivity, DialogCallBack back) {
        new ChooseImgDialog(mActivity)
                .setDialogCallBack(back).build().show();
    }

    /**
     * top is passed to GuideImageViewDialog through setTop2 with no conversion. This dialog has no
     * callback.
     */
    public void showGuide(Activity mActivity, int top) {
        new GuideImageViewDialog(mActivity)
                .setTop2(top)
                .build().show();
    }

    public void showNotificationDialog(Activity mActivity, DialogCallBack back) {
        new NotificationSetDialog(mActivity)
                .setDialogCallBack(back)
                .build().show();
    }

    public void paySuccessDialog(Activity mActivity, DialogCallBack back) {
        new PaySuccessDialog(mActivity)
                .setDialogCallBack(back)
                .build().show();
    }

    /**
     * The score list, texts and the two flags all go to YearInfoDialog in a single setData call,
     * which is needed before build() so the dialog has them when it is shown.
     */
    public void luckYearTipsDialog(Activity mActivity, List<LuckCarBean.ScoreListBean> scoreList,String title,String subtitle,String tips,boolean isFirst,boolean isSecond,DialogCallBack back) {
        new YearInfoDialog(mActivity)
                .setDialogCallBack(back)
                .setData(scoreList,title,subtitle,tips,isFirst,isSecond)
                .build().show();
    }
}
