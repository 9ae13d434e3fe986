package selnovio.com.mylibrary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import selnovio.com.mylibrary.base.ActivityManager;

/**
 * Base of the library's and the app's screens. Each screen's layout is placed under a common title
 * bar (back button, title, share/edit buttons, text buttons, a bottom line) and above a loading
 * overlay, all from layout base_activity. Subclasses build their screen in setUpViewAndData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    private View base;
    private View titleLayout;
    private TextView titleText;
    private View shareButton;
    private View editButton;
    private View titleDecoration;
    private View progressView;
    private CompositeDisposable compositeDisposable;

    protected abstract void setUpViewAndData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        setStatusBarColor(getStatusBarColor());
        // The title bar is there before the screen builds, so what it sets before setContentView holds.
        base = LayoutInflater.from(this).inflate(R.layout.base_activity, null);
        bindBase();
        setUpViewAndData(savedInstanceState);
    }

    /** The status bar colour set when the screen opens. */
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.colorPrimary);
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup content = base.findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        // The overlay is the last child of the content, above the screen's own views.
        if (progressView != null && progressView.getParent() == content) {
            progressView.bringToFront();
        }
        super.setContentView(base);
    }

    private void bindBase() {
        titleLayout = base.findViewById(R.id.base_title_layout01);
        titleText = base.findViewById(R.id.activity_title01);
        shareButton = base.findViewById(R.id.activity_share);
        editButton = base.findViewById(R.id.activity_edit01);
        titleDecoration = base.findViewById(R.id.base_title_decoration);
        progressView = base.findViewById(R.id.base_progress);
        // The share and edit buttons show, each with its word, once the screen gives them a click
        // listener, unless the screen hides them.
        final View shareWord = base.findViewById(R.id.activity_share_word);
        final View editWord = base.findViewById(R.id.activity_edit01_word);
        base.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                showWhenWired(shareButton, shareWord);
                showWhenWired(editButton, editWord);
                return true;
            }
        });
        View back = base.findViewById(R.id.activity_return01);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    private static void showWhenWired(View button, View word) {
        if (button.getVisibility() != View.GONE) {
            button.setVisibility(button.hasOnClickListeners() ? View.VISIBLE : View.INVISIBLE);
        }
        word.setVisibility(button.getVisibility());
    }

    public void setTitleText(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /** Title, and the visibility of the edit and share buttons. */
    public void setTitleContent(String title, int editVisibility, int shareVisibility) {
        setTitleText(title);
        setShareButtonVisibility(shareVisibility);
        setEditButtonVisibility(editVisibility);
    }

    /** Title, edit and share button visibility, and the title bar's background colour. */
    public void setTitleContent(String title, int editVisibility, int shareVisibility, int titleBgColor) {
        setTitleContent(title, editVisibility, shareVisibility);
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(titleBgColor);
        }
    }

    public void setTitleVisibility(int visibility) {
        if (titleLayout != null) {
            titleLayout.setVisibility(visibility);
        }
    }

    public void setShareButtonVisibility(int visibility) {
        if (shareButton != null) {
            shareButton.setVisibility(visibility);
        }
    }

    public void setEditButtonVisibility(int visibility) {
        if (editButton != null) {
            editButton.setVisibility(visibility);
        }
    }

    /** The thin line under the title bar. */
    public void setTitleDecorationVisibility(int visibility) {
        if (titleDecoration != null) {
            titleDecoration.setVisibility(visibility);
        }
    }

    /** White title bar with dark title and back button, and a white status bar with dark icons. */
    public void setTitleBgByWhite() {
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(Color.WHITE);
        }
        if (titleText != null) {
            titleText.setTextColor(Color.BLACK);
        }
        View back = base.findViewById(R.id.activity_return01);
        if (back instanceof android.widget.ImageView) {
            ((android.widget.ImageView) back).setColorFilter(Color.BLACK);
        }
        setStatusBarColor(Color.WHITE);
        setStatusBarMode(true);
    }

    /** Shows (View.VISIBLE) or hides the loading overlay. */
    public void setProgressVisibility(int visibility) {
        if (progressView != null) {
            progressView.setVisibility(visibility);
        }
    }

    public void showProgress() {
        setProgressVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        setProgressVisibility(View.GONE);
    }

    public void setStatusBarColor(int color) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    /** true: dark status bar icons (for a light status bar); false: light icons. */
    public void setStatusBarMode(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Lets the screen draw under a transparent status bar. */
    public void setTranslucentStatus() {
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Opens a screen with the forward slide. */
    public void startFoActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.day_push_left_out);
    }

    public void startFoActivity(Class<?> cls) {
        startFoActivity(new Intent(this, cls));
    }

    /** Keeps a request's subscription, disposed of when the screen closes. */
    public void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
