/*
 * A bottom-anchored, full-width dialog that writes the chosen sex, 男 or 女, into the TextView
 * passed in. Either choice and the cancel row dismiss the dialog. A back press or a touch outside
 * also dismisses it.
 */
package yiqi.bazi.ui.wenyuan.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import yiqi.bazi.R;
import yiqi.bazi.databinding.DialogSexChooseBinding;

public class SexChooseDialog extends Dialog {
    public SexChooseDialog(Activity activity, TextView textView){
        super(activity, R.style.MyDialog);
        DialogSexChooseBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_sex_choose, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        // Setting the width to the screen width in pixels makes the content span the whole
        // display.
        params.width = activity.getResources().getDisplayMetrics().widthPixels;
        binding.getRoot().setLayoutParams(params);

        // Gravity BOTTOM anchors the window to the screen's lower edge.
        getWindow().setGravity(Gravity.BOTTOM);
        binding.manItem.setOnClickListener(view->{
            textView.setText("男");
            dismiss();
        });
        binding.womanItem.setOnClickListener(view->{
            textView.setText("女");
            dismiss();
        });
        binding.cancelLayout.setOnClickListener(view->{
            dismiss();
        });
    }
}
