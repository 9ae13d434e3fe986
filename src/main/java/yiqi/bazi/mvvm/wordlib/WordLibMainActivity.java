/*
 * Runs the birth-record library screen and routes a picked record to its next step. The static
 * launchers send a logged-out user to the login screen; otherwise they put flags on the intent,
 * which initData copies into fields and the view model before initPager builds one or two tabs.
 * The view model drives the activity through LiveData events (open the filter popup, show or hide
 * the keyboard) and observable fields. The filter popup lists viewModel.groupList, and its -100
 * entry opens a bottom editor over a filtered copy, addGroupList. setData sends a chosen record
 * string to a friend request, AddFriend, a returned result or a chart.
 */
package yiqi.bazi.mvvm.wordlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.goldze.mvvmhabit.adapter.ListFactory;
import me.goldze.mvvmhabit.base.MvvmActivity;
import me.goldze.mvvmhabit.pojo.GroupVo;

import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.SortModel;
import yiqi.bazi.databinding.ActivityWordLibBinding;
import yiqi.bazi.databinding.PopGroupBinding;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.ui.user.login.QuickLoginRegActivity;
import yiqi.bazi.ui.yunshi.AddFriend;
import yiqi.bazi.ui.yunshi.FriendsFragment;
import yiqi.bazi.utils.MyBarUtils;
import yiqi.bazi.utils.SPUtil;
import yiqi.bazi.widgets.CommonInputDialog;
import yiqi.bazi.widgets.EightWordDialog;
import yiqi.bazi.widgets.popup.EasyPopup;
import yiqi.bazi.widgets.popup.PopAdapter;

import selnovio.com.mylibrary.ben.RenjiBean;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class WordLibMainActivity extends MvvmActivity<ActivityWordLibBinding, WordLibVM> implements OnFragmentInteractionListener {
    /**
     * Set in initData and cleared in onDestroy only while it still points at that instance, so it
     * holds the most recently initialised live screen or null.
     */
    public static WordLibMainActivity mActivity;
    /**
     * Both popups are rebuilt on every call to chooseFilter or showGroupList; the fields let the
     * click handlers inside them dismiss the current instance.
     */
    EasyPopup filterPop,mAnyBgDimPop;
    /**
     * Adapter of the group editor, replaced each time showGroupList builds it; delDialog redraws
     * through it.
     */
    PopGroupAdapter mAdapter;
    /**
     * Kept so the listener from an earlier editor can be taken off addGroupList before a new one
     * is added; without this, every opening would leave another stale adapter subscribed to the
     * same list.
     */
    private ObservableList.OnListChangedCallback mGroupListCallback;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_word_lib;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true opts this screen into event-bus registration, which the @Subscribe
        // handler onEvent depends on.
        return true;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    /**
     * Tab fragments; initPager clears and refills this list together with titles so the two always
     * have the same length.
     */
    ArrayList<Fragment> list = new ArrayList<>();
    private String[] titles = {"生辰库", "好友"};

    /**
     * Same extras as start, but without FLAG_ACTIVITY_CLEAR_TOP, so a new instance is stacked even
     * if one already exists in the task.
     */
    public static void startWithoutFlag(Context context, boolean isChoose, boolean isAddFriend, boolean isAddFamily) {
        if (UserUtils.isLanded(context)) {
            Intent intent = new Intent(context, WordLibMainActivity.class);
            intent.putExtra("isChoose", isChoose);
            intent.putExtra("isAddFriend", isAddFriend);
            intent.putExtra("isAddFamily", isAddFamily);
            context.startActivity(intent);
        } else {
            QuickLoginRegActivity.start(context, false);
        }
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an existing instance in the task has the activities above it
     * cleared instead of a second copy being stacked.
     */
    public static void start(Context context, boolean isChoose, boolean isAddFriend, boolean isAddFamily) {
        if (UserUtils.isLanded(context)) {
            Intent intent = new Intent(context, WordLibMainActivity.class);
            intent.putExtra("isChoose", isChoose);
            intent.putExtra("isAddFriend", isAddFriend);
            intent.putExtra("isAddFamily", isAddFamily);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            QuickLoginRegActivity.start(context, false);
        }
    }
    /**
     * Adds fromBaziPaiPan; initData reads it with a default of 0 when another launcher omitted it.
     */
    public static void start(Context context, boolean isChoose, boolean isAddFriend, boolean isAddFamily, int fromBaziPaiPan) {
        if (UserUtils.isLanded(context)) {
            Intent intent = new Intent(context, WordLibMainActivity.class);
            intent.putExtra("isChoose", isChoose);
            intent.putExtra("isAddFriend", isAddFriend);
            intent.putExtra("isAddFamily", isAddFamily);
            intent.putExtra("fromBaziPaiPan", fromBaziPaiPan);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            QuickLoginRegActivity.start(context, false);
        }
    }

    /**
     * Passes no choose flags, so initData reads isChoose, isAddFriend and isAddFamily as false; a
     * type of 1 or 2 makes initData preselect group -3.
     */
    public static void start(Context context, int type, boolean chooseUserString) {
        if (UserUtils.isLanded(context)) {
            Intent intent = new Intent(context, WordLibMainActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("chooseUserString", chooseUserString);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }else {
            QuickLoginRegActivity.start(context, false);
        }
    }
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Every event from the view model reopens the group filter popup.
        viewModel.getUC().getShowCommonDialogEvent().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                chooseFilter();
            }
        });
        viewModel.getUC().getShowCommonDialogEvent2().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A value of 1 shows the soft keyboard on the search field; any other value hides
                // it.
                if (1 == integer) {
                    KeyboardUtils.showSoftInput(binding.etSearch);
                } else {
                    KeyboardUtils.hideSoftInput(binding.etSearch);
                }
            }
        });
        // Fires on both true and false, but acts only on true: it clears the other three layout
        // flags and shows the group name with the VIP icon in the header filter.
        viewModel.showMemberLayout.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.showMemberLayout.get()) {
                    viewModel.showEmptyLayout.set(false);
                    viewModel.showBirthLayout.set(false);
                    viewModel.showEightWordLayout.set(false);
                    viewModel.filterStr.set(viewModel.groupName.get());
                    binding.ivFilter.setImageResource(R.mipmap.icon_vip);
                    binding.ivFilter.setVisibility(View.VISIBLE);
                    viewModel.showMemberLayout.set(true);
                }
            }
        });
    }
    /**
     * Does nothing while the group list is null or empty. Otherwise it makes sure one -100 entry
     * exists, then builds a new popup over groupList each time and shows it under tvFilter.
     */
    public void chooseFilter() {
        if (viewModel.groupList == null || viewModel.groupList.size() == 0)
            return;

        boolean hasGroup=false;
        // Scans every entry rather than only the last, so a -100 entry anywhere blocks a
        // duplicate; the appended entry stays in groupList, so later openings add nothing.
        for (GroupVo groupVo : viewModel.groupList) {
            if (groupVo.getGroupLogo() == -100) {
                hasGroup=true;
            }
        }


        if (!hasGroup) {
            GroupVo grouplog = new GroupVo(-100, "自定义分组", 0);
            viewModel.groupList.add(grouplog);
        }

        filterPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_rv)
                .setFocusAndOutsideEnable(true)
                .setWidth(ConvertUtils.dp2px(126))
                .setOffsetX(ConvertUtils.dp2px(-8))
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        RecyclerView view1 = view.findViewById(R.id.rv);
                        // The popup adapter shares viewModel.groupList itself, so its rows include
                        // the -100 entry added above.
                        final PopAdapter mAdapter = new PopAdapter(R.layout.item_pop_common, viewModel.groupList,2);
                        view1.setLayoutManager(new LinearLayoutManager(WordLibMainActivity.this, LinearLayoutManager.VERTICAL, false));
                        view1.setNestedScrollingEnabled(false);
                        view1.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                // Only a tap on -2 leaves batch mode as it was; every other logo
                                // turns isBatch off.
                                int groupLogo=mAdapter.getData().get(position).getGroupLogo();

                                if (groupLogo != -2) {
                                    viewModel.isBatch.set(false);
                                }
                                // The -100 entry is not a real group, so tapping it keeps the
                                // current groupLogo, groupName and count and only opens the
                                // editor.
                                if (groupLogo != -100) {
                                    viewModel.groupLogo.set(mAdapter.getData().get(position).getGroupLogo());
                                    viewModel.groupName.set(mAdapter.getData().get(position).getGroupName());
                                    viewModel.count.set(mAdapter.getData().get(position).getLCount()+"");
                                }
                                // The branches differ in header state: -1 and -2 reload data with
                                // their own icon, -3 switches to the member layout with the VIP
                                // icon, -100 opens the editor, and any other logo reloads with the
                                // icon hidden.
                                if (groupLogo == -1) {
                                    viewModel.resumeData();
                                    viewModel.filterStr.set(viewModel.groupName.get());
                                    binding.ivFilter.setImageResource(R.mipmap.icon_wordpp_grouping_new);
                                    binding.ivFilter.setVisibility(View.VISIBLE);
                                } else if (groupLogo == -2) {
                                    viewModel.resumeData();
                                    viewModel.filterStr.set(viewModel.groupName.get());
                                    binding.ivFilter.setImageResource(R.mipmap.icon_wordpp_grouping_birthday);
                                    binding.ivFilter.setVisibility(View.VISIBLE);
                                } else if (groupLogo == -3) {
                                    MobclickAgent.onEvent(getApplication(), "hy_426_01");
                                    viewModel.showMemberLayout.set(true);
                                    viewModel.showEmptyLayout.set(false);
                                    viewModel.showBirthLayout.set(false);
                                    viewModel.showEightWordLayout.set(false);
                                    viewModel.filterStr.set(viewModel.groupName.get());
                                    binding.ivFilter.setImageResource(R.mipmap.icon_vip);
                                    binding.ivFilter.setVisibility(View.VISIBLE);
                                } else if (groupLogo == -100) {
                                    showGroupList();
                                } else {
                                    viewModel.resumeData();
                                    // Custom groups show their count in the filter text; for
                                    // example, a group named "A" whose entry has LCount 5 gives
                                    // "A(5)".
                                    viewModel.filterStr.set(viewModel.groupName.get() + "(" + viewModel.count.get() + ")");
                                    binding.ivFilter.setVisibility(View.GONE);
                                }

                                // Runs after every branch, including -100, whose editor was
                                // already shown before this popup closes.
                                filterPop.dismiss();
                            }
                        });
                    }
                })
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setBackgroundDimEnable(false)
                .apply();

        filterPop.showAtAnchorView(binding.tvFilter, 2, 0);
    }


    /**
     * Returns early on a null or empty groupList. Otherwise it rebuilds addGroupList from the
     * custom groups and opens a bottom sheet where entries can be added or flagged for deletion;
     * confirm calls editGroup, while cancel calls getGroup(false).
     */
    public void showGroupList() {
        if (viewModel.groupList == null || viewModel.groupList.size() == 0)
            return;


        // Cleared first so that reopening the editor does not append the same groups twice.
        viewModel.addGroupList.clear();
        // The loop stops before the last entry of groupList and skips logos 0, 1, -1, -2 and -3;
        // for logos -1, -2, -3, 7, -100 in that order, only 7 is copied.
        for (int i = 0; i < viewModel.groupList.size() - 1; i++) {
            GroupVo vo = viewModel.groupList.get(i);
            if (vo.getGroupLogo() != 0 && vo.getGroupLogo() != 1 && vo.getGroupLogo() != -1 && vo.getGroupLogo() != -2&& vo.getGroupLogo() != -3) {
                viewModel.addGroupList.add(vo);
            }
        }


        final PopGroupBinding popBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.pop_group, null, false);
        mAnyBgDimPop = EasyPopup.create()
                .setContentView(popBinding.getRoot(), -1, -2)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        popBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mAnyBgDimPop.dismiss();
                                // Cancel does not call editGroup, so entries added or flagged in
                                // addGroupList are not submitted on this path.
                                viewModel.getGroup(false);

                            }
                        });
                        popBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mAnyBgDimPop.dismiss();
                                viewModel.editGroup();

                            }
                        });

                        popBinding.tvAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                addDialog();
                            }
                        });
                        // A new adapter is built over addGroupList on every opening, which is why
                        // the previous list callback must be removed next.
                        mAdapter = new PopGroupAdapter(viewModel.addGroupList);

                        if (mGroupListCallback != null) {
                            viewModel.addGroupList.removeOnListChangedCallback(mGroupListCallback);
                        }
                        // The new callback keeps this adapter in step with additions to
                        // addGroupList, such as those made by addDialog.
                        mGroupListCallback = ListFactory.getListChangedCallback(mAdapter);
                        viewModel.addGroupList.addOnListChangedCallback(mGroupListCallback);
                        popBinding.rv.setLayoutManager(new LinearLayoutManager(WordLibMainActivity.this, LinearLayoutManager.VERTICAL, false));
                        popBinding.rv.setNestedScrollingEnabled(false);
                        popBinding.rv.setAdapter(mAdapter);

                        mAdapter.setOnItemClickListener(new MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, int i1) {
                                String logo = viewModel.addGroupList.get(position).getGroupLogo() + "";
                                String groupName =  viewModel.addGroupList.get(position).getGroupName();
                                // An entry with an empty name gets no delete dialog, so a tap on
                                // it is ignored.
                                if(!StringUtils.isEmpty(groupName)){

                                    delDialog(groupName,logo,position);
                                }
                            }
                        });
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimColor(Color.BLACK)
                .apply();

        // Anchored to the root layout ll at the bottom, with a 0.4 black dim behind it.
        mAnyBgDimPop.showAtLocation(binding.ll, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void initData() {
        super.initData();
        mActivity = this;
        MobclickAgent.onEvent(getApplication(), "BaziDBActivity_Opne");
        // Extras a launcher did not set fall back here to false, 0 or -1.
        viewModel.chooseUserString = getIntent().getBooleanExtra("chooseUserString", false);
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        isAddFriend = getIntent().getBooleanExtra("isAddFriend", false);
        isAddFamily = getIntent().getBooleanExtra("isAddFamily", false);
        viewModel.fromBaziPaiPan= getIntent().getIntExtra("fromBaziPaiPan",0);
        viewModel.type = getIntent().getIntExtra("type", -1);
        // Types 1 and 2 start on group -3 with the member header; showMemberLayout itself is not
        // set here, so its observer does not fire.
        if (viewModel.type == 1 || viewModel.type == 2) {
            viewModel.groupLogo.set(-3);
            viewModel.showEmptyLayout.set(false);
            viewModel.showBirthLayout.set(false);
            viewModel.showEightWordLayout.set(false);
            viewModel.filterStr.set(viewModel.groupName.get());
            binding.ivFilter.setImageResource(R.mipmap.icon_vip);
            binding.ivFilter.setVisibility(View.VISIBLE);
        }

        // The tabs are built before logRequest runs.
        initPager();
        viewModel.logRequest();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Batch selection is reset every time the screen returns to the foreground, including on
        // first show.
        viewModel.isBatch.set(false);
        viewModel.batchSelectAll.set(false);
    }

    @Override
    protected void onDestroy() {
        // Without this check, an older instance destroyed after a newer one had set mActivity
        // would clear the newer reference.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    boolean isChoose = false;
    boolean isAddFriend = false;
    boolean isAddFamily = false;

    private void initPager() {
        list.clear();
        boolean pass = UserUtils.isPass(this);
        // The friends tab is added only when not in pick mode and UserUtils.isPass is true;
        // otherwise the record library is the only tab.
        if (!isChoose && pass) {
            titles = new String[]{"生辰库", "好友"};
            list.add(WordListFragment.newInstance());
            list.add(FriendsFragment.newInstance("", ""));
        } else {
            titles = new String[]{"生辰库"};
            list.add(WordListFragment.newInstance());
        }
        binding.tab.setViewPager(binding.viewpager, titles, this, list);
        // A limit of 2 keeps both tab fragments alive while switching pages.
        binding.viewpager.setOffscreenPageLimit(2);
        binding.viewpager.setCurrentItem(0);
        // From Lollipop on, content is drawn under a transparent status bar with dark icons, so
        // the header height adds the bar height to 98dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        MyBarUtils.setHeight(binding.llHead, this);
        ViewUtls.setViewHeight(binding.llHead, me.goldze.mvvmhabit.utils.ConvertUtils.dp2px(98) + MyBarUtils.getHeight(this));
        binding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 restores the first search layout, the background and the 98dp header. Any
                // other page hides both search layouts and shrinks the header to 58dp plus the bar
                // height, leaving the background unchanged.
                viewModel.fragmentIndex.set(position);
                if (position == 0) {
                    viewModel.showSearchLayout1.set(true);
                    viewModel.showSearchLayout2.set(false);
                    viewModel.showBirthLayout.set(false);
                    binding.llHead.setBackground(ContextCompat.getDrawable(WordLibMainActivity.this, R.mipmap.bg_word));
                    ViewUtls.setViewHeight(binding.llHead, me.goldze.mvvmhabit.utils.ConvertUtils.dp2px(98) + MyBarUtils.getHeight(WordLibMainActivity.this));
                } else {
                    viewModel.showSearchLayout1.set(false);
                    viewModel.showSearchLayout2.set(false);
                    viewModel.showBirthLayout.set(false);
                    ViewUtls.setViewHeight(binding.llHead, me.goldze.mvvmhabit.utils.ConvertUtils.dp2px(58) + MyBarUtils.getHeight(WordLibMainActivity.this));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * 删除分组确认弹框
     */
    public void delDialog(String groupName, String logo, int position) {
        new EightWordDialog(this)
                .setLeftText("取消")
                .setRightText("确认")
                .setDesc(new SpanUtils()
                        .append("确定是否删除")
                        .append("“" + groupName + "”")
                        .setForegroundColor(ContextCompat.getColor(this, R.color.red))
                        .append("分组").create()
                )
                .setDialogCallback(new EightWordDialog.DialogCallBack() {
                    @Override
                    public void onSure() {
                        // Confirming only sets status 1 on the entry at the position captured when
                        // the dialog opened; the entry stays in addGroupList, and the whole list
                        // is redrawn.
                        viewModel.addGroupList.get(position).setStatus(1);
                        mAdapter.notifyDataSetChanged();

                    }
                })
                .build()
                .show();
    }

    public void addDialog() {
        new CommonInputDialog(this)
                .setDialogCallback(new CommonInputDialog.DialogCallBack() {
                    @Override
                    public void onSure(String groupName) {
                        // New groups get logo 0 and count 0 and are appended to addGroupList,
                        // whose registered callback updates the open editor.
                        GroupVo vo = new GroupVo(0, groupName, 0);
                        viewModel.addGroupList.add(vo);
                    }
                }).build().show();
    }
    /**
     * Acts only in pick mode or on the chart path. When both isAddFriend and isAddFamily are set,
     * the friend request wins because it is checked first.
     */
    public void setData(String userstring) {
        if (isChoose) {
            if (isAddFriend) {

                //添加朋友
                viewModel.addFriend(userstring);
            } else if (isAddFamily) {

                SortModel sortModel = new SortModel();
                sortModel.setUserString(userstring);
                Intent intent1 = new Intent(this, AddFriend.class);
                intent1.putExtra("type", 2);
                intent1.putExtra("addType", 1);
                intent1.putExtra("Phone", sortModel);
                startActivity(intent1);
                overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);


            } else {
                // Hands the record back to the caller as a RenjiBean with position -1 and empty
                // headUrl and type, then closes this screen.
                RenjiBean bean = new RenjiBean();
                bean.bazi = userstring;
                bean.position = -1;
                bean.headUrl = "";
                bean.type = "";
                Intent intent = new Intent();
                intent.putExtra("data", bean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            // Outside pick mode, the chart opens only when UserUtils.isPass is true; otherwise the
            // selection does nothing.
            if (UserUtils.isPass(this)) {
                BazipaipanResult.start(this, userstring, SPUtil.getPaiPanConfig().getPreferences().getFirstDispaly(), 0);
            }
        }

    }


    @Override
    public String setName() {
        return "八字库首页";
    }

    @Subscribe
    public void onEvent(EventMessage msg) {
        // Tags 10 and 12 reload the member list; all other tags are ignored.
        switch (msg.getTag()) {
            case 10:
            case 12:
                viewModel.getMemberList();
                break;
        }
    }

}
