/*
 * Draws one month as a day grid that starts on the Sunday on or before the 1st, so a page also
 * shows days of the months around it. The page number comes in as a fragment argument, and the
 * handler sits in a static field shared by every instance. A tap on a day of the shown month moves
 * the highlight and passes the day and its stored mood score to CalendarActivity. A tap on a day
 * of a neighbouring month goes to the handler instead.
 */
package yiqi.bazi.ui.calendar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.CalendarAdapter;
import yiqi.bazi.ben.HuangLiBean;
import yiqi.bazi.database.HuangLiDBManage;
import yiqi.bazi.nongliutils.LunarCalendar;
import yiqi.bazi.ui.huangli.Travels;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.GridViewNoScroll;

public class CalendarPagerFragment extends Fragment {
    public final static String ARG_PAGE = "page";
    private int mMonthIndex;                        //页面的月份索引
    private GridViewNoScroll gridView;            //日历控件
    private List<HuangLiBean> list;                 // 数据列表
    private CalendarAdapter adapter;                //主适配器
    private int offsetIndex = 0;                     //偏移量
    private Calendar calendar;

    public static CalendarPagerFragment create(int pageNumber, Handler mHandler) {
        CalendarPagerFragment fragment = new CalendarPagerFragment();
        myHandler = mHandler;
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public CalendarPagerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMonthIndex = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_calendar_table, container, false);
        gridView = rootView.findViewById(R.id.calendar_gridview);
        setViewInfo();
        return rootView;
    }

    private void setViewInfo() {
        // Page numbers count months from the minimum lunar-calendar year: page 14 gives year min+1
        // and month 2, which GregorianCalendar reads as March because its months start at 0.
        int year = LunarCalendar.getMinYear() + mMonthIndex / 12;
        int month = mMonthIndex % 12;
        calendar = new GregorianCalendar(year, month, 1);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);        //当月第一天是星期几
        // DAY_OF_WEEK is 1 for Sunday, so if the 1st is a Wednesday (4) the offset is -3 and the
        // calendar steps back to the Sunday three days earlier.
        int offset = 1 - weekDay;                                  //回退到该周的第一天
        calendar.add(Calendar.DATE, offset);


        list = Travels.getMonthDate(getActivity(), calendar);

        Constant.addCalendarPageSize(mMonthIndex, list.size());
        adapter = new CalendarAdapter(getActivity(), list, mMonthIndex);

        // offsetIndex is the grid position of the 1st; in the Wednesday example it is 3, so day d
        // sits at position 3 + d - 1, and that is the cell highlighted when this page is not the
        // selected month.
        offsetIndex = -offset;
        int index = offsetIndex;
        //初始化选中项为已选日期
        if (year == CalendarActivity.selectYear && month == CalendarActivity.selectMonth - 1) {
            // CalendarActivity.selectMonth is compared one-based while month is zero-based, hence
            // the minus one in the check.
            index = offsetIndex + CalendarActivity.selectDay - 1;
        }

        adapter.setNopPosition(index);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HuangLiBean bean = list.get(position);
                setViewContent(adapter, bean, position, true);
            }
        });

    }

    static Handler myHandler;

    /**
     * Moves the highlight to a day of this page's month using the stored offset; does nothing
     * until onCreateView has built the adapter.
     */
    public void upData(int selectDay) {
        if (adapter != null) {
            int index = offsetIndex + selectDay - 1;
            adapter.setNopPosition(index);
            adapter.notifyDataSetChanged();
        }
    }

    class ViewHolder {
    }


    /**
     * 设置选中文字
     */
    private void setViewContent(CalendarAdapter adapter, HuangLiBean bean, int position, boolean isUserClick) {
        String gongLi = bean.getGongli();
        String[] str = gongLi.split("\\-");
        int currentDay = Integer.parseInt(str[2]);
        // The first row holds at most six days of the previous month, so a first-row cell numbered
        // above 7 belongs to it and is handed to the handler as what 2 with its day instead of
        // being selected.
        if (position < 7 && currentDay > 7) {
            Message mess = myHandler.obtainMessage();
            mess.what = 2;
            mess.arg1 = currentDay;
            myHandler.sendMessage(mess);
            return;
        } else if (position > 8&&currentDay<(position-7-6)) {
            Message mess = myHandler.obtainMessage();
            mess.what = 3;
            mess.arg1 = currentDay;
            myHandler.sendMessage(mess);
            return;
        }
        CalendarActivity.selectDay = currentDay;
        adapter.setNopPosition(position);
        adapter.notifyDataSetChanged();
        HuangLiDBManage huangLiDBManage = new HuangLiDBManage(getActivity());
        int docScore2 = huangLiDBManage.queryMood(gongLi);
        huangLiDBManage.closeDb();
        CalendarActivity.setSelectContent(bean, isUserClick, docScore2);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


}
