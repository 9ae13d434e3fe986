/*
 * Shows a family member's fortune on two tabs that share one screen. The today tab holds a
 * ToDayYunShiFragment, and the month tab holds a FamilyYnuShi fragment above a horizontal month
 * selector. The intent extras give the starting tab and the Family. viewInfo loads both fragments,
 * and setContontView then switches which container is visible. The public upPayListData fills the
 * selector, and tapping a month either reloads the month fragment or hands off to that fragment's
 * UnlockMonth. The tabPage and tabPageActive fields pair each analytics page start with an end
 * across tab switches, onPause and onResume.
 */
package yiqi.bazi.ui.yunshi;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.FamilyMonthSelectAdapter;
import yiqi.bazi.ben.Family;
import yiqi.bazi.ben.FamilyMonth;

import selnovio.com.mylibrary.BaseActivity;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;

public class FamilyYnuShiActivity extends BaseActivity implements  View.OnClickListener ,OnFragmentInteractionListener{

    /**
     * Intent extra keys; the OPEN_TYPE value picks the first tab, where 0 is today and 1 or a
     * missing extra is month.
     */
    public static final String OPEN_TYPE="open_type";
    public static final String MY_FAMILY="my_family";
    public static final String IS_UNLOCK="isUnlock";
    private Family mFamily;

    private RecyclerView month_recyclerview;
    private LinearLayout todayYunshi_content;
    private LinearLayout monthYunshi_content;
    private TextView today_yunshi;
    private TextView month_yunshi;
    private FragmentManager manager;
    private FragmentTransaction transaction;



    /**
     * Index into mlist of the highlighted month; smoothMoveToPosition compares targets against it
     * to choose the scroll direction.
     */
    private int selectMonthItem;
    private boolean isUnlock;
    FamilyMonthSelectAdapter mAdapter;
    private int open_type=1;
    /**
     * Analytics page name of the visible tab, with tabPageActive true while its onPageStart has no
     * matching onPageEnd yet.
     */
    private String tabPage;
    private boolean tabPageActive;

    @Override
    protected void setUpViewAndData(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "OpenFamilyYnuShiActivity");

        setContentView(R.layout.family_ynu_shi_activity);
        setTitleVisibility(View.GONE);
        // Extras must be read before viewInfo, which calls mFamily.getUserString, so a missing
        // MY_FAMILY extra throws a NullPointerException there.
        open_type=getIntent().getIntExtra(OPEN_TYPE, 1);
        mFamily= (Family) getIntent().getSerializableExtra(MY_FAMILY);
        isUnlock=getIntent().getBooleanExtra(IS_UNLOCK,false);
        viewInfo();
        // Runs after viewInfo because it needs the found views and the fragment manager.
        setContontView(open_type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenFamilyYnuShiActivity");
        // Restarts the tab page that onPause ended, so coming back to the screen logs the same tab
        // again.
        if (tabPage != null && !tabPageActive) {
            MobclickAgent.onPageStart(tabPage);
            tabPageActive = true;
        }
        MobclickAgent.onResume(this);
    }

    private void startTabPage(String page) {
        // Ends the previous tab page first, so switching tabs never leaves two pages open at once.
        if (tabPageActive) {
            MobclickAgent.onPageEnd(tabPage);
        }
        tabPage = page;
        tabPageActive = true;
        MobclickAgent.onPageStart(page);
    }

    private void viewInfo() {
        ImageView family_return= (ImageView) findViewById(R.id.family_return);
        today_yunshi= (TextView) findViewById(R.id.today_yunshi);
        month_yunshi= (TextView) findViewById(R.id.month_yunshi);
        todayYunshi_content= (LinearLayout) findViewById(R.id.todayYunshi_content);
        monthYunshi_content= (LinearLayout) findViewById(R.id.monthYunshi_content);
        month_recyclerview= (RecyclerView) findViewById(R.id.month_recyclerview);

         manager=getSupportFragmentManager();
        transaction=manager.beginTransaction();
        if(fragment01==null){
            fragment01=ToDayYunShiFragment.newInstance(mFamily.getUserString(),0,1);
        }
        transaction.replace(R.id.todayYunshi_content,fragment01);
        transaction.commit();
       // Loads the month fragment straight away with index 0 and the family's start date, before
       // any month list exists.
       upContent(0,mFamily.getStartDate());

        family_return.setOnClickListener(this);
        today_yunshi.setOnClickListener(this);
        month_yunshi.setOnClickListener(this);
    }

    private void upContent(int index,String currentdate) {
        // Each call builds a new FamilyYnuShi and stores it in fragment02, so later unlock
        // requests reach the fragment that is currently shown.
        transaction=manager.beginTransaction();
        fragment02=FamilyYnuShi.newInstance(mFamily,index, currentdate);
        transaction.replace(R.id.monthYunshi, fragment02);
        transaction.commit();
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.family_return:
                    onBackPressed();
                break;
            case R.id.today_yunshi:
                // Tapping the tab that is already active does nothing, so no event is logged and
                // the page is not restarted.
                if (open_type!=0) {
                    MobclickAgent.onEvent(this, "OpenFamilyToDayYunShi");
                    setContontView(0);
                }
                break;
            case R.id.month_yunshi:
                if (open_type!=1) {
                    MobclickAgent.onEvent(this, "OpenFamilyJiXiong");
                    setContontView(1);
                }
                break;
        }
    }

    private void setContontView(int open_type) {
        // The parameter shadows the field and is copied into it; any value other than 0 or 1 only
        // changes the field.
        this.open_type=open_type;
        transaction=manager.beginTransaction();
        int itemColor = ContextCompat.getColor(this,R.color.white);
        int titleColor = ContextCompat.getColor(this,R.color.Text35);
        switch (open_type){
            case 1:
                startTabPage("OpenFamilyMonthYnuShi");
                today_yunshi.setTextColor(titleColor);
                month_yunshi.setTextColor(itemColor);
                todayYunshi_content.setVisibility(View.GONE);
                monthYunshi_content.setVisibility(View.VISIBLE);
                upTitleIndex();
                break;
            case 0:
                startTabPage("OpenFamilyTodayYnuShi");
                today_yunshi.setTextColor(itemColor);
                month_yunshi.setTextColor(titleColor);
                todayYunshi_content.setVisibility(View.VISIBLE);
                monthYunshi_content.setVisibility(View.GONE);
                break;
        }
    }

    private void upTitleIndex() {
        smoothMoveToPosition(month_recyclerview,selectMonthItem);
    }

    private List<FamilyMonth> mlist=new ArrayList<FamilyMonth>();
    public void upPayListData(int userID,List<FamilyMonth> list,int selectMonthItem) {
        // For userID 1 a list that is already loaded is kept. For example, a second call with 12
        // months loaded returns at once, while any other userID always replaces the list and
        // rebuilds the adapter.
        if(userID==1){
            if(mlist.size()>0){
                return;
            }
        }
        mlist.clear();
        mlist.addAll(list);
        this.selectMonthItem=selectMonthItem;
        StaggeredGridLayoutManager linearLayoutManager= new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        month_recyclerview.setLayoutManager(linearLayoutManager);
        mAdapter = new FamilyMonthSelectAdapter(FamilyYnuShiActivity.this,mlist);
        mAdapter.setItem(this.selectMonthItem);
        // Here the position equals selectMonthItem, so smoothMoveToPosition takes its backward
        // branch and scrolls to one item before the selection, or to 0.
        smoothMoveToPosition(month_recyclerview,this.selectMonthItem);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion,int prototype) {
                // Tapping the selected month is ignored; a paid month is shown and an unpaid one
                // is passed to UnlockMonth.
                if(FamilyYnuShiActivity.this.selectMonthItem!=postion){
                    FamilyMonth item=mlist.get(postion);
                    if(item.isPay()){
                        // Scrolls before selectMonthItem changes, because the direction is judged
                        // against the old selection.
                        smoothMoveToPosition(month_recyclerview,postion);
                        FamilyYnuShiActivity.this.selectMonthItem=postion;
                        mAdapter.setItem(FamilyYnuShiActivity.this.selectMonthItem);
                        mAdapter.notifyDataSetChanged();
                        // The date is the year and month joined by a hyphen, with no padding added
                        // here.
                        String currentdate=item.getYear()+"-"+item.getMonth();
                        upContent(postion,currentdate);
                    }else{
                        UnlockMonth(postion);
                    }
                }
            }
        });
        month_recyclerview.setAdapter(mAdapter);
        month_recyclerview.setItemAnimator(new DefaultItemAnimator());
        // After the adapter is set, the list scrolls one item past the selection so the month
        // after it is also in view.
        month_recyclerview.smoothScrollToPosition(this.selectMonthItem + 1);
    }


    /**
     * Forward moves scroll one past the target and backward moves one before it. For example, with
     * selection 3, tapping 5 scrolls to 6 if 5 is below mlist.size(), and tapping 2 scrolls to 1.
     * Position 0 or below always scrolls to 0.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        if (position > selectMonthItem) {
            if (position < mlist.size()) {
                mRecyclerView.smoothScrollToPosition(position + 1);
            } else {
                mRecyclerView.smoothScrollToPosition(position);
            }
        }else{
            if (position>0) {
                mRecyclerView.smoothScrollToPosition(position -1);
            } else {
                mRecyclerView.smoothScrollToPosition(0);
            }

        }
    }

    private void UnlockMonth(int postion) {
        // The fallback date comes from the selected month, not the tapped one. A fragment created
        // here is never added to the manager.
        FamilyMonth item=mlist.get(selectMonthItem);
        if(fragment02==null){
            String currentdate=item.getYear()+"-"+item.getMonth();
            fragment02=FamilyYnuShi.newInstance(mFamily,postion, currentdate);
        }
        fragment02.UnlockMonth(postion);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (tabPageActive) {
            MobclickAgent.onPageEnd(tabPage);
            tabPageActive = false;
        }
        MobclickAgent.onPageEnd("OpenFamilyYnuShiActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void setProgressVisibility(int visibility) {
        super.setProgressVisibility(visibility);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps in a slide-right exit animation for the closing screen.
        overridePendingTransition(R.anim.day_push_right_in01, R.anim.day_push_right_out);
        finish();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // Child fragments ask for the progress indicator through these two fixed URI strings; any
        // other URI is ignored.
        if(uri.toString().equals("content://com.talvirio.calendar.ui.memo/showProgress")){
            setProgressVisibility(View.VISIBLE);
        }else if(uri.toString().equals("content://com.talvirio.calendar.ui.memo/hideProgress")){
            setProgressVisibility(View.GONE);
        }
    }

    private Fragment mContent;
    /**
     * fragment01 is created once in viewInfo, and fragment02 always holds the latest month
     * fragment made by upContent.
     */
    private Fragment fragment01=null;
    private FamilyYnuShi fragment02=null;
}
