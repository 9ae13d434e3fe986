/*
 * Shows a horizontal list of service types with a detail panel below it, built from
 * newline-separated text, and pushes the chosen service into the hosting expert home activity.
 * newInstance packs the list, the starting text, a name and a scroll position. onCreate unpacks
 * them, and onCreateView fills the panel from the starting text. Tapping an item toggles it.
 * Selecting rebuilds the panel from that item's content, stores its id and name in static fields
 * of ExpertHomeActivity, copies its prices and hours into the host's expert bean and posts an
 * event. Deselecting asks the host to restore its saved expert.
 */
package yiqi.bazi.ui.yiwen_new.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BaseRefreshRecyclerAdapter;
import yiqi.bazi.adapter.ServiceTypeChooseAdapter;
import yiqi.bazi.ben.YiwenExpertBean;
import yiqi.bazi.ui.huawei.HwaWeiExpertHomeActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertHomeActivity;

import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * A fragment representing a list of Items.
 */
public class ServiceTypeFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
          // Unchecked cast of the serialized list. With no arguments, all four fields keep their
          // defaults.
          itemList  = (ArrayList<YiwenExpertBean.ExpertItemListBean.ExpertServiceListBean>) getArguments().get("itemList");
          PhoneServiceContent = getArguments().getString("PhoneServiceContent");
            name = getArguments().getString("name");
            // getInt gives 0 when the key is absent. -1 is the value that skips scrolling.
            choosePosition = getArguments().getInt("choosePosition");
        }
    }
    private ServiceTypeChooseAdapter mAdapter = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_servoce_type_list, null);
        // Set the adapter
            RecyclerView recyclerView = ViewUtls.find(view, R.id.recyclerview);
        tv_des = ViewUtls.find(view,R.id.tv_des);
        ll_detail = ViewUtls.find(view,R.id.ll_detail);
// PhoneServiceContent must be non-null here, since it is split at once. Each of its lines later
// becomes one detail row.
String[]  splits = PhoneServiceContent.split("\n");
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusableInTouchMode(false);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(mAdapter = new ServiceTypeChooseAdapter(getActivity()));
            mAdapter.setList(itemList);
            // Scrolls the preselected item into view. -1 means there is no preselection.
            if (choosePosition!=-1){
                recyclerView.scrollToPosition(choosePosition);
            }
        // Builds the starting panel without the title view that item taps add. Each non-empty line
        // loses its first two characters, so "1.Foo\n\n2.Bar" gives the rows "Foo" and "Bar".
        // Every non-empty line must be at least two characters long, or substring throws.
        for (String temp:splits) {
            if (temp!=null&&!"".equals(temp)){
                temp = temp.substring(2,temp.length());
                getActivity().getLayoutInflater();
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_service_type_intro, null);
                TextView tv_text = ViewUtls.find(view1,R.id.text);
                tv_text.setText(temp);
                ll_detail.addView(view1);
            }
        }
        getActivity().getLayoutInflater();
        // A closing view is appended after the rows, here and in each rebuild.
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.item_service_type_zhu, null);
        ll_detail.addView(view2);
            mAdapter.setOnItemClickListener(new BaseRefreshRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A tap toggles the tapped item and clears all the others, so at most one
                    // stays chosen.
                    for (int i=0;i<itemList.size();i++){
                        YiwenExpertBean.ExpertItemListBean.ExpertServiceListBean bean = itemList.get(i);
                        if (i==position) {
                            bean.isChoose = !bean.isChoose;
                            if (bean.isChoose){
                                String[] splits = bean.getAppPhoneServiceContent().split("\n");
                                // The panel is rebuilt from scratch for the newly chosen item:
                                // first the title, then one row per content line, then the closing
                                // view.
                                ll_detail.removeAllViews();
                                getActivity().getLayoutInflater();
                                View view3 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_service_title, null);
                                ll_detail.addView(view3);
                                for (String temp:splits) {
                                    if (temp!=null&&!"".equals(temp)){
                                        temp = temp.substring(2,temp.length());
                                        getActivity().getLayoutInflater();
                                        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_service_type_intro, null);
                                        TextView tv_text = ViewUtls.find(view1,R.id.text);
                                        tv_text.setText(temp);
                                        ll_detail.addView(view1);
                                    }
                                }
                                getActivity().getLayoutInflater();
                                View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.item_service_type_zhu, null);
                                ll_detail.addView(view2);
                                // These static fields on ExpertHomeActivity are written even when
                                // the host is the other activity.
                                ExpertHomeActivity.serviceId = bean.getServiceId();
                                ExpertHomeActivity.serviceName = bean.getServiceName();
                                // Starts from the host's expert bean. If the host is neither
                                // activity, the fields below go to a fresh bean that is handed to
                                // nothing.
                                YiwenExpertBean bean1 = new YiwenExpertBean();
                                if (getActivity() instanceof ExpertHomeActivity){
                                    bean1 = ((ExpertHomeActivity)getActivity()).getExpert();
                                }
                                if (getActivity() instanceof HwaWeiExpertHomeActivity){
                                    bean1 = ((HwaWeiExpertHomeActivity)getActivity()).getExpert();
                                }
                                // Copies chat availability, consult hours, prices and chat time
                                // from the service onto the expert, which is then handed back to
                                // the host.
                                bean1.setIsChat(bean.isIsOnline());
                                bean1.setConsultHour(bean.getConsultHour());
                                bean1.setPrice(bean.getPrice());
                                bean1.setChatPrice(bean.getChatPrice());
                                bean1.setChatTimeHour(bean.getChatTimeHour());
                                if (getActivity() instanceof ExpertHomeActivity){
                                    ((ExpertHomeActivity)getActivity()).setExpert(bean1);
                                }
                                if (getActivity() instanceof HwaWeiExpertHomeActivity){
                                    ((HwaWeiExpertHomeActivity)getActivity()).setExpert(bean1);
                                }
                                // chatType is 0 when the service allows chat and 1 otherwise. The
                                // value is read back from the bean just updated.
                                if (bean1.isChat()) ExpertHomeActivity.chatType = 0;
                                else ExpertHomeActivity.chatType=1;
                                // The posted String is the name with "ServiceTypeFragment." in
                                // front of it.
                                EventBus.getDefault().post("ServiceTypeFragment." + name);
                            }else {
                                // A deselect leaves the panel as it is and asks the host to
                                // restore its saved copy of the expert. The static serviceId,
                                // serviceName and chatType keep their last values.
                                isUnChoose = true;
                                if (getActivity() instanceof ExpertHomeActivity){
                                    ((ExpertHomeActivity)getActivity()).useCopyExpert();
                                }
                                if (getActivity() instanceof HwaWeiExpertHomeActivity){
                                    ((HwaWeiExpertHomeActivity)getActivity()).useCopyExpert();
                                }
                            }
                        } else bean.isChoose = false;
                    }
                    // On a deselecting tap the adapter is not notified, so the changed flags
                    // appear only on the next redraw. The flag is then reset for the next tap.
                    if (!isUnChoose){
                        mAdapter.notifyDataSetChanged();
                    }else {
                        isUnChoose = false;
                    }


                }
            });
        return view;
    }
    /**
     * The same list whose isChoose flags are changed by the tap handler, resize and changeStutas.
     */
    private ArrayList<YiwenExpertBean.ExpertItemListBean.ExpertServiceListBean> itemList;
    private int choosePosition;
    private String PhoneServiceContent;
    LinearLayout ll_detail;
TextView tv_des;
    private String name = "";

    public static ServiceTypeFragment newInstance(ArrayList<YiwenExpertBean.ExpertItemListBean.ExpertServiceListBean> itemList,
                                                  String PhoneServiceContent, String name, int choosePosition) {
        ServiceTypeFragment fragment = new ServiceTypeFragment();
        Bundle args = new Bundle();
        args.putInt("choosePosition",choosePosition);
        args.putSerializable("itemList",itemList);
        args.putSerializable("name",name);
        args.putSerializable("PhoneServiceContent",PhoneServiceContent);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Set only during a deselecting tap, and cleared again at the end of that same tap.
     */
    boolean isUnChoose = false;
    /**
     * Clears every chosen flag and redraws the list. The detail panel and the host's expert stay
     * as they were.
     */
    public void resize() {
        if (itemList!=null){
            for (int i=0;i<itemList.size();i++){
                YiwenExpertBean.ExpertItemListBean.ExpertServiceListBean bean = itemList.get(i);
                 bean.isChoose = false;
            }

            if (mAdapter!=null)
            {
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * ll_detail is rebuilt from the chosen item's content only; with none chosen it is left as is.
     * This needs the view to have been created and the fragment to be
     * attached, because ll_detail and getActivity() are used directly. isChoose flags are left
     * untouched.
     */
    public void changeStutas() {
        if (itemList!=null){
            for (int i=0;i<itemList.size();i++){
                YiwenExpertBean.ExpertItemListBean.ExpertServiceListBean bean = itemList.get(i);
                // Each chosen item clears the panel before adding its rows, so with several chosen
                // only the last one's content remains.
                if (!bean.isChoose) continue;
                String[] splits = bean.getAppPhoneServiceContent().split("\n");
                ll_detail.removeAllViews();
                getActivity().getLayoutInflater();
                View view3 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_service_title, null);
                ll_detail.addView(view3);

                for (String temp:splits) {
                    if (temp!=null&&!"".equals(temp)){
                        // Like the other builders, this drops the first two characters of each
                        // non-empty line and needs each such line to be at least that long.
                        temp = temp.substring(2,temp.length());
                        getActivity().getLayoutInflater();
                        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_service_type_intro, null);
                        TextView tv_text = ViewUtls.find(view1,R.id.text);
                        tv_text.setText(temp);
                        ll_detail.addView(view1);
                    }
                }
                getActivity().getLayoutInflater();
                View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.item_service_type_zhu, null);
                ll_detail.addView(view2);

            }
            // Redraws the list even when no item was chosen and the panel was left untouched.
            if (mAdapter!=null)
            {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
