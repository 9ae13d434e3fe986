/*
 * Fragment that shows one remote image from a learning image set, chosen by a type and an index
 * passed as arguments. newInstance stores both ints, onCreate resolves the type to an array of
 * image names, and onCreateView builds the URL from the server host and loads it into the
 * ImageView with Universal Image Loader.
 */
package yiqi.bazi.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import selnovio.com.mylibrary.nativeinterface.UrlIntrface;
import yiqi.bazi.R;
import yiqi.bazi.utils.LearnUtils;

public class TreeFragment01 extends Fragment {
    private int fragmentIndex = 0;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private int type = 0;
    private String[] imageViewbgs;

    /**
     * param1 becomes fragmentIndex and param2 becomes type. Both are stored in the arguments
     * Bundle and read back in onCreate.
     */
    public static final Fragment newInstance(int param1, int param2) {

        Fragment fragment = new TreeFragment01();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Shows a placeholder while loading and caches in memory and on disk, so an image already
     * shown can be served from cache.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.load_icon)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay 0, which selects the first image of the tree set.
        if (getArguments() != null) {
            fragmentIndex = getArguments().getInt(ARG_PARAM1);
            type = getArguments().getInt(ARG_PARAM2);
        }

        // Types 0 to 4 each pick one LearnUtils array; any other type leaves imageViewbgs null.
        switch (type) {
            case 0:
                imageViewbgs = LearnUtils.TREE_LEARN_IMAGES;
                break;
            case 1:
                imageViewbgs = LearnUtils.BOAT_LEARN_IMAGES;
                break;
            case 2:
                imageViewbgs = LearnUtils.CAR_LEARN_IMAGES;
                break;
            case 3:
                imageViewbgs = LearnUtils.HEALTH_LEARN_IMAGES;
                break;
            case 4:
                imageViewbgs = LearnUtils.CALL_LEARN_IMAGES;
                break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tree_fragment01, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tree_fragment_image);
        // fragmentIndex must be within the chosen array's length. The stored name is appended to a
        // the server's image path.
        ImageLoader.getInstance().displayImage(UrlIntrface.GetHost() + "Images/App/Android/" + imageViewbgs[fragmentIndex], imageView, options);
        return view;

    }

}
