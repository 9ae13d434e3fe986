package selnovio.com.mylibrary.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import selnovio.com.mylibrary.BaseActivity;

/**
 * Base of the library's fragments: the loading overlay is the one of the hosting BaseActivity.
 */
public class BaseFragment extends Fragment {

    public void showProgress() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress();
        }
    }

    public void hideProgress() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgress();
        }
    }
}
