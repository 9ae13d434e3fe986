package selnovio.com.mylibrary.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities (every activity of the app, through the application's lifecycle
 * callbacks; screens may also add themselves), so that code without a screen of its own can reach
 * a given screen, the top one, or close a group of them.
 */
public class ActivityManager {

    private static volatile ActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();
    /** Screens of one multi-step flow, closed together by finishMoreActivity(). */
    private final List<Activity> moreActivities = new ArrayList<>();
    private boolean watching;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        instance.watch(null);
        return instance;
    }

    private synchronized void watch(Activity activity) {
        if (watching) {
            return;
        }
        Application app = activity != null ? activity.getApplication() : null;
        if (app == null) {
            try {
                app = Utils.getApp();
            } catch (Exception e) {
                return;
            }
        }
        if (app == null) {
            return;
        }
        watching = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                addActivity(a);
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                removeActivity(a);
            }
        });
        // Screens opened before this first use (newest first in that list).
        List<Activity> open = ActivityUtils.getActivityList();
        for (int i = open.size() - 1; i >= 0; i--) {
            addActivity(open.get(i));
        }
    }

    public synchronized void addActivity(Activity activity) {
        watch(activity);
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        moreActivities.remove(activity);
    }

    /** Marks the screen as part of the flow that finishMoreActivity() closes. */
    public synchronized void addToMoreActivity(Activity activity) {
        addActivity(activity);
        if (!moreActivities.contains(activity)) {
            moreActivities.add(activity);
        }
    }

    /** Closes every screen marked with addToMoreActivity(). */
    public synchronized void finishMoreActivity() {
        for (Activity activity : new ArrayList<>(moreActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        moreActivities.clear();
    }

    /** The most recently opened screen still open, or null. */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The most recently opened screen of that class, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends Activity> T getActivity(Class<T> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(cls)) {
                return (T) activity;
            }
        }
        return null;
    }

    /** Closes every open screen of that class. */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Closes every open screen. */
    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        moreActivities.clear();
    }
}
