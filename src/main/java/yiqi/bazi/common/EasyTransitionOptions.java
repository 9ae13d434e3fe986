package yiqi.bazi.common;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

/**
 * The shared views of a screen change: their ids and where they are on screen when the next
 * screen starts.
 */
public class EasyTransitionOptions {

    private final Activity activity;
    private final View[] views;

    private EasyTransitionOptions(Activity activity, View[] views) {
        this.activity = activity;
        this.views = views;
    }

    public static EasyTransitionOptions makeTransitionOptions(Activity activity, View... views) {
        return new EasyTransitionOptions(activity, views);
    }

    public Activity getActivity() {
        return activity;
    }

    /** Each view's id and window bounds: {id, left, top, width, height}. */
    ArrayList<int[]> getViewAttrs() {
        ArrayList<int[]> attrs = new ArrayList<>();
        for (View view : views) {
            if (view == null || view.getId() == View.NO_ID) {
                continue;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            attrs.add(new int[]{view.getId(), location[0], location[1], view.getWidth(), view.getHeight()});
        }
        return attrs;
    }
}
