/*
 * Lists the entries of one type in a three-column grid loaded from the local database, and handles
 * picking one of them. foType 0 queries the type string 菩萨, and any other value queries 本命佛.
 * Tapping an entry whose id is in foIdArray only shows a toast. Any other entry opens
 * FoIntroduction for a result; when that returns result code 1 with a localId, the entry and
 * localId become the host activity's result and the host is closed.
 */
package yiqi.bazi.ui.qifufo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.FoAdapter;
import yiqi.bazi.ben.FoBase;
import yiqi.bazi.database.FoDBManage;

import selnovio.com.mylibrary.common.MyItemClickListener;

public class FoFragmet extends Fragment implements View.OnClickListener, MyItemClickListener {


    /**
     * Keys for the type (ARG_PARAM1) and the id array (ARG_PARAM2) set in newInstance.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private int foType;
    /**
     * Ids already taken; entries with these ids show a toast instead of opening the introduction.
     */
    private int[] foIdArray;
    private RecyclerView recyclerview;
    private List<FoBase> mList;
    private FoAdapter mAdapter;
    private FoBase mFoBase;

    public static final Fragment newInstance(int param1, int[] param2){
        Fragment fragment=new FoFragmet();
        Bundle bundle=new Bundle();
        bundle.putInt(ARG_PARAM1,param1);
        bundle.putIntArray(ARG_PARAM2,param2);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            foType=getArguments().getInt(ARG_PARAM1);
            foIdArray=getArguments().getIntArray(ARG_PARAM2);
        }



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fo_fragmet,null);
        viewInfo(view);
        getData();
        return view;
    }




    private void viewInfo(View view){
        recyclerview= (RecyclerView) view.findViewById(R.id.id_recyclerview);
    }

    @Override
    public void onClick(View view) {

    }
    /**
     * RecyclerView的条目点击事件
     * @param v
     * @param postion
     * @param type
     */
    @Override
    public void onItemClick(View v, int postion, int type) {
        introductionFo(postion);
    }
    /**
     * 获取菩萨数据
     */
    private void getData(){
        String type=foType==0?"菩萨":"本命佛";
        // The database helper is closed right after the query, so mList is the only data the
        // adapter gets.
        FoDBManage foDBManage=new FoDBManage(getActivity());
        mList=foDBManage.queryFoByType(type);
        foDBManage.closeDb();
        setData();
    }
    /**
     * 数据放在RecyclerView中
     */
    private void setData(){
        GridLayoutManager layoutmanager = new GridLayoutManager(getActivity(),3);
        recyclerview.setLayoutManager(layoutmanager);
        mAdapter = new FoAdapter(mList);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
    }
    /**
     * postion indexes mList. mFoBase keeps the picked entry so that selectFo can return it after
     * FoIntroduction finishes.
     */
    private void introductionFo(int postion){
        mFoBase=mList.get(postion);
        if(isFoExisted(mFoBase.getId())){//若已供奉
            Toast.makeText(getActivity(),mFoBase.getName()+"已供奉",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent=new Intent(getActivity(), FoIntroduction.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("FoBase",mFoBase);
        intent.putExtras(bundle);
        startActivityForResult(intent,1);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    /**
     * Linear scan with no early exit; an empty array gives false. For example, foIdArray [3,8]
     * with foId 8 gives true.
     */
    private boolean isFoExisted(int foId){
        boolean flag=false;
        for(int i=0;i<foIdArray.length;i++){
            if( foIdArray[i]==foId){
                flag=true;
            }
        }
        return flag;
    }
    private void selectFo(String localId){

        // Reuses the activity's own launch intent as the result data and adds the entry and
        // localId to it. It then sets result code 1 and backs out through the host's
        // onBackPressed.
        Intent intent=getActivity().getIntent();
        Bundle bundle=new Bundle();
        bundle.putSerializable("FoBase",mFoBase);
        intent.putExtras(bundle);
        intent.putExtra("localId",localId);
        getActivity().setResult(1,intent);
        getActivity().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked. Code 1 means an entry was confirmed in FoIntroduction, and
        // its localId is passed on.
        switch (resultCode){
            case 1:
                String localId=data.getStringExtra("localId");
                selectFo(localId);
                break;
        }
    }
}
