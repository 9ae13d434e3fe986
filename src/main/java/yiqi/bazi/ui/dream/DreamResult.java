/*
 * Shows the interpretation of one dream entry and collects four details about the dream before
 * handing off to DreamResolve. onCreate reads the title extras and runs init, which binds views,
 * looks up the entry by title2 through query and styles the four NumPickers. query fills the
 * content text and, as a side effect, the yingyanRate and id fields. The click handler later
 * forwards those fields, so the lookup must finish before the start button can send meaningful
 * values. Each picker's selected index is turned back into its label through the matching static
 * array.
 */
package yiqi.bazi.ui.dream;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import yiqi.bazi.R;
import yiqi.bazi.database.DreamDBManage;
import yiqi.bazi.ui.widget.NumPicker;
import yiqi.bazi.utils.WaitingDialog;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class DreamResult extends Activity{
    private TextView dream_result_titlel;
    private TextView dream_result_content;
    private ImageView dream_result_return;
    private NumPicker dream_month_pick;
    private NumPicker dream_time_pick;
    private NumPicker dream_process_pick;
    private NumPicker dream_situation_pick;
    private LinearLayout dream_picker_layout01;
    private LinearLayout dream_picker_layout02;
    private LinearLayout dream_picker_layout03;
    private Button dream_result_start;
    private LinearLayout mlayout;
    /**
     * title1 is an optional category name and may be null; title2 is the key used to look up the
     * entry and is always shown in the title.
     */
    private String title1;
    private String title2;
    /**
     * Full-size decoded copies exist only to be scaled into background bitmaps, and are recycled
     * in init right after scaling.
     */
    private Bitmap temp1;
    private Bitmap temp2;
    /**
     * Static, but query opens a connection and closes it again on each call.
     */
    private static SQLiteDatabase database = null;
    /**
     * Filled by query from the matching row; stays 0 when no row matches or the query throws, and
     * is forwarded to DreamResolve on start.
     */
    private int yingyanRate;
    private int id;


    /**
     * Picker indexes are used directly as indexes into these arrays, so each picker must be given
     * the same array that onClick reads back from.
     */
    static String[] months = {"1月","2月","3月","4月","5月","6月","7月","8月","9月","10月","11月","12月"};
    static String[] times = {"凌晨","深夜","白天","刚入睡"};
    static String[] process = {"非常清晰","场景混乱","基本清晰","情节断续"};  //梦境过程
    static String[] situations = {"瞬间入睡","缓慢入睡","未知"};   //入梦情况

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dream_result);
        MobclickAgent.onEvent(this,"OpenDreamResult");
        //获取从上个界面传来的内容（梦的名称）
        Intent intent = getIntent();
        title1 = intent.getStringExtra("title1");
        title2 = intent.getStringExtra("title2");
        // init runs synchronously on the UI thread, including the database lookup, so the dialog
        // is shown and dismissed around that blocking work.
        WaitingDialog.show(DreamResult.this);
        //初始化控件,并绑定点击事件
        init();
        WaitingDialog.dismiss();

    }
    private void init(){
        dream_result_titlel = (TextView)findViewById(R.id.dream_result_title);
        dream_result_content = (TextView)findViewById(R.id.dream_result_content);
        dream_result_return = (ImageView)findViewById(R.id.dream_result_return);
        dream_month_pick = (NumPicker)findViewById(R.id.dream_month_pick);
        dream_time_pick = (NumPicker)findViewById(R.id.dream_time_pick);
        dream_process_pick = (NumPicker)findViewById(R.id.dream_process_pick);
        dream_situation_pick = (NumPicker)findViewById(R.id.dream_situation_pick);
        dream_picker_layout01 = (LinearLayout)findViewById(R.id.dream_picker_layout01);
        dream_picker_layout02 = (LinearLayout)findViewById(R.id.dream_picker_layout02);
        dream_picker_layout03 = (LinearLayout)findViewById(R.id.dream_picker_layout03);

        dream_result_start = (Button)findViewById(R.id.dream_result_start);
        mlayout = (LinearLayout)findViewById(R.id.dream_result_layout);
        // With a category the title reads as category, "类 —— ", then entry; for example title1 "A"
        // and title2 "B" give "A类 —— B".
        if (null != title1) {
            dream_result_titlel.setText(title1+"类 —— "+title2);
        }else{
            dream_result_titlel.setText(title2);
        }
        // Besides returning the text, this call sets yingyanRate and id, which the start button
        // forwards later.
        String string = query(title2);
        dream_result_content.setText(string);

        //=========================控件的布局设置==========================
        int dip2pxw1 = UnitConverterUtils.dip2px(this,80);
        int dip2pxw2 = UnitConverterUtils.dip2px(this,70);
        int dip2pxh = UnitConverterUtils.dip2px(this,120);
        int dip2pxtext = UnitConverterUtils.dip2px(this,15);
        temp1 = BitmapFactory.decodeResource(getResources(),R.drawable.date_pick_total_bg,null);
        temp2 = BitmapFactory.decodeResource(getResources(),R.drawable.date_pick_total_bg,null);
        Bitmap bitmap = Bitmap.createScaledBitmap(temp1,dip2pxw1,dip2pxh,false);
        // This background is twice the single-panel width, 160dp by 120dp, while the other two
        // layouts get an 80dp by 120dp copy.
        Bitmap bitmap2 = Bitmap.createScaledBitmap(temp2,dip2pxw1*2,dip2pxh,false);
        dream_picker_layout01.setBackgroundDrawable(new BitmapDrawable(bitmap2));
        dream_picker_layout02.setBackgroundDrawable(new BitmapDrawable(bitmap));
        dream_picker_layout03.setBackgroundDrawable(new BitmapDrawable(bitmap));
        // The scaled copies are separate bitmaps held by the drawables, so the decoded sources can
        // be released here.
        temp1.recycle();
        temp2.recycle();
        //===> 梦的发生时月份的picker
        dream_month_pick.setNums(months, null);
        dream_month_pick.setRoundRect(new float[]{6,6,0,0,0,0,6,6});
        //-----外部可以设置该控件的属性
        dream_month_pick.setNums(months,null); //设置显示的内容
        dream_month_pick.setTextSize(dip2pxtext);//设置picker内字体的大小
        dream_month_pick.setSpecificW(dip2pxw2); //设置picker的宽
        dream_month_pick.setSpecificH(dip2pxh); //设置picker的高
        dream_month_pick.setLeftBord(0,-1); //设置picker框左边的宽度
        dream_month_pick.setRightBord(0,-1);//设置picker框右边的宽度
        dream_month_pick.setTotalLeftPadding(0);//设置picker里的item距离picker左边的距离
        dream_month_pick.setTotalRightPadding(0);//设置picker里的item距离picker右边的距离
        // Index 1 starts each picker on its second entry; for the month picker that is "2月".
        dream_month_pick.setSelectIndex(1);
        //===> 梦境发生时间picker
        dream_time_pick.setRoundRect(new float[]{0,0,6,6,6,6,0,0});
        //-----外部可以设置该控件的属性
        dream_time_pick.setNums(times,null); //设置显示的内容
        dream_time_pick.setTextSize(dip2pxtext);//设置picker内字体的大小
        dream_time_pick.setSpecificW(dip2pxw2); //设置picker的宽
        dream_time_pick.setSpecificH(dip2pxh); //设置picker的高
        dream_time_pick.setLeftBord(0,-1); //设置picker框左边的宽度
        dream_time_pick.setRightBord(0,-1);//设置picker框右边的宽度
        dream_time_pick.setTotalLeftPadding(0);//设置picker里的item距离picker左边的距离
        dream_time_pick.setTotalRightPadding(0);//设置picker里的item距离picker右边的距离
        dream_time_pick.setSelectIndex(1);

        //===> 梦境过程清晰度
        dream_process_pick.setRoundRect(new float[]{6,6,6,6,6,6,6,6});
        //-----外部可以设置该控件的属性
        dream_process_pick.setNums(process,null); //设置显示的内容
        dream_process_pick.setTextSize(dip2pxtext);//设置picker内字体的大小
        dream_process_pick.setSpecificW(dip2pxw1); //设置picker的宽
        dream_process_pick.setSpecificH(dip2pxh); //设置picker的高
        dream_process_pick.setLeftBord(0,-1); //设置picker框左边边的宽度
        dream_process_pick.setRightBord(0,-1);//设置picker框右边的宽度
        dream_process_pick.setTotalLeftPadding(0);//设置picker里的item距离picker左边的距离
        dream_process_pick.setTotalRightPadding(0);//设置picker里的item距离picker右边的距离
        dream_process_pick.setSelectIndex(1);

        //===> 入梦情况
        dream_situation_pick.setRoundRect(new float[]{6,6,6,6,6,6,6,6});
        //----外部可以设置该控件的属性
        dream_situation_pick.setNums(situations,null); //设置显示的内容
        dream_situation_pick.setTextSize(dip2pxtext);//设置picker内字体的大小
        dream_situation_pick.setSpecificW(dip2pxw1); //设置picker的宽
        dream_situation_pick.setSpecificH(dip2pxh); //设置picker的高
        dream_situation_pick.setLeftBord(0,-1); //设置picker框左边的宽度
        dream_situation_pick.setRightBord(0,-1);//设置picker框右边的宽度
        dream_situation_pick.setTotalLeftPadding(0);//设置picker里的item距离picker左边的距离
        dream_situation_pick.setTotalRightPadding(0);//设置picker里的item距离picker右边的距离
        dream_situation_pick.setSelectIndex(1);

        //设置点击事件监听器
        DreamOnclick mclick = new DreamOnclick();
        dream_result_return.setOnClickListener(mclick);
        dream_result_start.setOnClickListener(mclick);
        // The switch in DreamOnclick has no case for this layout's id, so a tap on the background
        // is consumed without any action.
        mlayout.setOnClickListener(mclick);
    }

    //点击事件监听内部类
    class DreamOnclick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dream_result_return:
                    DreamResult.this.onBackPressed();
                    break;
                case R.id.dream_result_start:
                    // Reading the selection at click time means the values reflect whatever the
                    // user scrolled to, not the initial index of 1.
                    String month = months[dream_month_pick.getSelectedIndex()];
                    String time = times[dream_time_pick.getSelectedIndex()];
                    String process2 = process[dream_process_pick.getSelectedIndex()];
                    String situation = situations[dream_situation_pick.getSelectedIndex()];
                    Intent intent = new Intent(DreamResult.this,DreamResolve.class);
                    // When there is no category the extra is left out entirely, so the receiver
                    // gets null for title1, as this screen did.
                    if (title1 != null) {
                        intent.putExtra("title1",title1);
                    }
                    intent.putExtra("title2",title2);
                    intent.putExtra("month",month);
                    intent.putExtra("time",time);
                    intent.putExtra("process",process2);
                    // The key is the plural "situations", unlike the other keys, which are
                    // singular; a reader must use this exact spelling.
                    intent.putExtra("situations",situation);
                    // yingyanRate and id hold the values from the last query, or 0 if nothing
                    // matched.
                    intent.putExtra("yingyanRate",yingyanRate);
                    intent.putExtra("id",id);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
                    break;
            }
        }
    }

    //查询数据库
    private String query(String title2){
        // Stays empty when no row matches title2 or the query fails, so the content view then
        // shows an empty string.
        String string = "";
        try {
            database = DreamDBManage.openDatabase(this);
            Cursor cursor = database.query("DREAMDATA", null, "title=?", new String[]{title2}, null, null, null);
            cursor.moveToFirst();
            // Each matching row overwrites content, yingyanRate and id, so with duplicate titles
            // the last row wins for all three.
            while(!cursor.isAfterLast()){
                // The four leading spaces indent the first line of the displayed text.
                string = "    "+cursor.getString(cursor.getColumnIndex("content"));
                yingyanRate = cursor.getInt(cursor.getColumnIndex("yingyanRate"));
                id = cursor.getInt(cursor.getColumnIndex("id"));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closing after the try block releases the connection whether or not the query succeeded.
        database.close();
        return string;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking relies on each onPause being paired with the onResume below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set after finish so it replaces the default transition.
        finish();
        overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
        System.gc(); //通知gc进行回收
    }

}
