/*
 * Shows the stored EightWord records as a swipeable, sectioned list with pinned headers and a
 * letter side bar, plus a second list for search results. Both lists are backed directly by
 * observable lists in a WordLibVM that is shared with the host activity, so changes the view model
 * makes to allData or searchData reach the adapters through list-changed callbacks. Most screen
 * state flows one way: the view model flips observable fields (batch mode, select all, group,
 * birth display, calendar mode, search text) and callbacks registered here push the new state into
 * the adapters, decorations and dialogs. Item and swipe-menu clicks go back to the view model or
 * open the result screen, and choosing a record also posts it on EventBus and passes it to the
 * host activity.
 */
package yiqi.bazi.mvvm.wordlib;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import me.goldze.mvvmhabit.adapter.ListFactory;
import me.goldze.mvvmhabit.base.MvvmFragment;
import me.goldze.mvvmhabit.db.EightWord;
import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import yiqi.bazi.R;
import yiqi.bazi.base.Constants;
import yiqi.bazi.base.EventMessage;
import yiqi.bazi.ben.EightWordBean;
import yiqi.bazi.databinding.FragmentWordListBinding;
import yiqi.bazi.mvvm.paipan.BazipaipanResult;
import yiqi.bazi.utils.DialogUtil;
import yiqi.bazi.widgets.PinnedHeaderDecoration;
import yiqi.bazi.widgets.SetToMemberDialog;
import yiqi.bazi.widgets.WaveSideBarView;

import selnovio.com.mylibrary.urils.UserUtils;

public class WordListFragment extends MvvmFragment<FragmentWordListBinding, WordLibVM> {

    /**
     * Adapter over viewModel.allData, created in initMainListAdapter; the observable callbacks
     * below call it, so they assume initData has already run.
     */
    WordMulAdapter wordAdapter;
    /**
     * Adapter over viewModel.searchData, created in initSearchListAdapter and fed by the searchStr
     * callback.
     */
    WordMulAdapter searchAdapter;
    public static final int type_member = 1;
    /**
     * Passed as the mode argument to BazipaipanResult.start, both from the birth cell click and
     * from the edit swipe action.
     */
    public static final int type_choose_member_userstring  = 2;

    /**
     * Creates the fragment with an empty argument Bundle; nothing in this class reads arguments
     * back.
     */
    public static WordListFragment newInstance() {
        Bundle args = new Bundle();
        WordListFragment fragment = new WordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // Registration is paired with the unregister in onDestroy, and it relies on the @Subscribe
        // method declared at the end of the class.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the record list, groups and member list are
        // reloaded each time the user comes back to this screen.
        viewModel.resumeData();
        viewModel.getGroup(false);
        viewModel.getMemberList();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //返回一个ViewModel
    @Override
    public WordLibVM initViewModel() {
        //以宿主Activity为作用域创建WordLibVM，与Activity共享同一个ViewModel
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(WordLibMainActivity.mActivity.getApplication());
        // Reads the static WordLibMainActivity.mActivity, so that activity must be created and
        // must have set this field before the fragment builds its view model.
        return new ViewModelProvider(WordLibMainActivity.mActivity, factory).get(WordLibVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //监听全选
        viewModel.batchSelectAll.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // When the flag is true, every row is marked selected; when it is false, all
                // selections are cleared.
                if (viewModel.batchSelectAll.get()) {
                    viewModel.batchSelectedAll();
                } else {
                    viewModel.cleanBatchSelected();
                }
                wordAdapter.notifyDataSetChanged();
                // Counts the selection after the change, so the button reads for example "确定(5)"
                // when five rows are selected and just "确定" when none are; the iv_batch click
                // below repeats the same rule.
                int selectCount = viewModel.getSelectId().size();
                String batchbtnText = selectCount > 0 ? String.format("确定(%s)", selectCount) : "确定";
                viewModel.batchBtntext.set(batchbtnText);
            }
        });


        //弹窗设置提醒时间
        viewModel.showRemindDateDialog.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.showRemindDateDialog.get()) {
                    // Opens a popup menu anchored under binding.llDate, sized 142 by 240 dp
                    // converted to pixels, listing Constants.remind_interval_list_batch; the
                    // picked entry's LCount goes into viewModel.remindDay and its group name is
                    // shown in tvRemindDate.
                    new DialogUtil().showMenu(getActivity(),binding.llDate, ConvertUtils.dp2px(142), ConvertUtils.dp2px(240), Constants.remind_interval_list_batch, new DialogUtil.DialogCallBack() {
                        @Override
                        public void onSure(String result, int position) {
                            KLog.e("当前选择："+ Constants.remind_interval_list_batch.get(position).getGroupName());
                            String name = Constants.remind_interval_list_batch.get(position).getGroupName();
                            int lCount = Constants.remind_interval_list_batch.get(position).getLCount();
                            viewModel.remindDay = lCount;
                            binding.tvRemindDate.setText(name);
                        }
                    });
                    // Resetting to false lets the next set(true) fire this callback again, because
                    // an observable boolean only notifies on a real change; the callback that this
                    // reset triggers does nothing, since get() is then false.
                    viewModel.showRemindDateDialog.set(false);
                }
            }
        });

        viewModel.isBatch.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Shows or hides the per-row batch checkbox in the main list only; the search
                // adapter is not switched.
                wordAdapter.setShowBatch(viewModel.isBatch.get());
            }
        });

        viewModel.groupLogo.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Row swipe menus are turned off while groupLogo is -2 and on for every other
                // value; a second groupLogo callback in initMainListAdapter handles the pinned
                // headers.
                binding.recyclerView.setSwipeItemMenuEnabled(viewModel.groupLogo.get() != -2);
            }
        });
    }

    private void initRecyclerView() {
        initMainListAdapter();
        initSearchListAdapter();

        viewModel.searchStr.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Results are cleared first on every change, so emptying the search text also
                // empties the search list.
                viewModel.searchData.clear();
                if (!StringUtils.isEmpty(viewModel.searchStr.get())) {
                    // Queries the DAO synchronously inside the callback, filtered by the current
                    // member id from UserUtils.
                    List<EightWord> listTemp = viewModel.wordDao.search(viewModel.searchStr.get(), UserUtils.getMemberId(getContext()));
                    if (listTemp != null && listTemp.size() > 0) {
                        viewModel.searchData.addAll(listTemp);
                        viewModel.showEmptyLayout.set(false);
                        viewModel.showEightWordLayout.set(true);
                    } else {
                        // With no matches, the empty layout only appears if showSearchLayout2 is
                        // set, and the result list is hidden either way.
                        viewModel.showEmptyLayout.set(viewModel.showSearchLayout2.get());
                        viewModel.showEightWordLayout.set(false);
                    }
                } else {
                    // With an empty query, the empty layout depends on the main list instead: it
                    // shows when allData is null or has no rows.
                    viewModel.showEmptyLayout.set(viewModel.allData== null || viewModel.allData.size() == 0);
                }
            }
        });
        // Both adapters get the same add-member flag and are fully redrawn, so the add control
        // looks the same in the main and the search list.
        viewModel.showAddMemeber.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean showBatch) {
                wordAdapter.setShowAddMemeber(showBatch);
                wordAdapter.notifyDataSetChanged();
                searchAdapter.setShowAddMemeber(showBatch);
                searchAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initMainListAdapter() {
        //创建Item菜单。
        binding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        //菜单点击监听。
        binding.recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Every item of view type 1 is registered as a pinned header; create always returns true,
        // so no position of that type is ever excluded.
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        //注册悬停头，type为布局类型，需要传递一个接口实现此接口表示该ViewType可以悬停
        decoration.registerTypePinnedHeader(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean create(RecyclerView parent, int adapterPosition) {
                return true;
            }
        });
        binding.recyclerView.addItemDecoration(decoration);
        //是否需要悬停，不需要时防止遮盖
        viewModel.changeHeader.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // The decoration created above is removed and re-added unless groupLogo is -1, -2
                // or -3.
                binding.recyclerView.removeItemDecoration(decoration);

                if (viewModel.groupLogo.get() != -1
                        && viewModel.groupLogo.get() != -2
                        && viewModel.groupLogo.get() != -3
                ) {
                    binding.recyclerView.addItemDecoration(decoration);
                }
            }
        });

        // Uses a different rule from changeHeader: only -1 and -2 drop the headers, and an empty
        // or null allData also drops them, so -3 with data keeps headers here but not there;
        // whichever of the two runs last decides the result.
        viewModel.groupLogo.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.recyclerView.removeItemDecoration(decoration);
                if (viewModel.groupLogo.get() != -1
                        && viewModel.groupLogo.get() != -2
                        && viewModel.allData != null
                        && viewModel.allData.size() != 0) {

                    binding.recyclerView.addItemDecoration(decoration);
                }
            }
        });



        binding.sideView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                if (!StringUtils.isEmpty(letter)) {
                    // getLetterPosition returns -1 when no section matches the letter, and that
                    // case is ignored.
                    int position = wordAdapter.getLetterPosition(letter);
                    if (position != -1) {
                        binding.recyclerView.scrollToPosition(position);
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                        // scrollToPositionWithOffset with offset 0 puts the section row at the
                        // very top; scrollToPosition on its own only brings the row into view.
                        mLayoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }

            }
        });
        // The adapter holds the view model's allData list itself, so positions passed to the click
        // listeners index straight into allData.
        wordAdapter = new WordMulAdapter(viewModel.allData);

        //如果显示出生日期
        viewModel.showBirthLayout.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                wordAdapter.setShowBirth(viewModel.showBirthLayout.get());
            }
        });
        viewModel.isGregorian.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                wordAdapter.setGregorian(viewModel.isGregorian.get());
            }
        });
        // Dispatches on the id of the clicked child view; userString is read from allData before
        // the switch, for every child id.
        wordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                String userString = viewModel.allData.get(position).getUserString();
                switch (view.getId()) {
                    case R.id.iv_batch:
                        // Flips the checkbox of just this row, then recounts the whole selection
                        // for the button text.
                        viewModel.allData.get(position).setCheckbox(!viewModel.allData.get(position).isCheckbox());
                        wordAdapter.notifyDataSetChanged();
                        int selectCount = viewModel.getSelectId().size();
                        String batchbtnText = selectCount > 0 ? String.format("确定(%s)", selectCount) : "确定";
                        viewModel.batchBtntext.set(batchbtnText);
                        break;
                    case R.id.ll:
                        if (viewModel.allData != null && viewModel.allData.size() > position && !StringUtils.isEmpty(userString)) {
                            // Posts EventMessage code 6 with the record's userString, saves it
                            // through UserUtils.putUserInfo, and hands it to the host activity
                            // when that host is a WordLibMainActivity.
                            EventBus.getDefault().post(new EventMessage(6, userString));
                            UserUtils.putUserInfo(getContext(), userString);
                            if (getActivity() != null && getActivity() instanceof WordLibMainActivity) {
                                ((WordLibMainActivity) getActivity()).setData(userString);
                            }
                        }
                        break;
                    case R.id.ll_birh:
                        // The result screen only opens when UserUtils.isPass returns true;
                        // otherwise the click does nothing.
                        if (UserUtils.isPass(getContext())) {
                            BazipaipanResult.start(getContext(), userString, type_choose_member_userstring, 0);
                        }
                        break;
                    case R.id.sl_add_member:
                        // The note and the unknown time and minute values are captured as strings
                        // before the dialog opens; the confirm callback uses these copies, not the
                        // row read again later.
                        String note = viewModel.allData.get(position).getNote();
                        String unKnowTime = viewModel.allData.get(position).getUnknownTime() + "";
                        String unKnowMinutes = viewModel.allData.get(position).getUnknownMinute() + "";
                        if (!StringUtils.isEmpty(userString)) {
                            EightWordBean eightWordBean = Constants.convertToEightWordBean(userString);
                            if (eightWordBean != null) {
                                // Nothing happens when userString fails to convert to an
                                // EightWordBean or when the current member level has no entry in
                                // member_level_map.
                                if (Constants.member_level_map.containsKey(viewModel.memberLevel.get())) {
                                    // Builds the prompt with the level name inserted, the
                                    // remaining member count in a highlight colour, and a closing
                                    // suffix; viewModel.addMemberEightWord runs only when the user
                                    // confirms.
                                    SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                                            .append(String.format("请确认是否将以下生日信息添加到会员库？\n当前为%s会员，还可添加", Constants.member_level_map.get(viewModel.memberLevel.get())))
                                            .append("" + viewModel.memberCountLeft.get()).setForegroundColor(Color.parseColor("#E5674C"))
                                            .append("人信息。").create();
                                    new DialogUtil().showSetToMember(getActivity(), eightWordBean, spannableStringBuilder, new SetToMemberDialog.DialogCallBack() {
                                        @Override
                                        public void onSure() {
                                            viewModel.addMemberEightWord(userString, note, unKnowTime, unKnowMinutes);
                                        }
                                    });
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Attached before setAdapter so that later inserts, removals and changes in allData are
        // passed on to wordAdapter.
        viewModel.allData.addOnListChangedCallback(ListFactory.getListChangedCallback(wordAdapter));
        binding.recyclerView.setAdapter(wordAdapter);
    }

    /**
     * The search list has no swipe menu, pinned header or side bar, and its click listener handles
     * only the ll and sl_add_member children; batch and birth-cell clicks fall to the default
     * case.
     */
    private void initSearchListAdapter() {
        binding.rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        searchAdapter = new WordMulAdapter(viewModel.searchData);
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll:
                        // Checks the bounds against searchData, because searchStr changes rebuild
                        // that list.
                        if (viewModel.searchData != null && viewModel.searchData.size() > position) {
                            String userString = viewModel.searchData.get(position).getUserString();
                            if (!StringUtils.isEmpty(userString)) {
                                EventBus.getDefault().post(new EventMessage(6, userString));
                                UserUtils.putUserInfo(getContext(), userString);

                                if (getActivity() != null && getActivity() instanceof WordLibMainActivity) {
                                    ((WordLibMainActivity) getActivity()).setData(userString);
                                }
                            }
                        }
                        break;
                    case R.id.sl_add_member:
                        // Same add-to-member flow as the main list, but reading the row from
                        // searchData at this position.
                        String userString = viewModel.searchData.get(position).getUserString();
                        String note = viewModel.searchData.get(position).getNote();
                        String unKnowTime = viewModel.searchData.get(position).getUnknownTime() + "";
                        String unKnowMinutes = viewModel.searchData.get(position).getUnknownMinute() + "";
                        if (!StringUtils.isEmpty(userString)) {
                            EightWordBean eightWordBean = Constants.convertToEightWordBean(userString);
                            if (eightWordBean != null) {
                                if (Constants.member_level_map.containsKey(viewModel.memberLevel.get())) {
                                    SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                                            .append(String.format("请确认是否将以下生日信息添加到会员库？\n当前为%s会员，还可添加", Constants.member_level_map.get(viewModel.memberLevel.get())))
                                            .append("" + viewModel.memberCountLeft.get()).setForegroundColor(Color.parseColor("#E5674C"))
                                            .append("人信息。").create();
                                    new DialogUtil().showSetToMember(getActivity(), eightWordBean, spannableStringBuilder, new SetToMemberDialog.DialogCallBack() {
                                        @Override
                                        public void onSure() {
                                            viewModel.addMemberEightWord(userString, note, unKnowTime,unKnowMinutes   );
                                        }
                                    });
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Keeps searchAdapter in step with searchData, the same way the main list is kept in step
        // with allData.
        viewModel.searchData.addOnListChangedCallback(ListFactory.getListChangedCallback(searchAdapter));
        binding.rvSearch.setAdapter(searchAdapter);
    }

    /**
     * Menu创建器。
     */
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Both buttons share the dp_65 width and fill the row height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_65);
            int itemType = viewModel.allData.get(position).getItemType();
            if (itemType == 0) {
                SwipeMenuItem editItem = new SwipeMenuItem(getContext())
                        .setBackground(R.drawable.selector_primary)
                        .setText("编辑")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // Edit is added first and delete second, so in the click listener below edit is
                // menu position 0 and delete is position 1.
                rightMenu.addMenuItem(editItem);
                SwipeMenuItem delItem = new SwipeMenuItem(getContext())
                        .setBackground(R.drawable.menu_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(delItem);
            }
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // Closes the open menu before acting, so the row is back in its normal state whatever
            // the action does next.
            menuBridge.closeMenu();

            //左侧还是右侧菜单
            int direction = menuBridge.getDirection();
            //菜单在Item中的Position：
            int menuPosition = menuBridge.getPosition();

            // Only right-side menus are handled, because the creator never adds items to the left
            // menu.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                if (menuPosition == 1) {
                    // Deletes by the row's appId and also passes the adapter position to the view
                    // model.
                    viewModel.delEightWord(viewModel.allData.get(adapterPosition).getAppId(), adapterPosition);
                } else {
                    // Any other right-side position is the edit button, which opens the result
                    // screen for this record, subject to the same isPass check as the birth cell.
                    if (UserUtils.isPass(getContext())) {
                        String userString = viewModel.allData.get(adapterPosition).getUserString();
                        BazipaipanResult.start(getContext(), userString,type_choose_member_userstring, 0);
                    }

                }
            }
        }
    };

    @Subscribe
    public void onEvent(EventMessage eventMessage) {

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Supplies the layout that the base class inflates into FragmentWordListBinding.
        return R.layout.fragment_word_list;
    }

    @Override
    public int initVariableId() {
        return 27;
    }
}
