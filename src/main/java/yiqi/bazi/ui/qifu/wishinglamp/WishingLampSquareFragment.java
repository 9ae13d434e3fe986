/*
 * Shows a screen with four tabs, each a child fragment swapped into one container: tabs 0 to 2 are
 * SquareFragment pages and tab 3 is a MySquareFragment. The starting tab comes from the page
 * argument, and onCreateView always adds tab 0 first, switching only if that index is above 0.
 * contentIndex, mContent and the four cached fragments are the shared state that setViewContent
 * and switchContent keep in step. When tab 3 is reached at creation, or through the static
 * Constant.squareIndex flag on resume, a delayed handler message scrolls the outer scroll view to
 * the row whose id matches Constant.lampBeanPayId.
 */
package yiqi.bazi.ui.qifu.wishinglamp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.SquareBen;
import yiqi.bazi.utils.Constant;

import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.urils.ViewUtls;

public class WishingLampSquareFragment extends Fragment implements View.OnClickListener{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Message code for the delayed scroll that mHandler runs.
     */
    private static final int SLIDE = 1;

    /**
     * Selected tab, 0 to 3. It is set from the page argument and updated on every setViewContent
     * call, so the click and resume checks compare against it.
     */
    private int contentIndex=0;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    private AppBarLayout app_bar;
    private NestedScrollView nested_scrollView;
    private TextView square_type1,square_type2,square_type3,square_type4;
    /**
     * mContent is the fragment currently shown in the container. The other four are created
     * lazily, one per tab, and reused so that each tab keeps its state across switches.
     */
    Fragment mContent,fragment01,fragment02,fragment03,fragment04;


    public WishingLampSquareFragment() {
        // Required empty public constructor
    }

    /**
     * page is stored under ARG_PARAM1 and read in onCreate as the first tab to select; with no
     * arguments the tab stays 0.
     */
    public static WishingLampSquareFragment newInstance(int page) {
        WishingLampSquareFragment fragment = new WishingLampSquareFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentIndex = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view=inflater.inflate(R.layout.fragment_wishing_lamp_square, container, false);
        viewInfo(view);
        initContent();
        // Tab 0 is already showing from initContent, so only a higher index needs a switch, and
        // the header is collapsed. For page 3 the scroll to the current lamp is posted with a 500
        // ms delay rather than run at once.
        if(contentIndex>0){
            app_bar.setExpanded(false);
            setViewContent(contentIndex);
            if(contentIndex==3){//祈福灯
                mHandler.sendEmptyMessageDelayed(SLIDE,500);
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenLampSquare");
        MobclickAgent.onResume(getActivity());
        //需要显示第4个分类时，切换过去并滑动到当前点亮灯的位置
        if(Constant.squareIndex==3){
            // Reset the shared flag first so that later resumes of this fragment do not switch and
            // scroll again.
            Constant.squareIndex=0;
            app_bar.setExpanded(false);
            // Switch only if tab 3 isn't already selected; the scroll is queued either way.
            if(contentIndex!=3){
                contentIndex=3;
                setViewContent(3);
            }
            mHandler.sendEmptyMessageDelayed(SLIDE,500);
        }
    }

    /**
     * Runs SLIDE messages on the thread that created the fragment, so the scroll is delayed
     * without blocking.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SLIDE://滑动到指定位置
                    NestedSlide();
                    break;
            }
        }
    };
    /**
     * Looks up the header, the scroll view and the four tab labels, and routes every tab click to
     * onClick.
     */
    private void viewInfo(View view){
        app_bar=ViewUtls.find(view,R.id.app_bar);
        nested_scrollView=ViewUtls.find(view,R.id.nested_scrollView);
        square_type1=ViewUtls.find(view,R.id.square_type1);
        square_type2=ViewUtls.find(view,R.id.square_type2);
        square_type3=ViewUtls.find(view,R.id.square_type3);
        square_type4=ViewUtls.find(view,R.id.square_type4);

        square_type1.setOnClickListener(this);
        square_type2.setOnClickListener(this);
        square_type3.setOnClickListener(this);
        square_type4.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each tab re-selects only when it isn't current, so repeated taps do not restyle the tabs
        // or start a transaction.
        switch (view.getId()){
            case R.id.square_type1:
                if(contentIndex!=0){
                    setViewContent(0);
                }
                break;
            case R.id.square_type2:
                if(contentIndex!=1){
                    setViewContent(1);
                }
                break;
            case R.id.square_type3:
                if(contentIndex!=2){
                    setViewContent(2);
                }
                break;
            case R.id.square_type4:
                if(contentIndex!=3){
                    setViewContent(3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Always adds tab 0 to the container and marks it as current. setViewContent relies on
     * mContent being non-null when it hides the shown fragment. A tab-0 fragment already held in
     * fragment01 is reused rather than recreated.
     */
    private void initContent() {
        if (fragment01 == null) {
            fragment01 = SquareFragment.newInstance(0);
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();//获得fragment的事务
        transaction.add(R.id.squre_content, fragment01, "fragment01").show(fragment01);//开启事务，添加fragment01，并显示
        mContent = fragment01;
        transaction.commit();
    }
    /**
     * Records index, then paints the chosen tab with color01 and the bg_search_normal83 drawable
     * and the others with color02 on the exit01 background. It then shows that tab's fragment,
     * creating it on first use. Tab 3 is built as MySquareFragment with 4, and NestedSlide's cast
     * depends on that. An index outside 0 to 3 only changes contentIndex.
     */
    private void setViewContent(int index) {
        contentIndex=index;
        int color01= ContextCompat.getColor(getContext(),R.color.Text44);
        int color02= ContextCompat.getColor(getContext(),R.color.Text45);
        int background=ContextCompat.getColor(getContext(),R.color.exit01);
        switch (index) {
            case 0:
                square_type1.setTextColor(color01);
                square_type2.setTextColor(color02);
                square_type3.setTextColor(color02);
                square_type4.setTextColor(color02);
                square_type1.setBackgroundResource(R.drawable.bg_search_normal83);
                square_type2.setBackgroundColor(background);
                square_type3.setBackgroundColor(background);
                square_type4.setBackgroundColor(background);

                if (fragment01 == null) {
                    fragment01 = SquareFragment.newInstance(0);
                }
                switchContent(fragment01);
                break;

            case 1:
                square_type1.setTextColor(color02);
                square_type2.setTextColor(color01);
                square_type3.setTextColor(color02);
                square_type4.setTextColor(color02);
                square_type1.setBackgroundColor(background);
                square_type2.setBackgroundResource(R.drawable.bg_search_normal83);
                square_type3.setBackgroundColor(background);
                square_type4.setBackgroundColor(background);
                if (fragment02 == null) {
                    fragment02 = SquareFragment.newInstance(1);
                }
                switchContent(fragment02);
                break;
            case 2:
                square_type1.setTextColor(color02);
                square_type2.setTextColor(color02);
                square_type3.setTextColor(color01);
                square_type4.setTextColor(color02);
                square_type1.setBackgroundColor(background);
                square_type2.setBackgroundColor(background);
                square_type3.setBackgroundResource(R.drawable.bg_search_normal83);
                square_type4.setBackgroundColor(background);
                if (fragment03 == null) {
                    fragment03 = SquareFragment.newInstance(2);
                }
                switchContent(fragment03);
                break;
            case 3:
                square_type1.setTextColor(color02);
                square_type2.setTextColor(color02);
                square_type3.setTextColor(color02);
                square_type4.setTextColor(color01);
                square_type1.setBackgroundColor(background);
                square_type2.setBackgroundColor(background);
                square_type3.setBackgroundColor(background);
                square_type4.setBackgroundResource(R.drawable.bg_search_normal83);

                if (fragment04 == null) {
                    fragment04 = MySquareFragment.newInstance(4);
                }
                switchContent(fragment04);
                break;
        }
    }


    /**
     * Does nothing when to is already shown. Otherwise it hides the current fragment and either
     * adds to to the container on a first visit (with no tag) or shows it again. It commits one
     * transaction per switch, then records to as current.
     */
    public void switchContent(Fragment to) {
        if (mContent != to) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(mContent).add(R.id.squre_content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(mContent).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mContent = to;
        }
    }
    /**
     * 嵌套滑动到指定位置
     */
    private void NestedSlide(){

        // Does nothing until tab 3 has been created. The loop scans the whole list, so the last
        // item whose id equals Constant.lampBeanPayId wins; with no match, index stays 0 and the
        // first row is used. For example, ids [5,9,7] with lampBeanPayId 9 give index 1, and the
        // scroll view moves to that row's top offset.
        if(fragment04!=null){
            MySquareFragment fragment=(MySquareFragment)fragment04;
            List<SquareBen> list=fragment.getmList();
            int index=0;
            for(int i=0;i<list.size();i++){
                SquareBen squareBen=list.get(i);
                if(squareBen.getId()== Constant.lampBeanPayId){//查找当前点亮灯在列表中的位置索引
                    index=i;
                }
            }
            View childView=fragment.getSlideView(index);//根据索引获取该位置的view
            int top=childView.getTop();//获取view距顶部的位置
            System.out.println("top: "+top);
            nested_scrollView.scrollTo(0,top);
        }

    }
    /**
     * Forwards uri to the host listener set in onAttach; does nothing once onDetach has cleared
     * it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    @Override
    public void onPause() {
        // Ends the analytics page started in onResume before the superclass pause runs.
        MobclickAgent.onPageEnd("OpenLampSquare");
        MobclickAgent.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; any other host makes attach fail
        // with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
