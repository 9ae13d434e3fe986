/*
 * Lists a course's Music items in a RecyclerView and turns taps into playback calls on the host,
 * which must be a NewVideoActivity or an ExpertMainActivity; any other host receives nothing.
 * playPosition tracks the current item. The isPlay and isChoose flags that the adapter draws are
 * changed in place on the shared list, both here and by notifyAdapter. After a free item starts,
 * taps are ignored until setRecyclerCanClick(true) is called.
 */
package yiqi.bazi.ui.yiwen_new.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

import yiqi.bazi.R;
import yiqi.bazi.adapter.NewVideoListAdapter;
import yiqi.bazi.ben.Music;
import yiqi.bazi.ui.yiwen_new.course.NewVideoActivity;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;

import selnovio.com.mylibrary.urils.UserUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class NewCourseMuluFragment extends Fragment {
    RecyclerView recyclerView;
    private NewVideoListAdapter mAdapter;
    /**
     * Stays null when no arguments are given; then no adapter is created and notifyAdapter does
     * nothing.
     */
    ArrayList<Music> musics = null;
    /**
     * Index of the current item. It starts at 0, so a first tap on item 0 is treated as a tap on
     * the playing item.
     */
    private int playPosition;
    /**
     * Tap lock, cleared when a free item starts; only setRecyclerCanClick sets it again.
     */
    boolean recyclerCanClick = true;
    boolean isCanScroll=true;

    public NewCourseMuluFragment() {
     }

    public static NewCourseMuluFragment newInstance(ArrayList<Music> musics) {
        Bundle args = new Bundle();
        args.putSerializable("musics",musics);
        NewCourseMuluFragment fragment = new NewCourseMuluFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            musics = (ArrayList<Music>) getArguments().getSerializable("musics");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_menu_course, null);
        recyclerView = ViewUtls.find(inflate, R.id.recyclerview);
        recyclerView.setNestedScrollingEnabled(isCanScroll);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turns off the default change animation for item updates, so flag changes redraw rows in
        // place.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        if (musics!=null) {
            mAdapter = new NewVideoListAdapter(getActivity(), musics);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mAdapter.setOnItemClickListener(new NewVideoListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!recyclerCanClick) {
                        return;
                    }
                    //初次播放，和切换播放歌曲，此时需要播放歌曲
                    Music music = musics.get(position);
                    // Tapping the current item only asks the host to play it again; flags and
                    // playPosition are left as they are.
                    if (playPosition == position) {
                        if (NewCourseMuluFragment.this.getActivity() instanceof NewVideoActivity) {
                            ((NewVideoActivity) NewCourseMuluFragment.this.getActivity()).play();
                        }else if (NewCourseMuluFragment.this.getActivity() instanceof ExpertMainActivity) {
                            ((ExpertMainActivity) NewCourseMuluFragment.this.getActivity()).play();
                        }
                        return;
                    }

                    // Free item: with playPosition 0 and a tap on item 3, item 3 is marked playing
                    // and chosen, the host gets canPlay(music, 3), item 0 is cleared, and
                    // playPosition becomes 3. The old item can never be the new one, because equal
                    // positions already returned above.
                    if (music.IsFree) {
                        recyclerCanClick = false;
                        music.isPlay = true;
                        music.isChoose = true;
                        if (NewCourseMuluFragment.this.getActivity() instanceof NewVideoActivity) {
                            ((NewVideoActivity) NewCourseMuluFragment.this.getActivity()).canPlay(music,position);
                        }else if (NewCourseMuluFragment.this.getActivity() instanceof ExpertMainActivity) {
                            ((ExpertMainActivity) NewCourseMuluFragment.this.getActivity()).canPlay(music,position);
                        }
                        Music music1 = musics.get(playPosition);
                        music1.isChoose = false;
                        music1.isPlay = false;
                        mAdapter.notifyDataSetChanged();
                        playPosition = position;
                    } else {
                        //判断是否登陆
                        boolean isLanded = UserUtils.isLanded(getActivity());
                        // Paid item: for a logged-in user the host gets unBuyPlay and the current
                        // item is redrawn as chosen but not playing, with playPosition unchanged.
                        // Anyone else is sent to the login screen.
                        if (isLanded) {
                            //没有成功购买
                            if (NewCourseMuluFragment.this.getActivity() instanceof NewVideoActivity) {
                                ((NewVideoActivity) NewCourseMuluFragment.this.getActivity()).unBuyPlay();
                            }else if (NewCourseMuluFragment.this.getActivity() instanceof ExpertMainActivity) {
                                ((ExpertMainActivity) NewCourseMuluFragment.this.getActivity()).unBuyPlay();
                            }
                            Music music1 = musics.get(playPosition);
                            music1.isChoose = true;
                            music1.isPlay = false;
                            mAdapter.notifyDataSetChanged();
                        } else {
                            //未登录，启动登陆界面
                            UserUtils.startChooseLanding(getActivity(), "yiwen");
                        }
                    }
                 }
            });
        }
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Copies isPlay and isChoose from the given music onto the list's own entry at position and
     * makes that entry current. Position must be a valid index; nothing happens before the adapter
     * exists.
     */
    public void notifyAdapter(int position,Music music) {
        if (mAdapter!=null) {
            playPosition = position;
            Music music1 = musics.get(position);
            music1.isPlay = music.isPlay;
            music1.isChoose = music.isChoose;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The only way to lift the tap lock that is set when a free item starts.
     */
    public void setRecyclerCanClick(boolean recyclerCanClick) {
        this.recyclerCanClick = recyclerCanClick;
     }

    /**
     * Stores the flag and applies it at once if the list already exists.
     */
    public void canScroll( boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
        if (recyclerView!=null) {
            recyclerView.setNestedScrollingEnabled(isCanScroll);
        }
    }
}
