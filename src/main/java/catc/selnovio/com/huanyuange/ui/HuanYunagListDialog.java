/*
 * Lists WishBase entries in a vertical RecyclerView inside a centered dialog, lets the user pick
 * one, and reports the pick through MyDialogInterface. A tap on a row stores its position in
 * onPostion and tells the adapter to redraw with that position marked. The start button then
 * passes the stored position to exchangeButton, and the close icon calls closeButton. Neither
 * handler dismisses the dialog, so that is left to the caller.
 */
package catc.selnovio.com.huanyuange.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import catc.selnovio.com.huanyuange.R;
import catc.selnovio.com.huanyuange.adapter.HuanYuanListAdapter;
import catc.selnovio.com.huanyuange.ben.WishBase;

import java.util.List;

import selnovio.com.mylibrary.common.MyItemClickListener;

/**
 * 还愿列表
 */
public class HuanYunagListDialog extends Dialog {
    private Context context;
    private MyDialogInterface myDialogInterface;
    /**
     * Passed straight to the adapter; the dialog itself never reads it.
     */
    private List<WishBase> mList;
    private ImageView close_icon;
    private RecyclerView mRecyclerview;
    private HuanYuanListAdapter adapter;
    private Button start_huanYua;
    /**
     * Defaults to 0, so pressing the start button before tapping any row reports position 0.
     */
    private int onPostion;

    public interface MyDialogInterface {
        void closeButton(Dialog dialog);

        void exchangeButton(Dialog dialog, int onPostion);//兑换按钮
    }

    public HuanYunagListDialog(Context context, List<WishBase> mList, MyDialogInterface myDialogInterface) {
        super(context, R.style.customDialog);
        this.context = context;
        this.mList = mList;
        this.myDialogInterface = myDialogInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huan_yuan_list_dialog);
        close_icon = (ImageView) findViewById(R.id.close_icon);
        mRecyclerview = (RecyclerView) findViewById(R.id.mRecyclerview);
        start_huanYua = (Button) findViewById(R.id.start_huanYua);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerview.setLayoutManager(linearLayoutManager);
        adapter = new HuanYuanListAdapter(getContext(), mList);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int type) {
                // The click's type argument is ignored here; only the position is kept.
                onPostion = postion;
                adapter.setOnPosition(onPostion);
                // A full refresh rebinds every visible row, so rows bound earlier can pick up the
                // new position as well as the tapped one.
                adapter.notifyDataSetChanged();
            }
        });
        mRecyclerview.setAdapter(adapter);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialogInterface.closeButton(HuanYunagListDialog.this);
            }
        });
        start_huanYua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the last tapped position. For example, after taps on rows 2 and then 5,
                // it passes 5.
                myDialogInterface.exchangeButton(HuanYunagListDialog.this, onPostion);
            }
        });
        // An outside tap cancels the dialog without calling either callback.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }
}
