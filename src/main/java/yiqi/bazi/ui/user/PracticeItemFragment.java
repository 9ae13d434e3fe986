/*
 * Shows one page of up to four privilege items, each as an icon and a name, taken from a Privilege
 * and page number passed in the fragment arguments. Its host context must implement
 * OnFragmentInteractionListener.
 */
package yiqi.bazi.ui.user;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.Privilege;
import yiqi.bazi.ben.PrivilegeItem;

import selnovio.com.mylibrary.common.OnFragmentInteractionListener;
import selnovio.com.mylibrary.urils.ViewUtls;

/**
 * 修行项目Item
 *
 */
public class PracticeItemFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Slot view ids in display order; slot i shows the item at index pageStart + i.
     */
    private int[] iconArr = {
            R.id.item_icon1,
            R.id.item_icon2,
            R.id.item_icon3,
            R.id.item_icon4
    };
    private int[] nameArr = {
            R.id.item_name1,
            R.id.item_name2,
            R.id.item_name3,
            R.id.item_name4
    };
    private Privilege mPrivilege;
    private int page;
    private OnFragmentInteractionListener mListener;

    public PracticeItemFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param privilege Parameter 1.
     * @return A new instance of fragment PracticeItemFragment.
     */
    public static PracticeItemFragment newInstance(Privilege privilege,int currentPage) {
        // The Privilege goes into the argument bundle as a Serializable, so it is restored along
        // with the fragment.
        PracticeItemFragment fragment = new PracticeItemFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, privilege);
        args.putInt(ARG_PARAM2, currentPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPrivilege = (Privilege) getArguments().getSerializable(ARG_PARAM1);
            page = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_practice_item, container, false);

        viewInfo(view);
        return view;
    }

    private void viewInfo(View view) {
        List<PrivilegeItem> privilegeList = mPrivilege.getPrivilegeList();
        // page selects a block of four, so page 2 covers indices 8 to 11. pageSize is the
        // exclusive end index, not a count.
        int pageStart = page * 4;
        int pageSize = pageStart + 4;
        // Stops at the fourth slot, the block end or the list end. With 10 items, page 2 fills two
        // slots and leaves slots 3 and 4 as inflated.
        for (int i = 0, j = pageStart; i < 4 && pageSize > j && privilegeList.size() > j; i++, j++) {
            PrivilegeItem privilegeItem = privilegeList.get(j);
            ImageView item_icon = (ImageView) ViewUtls.find(view, iconArr[i]);
            TextView item_name = (TextView) ViewUtls.find(view, nameArr[i]);
            //图标
            ImageLoader.getInstance().displayImage(privilegeItem.getIcon(), item_icon);
            //名称
            item_name.setText(privilegeItem.getName());
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attaching fail with a
        // RuntimeException.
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
        // Cleared so the fragment keeps no reference to its host after detaching.
        mListener = null;
    }
}
