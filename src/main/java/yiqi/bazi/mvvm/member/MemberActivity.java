/*
 * Drives the membership center: a gallery banner of member cards, upgrade and add-member actions,
 * a customer-service link, and a title bar that turns opaque on scroll. The static starters send
 * users who are not logged in to the login screen instead. initData wires the banner adapter to
 * the view model's data, expiry, count and level. It routes card clicks either to
 * MemberPayActivity with a recharge-type code or to add-member dialogs, and finally loads rights
 * with getMemberRight. The selected page and viewModel.bannerIndex are kept in sync in both
 * directions, and each side checks for a difference before writing so the updates do not loop.
 * Event-bus messages tagged 10, 12 or 13 reload the rights.
 */
package yiqi.bazi.mvvm.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;

import me.goldze.mvvmhabit.adapter.ListFactory;
import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.pojo.GroupVo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.BannerImgAdapter;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.databinding.ActivityMemberBinding;
import yiqi.bazi.mvvm.member.vm.MemberVM;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.utils.MyBarUtils;
import yiqi.bazi.widgets.CommonDialog;
import yiqi.bazi.widgets.NorthernScrollView;
import yiqi.bazi.widgets.dialog.AddMemberDialog;
import yiqi.bazi.widgets.dialog.BuyMemberDialog;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.urils.UserUtils;

public class MemberActivity extends MvvmActivity<ActivityMemberBinding, MemberVM> {
    public static void start(Context context) {
        if (!UserUtils.isLanded(context)) {
            UserUtils.startLongin(context, "");
        } else {
            Intent intent = new Intent(context, MemberActivity.class);

            // CLEAR_TOP finishes any activities above an existing MemberActivity in the task, so
            // reopening the center returns to it rather than stacking another copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    public static void startFromDayLuck(Context context) {
        if (!UserUtils.isLanded(context)) {
            UserUtils.startLongin(context, "");
        } else {
            Intent intent = new Intent(context, MemberActivity.class);
            // Read back in initData into viewModel.fromDayLuck.
            intent.putExtra("fromDayLuck", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * The key matches the upLevel extra read in initData, so the bundle is meant to be added to
     * the launching intent's extras.
     */
    public static Bundle getBundle(boolean upLevel) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("upLevel", upLevel);
        return bundle;
    }

    @Override
    public String setName() {
        return "会员中心";
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_member;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUC().getShowMenuDialogEventEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ArrayList<GroupVo> data = new ArrayList<>();

                data.add(new GroupVo(-1, "男", 0));
                data.add(new GroupVo(-1, "女", 0));

                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.showMenu(MemberActivity.this, binding.llRoot, "选择性别", data, new DialogUtil.DialogCallBack() {
                    @Override
                    public void onSure(String value, int tag) {
                        ToastUtils.showShort(value);
                    }
                });
            }
        });
        viewModel.bannerIndex.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The banner is moved only when it differs from bannerIndex, so onPageSelected,
                // which writes bannerIndex, does not re-trigger this callback. The scroll view is
                // reset to the top so the newly shown card is in view.
                if (binding.banner2.getCurrentItem() != viewModel.bannerIndex.get()) {
                    binding.banner2.setCurrentItem(viewModel.bannerIndex.get());
                    binding.scroll.scrollTo(0, 0);
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();


        // Registered here and unregistered in onDestroy, so onEvent receives reload messages for
        // the activity's whole life.
        EventBus.getDefault().register(this);
        viewModel.upLevel = getIntent().getBooleanExtra("upLevel", false);
        viewModel.fromDayLuck.set(getIntent().getBooleanExtra("fromDayLuck", false));
        MyBarUtils.translate(MemberActivity.this);
        MyBarUtils.setPadding(binding.llHeader, MemberActivity.this, ConvertUtils.dp2px(50));
        MyBarUtils.setHeight(binding.rlTitle, MemberActivity.this);
        // The title background starts fully transparent and gains opacity in the scroll listener.
        // mutate gives this view its own drawable state, so the alpha change does not reach other
        // users of the same background resource.
        binding.rlTitle.getBackground().mutate().setAlpha(0);
        // The clickable span covers characters 16 to 20, which is exactly 联系客服: counting from 0, 若
        // is 0 and 联 is 16, and the end index 20 is the comma after 服. Editing the sentence means
        // recomputing both indices.
        SpannableString spannableString = new SpannableString("若遇到充值以及会员服务问题，点击联系客服,我们将积极为你解决问题。");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Constant.opeKefu(MemberActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(MemberActivity.this, R.color.colorPrimaryNew));    //设置文字颜色
                ds.setUnderlineText(false);    //去除超链接的下划线
            }
        }, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight hides the press flash, and LinkMovementMethod is required for
        // the ClickableSpan to receive taps.
        binding.tvCustomer.setHighlightColor(Color.TRANSPARENT);
        binding.tvCustomer.setText(spannableString);
        binding.tvCustomer.setMovementMethod(LinkMovementMethod.getInstance());
        // The list sits inside the outer scroll view, so disabling nested scrolling lets the outer
        // view handle the whole gesture.
        binding.rv.setNestedScrollingEnabled(false);
        binding.banner2.addBannerLifecycleObserver(this);

        // The adapter shares the view model's card list and field holders. The list-change
        // callback registered below forwards list edits to it as adapter notifications.
        BannerImgAdapter mAdapter = new BannerImgAdapter(viewModel.data, viewModel.memberExpireTime, viewModel.memberLeftCount);
        mAdapter.setAddlickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int row) {

                SpannableStringBuilder builder = new SpanUtils()
                        .append("*注意首次添加为主生日，添加后不能再次修改，主生日可用于查看对应权益运程内容，添加前请确认。")
                        .setForegroundColor(Color.parseColor("#E5674C"))
                        .create();
                // With no members yet, the first entry becomes the primary birthday and cannot be
                // changed later. So a red warning is shown first, and the add dialog opens only
                // after 去绑定; otherwise the add dialog opens directly. Both paths hand the entered
                // string to addMemberEightWord.
                if (viewModel.memberCount.get() == 0) {
                    DialogUtil dialogUtil = new DialogUtil();
                    dialogUtil.showCommon(MemberActivity.this, "温馨提示", "取消", "去绑定", builder, new CommonDialog.DialogCallBack() {
                        @Override
                        public void onSure() {
                            DialogUtil dialogUtil = new DialogUtil();
                            dialogUtil.showAddMemberEightWord(MemberActivity.this, new AddMemberDialog.DialogCallBack() {
                                @Override
                                public void onSure(String str) {
                                    viewModel.addMemberEightWord(str);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    DialogUtil dialogUtil = new DialogUtil();
                    dialogUtil.showAddMemberEightWord(MemberActivity.this, new AddMemberDialog.DialogCallBack() {
                        @Override
                        public void onSure(String str) {
                            viewModel.addMemberEightWord(str);
                        }
                    });
                }
            }
        });

        mAdapter.setUpClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int row) {
                // Row 0 maps the card position to a recharge code depending on the level: at level
                // 0, card 1 gives 1204 and card 2 gives 1205; at any other level only card 1 acts,
                // with 1206. Card 0 does nothing. Rows 1 and 2 open the purchase dialog with type
                // 0 or 1 and map its chosen option to 1204/1205 or 1207/1206.
                if (row == 0) {
                    if (position > 0) {
                        if (viewModel.memberLevel.get() == 0) {
                            if (position == 1) {
                                MemberPayActivity.start(MemberActivity.this, "1204");
                            } else if (position == 2) {
                                MemberPayActivity.start(MemberActivity.this, "1205");
                            }
                        } else {
                            if (position == 1) {
                                MemberPayActivity.start(MemberActivity.this, "1206");

                            }
                        }
                    }
                } else if (row == 1) {
                    DialogUtil dialogUtil = new DialogUtil();
                    dialogUtil.showBuyMemeber(MemberActivity.this, "", 0, new BuyMemberDialog.DialogCallBack() {
                        @Override
                        public void onSure(String money, int position) {

                            if (position == 0) {
                                MemberPayActivity.start(MemberActivity.this, "1204");
                            } else if (position == 1) {
                                MemberPayActivity.start(MemberActivity.this, "1205");
                            }
                        }
                    });
                } else if (row == 2) {
                    DialogUtil dialogUtil = new DialogUtil();
                    dialogUtil.showBuyMemeber(MemberActivity.this, "", 1, new BuyMemberDialog.DialogCallBack() {
                        @Override
                        public void onSure(String money, int position) {

                            if (position == 0) {
                                MemberPayActivity.start(MemberActivity.this, "1207");
                            } else if (position == 1) {
                                MemberPayActivity.start(MemberActivity.this, "1206");
                            }
                        }
                    });
                }
            }
        });

        viewModel.data.addOnListChangedCallback(ListFactory.getListChangedCallback(mAdapter));
        binding.banner2.setAdapter(mAdapter);

        binding.banner2.setBannerGalleryEffect(20, 8, 1f);
        // Auto-looping is off, so the shown card changes only when the user swipes or bannerIndex
        // is set.
        binding.banner2.isAutoLoop(false);
        binding.banner2.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Writes only on change, so the bannerIndex callback above sees equal values and
                // leaves the banner alone.
                if (position != viewModel.bannerIndex.get()) {
                    viewModel.bannerIndex.set(position);

                }
                // Layout depends on the level. At level 0, pages 0 to 2 are handled and page 2
                // uses the dark style; at level 1, page 1 does. For the dark card llTop is -16 dp
                // and tvTop 0 dp, otherwise -32 dp and 20 dp. Any other level only updates
                // bannerIndex.
                if (viewModel.memberLevel.get() == 0) {
                    viewModel.isBlack.set(position == 2);
                    viewModel.llTop.set(viewModel.isBlack.get() ? ConvertUtils.dp2px(-16) : ConvertUtils.dp2px(-32));
                    viewModel.tvTop.set(viewModel.isBlack.get() ? ConvertUtils.dp2px(0) : ConvertUtils.dp2px(20));


                    // Page 0 shows the rights list with no buy button. The other pages show an
                    // upgrade image, a price label and a buy button, and their rechargeType
                    // matches the code the card click handlers use for the same page and level.
                    if (position == 0) {
                        viewModel.showRightImg.set(false);
                        viewModel.showRightList.set(true);
                        viewModel.showBuyBtn.set(false);

                    } else if (position == 1) {
                        viewModel.rightImg.set(R.mipmap.members_bg_r_to_s);
                        viewModel.showRightImg.set(true);
                        viewModel.showRightList.set(false);
                        viewModel.showBuyBtn.set(true);
                        viewModel.rechargeType.set("1204");
                        viewModel.saveMoney.set("预计省¥1298");
                        // The currency sign is drawn at 14 and the amount with its label at 18,
                        // both in dp because the second argument is true.
                        SpannableStringBuilder builder = new SpanUtils()
                                .append("¥").setFontSize(14, true)
                                .append("818 升级会员").setFontSize(18, true)
                                .create();

                        viewModel.payPriceSb.set(builder);

                    } else if (position == 2) {
                        viewModel.rightImg.set(R.mipmap.members_bg_r_to_g);
                        viewModel.showRightImg.set(true);
                        viewModel.showRightList.set(false);
                        viewModel.showBuyBtn.set(true);
                        viewModel.rechargeType.set("1205");
                        viewModel.saveMoney.set("预计省¥6980");
                        SpannableStringBuilder builder = new SpanUtils()
                                .append("¥").setFontSize(14, true)
                                .append("1648 升级会员").setFontSize(18, true)
                                .create();

                        viewModel.payPriceSb.set(builder);
                    }
                } else if (viewModel.memberLevel.get() == 1) {
                    viewModel.isBlack.set(position == 1);
                    viewModel.llTop.set(viewModel.isBlack.get() ? ConvertUtils.dp2px(-16) : ConvertUtils.dp2px(-32));
                    viewModel.tvTop.set(viewModel.isBlack.get() ? ConvertUtils.dp2px(0) : ConvertUtils.dp2px(20));


                    if (position == 0) {
                        viewModel.showRightImg.set(false);
                        viewModel.showRightList.set(true);
                        viewModel.showBuyBtn.set(false);

                    } else if (position == 1) {
                        viewModel.rightImg.set(R.mipmap.members_bg_s_to_g);
                        viewModel.showRightImg.set(true);
                        viewModel.showRightList.set(false);
                        viewModel.showBuyBtn.set(true);
                        viewModel.rechargeType.set("1206");
                        viewModel.saveMoney.set("预计省¥1298");
                        SpannableStringBuilder builder = new SpanUtils()
                                .append("¥").setFontSize(14, true)
                                .append("998 升级会员").setFontSize(18, true)
                                .create();

                        viewModel.payPriceSb.set(builder);

                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only a change to memberLeftCount pushes expiry, count and level into the adapter and
        // redraws every card. A change to expiry or level alone is not shown until memberLeftCount
        // changes.
        viewModel.memberLeftCount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mAdapter.setExpireTime(viewModel.memberExpireTime);
                mAdapter.setLeftCount(viewModel.memberLeftCount);
                mAdapter.setMemberLevel(viewModel.memberLevel);
                mAdapter.notifyDataSetChanged();

            }
        });

        binding.scroll.setScrollViewListener(new NorthernScrollView.NorthernScrollViewListener() {
            @Override
            public void onScrollChanged(NorthernScrollView scrollView, int l, int t, int oldl, int oldt) {


                binding.rlTitle.getBackground().mutate().setAlpha(t / ConvertUtils.dp2px(50) * 255);
                // For the first 255 px of scroll the offset itself is the alpha: at t = 100 the
                // background is 100 of 255 with white text. Past that point the bar is fully
                // opaque, with dark title text and back icon.
                if (t <= 255) {
                    binding.rlTitle.getBackground().mutate().setAlpha(t);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(MemberActivity.this, R.color.white));
                    binding.ivBack.setImageDrawable(ContextCompat.getDrawable(MemberActivity.this, R.mipmap.icon_back_white));


                } else {
                    binding.rlTitle.getBackground().mutate().setAlpha(255);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(MemberActivity.this, R.color.text35));
                    binding.ivBack.setImageDrawable(ContextCompat.getDrawable(MemberActivity.this, R.mipmap.icon_fh_hs));

                }
            }

            @Override
            public void onScrollBotton(boolean isBottom) {

            }
        });
        // Loads the rights data after all observers and the adapter are in place, so the first
        // result reaches the banner.
        viewModel.getMemberRight();
        Constants.logRequest("0", "19", getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        int code = message.getTag();
        // These tags trigger a full reload of the rights data; other tags are ignored.
        if (code == 10 || code == 12 || code == 13) {

            viewModel.getMemberRight();
        }
    }
}
