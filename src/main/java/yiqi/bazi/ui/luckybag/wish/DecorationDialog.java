/*
 * Shows a bottom-anchored dialog that lists ornament tasks in a RecyclerView, or an empty-state
 * view when the list has none. Every button is passed to MyDialogInterface together with the
 * dialog itself, so the caller decides whether to dismiss it. The views are built in onCreate,
 * which runs when the dialog is first shown.
 */
package yiqi.bazi.ui.luckybag.wish;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.adapter.WishTaskAdapter;

import selnovio.com.mylibrary.common.MyItemClickListener;

public class DecorationDialog extends Dialog {

    private ImageView close_icon;
    private RecyclerView decoration_recycler;
    private LinearLayout no_data;
    private TextView add_wish;

    private Context context;
    /**
     * Must be non-null; its size decides between the list and the empty view.
     */
    private List<Object> ornamentList;//装饰任务列表
    /**
     * Gets every button and item click; the dialog never dismisses itself in these handlers.
     */
    private MyDialogInterface myDialogInterface;//接口

    public interface MyDialogInterface {
        void notDataButton(Dialog dialog);
        /**
         * Receives the adapter position of the tapped row.
         */
        void cliseItemButton(Dialog dialog, int postion);
        void cancelButton(Dialog dialog);
    }

    public DecorationDialog(Context context, List<Object> ornamentList, MyDialogInterface myDialogInterface) {
        super(context, R.style.customDialog);
        this.context = context;
        this.ornamentList = ornamentList;//装饰任务列表
        this.myDialogInterface = myDialogInterface;//接口
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.decoration_dialog);

        close_icon = (ImageView) findViewById(R.id.close_icon);
        decoration_recycler = (RecyclerView) findViewById(R.id.decoration_recycler);
        no_data = (LinearLayout) findViewById(R.id.no_data);
        add_wish = (TextView) findViewById(R.id.add_wish);

        decoration_recycler.setLayoutManager(new LinearLayoutManager(context));

        // With an empty list, no adapter is set and only the no-data view shows.
        if (ornamentList.size() > 0) {

            no_data.setVisibility(View.GONE);//隐藏无数据显示

            WishTaskAdapter adapter = new WishTaskAdapter(context,ornamentList);

            adapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int brandId) {
                    // The brandId from the adapter is not forwarded; callers get only the
                    // position.
                    myDialogInterface.cliseItemButton(DecorationDialog.this,position);//接口
                }
            });

            decoration_recycler.setAdapter(adapter);
            decoration_recycler.setItemAnimator(new DefaultItemAnimator());


        }else{
            no_data.setVisibility(View.VISIBLE);
        }





        // The add button is wired up whether or not the list has items.
        add_wish.setOnClickListener(new View.OnClickListener() {//祈愿
            @Override
            public void onClick(View v) {
                myDialogInterface.notDataButton(DecorationDialog.this);//接口
            }
        });


        close_icon.setOnClickListener(new View.OnClickListener() {//关闭
            @Override
            public void onClick(View v) {
                myDialogInterface.cancelButton(DecorationDialog.this);//接口

            }
        });

        // A touch outside cancels the dialog directly and does not call cancelButton.
        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        // Asks for full width and wrapped height on the bottom-gravity window.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置大小
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setWindowAnimations(R.style.PopupAnimation);//进出动画
    }


}
