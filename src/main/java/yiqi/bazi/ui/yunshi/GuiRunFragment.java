/*
 * Renders one benefactor page. The index given to newInstance selects the matching image from
 * guiRunImg and text from description. A button leads to inviting friends or contacts, depending
 * on the current friend count. The index is passed through the fragment's arguments bundle and
 * read in onCreate, so it is restored when the system recreates the fragment.
 */
package yiqi.bazi.ui.yunshi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.utils.Constant;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GuiRunFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GuiRunFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Index into both arrays, valid from 0 to 4. It stays 0 when no arguments are set.
     */
    private int page;
    /**
     * Kept in the same order as description, so index i pairs image i with text i.
     */
    private int[] guiRunImg = {
            R.mipmap.gyunshji_ywcx,
            R.mipmap.gyunshji_ywsl,
            R.mipmap.gyunshji_ywbf,
            R.mipmap.gyunshji_ywfd,
            R.mipmap.gyunshji_ywzy};
    private String[] description = {
            "财喜贵人即代表物资财富、享乐放松、兴趣好爱，又代表感情倾诉表达和浪漫桃花之事。和TA聊天、聚会、联络一下，能增加自己的财喜旺气哦！",
            "食禄贵人即代表吃喝玩乐、精神放松、美好事物，又是对你衣食有帮助、情操有熏陶的贵人，不访与TA聊天联络一下，增加自己的食禄旺气，说不定今晚就你请客TA买单哦！",
            "帮扶贵人代表力量、信心和勇气的提升，能提升旺气，与TA联络互动一下，也可约聚一起运动、比赛、游戏，有助于提升旺气、攻限克难、攀登高峰！",
            "福德贵人代表积福德修善果，能助自己消除孽障与错行！今日轻轻一句问候关心，未来就可能修得福报功德，与TA聊天联络一下，提升自己的福报功德。",
            "转运贵人能帮你驱散晦气、提升旺气，减轻小人、困难与负能量影响，特别是自身现在感觉运势低谷时，试试与TA联络、聊天一下，虽然有时可能会有忠言逆耳的现象发生，但运势不旺的你也许正是需要改变一下的时候！ "
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment GuiRunFragment.
     */
    public static GuiRunFragment newInstance(int param1) {
        GuiRunFragment fragment = new GuiRunFragment();
        Bundle args = new Bundle();
        // The page index is stored under ARG_PARAM1, the same key onCreate reads it back from.
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            page = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_gui_run, container, false);
        ImageView gruRun_icon = (ImageView) rootView.findViewById(R.id.gruRun_icon);
        TextView gruRun_description = (TextView) rootView.findViewById(R.id.gruRun_description);
        Button gruRun_Find = (Button) rootView.findViewById(R.id.gruRun_Find);

        String imageUri = "drawable://" + guiRunImg[page];
        ImageLoader.getInstance().displayImage(imageUri.toLowerCase(), gruRun_icon);
        gruRun_description.setText(description[page]);

        gruRun_Find.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Constant.friendNumber decides the target. Above 0 it opens InviteFriends with
                // extra "open_type", otherwise InviteContacts with extra "openType", each set to
                // 0.
                if (Constant.friendNumber > 0) {
                    intent.setClass(getActivity(), InviteFriends.class);
                    intent.putExtra("open_type", 0);
                } else {
                    intent.setClass(getActivity(), InviteContacts.class);
                    intent.putExtra("openType", 0);
                }
                startActivity(intent);
                // The transition is applied on the hosting activity, since it is that activity
                // that starts the next screen.
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
            }
        });

        return rootView;
    }


}
