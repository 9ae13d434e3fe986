/*
 * Shows a dream-interpretation result built from the Intent extras that started it. onCreate reads
 * the title, month, time, process, situations, HuaJie text, yingyanRate and id. init then binds
 * views and one shared click listener, mapAdd fills four lookup tables, and setContent turns the
 * answers into one paragraph with a percentage and a day count. setContent reads the tables, so
 * mapAdd must run first. A button opens a dialog that can start one of two offering activities,
 * and Umeng analytics events and page timing are recorded across the lifecycle.
 */
package yiqi.bazi.ui.dream;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Random;

import yiqi.bazi.R;
import yiqi.bazi.ui.qifu.GonFengDao;
import yiqi.bazi.ui.qifufo.GongFengFo;

import selnovio.com.mylibrary.common.SharedPreferencesUtil;

public class DreamResolveOrder extends Activity {
    private String title,time,month,process,situatios,HuaJie;
    private int yingyanRate,id;
    private Button dream_resolve_text;
    private TextView dream_resolve_title,dream_content, dream_resolve_content;
    private ImageView dream_resolve_return;
    /**
     * Score for each answer string given as time, process or situations; setContent adds the three
     * scores to form the percentage. "未知" has a score here but no entry in mapDay.
     */
    HashMap<String,Integer> map = new HashMap<String,Integer>();
    /**
     * Day counts keyed by the same answer strings, but setContent looks up only time and process
     * here, so the situations answers need no entry.
     */
    HashMap<String,Integer> mapDay = new HashMap<String,Integer>();
    /**
     * Opening sentence for each month key "1月" to "12月"; it names the month's season and earthly
     * branch.
     */
    HashMap<String,String> monthMap01 = new HashMap<String,String>();
    /**
     * Three alternative sentences per month. Keys are paired with the array for the branch named
     * in monthMap01: "1月" gets month02 (丑), and "12月" wraps around to month01 (子).
     */
    HashMap<String,String[]> monthMap02 = new HashMap<String,String[]>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dream_order_view);
        MobclickAgent.onEvent(DreamResolveOrder.this,"OpenDreamResolveOrder");
        Intent i = getIntent();
        title = i.getStringExtra("title");
        month = i.getStringExtra("month");
        time = i.getStringExtra("time");
        process = i.getStringExtra("process");
        situatios = i.getStringExtra("situations");
        HuaJie = i.getStringExtra("HuaJie");
        yingyanRate = i.getIntExtra("yingyanRate",0);
        id = i.getIntExtra("id",0);
        // init runs before the tables are filled, but setContent must come after mapAdd because it
        // reads every table.
        init();
        mapAdd();
        setContent();
    }

    private void mapAdd() {
        map.put("凌晨",30);
        map.put("白天",15);
        map.put("深夜",20);
        map.put("刚入睡",5);
        map.put("瞬间入睡",25);
        map.put("缓慢入睡",5);
        map.put("未知",10);
        map.put("非常清晰",30);
        map.put("基本清晰",20);
        map.put("场景混乱",10);
        map.put("情节断续",5);

        mapDay.put("凌晨",1);
        mapDay.put("白天",3);
        mapDay.put("深夜",5);
        mapDay.put("刚入睡",8);
        mapDay.put("非常清晰",1);
        mapDay.put("基本清晰",5);
        mapDay.put("场景混乱",10);
        mapDay.put("情节断续",8);

        monthMap01.put("1月","梦境季节为冬季的1月，1月的五行为丑土，");
        monthMap01.put("2月","梦境季节为春季的2月，2月的五行为寅木，");
        monthMap01.put("3月","梦境季节为春季的3月，3月的五行为卯木，");
        monthMap01.put("4月","梦境季节为春季的4月，4月的五行为辰土，");
        monthMap01.put("5月","梦境季节为夏季的5月，5月的五行为巳火，");
        monthMap01.put("6月","梦境季节为夏季的6月，6月的五行为午火，");
        monthMap01.put("7月","梦境季节为夏季的7月，7月的五行为未土，");
        monthMap01.put("8月","梦境季节为秋季的8月，8月的五行为申金，");
        monthMap01.put("9月","梦境季节为秋季的9月，9月的五行为酉金，");
        monthMap01.put("10月","梦境季节为秋季的10月，10月的五行为戌土，");
        monthMap01.put("11月","梦境季节为冬季的11月，11月的五行为亥水，");
        monthMap01.put("12月","梦境季节为冬季的12月，12月的五行为子水，");

        String month01[] = {"子为十二支之魁，溪涧汪洋之水。","子在正北方，属水，北水为黑。","子水流逝缓慢，遇冬成冰。"};
        String month02[] = {"丑虽隆冬，有冰霜之可怯。","丑是纽，阳气在上未降。","丑土含水，为田园之势。"};
        String month03[] = {"属于三阳开泰之时，有春暖花开之象。","气实体固，气象庞大，发展迅速。","木过寒冬，风雨磨练，雕琢身姿。"};
        String month04[] = {"日照东方，万物滋茂，破地而出。","草木萌芽生长，有生机盎然之象。","春雷震震，春风多厉，偶有迷乱。"};
        String month05[] = {"辰建季春，为水泥之湿，万物之根皆赖此培养。","辰为水库，润泽草木，抚育春荣。","辰为龙，施云布雨，腾云潜渊。"};
        String month06[] = {"巳为动象，亦主变化，多见动立之兆。","巳当初夏，其火增光，是六阳之极也。","积聚之火，蕴烈其中，伺机而动。"};
        String month07[] = {"午炎火正，其势向上，四宇皆望。","午火炎炎正升，六阳气逐一阴生。","午火为阳火，火势正旺，为烽堠。"};
        String month08[] = {"未为燥土，燥土含热量，有热气上升之势。","未当季夏，则阴深而火渐衰。","未为夏末，火气较微弱，气场低微。"};
        String month09[] = {"是顽钝耐磨之金，为阳金外表坚硬。","此金为顽铁，表理如一，缺乏灵动。","九月的五行为申金，申金为刀斧，内含锋利。"};
        String month10[] = {"酉为金饰，金色灿烂，闪闪耀眼。","酉为兑卦，兑为动人。","酉为金属，声乐而起。"};
        String month11[] = {"戌属土，土中含火，植物萧条。","戌藏火库，火炎土燥，热土之地。","戌乃洪炉之库，钝铁顽金，赖以炼成。"};
        String month12[] = {"亥地六阴，雨雪载途，水冻成冰。","亥为入冬，冬水之季，水寒成迷雾。","登明之位水源深，雨雪生寒值六阴。"};
        monthMap02.put("1月",month02);
        monthMap02.put("2月",month03);
        monthMap02.put("3月",month04);
        monthMap02.put("4月",month05);
        monthMap02.put("5月",month06);
        monthMap02.put("6月",month07);
        monthMap02.put("7月",month08);
        monthMap02.put("8月",month09);
        monthMap02.put("9月",month10);
        monthMap02.put("10月",month11);
        monthMap02.put("11月",month12);
        monthMap02.put("12月",month01);

    }

    private void init() {
        dream_resolve_title = (TextView)findViewById(R.id.dream_resolve_title);
        dream_resolve_content = (TextView)findViewById(R.id.dream_resolve_content);
        dream_content = (TextView)findViewById(R.id.dream_content);
        dream_resolve_return = (ImageView)findViewById(R.id.dream_resolve_return);
        dream_resolve_text = (Button)findViewById(R.id.dream_resolve_text);
        dream_resolve_title.setText(title);
        dream_content.setText(HuaJie);
        DreamOnclick monClick = new DreamOnclick();
        dream_resolve_return.setOnClickListener(monClick);
        dream_resolve_text.setOnClickListener(monClick);
    }
    private void setContent() {
        // The result is 0, 1 or 2, which matches the three entries in each monthMap02 array, so
        // one sentence is picked at random on each creation.
        int ramODom = new Random().nextInt(3);
        String t = "此梦起梦时间为"+time+",";
        // If month is not one of the twelve keys, this lookup yields null, which is appended as
        // "null". The array lookup on the next line then throws a NullPointerException when
        // indexed.
        String dateMonth = monthMap01.get(month);
        String dateMonthS = monthMap02.get(month)[ramODom];
        String p = "梦境过程"+process+",";
        String s = "梦前情形"+situatios+",";
        System.out.println(map.get(time)+ "|"+map.get(process)+"|"+map.get(situatios)+"|"+yingyanRate);
        // Percentage is the sum of the three scores minus yingyanRate, and days is mapDay[time] +
        // mapDay[process]. For example, 凌晨 (30) + 非常清晰 (30) + 瞬间入睡 (25) − 10 gives 75%, and 1 + 1
        // gives 2 days. Any answer missing from a table makes unboxing throw a
        // NullPointerException, for example a time of 未知 in mapDay.
        String result = "故此梦应验率为"+(map.get(time)+map.get(process)+map.get(situatios)-yingyanRate)+"%，应验时间约"+
                (mapDay.get(time)+mapDay.get(process))+"天内。";
         // The four leading spaces indent the paragraph; the pieces are joined in a fixed order:
         // time, month, branch sentence, process, situations, result.
         dream_resolve_content.setText("    "+t+dateMonth+dateMonthS+p+s+result);
    }
    /**
     * One listener instance serves both the return image and the button, dispatching on the
     * clicked view's id.
     */
    class DreamOnclick implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.dream_resolve_return:
                    onBackPressed();
                    break;
                case R.id.dream_resolve_text:
                    showQiFuActivityDialog();
                    break;
            }
        }
    }
    /**
     * 弹出跳转祈福页面的对话框
     */
    public void showQiFuActivityDialog() {
        // Inflated with no parent because the Dialog becomes the content's container through
        // setContentView.
        View view = getLayoutInflater().inflate(R.layout.dream_resolve_jump_dialog, null);
        Button start_jump_dialog01 = (Button) view.findViewById(R.id.start_jump_dialog01);
        Button start_jump_dialog02 = (Button) view.findViewById(R.id.start_jump_dialog02);
        final Dialog dialog = new Dialog(DreamResolveOrder.this,R.style.car_order_dialog);
        dialog.setContentView(view);
        dialog.show();
        // The first dialog button only closes the dialog.
        start_jump_dialog01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        start_jump_dialog02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MobclickAgent.onEvent(DreamResolveOrder.this,"car_openCommunity");
                  /* 根据保存的类型选择供奉页面 */
                int qifu_type = SharedPreferencesUtil.getInt2(DreamResolveOrder.this,"open_qifu_type");
                Intent intent = new Intent();
                if(qifu_type==0){
                    intent.setClass(DreamResolveOrder.this, GonFengDao.class);
                }else{
                    intent.setClass(DreamResolveOrder.this, GongFengFo.class);
                }
                startActivity(intent);
                // Must directly follow startActivity so the left-slide pair applies to this
                // transition.
                overridePendingTransition(R.anim.push_left_in,R.anim.day_push_left_out);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing started by onPageStart in onResume; the pairs must stay matched for
        // Umeng's session and page durations.
        MobclickAgent.onPageEnd("OpenDreamResolveOrder");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpenDreamResolveOrder");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // overridePendingTransition is applied right after finishing, so the right-slide pair
        // animates this screen's exit.
        finish();
        overridePendingTransition(R.anim.day_push_right_in01,R.anim.day_push_right_out);
    }
}
