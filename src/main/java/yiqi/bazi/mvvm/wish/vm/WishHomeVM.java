/*
 * Backs the wish home screen through data-bound click commands that open related screens from the
 * WishHomeActivity instance held by ActivityManager. getWishList fetches the wish list, stores the
 * payload in mData and hands its worship entries to the WishAdapter built by initAdapter, so
 * initAdapter has to run before a response lands. After every successful load a chain of up to two
 * prompts runs: a music prompt, then an image prompt, each shown at most once per view model
 * instance through two boolean flags. setWishTop pins an entry on the server and then reloads the
 * list with type "0".
 */
package yiqi.bazi.mvvm.wish.vm;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.api.ApiHelper;
import me.goldze.mvvmhabit.http.interceptor.Transformer;
import me.goldze.mvvmhabit.http.observer.DataObserver;
import me.goldze.mvvmhabit.pojo.AdVo;
import me.goldze.mvvmhabit.pojo.BaseVo;
import me.goldze.mvvmhabit.pojo.WishListVo;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import yiqi.bazi.R;
import yiqi.bazi.common.WebViewActivity;
import yiqi.bazi.mvvm.wish.AddWishActivity;
import yiqi.bazi.mvvm.wish.WishDetailActivity;
import yiqi.bazi.mvvm.wish.WishHistoryActivity;
import yiqi.bazi.mvvm.wish.WishHomeActivity;
import yiqi.bazi.mvvm.wish.WishStuffActivity;
import yiqi.bazi.mvvm.wish.adapter.WishAdapter;
import yiqi.bazi.ui.qifufo.GongFengFo;
import yiqi.bazi.ui.user.PracticeValueActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.MediaPlayerUtil;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.CommonDialog;

import selnovio.com.mylibrary.base.ActivityManager;
import selnovio.com.mylibrary.urils.UserUtils;

public class WishHomeVM extends BaseViewModel {

    /**
     * Null until initAdapter runs; the success path of getWishList calls setNewData on it.
     */
    public WishAdapter mAdapter;
    public SingleLiveEvent<ItemWishVM> itemData = new SingleLiveEvent<>();
    public ObservableList<ItemWishVM> itemDataList = new ObservableArrayList<>();
    public ItemBinding<ItemWishVM> itemBinding = ItemBinding.of(27, R.layout.item_wish);

    public ObservableField<String> str = new ObservableField<>("");
    /**
     * Both this and openQifu are read once from the same stored member status at construction, and
     * nothing in this class updates them afterwards.
     */
    public ObservableField<Boolean> showQifu = new ObservableField<>(SPUtil.getQifuMemberStatus());
    public ObservableField<Boolean> showEmptyAnimator = new ObservableField<>(false);
    public ObservableField<Boolean> openQifu = new ObservableField<>(SPUtil.getQifuMemberStatus());
    /**
     * Latest successful list payload; it stays null until the first getWishList succeeds, which is
     * why adClick and toH5Click check it before reading.
     */
    public ObservableField<WishListVo> mData = new ObservableField<>();

    /**
     * Read from SPUtil once when the view model is built, so a later change to the stored link is
     * not picked up here.
     */
    public String audioUrl = SPUtil.getWishCourtBGMLink();
    public ObservableField<Boolean> openAudio = new ObservableField<>(SPUtil.getOpenWishAudio());

    /**
     * Flips the flag and writes the new value back, so the next view model starts from the user's
     * last choice.
     */
    public BindingCommand audioClick = new BindingCommand(() -> {
        openAudio.set(!openAudio.get());
        SPUtil.setOpenWishAudio(openAudio.get());
    });

    /**
     * Records the analytics event before opening the add-wish screen from the home activity
     * instance.
     */
    public BindingCommand toAddClick = new BindingCommand<>(() -> {
        MobclickAgent.onEvent(getApplication(), "432_23_004");
        AddWishActivity.start(ActivityManager.getInstance().getActivity(WishHomeActivity.class));
    });

    public BindingCommand toPracticeValueClick = new BindingCommand<>(() -> {
        PracticeValueActivity.start(ActivityManager.getInstance().getActivity(WishHomeActivity.class));
    });

    public BindingCommand stuffClick = new BindingCommand(() -> {
        MobclickAgent.onEvent(getApplication(), "434_23_001");
        WishStuffActivity.start(ActivityManager.getInstance().getActivity(WishHomeActivity.class), "");
    });

    /**
     * Does nothing until a payload with offering ad info has arrived; otherwise passes the ad's
     * type and link, with an empty last argument, to Constant.openByActivity.
     */
    public BindingCommand adClick = new BindingCommand(() -> {
        if (mData.get() != null && mData.get().getOfferingsGiveAdInfo() != null) {
            AdVo offeringsGiveAdInfo = mData.get().getOfferingsGiveAdInfo();
            String type = offeringsGiveAdInfo.getType();
            String linkUrl = offeringsGiveAdInfo.getLinkUrl();
            Constant.openByActivity(ActivityManager.getInstance().getActivity(WishHomeActivity.class), type, linkUrl, "");
        }
    });

    /**
     * The shared media player is paused before leaving, so background music does not keep playing
     * behind the next screen.
     */
    public BindingCommand toQiFuClick = new BindingCommand(() -> {
        MediaPlayerUtil.getMediaPlayer().pause();
        GongFengFo.start(ActivityManager.getInstance().getActivity(WishHomeActivity.class));
    });

    public BindingCommand toH5Click = new BindingCommand(() -> {
        // Returns early when no data has loaded or the help link is empty.
        if (mData.get() == null || StringUtils.isEmpty(mData.get().getWenHaoLink())) {
            return;
        }
        String wenHaoLink = mData.get().getWenHaoLink();
        if (!StringUtils.isEmpty(wenHaoLink)) {
            MediaPlayerUtil.getMediaPlayer().pause();
            WebViewActivity.start(ActivityManager.getInstance().getActivity(WishHomeActivity.class), wenHaoLink);
        }
    });

    public BindingCommand toHistoryClick = new BindingCommand(() -> {
        WishHistoryActivity.start(ActivityManager.getInstance().getActivity(WishHomeActivity.class));
    });

    public WishHomeVM(Application application) {
        super(application);
    }

    /**
     * The long-click callback goes straight to the adapter; a tap reads the memberWorshipId of the
     * tapped row from the adapter's current data and opens the detail screen with it.
     */
    public void initAdapter(WishAdapter.ItemLongClick mItemLongClick) {
        mAdapter = new WishAdapter();
        mAdapter.setItemLongClick(mItemLongClick);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int memberWorshipId = mAdapter.getData().get(position).getMemberWorshipId();
                WishDetailActivity.start(ActivityManager.getInstance().getActivity(WishHomeActivity.class), memberWorshipId);
            }
        });
    }

    /**
     * The given type is added to the common params and the whole map is encrypted by ApiHelper
     * before sending.
     */
    public void getWishList(String type) {
        HashMap<String, String> params = ApiHelper.getCommonParams(getApplication());
        params.put("type", type);
        ApiHelper.getCommonApi().getWishList(ApiHelper.encryptParams(params)).compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo<WishListVo>>() {
                    @Override
                    protected void onError(String error) {
                        // A failed request only shows a toast; mData and the adapter keep whatever
                        // they held before.
                        ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38");
                    }

                    @Override
                    protected void onSuccess(BaseVo<WishListVo> data) {
                        try {
                            // Only code 1 with a non-null payload counts as success; any other
                            // response shows the server message when it has one.
                            if (data != null && 1 == data.getCode() && data.getData() != null) {
                                mData.set(data.getData());
                                // Copies the practice value and both practice levels from the
                                // payload into UserUtils, against the home activity.
                                UserUtils.setPractice(ActivityManager.getInstance().getActivity(WishHomeActivity.class), mData.get().getUserPractice(), mData.get().getPracticeLevel(), mData.get().getPracticeLevel2(), false, "");
                                mAdapter.setNewData(data.getData().getMemberWorshipList());
                                // The empty animation shows when the list is null or has zero
                                // entries; a payload with an empty list both clears the adapter
                                // and shows it.
                                showEmptyAnimator.set(data.getData().getMemberWorshipList() == null || data.getData().getMemberWorshipList().size() == 0);

                                // Runs after every successful load, including the reload triggered
                                // by setWishTop; the two flags keep each prompt from repeating.
                                showGuideDialog();

                            } else {
                                if (data != null && !StringUtils.isEmpty(data.getMessage())) {
                                    ToastUtils.showShort(data.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            // Any exception thrown while applying the payload is reported with the
                            // same toast as a network failure.
                            ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38");
                        }
                    }
                });
    }

    /**
     * Guard flags for the two prompts; they live only as long as this view model, so a new
     * instance can show the prompts again.
     */
    boolean openDialogShowed = false;
    boolean musicDialogShowed = false;

    /**
     * The music prompt shows only when the stored start count is exactly 1 and it has not been
     * shown yet; either button then moves on to the image prompt, so the image prompt waits for an
     * answer. In every other case the image prompt is checked right away.
     */
    private void showGuideDialog() {
        if (SPUtil.getWishtStartCount() == 1 && !musicDialogShowed) {
            SpannableStringBuilder contentBuilder = new SpanUtils()
                    .append("\u5efa\u8bae\u5f00\u542f\u97f3\u4e50\n\u793c\u656c\u573a\u666f\u6548\u679c\u66f4\u4f73\u54e6")
                    .create();
            new DialogUtil().showCommon(ActivityManager.getInstance().getActivity(WishHomeActivity.class), "\u6e29\u99a8\u63d0\u793a", "\u5173\u95ed", "\u5f00\u542f", contentBuilder, new CommonDialog.DialogCallBack() {
                @Override
                public void onSure() {
                    // Accepting turns audio on both in the bound field and in stored preferences.
                    openAudio.set(true);
                    SPUtil.setOpenWishAudio(true);
                    showCreateWishDialog();
                }

                @Override
                public void onCancel() {
                    showCreateWishDialog();
                }
            });
            // Set as soon as the dialog is requested rather than when it closes, so a reload while
            // it is still open does not request a second one.
            musicDialogShowed = true;
        } else {
            showCreateWishDialog();
        }
    }

    private void showCreateWishDialog() {
        // All conditions must hold: not yet shown, no wishes in the list, stored start count below
        // 4, and ad info with a non-empty image URL. For example, a count of 3 with an empty list
        // and an image shows it, while a count of 4 or one existing wish does not. mData is
        // already set, because getWishList assigns it before starting the chain.
        if (!openDialogShowed && (mData.get().getMemberWorshipList() == null || mData.get().getMemberWorshipList().size() == 0) && SPUtil.getWishtStartCount() < 4 && mData.get().getAdInfo() != null && !StringUtils.isEmpty(mData.get().getAdInfo().getImageUrl())) {
            new DialogUtil().showImg(ActivityManager.getInstance().getActivity(WishHomeActivity.class), mData.get().getAdInfo().getImageUrl(), new DialogUtil.DialogCallBack() {
                @Override
                public void onSure(String content, int condiment) {
                    // Tapping the image does nothing when the ad link is empty; otherwise music is
                    // paused and the link opens in the web view.
                    if (!StringUtils.isEmpty(mData.get().getAdInfo().getLinkUrl())) {
                        MediaPlayerUtil.getMediaPlayer().pause();
                        WebViewActivity.start(ActivityManager.getInstance().getActivity(WishHomeActivity.class), mData.get().getAdInfo().getLinkUrl());
                    }
                }
            });
            openDialogShowed = true;
        }
    }

    /**
     * An empty id is ignored without a request. Success here also needs a non-null payload, after
     * which the list is fetched again with type "0".
     */
    public void setWishTop(String memberWorshipId) {
        if (StringUtils.isEmpty(memberWorshipId)) {
            return;
        }
        HashMap<String, String> params = ApiHelper.getCommonParams(getApplication());
        params.put("memberWorshipId", memberWorshipId);
        ApiHelper.getCommonApi().setWishTop(ApiHelper.encryptParams(params)).compose(Transformer.schedulersTransformer(this))
                .subscribe(new DataObserver<BaseVo>() {
                    @Override
                    protected void onError(String error) {
                        ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38");
                    }

                    @Override
                    protected void onSuccess(BaseVo data) {
                        try {
                            if (data != null && 1 == data.getCode() && data.getData() != null) {
                                getWishList("0");
                            } else {
                                if (data != null && !StringUtils.isEmpty(data.getMessage())) {
                                    ToastUtils.showShort(data.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38");
                        }
                    }
                });
    }


}
