/*
 * Shows a three-column grid of the brands held in a LuckyBagBen that comes in through newInstance
 * arguments. onCreate pulls the brand list out of the arguments, onCreateView builds the grid, and
 * tapping an item opens BagDetailsActivity with that brand's id and serialized BrandBen. The host
 * activity must implement OnFragmentInteractionListener, or onAttach throws.
 */
package yiqi.bazi.ui.luckybag;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.BagAdapter;
import yiqi.bazi.ben.BrandBen;
import yiqi.bazi.ben.LuckyBagBen;

import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link BagListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BagListFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the LuckyBagBen and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";


    private LuckyBagBen mLuckyBagBen;

    private OnFragmentInteractionListener mListener;

    public BagListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment BagListFragment.
     */
    public static Fragment newInstance(LuckyBagBen mLuckyBagBen) {
        // The LuckyBagBen travels as a Serializable argument, so the fragment can be recreated
        // from its arguments.
        Fragment fragment = new BagListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, mLuckyBagBen);
        fragment.setArguments(args);
        return fragment;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BrandList is set only when arguments exist; a fragment built without newInstance passes
        // a null list to the adapter.
        if (getArguments() != null) {
            mLuckyBagBen = (LuckyBagBen) getArguments().getSerializable(ARG_PARAM1);
            BrandList = mLuckyBagBen.getBrandList();
        }
    }

    private List<BrandBen> BrandList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bag_list, container, false);

        infoView(view);
        return view;

    }

    private RecyclerView bag_recycler;

    private void infoView(View view) {

        bag_recycler = (RecyclerView)ViewUtls.find(view,R.id.bag_recycler);

        setBayRecyclerView();

    }

    private BagAdapter mBagAdapter ;
    private void setBayRecyclerView() {
        // A grid of three columns.
        bag_recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        mBagAdapter = new BagAdapter(getActivity(),BrandList);

        mBagAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int itemPostion) {

                // The extra keys "brandId" and "BrandBen" match BagDetailsActivity.BRAND_ID and
                // BRAND_BEN, and postion indexes BrandList.
                Intent mIntent = new Intent(getActivity(), BagDetailsActivity.class);
                mIntent.putExtra("brandId",BrandList.get(postion).getId());
                mIntent.putExtra("BrandBen", (Serializable) BrandList.get(postion));
                startActivity(mIntent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);

            }
        });

        bag_recycler.setAdapter(mBagAdapter);

        bag_recycler.setItemAnimator(new DefaultItemAnimator());
        bag_recycler.setNestedScrollingEnabled(false);

    }

    /**
     * Forwards to the host only while the fragment is attached; after onDetach this does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement the listener.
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
        // Cleared so the fragment holds no reference to a detached host.
        mListener = null;
    }


}
