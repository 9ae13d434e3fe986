/*
 * Shows a centered guide dialog with optional description text while a bundled audio clip plays,
 * and displays the clip's remaining time as a countdown. build inflates and binds the layout, sets
 * the text, wires the close icon and starts playback. When the countdown reaches zero, the player
 * is stopped and released, the dialog closes and onSure fires. Playback state and the progress
 * listener live in the MediaPlayerHelper singleton, not in the dialog.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;

import yiqi.bazi.R;
import yiqi.bazi.ui.marriage.subtitle.MediaPlayerHelper;

public class OpeningGuideDialog extends Dialog {
    Context context;
    DialogCallBack dialogCallBack;
    Integer iconId;
    String permission;
    String desc;
    ViewHolder viewHolder;

    public OpeningGuideDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public OpeningGuideDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }


    public OpeningGuideDialog setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public OpeningGuideDialog setIconId(Integer iconId) {
        this.iconId = iconId;
        return this;
    }

    public OpeningGuideDialog build() {
        initView();
        return this;
    }

    public OpeningGuideDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_opening_guide, null);
        setContentView(view);
        viewHolder = new ViewHolder(view);
        /*窗口居中显示*/
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;

        // playAudio runs last so that tvCount is already bound when progress callbacks start
        // writing to it.
        setUi(viewHolder);
        setListener();
        playAudio();
    }


    private void setUi(ViewHolder holder) {
        // A null or empty desc keeps the layout's default description.
        if (!StringUtils.isEmpty(desc)) {
            holder.tvDesc.setText(desc);
        }
    }

    private void setListener() {
        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    private void playAudio() {
        // Any exception from starting playback or registering the listener is only logged. The
        // dialog then stays open, and the countdown never updates.
        try {
            MediaPlayerHelper.getInstance().playAsset(getContext(), "opening_remarks.mp3", false);
            MediaPlayerHelper.getInstance().setOnStatusCallbackListener(
                    (state, args) -> {
                        if (state == MediaPlayerHelper.CallBackState.PROGRESS) {
                            // args[0] is the current position, in the same units as getDuration.
                            // Position 0 is ignored.
                            int position = (int) args[0];
                            if (position > 0) {
                                // Remaining whole seconds come from integer division. For example,
                                // a duration of 12500 at position 2500 shows
                                // (12500-2500-2500)/1000 = 7.
                                int duration = MediaPlayerHelper.getInstance().getMediaPlayer().getDuration();
                                // 倒计时秒数，跳过开头 2500 毫秒
                                viewHolder.tvCount.setText(String.valueOf((duration - 2500 - position) / 1000));
                                // Java division truncates toward zero, so any remainder from -999
                                // to 999 gives 0. That means playback ends about 2500 ms before
                                // the clip's real end; for example, duration 12500 at position
                                // 9600 gives 400/1000 = 0.
                                if ((duration - 2500 - position) / 1000 == 0) {
                                    // The shared player is stopped and released before dismiss and
                                    // onSure, so it is already freed when the caller reacts.
                                    MediaPlayerHelper.getInstance().stop();
                                    MediaPlayerHelper.getInstance().release();
                                    dismiss();
                                    if (dialogCallBack != null) {
                                        dialogCallBack.onSure();
                                    }
                                }
                            }
                        } else if (state == MediaPlayerHelper.CallBackState.COMPLETE) {
                            // Completion is only logged. Closing is driven by the countdown branch
                            // above.
                            LogUtils.e("音频播放完毕");
                        } else if (state == MediaPlayerHelper.CallBackState.PREPARE) {
                            LogUtils.e("音频播放准备完毕");
                            int position = 2500;
                            // Seeking to 2500 when prepared makes the first progress positions
                            // start near 2500, which is where the countdown begins.
                            MediaPlayerHelper.getInstance().getMediaPlayer().seekTo(position);
                        }
                    }
            );
        } catch (Exception e) {
            LogUtils.e("播放异常:" + e.toString());
        }
    }

    public interface DialogCallBack {
        void onSure();
    }


    static class ViewHolder {
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
