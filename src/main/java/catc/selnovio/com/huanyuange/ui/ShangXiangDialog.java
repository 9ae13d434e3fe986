/*
 * Shows a centered dialog with a grid of XiangBen items built by MyGridLayoutManager and
 * XiangListAdapter. A tap on any item goes straight to exchangeButton with its position, and no
 * selection is stored. The close icon goes to closeButton. Neither handler dismisses the dialog,
 * so the caller decides when it closes.
 */
package catc.selnovio.com.huanyuange.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import catc.selnovio.com.huanyuange.R;
import catc.selnovio.com.huanyuange.adapter.XiangListAdapter;
import catc.selnovio.com.huanyuange.ben.XiangBen;

import java.util.List;

import selnovio.com.mylibrary.common.MyGridLayoutManager;
import selnovio.com.mylibrary.common.MyItemClickListener;

/**
 * 拜拜上香dialog
 */
public class ShangXiangDialog extends Dialog {
    private Context context;
    private MyDialogInterface myDialogInterface;
    /**
     * Used only to build the adapter in onCreate.
     */
    private List<XiangBen> mXiangList;
    private ImageView close_icon;
    private RecyclerView xiang_recyclerview;

    public interface MyDialogInterface {
        void closeButton(Dialog dialog);

        void exchangeButton(Dialog dialog, int position);//兑换按钮
    }

    public ShangXiangDialog(Context context, List<XiangBen> mXiangList, MyDialogInterface myDialogInterface) {
        super(context, R.style.customDialog);
        this.mXiangList = mXiangList;
        this.context = context;
        this.myDialogInterface = myDialogInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shang_xiang_dialog);
        close_icon = (ImageView) findViewById(R.id.close_icon);
        xiang_recyclerview = (RecyclerView) findViewById(R.id.xiang_recyclerview);
        RecyclerView.LayoutManager linearLayoutManager = new MyGridLayoutManager(context, 3);
        // Auto-measure lets the layout manager size the list from its items rather than only from
        // the parent's bounds.
        linearLayoutManager.setAutoMeasureEnabled(true);
        xiang_recyclerview.setLayoutManager(linearLayoutManager);
        xiang_recyclerview.setHasFixedSize(true);
        // With nested scrolling off, the grid does not pass scroll gestures on to a scrolling
        // parent.
        xiang_recyclerview.setNestedScrollingEnabled(false);
        XiangListAdapter xiangListAdapter = new XiangListAdapter(context, mXiangList);
        xiang_recyclerview.setAdapter(xiangListAdapter);
        // The click type is ignored. Each tap reports its position at once, so tapping two items
        // calls exchangeButton twice.
        xiangListAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int type) {
                myDialogInterface.exchangeButton(ShangXiangDialog.this, postion);
            }
        });
        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialogInterface.closeButton(ShangXiangDialog.this);
            }
        });
        // An outside tap cancels the dialog without calling closeButton.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
    }
}
