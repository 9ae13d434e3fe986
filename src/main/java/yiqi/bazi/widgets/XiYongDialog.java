/*
 * Lets the user reassign five option slots shown as rows, then stores and reports the choice.
 * setData supplies the option list and the current and default selections. build must come after
 * it, because build inflates the layout and fills the rows from those strings. The callback can be
 * set any time before the confirm button is pressed. Tapping a row opens a drop-down of every
 * option, the reset button restores the default selection, and confirm rejects duplicate picks.
 * When the selection has changed, confirm also saves it through XiYongManage and passes two
 * encodings of it to the callback.
 */
package yiqi.bazi.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import yiqi.bazi.R;
import yiqi.bazi.database.XiYongManage;
import yiqi.bazi.widgets.popup.DropDownPopupWindow;

import selnovio.com.mylibrary.urils.UserUtils;

public class XiYongDialog extends Dialog implements View.OnClickListener {

    TextView bazi_dialog_content;

    String ShouDongData;
    String XiYongString;

    RelativeLayout rl1;
    RelativeLayout rl2;
    RelativeLayout rl3;
    RelativeLayout rl4;
    RelativeLayout rl5;

    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    TextView tv6;

    String userString;
    DialogCallBack dialogCallBack;

    String defaultXiYongString;

    Button btnDefault;

    /**
     * Maps the first character of each option entry to the full entry, so entry "A-BC" is stored
     * under "A". A later entry with the same first character replaces an earlier one. The values
     * feed the drop-down list.
     */
    private Map<String,String> fiveAndGod=new HashMap<>();
    /**
     * Maps each row container to the TextView that shows its selection. onClick uses it to find
     * the slot to read and update, so a view missing from it makes onClick fail on the null
     * lookup.
     */
    private Map<View,TextView> viewMap=new HashMap<>();
    /**
     * Per-row drawable ids. back_up is set on the row while its popup is open, and back_down is
     * handed to the popup.
     */
    private Map<View,Integer> back_up=new HashMap<>();
    private Map<View,Integer> back_down=new HashMap<>();

    /**
     * Concatenated row texts taken right after the first fill. Confirm compares against it to
     * detect a change, so picking the starting values again counts as no change.
     */
    String oriStr="";
    /**
     * Default selection in the getCurrentShouDong format. It stays empty when initData returns
     * early, and that keeps the reset button disabled.
     */
    String defaultShouYong="";

    Activity activity;

    Context context;

    public XiYongDialog(Context context) {
        super(context, R.style.MyDialog);
         this.context=context;
    }


    /**
     * Only stores the strings. They are parsed in build and again each time the reset button is
     * pressed.
     */
    public XiYongDialog setData(String ShouDongData,String XiYongString,String userString,String defaultXiYongString) {
        this.ShouDongData = ShouDongData;
        this.XiYongString = XiYongString;
        this.userString=userString;
        this.defaultXiYongString=defaultXiYongString;
        return this;
    }

    public XiYongDialog build() {
        initView();
        return this;
    }

    public XiYongDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.dialog_xi_yong, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
         initView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity= Gravity.CENTER;
    }

    @Override
    public void onClick(View v) {

        String selected= viewMap.get(v).getText().toString();

        Drawable d1= ContextCompat.getDrawable(context,back_up.get(v));
        Drawable d2= ContextCompat.getDrawable(context,back_down.get(v));
        // The options come from the map's values, so their order follows HashMap iteration, not
        // the order in ShouDongData.
        ArrayList<String> list=new ArrayList<>(fiveAndGod.values());
        // The row shows its up drawable while the popup is open; onDismiss below replaces it with
        // the gray one.
        v.setBackground(d1);
        DropDownPopupWindow dropDownPopupWindow = new DropDownPopupWindow(context, v, list, selected, d2, false, new DropDownPopupWindow.OnClickListener() {
            @Override
            public void onClick(String text) {
                if (viewMap.containsKey(v) && viewMap.get(v) != null) {
                    TextView tv = viewMap.get(v);
                    if (tv != null) {
                        tv.setText(text);
                    }
                }
                // Re-checks whether the new selection still equals the default, then enables or
                // disables the reset button.
                setDefaultUI();
            }


            @Override
            public void onDismiss() {
                v.setBackground(ContextCompat.getDrawable(context, R.drawable.rect_r4_gary));
            }
        });
        dropDownPopupWindow.showAsDropDown(v);
    }

    /**
     * Binds the rows, registers their drawables and click handling, fills them through
     * initData(false), and wires the close, reset and confirm buttons. viewMap and both drawable
     * maps must be filled before any row is clicked.
     */
    public void initView(View view) {

        bazi_dialog_content = view.findViewById(R.id.bazi_dialog_content);

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        SpanUtils spanUtils = new SpanUtils();
        bazi_dialog_content.setText(spanUtils.append("        选取用神是非常专业的命理学知识，极为复杂玄妙，目前易奇八字的准确性能在90%左右，可满足大多数的预测者，如您不是专业研究人员，")
                .append("我们强烈不建议您更改用神")
                .setForegroundColor(Color.RED)
                .append("，因更改用神会导致大多数预测结果发生变化，是牵一发而动全身的重要部分。")
                .create());

        tv1 = view.findViewById(R.id.tv_1);
        rl1 = view.findViewById(R.id.rl_1);
        tv2 = view.findViewById(R.id.tv_2);
        rl2 = view.findViewById(R.id.rl_2);
        tv3 = view.findViewById(R.id.tv_3);
        rl3 = view.findViewById(R.id.rl_3);
        tv4 = view.findViewById(R.id.tv_4);
        rl4 = view.findViewById(R.id.rl_4);
        tv5 = view.findViewById(R.id.tv_5);
        rl5 = view.findViewById(R.id.rl_5);
        tv6 = view.findViewById(R.id.tv_6);


        viewMap.put(rl1,tv1);
        viewMap.put(rl2,tv2);
        viewMap.put(rl3,tv3);
        viewMap.put(rl4,tv4);
        viewMap.put(rl5,tv5);

        back_up.put(rl1,R.drawable.rect_xi_up);
        back_up.put(rl2,R.drawable.rect_yong_up);
        back_up.put(rl3,R.drawable.rect_xiang_up);
        back_up.put(rl4,R.drawable.rect_chou_up);
        back_up.put(rl5,R.drawable.rect_ji_up);

        back_down.put(rl1,R.drawable.rect_xi_down);
        back_down.put(rl2,R.drawable.rect_yong_down);
        back_down.put(rl3,R.drawable.rect_xiang_down);
        back_down.put(rl4,R.drawable.rect_chou_down);
        back_down.put(rl5,R.drawable.rect_ji_down);

        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);

        btnDefault=view.findViewById(R.id.btn_defatul);

        // Fills the rows with the saved selection first, then snapshots it into oriStr below. If
        // oriStr were taken before this call, every confirm would see a change.
        initData(false);
        setDefaultUI();

        btnDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refills the rows from defaultXiYongString. oriStr keeps the earlier snapshot, so
                // a reset followed by confirm still counts as a change unless the default equals
                // the starting selection.
                initData(true);
                setDefaultUI();
            }
        });


        oriStr=getText();

        Button btn = view.findViewById(R.id.bazi_dialog_but);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A duplicate pick returns before dismiss, so the dialog stays open for another
                // choice.
                if (isRepeat()){
                    ToastUtils.showShort("出现重复，请重新选择！");
                    return;
                }

                if (getText().equals(oriStr)){
                    ToastUtils.showShort("未做更改");
                }else {
                    String shouGod=getCurrentShouDong();
                    String currentWuxingGod=getCurrentWuXing();
                    XiYongManage xiYongManage=new XiYongManage(context);
                    // Falls back to the stored user info when no user string was supplied.
                    if (StringUtils.isEmpty(userString)){
                        userString=UserUtils.getUserInfo(getContext());
                    }
                    // The database helper is closed right after the single write.
                    xiYongManage.addUserInfo(userString,currentWuxingGod,shouGod);
                    xiYongManage.closeDb();
                    if (dialogCallBack != null) {
                        dialogCallBack.onSure(shouGod);
                        dialogCallBack.callBack(shouGod,getCurrentWuXing2());
                    }
                }
                // Reached both after an unchanged confirm and after a save.
                dismiss();
            }
        });
    }




    /**
     * Returns without touching the rows when ShouDongData or XiYongString is empty. Otherwise the
     * selection tokens are separated by three spaces, and each token's key is everything after its
     * first character, so token "xA" looks up fiveAndGod under "A". defaultXiYongString must be
     * non-null and split into at least five tokens whose keys exist. Each entry must be at least
     * three characters long once dashes are removed, or the lookups and substrings below throw.
     */
    private void initData(boolean defaultData) {

        if (ShouDongData==null||ShouDongData.length()==0){
            return;
        }
        String[] fiveAndGods=ShouDongData.split("\\|\\|");

        if (fiveAndGods==null||fiveAndGods.length==0){
            return;
        }

        if (XiYongString==null||XiYongString.length()==0){
            return;
        }

        XiYongManage xiYongManage=new XiYongManage(getContext());


        String[] xiyongGods;
        if (defaultData){
            xiyongGods=defaultXiYongString.split("   ");
        }else {
            xiyongGods=XiYongString.split("   ");
        }


        if (xiyongGods==null||xiyongGods.length==0){
            return;
        }

        for (String god:fiveAndGods){
            if (god!=null&&god.length()>0){
                fiveAndGod.put(god.substring(0,1),god);
            }
        }

        // Default tokens t0 to t4 map to the slots 喜=t0, 用=t1, 闲=t2, 仇=t3 and 忌=t4. An entry
        // "A-BC" becomes "A(BC)", so defaultShouYong lists 喜, 用, 忌, 仇 and 闲 in that order, each as
        // letter plus bracketed pair, and ends with "格局".
        String[] defaultGods=defaultXiYongString.split("   ");


        String d1=fiveAndGod.get(defaultGods[0].substring(1)).replace("-","");
        String d2=fiveAndGod.get(defaultGods[1].substring(1)).replace("-","");
        String d0=fiveAndGod.get(defaultGods[2].substring(1)).replace("-","");
        String d4=fiveAndGod.get(defaultGods[3].substring(1)).replace("-","");
        String d5=fiveAndGod.get(defaultGods[4].substring(1)).replace("-","");

        defaultShouYong="喜"+d1.substring(0,1)+"("+d1.substring(1,3)+")|"+
                "用"+d2.substring(0,1)+"("+d2.substring(1,3)+")|"+
                "忌"+d5.substring(0,1)+"("+d5.substring(1,3)+")|"+
                "仇"+d4.substring(0,1)+"("+d4.substring(1,3)+")|"+
                "闲"+d0.substring(0,1)+"("+d0.substring(1,3)+")|"+"格局";



        // Rows tv1 to tv5 take the five tokens in order, so tv3 is the 闲 slot, tv4 is 仇 and tv5 is
        // 忌, which matches how getCurrentShouDong reads them back. A key absent from fiveAndGod
        // leaves that row empty.
        tv1.setText(fiveAndGod.get(xiyongGods[0].substring(1)));
        tv2.setText(fiveAndGod.get(xiyongGods[1].substring(1)));
        tv3.setText(fiveAndGod.get(xiyongGods[2].substring(1)));
        tv4.setText(fiveAndGod.get(xiyongGods[3].substring(1)));
        tv5.setText(fiveAndGod.get(xiyongGods[4].substring(1)));
    }


    /**
     * Plain concatenation of the five rows, used only as a change fingerprint against oriStr.
     */
    private String getText(){
        String value1 = tv1.getText().toString();
        String value2 = tv2.getText().toString();
        String value3 = tv3.getText().toString();
        String value4 = tv4.getText().toString();
        String value5 = tv5.getText().toString();
        return value1+value2+value3+value4+value5;
    }



    /**
     * True if any two of the five rows show the same text. repeatingElements collects every value
     * seen more than once, so a non-empty set means a repeat.
     */
    private boolean isRepeat(){
        String value1 = tv1.getText().toString();
        String value2 = tv2.getText().toString();
        String value3 = tv3.getText().toString();
        String value4 = tv4.getText().toString();
        String value5 = tv5.getText().toString();
        List<String> list=new ArrayList<>();
        list.add(value1);
        list.add(value2);
        list.add(value3);
        list.add(value4);
        list.add(value5);

        Set<String> uniqueSet = new HashSet<>();
        Set<String> repeatingElements = new HashSet<>();

        for (String element : list) {
            if (uniqueSet.contains(element)) {
                repeatingElements.add(element);
            } else {
                uniqueSet.add(element);
            }
        }

        return repeatingElements.size()!=0;
    }


    /**
     * Takes the first character of each row after dash removal, labels it and joins the results
     * with three spaces in the order 喜, 用, 忌, 仇, 闲 (rows 1, 2, 5, 4, 3). This is the form saved
     * through XiYongManage.
     */
    private String getCurrentWuXing(){
        String value1 = tv1.getText().toString().replace("-","");
        String value2 = tv2.getText().toString().replace("-","");
        String value3 = tv3.getText().toString().replace("-","");
        String value4 = tv4.getText().toString().replace("-","");
        String value5 = tv5.getText().toString().replace("-","");

        String va1=value1.substring(0,1);
        String va2=value2.substring(0,1);
        String va3=value3.substring(0,1);
        String va4=value4.substring(0,1);
        String va5=value5.substring(0,1);

        return "喜"+va1+"   "+"用"+va2+"   "+"忌"+va5+"   "+"仇"+va4+"   "+"闲"+va3;
    }

    /**
     * Same as getCurrentWuXing but in row order 1 to 5 (喜, 用, 闲, 仇, 忌), which is the token format
     * setData accepts. It is only sent to callBack.
     */
    private String getCurrentWuXing2(){
        String value1 = tv1.getText().toString().replace("-","");
        String value2 = tv2.getText().toString().replace("-","");
        String value3 = tv3.getText().toString().replace("-","");
        String value4 = tv4.getText().toString().replace("-","");
        String value5 = tv5.getText().toString().replace("-","");

        String va1=value1.substring(0,1);
        String va2=value2.substring(0,1);
        String va3=value3.substring(0,1);
        String va4=value4.substring(0,1);
        String va5=value5.substring(0,1);

        return "喜"+va1+"   "+"用"+va2+"   "+"闲"+va3+"   "+"仇"+va4+"   "+"忌"+va5;
    }


    /**
     * Builds the same shape as defaultShouYong from the current rows, so row text "A-BC" yields
     * "喜A(BC)|...|格局". Row texts shorter than three characters after dash removal make the
     * substring calls throw.
     */
    private String getCurrentShouDong(){

        String value1 = tv1.getText().toString().replace("-","");
        String value2 = tv2.getText().toString().replace("-","");
        String value3 = tv3.getText().toString().replace("-","");
        String value4 = tv4.getText().toString().replace("-","");
        String value5 = tv5.getText().toString().replace("-","");

        return  "喜" + value1.substring(0, 1)+"("+value1.substring(1, 3)+")"+ "|" +
                "用" + value2.substring(0, 1)+"("+value2.substring(1, 3)+")"+ "|" +
                "忌" + value5.substring(0, 1)+"("+value5.substring(1, 3)+")"+ "|" +
                "仇" + value4.substring(0, 1)+"("+value4.substring(1, 3)+")"+ "|" +
                "闲" + value3.substring(0, 1)+"("+value3.substring(1, 3)+")"+ "|" +
                "格局";
    }

    /**
     * Grays and disables the reset button when there is no default or the rows already match it,
     * otherwise enables it in orange. It runs after each fill and after each popup pick.
     */
    private void setDefaultUI(){

        if (StringUtils.isEmpty(defaultShouYong)){
            btnDefault.setBackground(context.getDrawable(R.drawable.rect_r25_gary));
            btnDefault.setEnabled(false);
        }else {
            String currentWuxingGod= getCurrentShouDong();
            if (defaultShouYong.equals(currentWuxingGod)){
                btnDefault.setBackground(context.getDrawable(R.drawable.rect_r25_gary));
                btnDefault.setEnabled(false);
            }else {
                btnDefault.setBackground(context.getDrawable(R.drawable.rect_r25_orange));
                btnDefault.setEnabled(true);
            }
        }
    }

    /**
     * onSure receives the getCurrentShouDong string. callBack receives that string plus the
     * getCurrentWuXing2 string and does nothing unless overridden. Both run only after a changed,
     * duplicate-free selection has been saved.
     */
    public interface DialogCallBack {
        void onSure(String xiYong);
        default void callBack(String shouDong,String wuXing){

        };
    }

}
