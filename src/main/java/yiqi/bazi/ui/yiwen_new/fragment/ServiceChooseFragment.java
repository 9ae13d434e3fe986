/*
 * Shows a horizontal list of an expert's service items and two option rows, chat and phone (or
 * written plan), and reports the user's pick to the hosting activity. newInstance packs the list
 * and a name into arguments. onCreate reads them back, and onCreateView sets up the two rows from
 * the first item and wires the clicks. A click on a list item marks only that item chosen,
 * reshapes the rows from its flags, hands the bean and a chat type to whichever of three
 * activities hosts it, and posts the name on the default EventBus.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.ServiceChooseAdapter;
import yiqi.bazi.ben.ExpertServiceListBean;
import yiqi.bazi.ui.yiwen_new.detail.ExpertDetailActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertInterviewActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;

import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * A fragment representing a list of Items.
 */
public class ServiceChooseFragment extends Fragment {

    private int chatType=0;
    private String name = "";
    /**
     * Bean of the most recently clicked item. It stays null until the first item click, and resize
     * does not reset it.
     */
    private ExpertServiceListBean chooseBean = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The list comes back through Bundle.get with an unchecked cast. newInstance stores it
            // with putSerializable, so a list that was null there is null here.
            itemList = (ArrayList<ExpertServiceListBean>) getArguments().get("itemList");
            // name is stored with putSerializable but read with getString, which returns it
            // because the stored value is a String.
            name= getArguments().getString("name");
        }
    }
    /**
     * Assigned in onCreateView. resize checks it for null because resize may run before a view
     * exists.
     */
    ServiceChooseAdapter adapter = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_servoce_choose_list, null);
        // Set the adapter

            RecyclerView recyclerView = ViewUtls.find(view, R.id.recyclerview);
        RelativeLayout rl_chat = ViewUtls.find(view, R.id.rl_chat);
        RelativeLayout rl_phone = ViewUtls.find(view, R.id.rl_phone);
        // Each row gets at least half of the width left after subtracting the 64-dip margin. For a
        // width of 1080 and a dip2px result of 192, that is (1080 - 192) / 2 = 444 pixels.
        int width = UnitConverterUtils.getDeviceWidth(getActivity());
        rl_chat.setMinimumWidth((width - UnitConverterUtils.dip2px(getActivity(), 64)) / 2);
        rl_phone.setMinimumWidth((width - UnitConverterUtils.dip2px(getActivity(), 64)) / 2);
        TextView tv_phone = ViewUtls.find(view, R.id.tv_phone2);
        // Only the first item sets the starting state of the two rows. The hint text shows only
        // when there is at least one item.
        if (itemList!=null&&itemList.size()!=0){
            ViewUtls.find(view,R.id.text).setVisibility(View.VISIBLE);
           ExpertServiceListBean bean =itemList.get(0);
           if (bean.isIsOnline()){
               rl_chat.setVisibility(View.VISIBLE);
               rl_chat.setBackground(getResources().getDrawable(R.drawable.shape_red_round_rectangle7));
           }else {
               // GONE removes the chat row's space, while the phone row below uses INVISIBLE and
               // keeps its slot.
               rl_chat.setVisibility(View.GONE);
           }
            if (bean.isIsPhone()){
                rl_phone.setBackground(getResources().getDrawable(R.drawable.shape_red_round_rectangle7));
                rl_phone.setVisibility(View.VISIBLE);
                // When the first item offers both options, the phone row is highlighted and chat
                // is grayed. No chat type is reported until a click.
                rl_chat.setBackground(getResources().getDrawable(R.drawable.shape_gray_rectangle));
            }else {
                rl_phone.setVisibility(View.INVISIBLE);
            }
        }else {
            ViewUtls.find(view,R.id.text).setVisibility(View.INVISIBLE);
        }

        // Until an item is clicked, the phone row's label and icon depend on the name argument.
        // After a click they depend on the clicked item's serviceId instead.
        if ("取名".equals(name)){
            tv_phone.setText("文字方案");
            Drawable startDrawable = getResources().getDrawable(R.mipmap.icon_wenzi2);
            // setCompoundDrawables uses the drawable's own bounds, so the drawable is sized to its
            // minimum width and height first.
            startDrawable.setBounds(0,0,startDrawable.getMinimumWidth(),startDrawable.getMinimumHeight());
            tv_phone.setCompoundDrawablePadding(UnitConverterUtils.dip2px(getActivity(),8));
            tv_phone.setCompoundDrawables(startDrawable,null,null,null);
        }else {
            tv_phone.setText("电话咨询");
            Drawable startDrawable = getResources().getDrawable(R.mipmap.ic_zixun_phone);
            startDrawable.setBounds(0,0,startDrawable.getMinimumWidth(),startDrawable.getMinimumHeight());
            tv_phone.setCompoundDrawablePadding(UnitConverterUtils.dip2px(getActivity(),8));
            tv_phone.setCompoundDrawables(startDrawable,null,null,null);
        }
        // The two row listeners only swap highlights and report a type, 1 for chat and 0 for
        // phone. setChoosetType then maps that type for each kind of host.
        rl_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rl_chat.setBackground(getResources().getDrawable(R.drawable.shape_red_round_rectangle7));
                    rl_phone.setBackground(getResources().getDrawable(R.drawable.shape_gray_rectangle));
                setChoosetType(1);
                }
            });
            rl_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rl_phone.setBackground(getResources().getDrawable(R.drawable.shape_red_round_rectangle7));
                    rl_chat.setBackground(getResources().getDrawable(R.drawable.shape_gray_rectangle));
                    setChoosetType(0);
                }
            });
            // Nested scrolling is off so the horizontal list does not take part in an enclosing
            // scroll.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusableInTouchMode(false);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter = new ServiceChooseAdapter(getActivity()));


        // itemList is passed over as is, and it may be null when no arguments arrived.
        adapter.addItem(itemList);
            adapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only the clicked position is marked chosen and every other item is cleared,
                    // so at most one flag stays set. Clicking an already chosen item keeps it
                    // chosen.
                    for (int i=0;i<itemList.size();i++){
                        ExpertServiceListBean bean = itemList.get(i);
                        if (i==position){
                            bean.isChoose =true;
                              if (bean.isIsOnline()){
                                  rl_chat.setVisibility(View.VISIBLE);
                                  rl_chat.setBackground(getResources().getDrawable(R.drawable.shape_red_round_rectangle7));
                              }else {
                                  rl_chat.setVisibility(View.GONE);
                                  setChoosetType(0);
                              }
                            // Trace for an item with both chat and phone: chat is shown and
                            // highlighted, then this branch highlights phone, grays chat and
                            // reports type 0. With chat only, the type becomes -1. With phone
                            // only, chat is hidden and type 0 is reported twice.
                            if (bean.isIsPhone()){
                                rl_phone.setBackground(getResources().getDrawable(R.drawable.shape_red_round_rectangle7));
                                rl_phone.setVisibility(View.VISIBLE);
                                setChoosetType(0);
                                rl_chat.setBackground(getResources().getDrawable(R.drawable.shape_gray_rectangle));
                            }else {
                                rl_phone.setVisibility(View.INVISIBLE);
                                if (bean.isIsOnline()){
                                    setChoosetType(-1);
                                }

                            }
                        }else {
                            bean.isChoose = false;
                        }
                    }
                    // Read after the loop, so chooseBean is the clicked item with its flag already
                    // set.
                    chooseBean = itemList.get(position);
                    int serviceId = chooseBean.getServiceId();
                    // these services offer a written plan instead of a phone consultation
                    if (serviceId==75||serviceId==63||serviceId==49||serviceId==50){
                        tv_phone.setText("文字方案");
                        Drawable startDrawable = getResources().getDrawable(R.mipmap.icon_wenzi2);
                        startDrawable.setBounds(0,0,startDrawable.getMinimumWidth(),startDrawable.getMinimumHeight());
                        tv_phone.setCompoundDrawablePadding(UnitConverterUtils.dip2px(getActivity(),8));
                        tv_phone.setCompoundDrawables(startDrawable,null,null,null);
                    }else {
                        tv_phone.setText("电话咨询");
                        Drawable startDrawable = getResources().getDrawable(R.mipmap.ic_zixun_phone);
                        startDrawable.setBounds(0,0,startDrawable.getMinimumWidth(),startDrawable.getMinimumHeight());
                        tv_phone.setCompoundDrawablePadding(UnitConverterUtils.dip2px(getActivity(),8));
                        tv_phone.setCompoundDrawables(startDrawable,null,null,null);
                    }
                    // Only these three host types receive the bean. Under any other activity the
                    // choice stays only in chooseBean.
                    if (getActivity() instanceof ExpertDetailActivity){
                        ((ExpertDetailActivity)getActivity()).setChooseBean(chooseBean);
                    }else if (getActivity() instanceof ExpertInterviewActivity){
                        ((ExpertInterviewActivity)getActivity()).setChooseBean(chooseBean);

                    }else if (getActivity() instanceof ExpertMainActivity){
                        ((ExpertMainActivity)getActivity()).setChooseBean(chooseBean);
                    }
                    // The name string itself is the EventBus event, so subscribers receive a plain
                    // String.
                    EventBus.getDefault().post(name);
                    // Redraws every item so both the old and the new chosen flags show.
                    adapter.notifyDataSetChanged();

                }
            });

        return view;
    }
    private ArrayList<ExpertServiceListBean> itemList;
    /**
     * Both values go through putSerializable. onCreate reads them back when the fragment is
     * created.
     */
    public static ServiceChooseFragment newInstance(ArrayList<ExpertServiceListBean> itemList, String name) {
        ServiceChooseFragment fragment = new ServiceChooseFragment();
        Bundle args = new Bundle();
        args.putSerializable("itemList",itemList);
        args.putSerializable("name",name);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The detail host gets the type as passed. The other two get it inverted, so 1 becomes 0 while
     * 0 and -1 both become 1. Under any other host nothing happens.
     */
    private void setChoosetType(int type){
       if (getActivity() instanceof ExpertDetailActivity){
           ((ExpertDetailActivity)getActivity()).setChatType(type);
        }else if (getActivity() instanceof ExpertInterviewActivity){
           ((ExpertInterviewActivity)getActivity()).setChatType(type!=1?1:0);

        }else if (getActivity() instanceof ExpertMainActivity) {
           ((ExpertMainActivity) getActivity()).setChatType(type != 1 ? 1 : 0);
       }
    }
    /**
     * Clears every chosen flag and redraws the list. The rows, their highlights and chooseBean
     * stay unchanged.
     */
    public void resize() {
        if (itemList!=null){
            for (int i=0;i<itemList.size();i++){
                ExpertServiceListBean bean = itemList.get(i);
                bean.isChoose = false;
            }
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }

    }
}
