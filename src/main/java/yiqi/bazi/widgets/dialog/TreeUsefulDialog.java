/*
 * Shows a one-time opening GIF and then a four-tab dialog of partner hints taken from a
 * PayBigLuckBean: zodiac icons, a direction grid, ten surnames and a one-word motto. Callers chain
 * setData (and setGreen if wanted) before build, because build inflates the layout, binds views
 * and fills them from bean and isLock only once. setUi fills every panel, and setSelectedUi then
 * switches which one is visible. When isLock is false, tabs 1–3 show a shared lock panel with
 * per-tab wording instead of content. The unlock button only forwards to DialogCallBack.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.utils.KLog;

import yiqi.bazi.R;
import yiqi.bazi.ben.PayBigLuckBean;
import yiqi.bazi.utils.GlideUtils;
import yiqi.bazi.utils.StringUtil;

public class TreeUsefulDialog extends Dialog {


    Context context;
    DialogCallBack dialogCallBack;
    String desc;

    /**
     * When true, setUi fills the direction, surname and word panels, and tabs 1–3 show them. When
     * false those panels stay unfilled and tabs 1–3 show the lock panel instead.
     */
    boolean isLock;
    /**
     * Only picks which lock-panel description wording is used. It is read at each tab selection,
     * so a change after build still applies on the next tab click.
     */
    boolean isGreen =false ;
    /**
     * Source of all displayed data. setUi dereferences it without a null check, so a null bean
     * throws inside the try and the dialog stays unpopulated, with no tab selected.
     */
    PayBigLuckBean bean;
    String type ;

    /**
     * Invoked only by the unlock button; the dialog does not dismiss itself afterwards.
     */
    public interface DialogCallBack {
        void onSure();
    }

    /**
     * Uses the R.style.MyDialog theme. No view exists until build runs.
     */
    public TreeUsefulDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }


    /**
     * Must run after setData, since initView reads bean and isLock once. Calling it again inflates
     * and binds a fresh copy of the layout.
     */
    public TreeUsefulDialog build() {
        initView();
        return this;
    }

    public TreeUsefulDialog setDialogCallback(DialogCallBack dialogCallback) {
        this.dialogCallBack = dialogCallback;
        return this;
    }

    /**
     * Only stores the values; nothing on screen changes until build.
     */
    public TreeUsefulDialog setData(boolean isLock, PayBigLuckBean bean) {
        this.isLock = isLock;
        this.bean = bean;
        return this;
    }

    public TreeUsefulDialog setGreen(boolean isGreen) {
        this.isGreen = isGreen;
        return this;
    }

    private void initView() {
        View v = View.inflate(context, R.layout.dialog_tree_useful, null);
        setContentView(v);
        ButterKnife.bind(this, v);
        // The attributes object returned by the window is edited directly: width becomes the full
        // screen width in pixels and the content is centred.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.gravity = Gravity.CENTER;
        setUi();
        setListener();
    }

    private void setUi() {
        try {

            // The swap from GIF to content happens only in this completion callback. Until the GIF
            // finishes, the content root gets no visibility change from this class.
            GlideUtils.loadOneTimeGif(context, R.drawable.open_pocket, ivGif, new GlideUtils.GifListener() {
                @Override
                public void gifPlayComplete() {
                    llRoot.setVisibility(View.VISIBLE);
                    ivGif.setVisibility(View.GONE);

                }
            });

//===================================生肖================================================================================
            String[] stringSX = StringUtil.splitString(bean.getBestMatchShenXiao(),",");
            List<ImageView> listSX = new ArrayList<>();
            listSX.add(ivZodiac1);
            listSX.add(ivZodiac2);
            listSX.add(ivZodiac3);
            listSX.add(ivZodiac4);
            // Icons are placed only for 1 to 4 names; with 0 or 5 or more, all four slots keep
            // their layout state. Example ["鼠","马"]: slots 1 and 2 show the rat and horse icons,
            // and slots 3 and 4 become INVISIBLE, so they keep their space, unlike GONE.
            if (stringSX!=null  &&stringSX.length > 0 && stringSX.length <5){
                for (int i = 0; i <4 ;i ++){
                    // A name missing from zodiac_icon_maps also hides its slot rather than showing
                    // a blank icon.
                    if (i<stringSX.length&&zodiac_icon_maps.containsKey(stringSX[i]) ){
                        listSX.get(i).setImageDrawable(context.getDrawable(zodiac_icon_maps.get(stringSX[i])));
                        listSX.get(i).setVisibility(View.VISIBLE);
                    }else{
                        listSX.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Joins the entries with "、", and the substring below drops the trailing one:
            // ["鼠","牛"] gives "鼠、牛、", then "鼠、牛". A null or empty split leaves the name
            // empty.
            String sxStr = "";
            if (stringSX != null) {
                for (String sx : stringSX){
                    sxStr +=sx +"、";
                }
            }


            // The text is built from all split names, even when the icon step above skipped them
            // because there were five or more.
            SpannableStringBuilder spanSX = new SpanUtils()
                    .append("如果你的配偶生肖为")
                    .append("“ "+(sxStr.isEmpty() ? "" : sxStr.substring(0,sxStr.length() -1))+"”").setForegroundColor(Color.parseColor("#D81427"))
                    .append("更有利于提升婚姻幸福指数。")
                    .create();
            tvZodiac.setText(spanSX);

//===================================方位================================================================================
            if (isLock) {
                // These two visibilities are overwritten by setSelectedUi(0) at the end of setUi,
                // which shows only the zodiac panel.
                llZodiac.setVisibility(View.VISIBLE);
                llLock.setVisibility(View.GONE);

                ivLockIcon2.setVisibility(View.GONE);
                ivLockIcon3.setVisibility(View.GONE);
                ivLockIcon4.setVisibility(View.GONE);

                // The three maps share the same eight direction keys, tying each name to its grid
                // cell, its label and its marker text. Only mapView is checked with containsKey,
                // so a key added to it must also be added to the other two, or get() returns null
                // and throws.
                Map<String, View> mapView = new HashMap<>();
                mapView.put("西北", rlPosition1);
                mapView.put("正北", rlPosition2);
                mapView.put("东北", rlPosition3);
                mapView.put("正西", rlPosition4);
                mapView.put("正东", rlPosition6);
                mapView.put("西南", rlPosition7);
                mapView.put("正南", rlPosition8);
                mapView.put("东南", rlPosition9);

                Map<String, TextView> mapView1 = new HashMap<>();
                mapView1.put("西北", tvPosition11);
                mapView1.put("正北", tvPosition21);
                mapView1.put("东北", tvPosition31);
                mapView1.put("正西", tvPosition41);
                mapView1.put("正东", tvPosition61);
                mapView1.put("西南", tvPosition71);
                mapView1.put("正南", tvPosition81);
                mapView1.put("东南", tvPosition91);


                Map<String, TextView> mapView2 = new HashMap<>();
                mapView2.put("西北", tvPosition12);
                mapView2.put("正北", tvPosition22);
                mapView2.put("东北", tvPosition32);
                mapView2.put("正西", tvPosition42);
                mapView2.put("正东", tvPosition62);
                mapView2.put("西南", tvPosition72);
                mapView2.put("正南", tvPosition82);
                mapView2.put("东南", tvPosition92);

                String bestMateOrientation = bean.getMateOrientation();
                if (!StringUtils.isEmpty(bestMateOrientation)) {
                    // Directions are separated by "、", not the "," used for zodiac and surnames.
                    // Example "正北、东南": rlPosition2 and rlPosition9 get the red background,
                    // tvPosition21 and tvPosition91 turn white, and tvPosition22 and tvPosition92
                    // become visible. Names not in the map are skipped.
                    String[] strings = bestMateOrientation.split("、");
                    if (strings != null && strings.length > 0) {
                        for (String item : strings) {
                            // Highlights are only ever added here and never cleared, so they rely
                            // on the freshly inflated layout for their defaults.
                            if (mapView.containsKey(item)) {
                                mapView.get(item).setBackgroundColor(Color.parseColor("#FF93282A"));
                                mapView1.get(item).setTextColor(Color.parseColor("#ffffff"));
                                mapView2.get(item).setVisibility(View.VISIBLE);

                            }
                        }

                    }
                }

                SpannableStringBuilder spanO = new SpanUtils()
                        .append("以自己出生地为中心点：若你配偶出生地在“")
                        .append(bestMateOrientation).setForegroundColor(Color.parseColor("#D81427"))
                        .append("”方位，有利于提升婚姻稳定，不易有感情波折。")
                        .create();
                tvPosition.setText(spanO);


//==================================姓氏=========================================================================================
                List<TextView> listXS = new ArrayList<>();
                listXS.add(tvWord1);
                listXS.add(tvWord2);
                listXS.add(tvWord3);
                listXS.add(tvWord4);
                listXS.add(tvWord5);
                listXS.add(tvWord6);
                listXS.add(tvWord7);
                listXS.add(tvWord8);
                listXS.add(tvWord9);
                listXS.add(tvWord10);
                // The surnames are written only when the list has exactly ten entries, one per
                // tvWord view in order. Any other count leaves all ten views with their layout
                // text.
                String[] stringsxStrings = StringUtil.splitString(bean.getBestSurName(),",");
                if (stringsxStrings!=null&&stringsxStrings.length == 10){
                    for (int i =0 ; i< listXS.size() ; i ++){
                        listXS.get(i).setText(stringsxStrings[i]);
                    }
                }

                SpannableStringBuilder spanX = new SpanUtils()
                        .append("有利姓氏是根据你用神的五行所喜得出，若配偶的姓氏属“")
                        .append(bean.getBestSurNameWuXing()).setForegroundColor(Color.parseColor("#D81427"))
                        .append("”将有利于夫妻和睦相处。")
                        .create();
                tvUserName.setText(spanX);

//==================================一句话=========================================================================================

                SpannableStringBuilder spanY = new SpanUtils()
                        .append("根据你婚姻树情况送你“")
                        .append(bean.getProverb()).setForegroundColor(Color.parseColor("#D81427"))
                        .append("”，相信它未来在能助你化解婚姻危机，解锁姻缘运程，附送婚恋锦囊助力。")
                        .create();
                // tvWord always gets the proverb text. tvOneWord is changed only when the proverb
                // is non-empty; otherwise it keeps its layout text.
                tvWord.setText(bean.getProverbText());

                if (!StringUtils.isEmpty(bean.getProverb())) tvOneWord.setText(bean.getProverb());
            }

            // Selects the first tab. Because it sits inside the try, an exception earlier in setUi
            // skips it.
            setSelectedUi(0);
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("数据解析异常：" + e.toString());
        }
    }

    /**
     * Resets every panel to GONE and every tab icon to its default, then shows one panel and
     * highlights its icon. This reset keeps exactly one tab selected. An index outside 0–3 leaves
     * every panel hidden.
     */
    private void setSelectedUi(int selected) {
        // The unlock label is reset on every tab change.
        tvUnlock.setText("解锁姻缘分析");
        llZodiac.setVisibility(View.GONE);
        llPosition.setVisibility(View.GONE);
        llUsername.setVisibility(View.GONE);
        llWord.setVisibility(View.GONE);
        llLock.setVisibility(View.GONE);
        // The eight tab drawables are fetched again on each call: four defaults and four selected
        // states.
        Drawable d1 = context.getDrawable(R.mipmap.tree_sx_default);
        Drawable d2 = context.getDrawable(R.mipmap.tree_fw_default);
        Drawable d3 = context.getDrawable(R.mipmap.tree_xs_default);
        Drawable d4 = context.getDrawable(R.mipmap.tree_zy_default);
        Drawable d5 = context.getDrawable(R.mipmap.tree_sx_selected);
        Drawable d6 = context.getDrawable(R.mipmap.tree_fw_selected);
        Drawable d7 = context.getDrawable(R.mipmap.tree_xs_selected);
        Drawable d8 = context.getDrawable(R.mipmap.tree_zy_selected);
        ivCatalog1.setImageDrawable(d1);
        ivCatalog2.setImageDrawable(d2);
        ivCatalog3.setImageDrawable(d3);
        ivCatalog4.setImageDrawable(d4);
        switch (selected) {
            // Tab 0 is never locked, so the zodiac panel shows whatever isLock is.
            case 0:
                llZodiac.setVisibility(View.VISIBLE);
                ivCatalog1.setImageDrawable(d5);
                break;
            case 1:
                // The lock panel is shared by tabs 1–3; only its title and description are
                // rewritten per tab.
                if (!isLock) {
                    tvLockTitle.setText("婚配有利方位");
                    // This text is replaced immediately by the isGreen branch below, so only
                    // isGreen decides the final wording.
                    tvLockDesc.setText("若你配偶出生地在“有利方位”，能提升婚姻稳定，不易有感情波折，解锁姻缘运程，附送婚恋锦囊助力。");

                    if (isGreen) {
                        tvLockDesc.setText("若你配偶出生地在“有利方位”，能提升婚姻稳定，不易有感情波折，解锁姻缘分析，附送婚恋锦囊助力。");
                    } else {
                        tvLockDesc.setText("若你配偶出生地在“有利方位”，能提升婚姻稳定，不易有感情波折，解锁姻缘运程，附送婚恋锦囊助力。");
                    }
                    llLock.setVisibility(View.VISIBLE);
                } else {
                    llPosition.setVisibility(View.VISIBLE);
                }
                ivCatalog2.setImageDrawable(d6);
                break;
            case 2:
                if (!isLock) {
                    tvLockTitle.setText("婚配有利姓氏");
                    // Replaced right away by the isGreen branch, as in case 1.
                    tvLockDesc.setText("若配偶姓氏五行属性与你用神五行相合，有利于夫妻和睦相处，解锁姻缘运程，附送婚恋锦囊助力。");
                    if (isGreen) {
                        tvLockDesc.setText("若您配偶的姓氏属性与生辰喜用相合，有利于夫妻和睦相处，解锁姻缘分析，附送婚恋锦囊助力。");
                    } else {
                        tvLockDesc.setText("若配偶姓氏五行属性与你用神五行相合，有利于夫妻和睦相处，解锁姻缘运程，附送婚恋锦囊助力。");
                    }
                    llLock.setVisibility(View.VISIBLE);
                } else {
                    llUsername.setVisibility(View.VISIBLE);
                }
                ivCatalog3.setImageDrawable(d7);
                break;
            case 3:
                if (!isLock) {
                    tvLockTitle.setText("婚配十字箴言");
                    if (isGreen) {
                        tvLockDesc.setText("根据你婚姻树情况送你“1个关键字”，相信它未来在能助你化解婚姻危机，解锁姻缘分析，附送婚恋锦囊助力。");
                    } else {
                        tvLockDesc.setText("根据你婚姻树情况送你“1个关键字”，相信它未来在能助你化解婚姻危机，解锁姻缘运程，附送婚恋锦囊助力。");
                    }
                    llLock.setVisibility(View.VISIBLE);
                } else {
                    llWord.setVisibility(View.VISIBLE);
                }
                ivCatalog4.setImageDrawable(d8);
                break;
        }
    }

    /**
     * ButterKnife wires these six click targets during the bind call in initView.
     */
    @OnClick({R.id.iv_close, R.id.iv_catalog1,
            R.id.iv_catalog2, R.id.iv_catalog3, R.id.iv_catalog4, R.id.tv_unlock})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // The four catalog icons map in order to tab indexes 0–3 of setSelectedUi.
            case R.id.iv_catalog1:
                setSelectedUi(0);
                break;
            case R.id.iv_catalog2:
                setSelectedUi(1);
                break;
            case R.id.iv_catalog3:
                setSelectedUi(2);
                break;
            case R.id.iv_catalog4:
                setSelectedUi(3);
                break;
            // Only notifies the callback and leaves the dialog open. Nothing happens when no
            // callback was set.
            case R.id.tv_unlock:
                if (dialogCallBack != null) {
                    dialogCallBack.onSure();
                }
                break;
        }
    }



    /**
     * Turns null or empty input into "" before setting it, so the TextView never receives null.
     */
    public void setText(TextView textView, String str) {
        str = StringUtils.isEmpty(str) ? "" : str;
        textView.setText(str);
    }


    /**
     * A static lookup shared by all instances, from each of the twelve zodiac characters to its
     * icon. A split entry gets an icon only if it matches a key exactly, with no trimming.
     */
    private static final Map<String, Integer> zodiac_icon_maps = new HashMap<String, Integer>() {
        {
            put("鼠", R.mipmap.tree_sx_shu);
            put("牛", R.mipmap.tree_sx_niu);
            put("虎", R.mipmap.tree_sx_hu);
            put("兔", R.mipmap.tree_sx_tu);
            put("龙", R.mipmap.tree_sx_long);
            put("蛇", R.mipmap.tree_sx_she);
            put("马", R.mipmap.tree_sx_ma);
            put("羊", R.mipmap.tree_sx_yang);
            put("猴", R.mipmap.tree_sx_hou);
            put("鸡", R.mipmap.tree_sx_ji);
            put("狗", R.mipmap.tree_sx_gou);
            put("猪", R.mipmap.tree_sx_zhu);
        }
    };

    private void setListener() {
    }

    /**
     * The ids must exist in dialog_tree_useful, or ButterKnife.bind fails in initView.
     */
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_catalog1)
    ImageView ivCatalog1;
    @BindView(R.id.iv_catalog2)
    ImageView ivCatalog2;
    @BindView(R.id.iv_catalog3)
    ImageView ivCatalog3;
    @BindView(R.id.iv_catalog4)
    ImageView ivCatalog4;
    @BindView(R.id.ll_zodiac)
    LinearLayout llZodiac;
    @BindView(R.id.ll_position)
    LinearLayout llPosition;
    @BindView(R.id.ll_username)
    LinearLayout llUsername;
    @BindView(R.id.ll_word)
    LinearLayout llWord;
    @BindView(R.id.iv_zodiac1)
    ImageView ivZodiac1;
    @BindView(R.id.tv_zodiac)
    TextView tvZodiac;
    @BindView(R.id.iv_zodiac2)
    ImageView ivZodiac2;
    @BindView(R.id.iv_zodiac3)
    ImageView ivZodiac3;
    @BindView(R.id.iv_zodiac4)
    ImageView ivZodiac4;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.tv_one_word)
    TextView tvOneWord;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @BindView(R.id.iv_gif)
    ImageView ivGif;
    @BindView(R.id.ll_lock)
    LinearLayout llLock;
    @BindView(R.id.tv_lock_title)
    TextView tvLockTitle;
    @BindView(R.id.tv_lock_desc)
    TextView tvLockDesc;
    @BindView(R.id.tv_unlock)
    TextView tvUnlock;
    /**
     * Eight direction cells are bound, each matching one key of mapView in setUi.
     */
    @BindView(R.id.rl_position1)
    RelativeLayout rlPosition1;
    @BindView(R.id.rl_position2)
    RelativeLayout rlPosition2;
    @BindView(R.id.rl_position3)
    RelativeLayout rlPosition3;
    @BindView(R.id.rl_position4)
    RelativeLayout rlPosition4;
    @BindView(R.id.rl_position6)
    RelativeLayout rlPosition6;
    @BindView(R.id.rl_position7)
    RelativeLayout rlPosition7;
    @BindView(R.id.rl_position8)
    RelativeLayout rlPosition8;
    @BindView(R.id.rl_position9)
    RelativeLayout rlPosition9;

    /**
     * Each cell has two texts. The _1 view is the label recoloured white when highlighted, and the
     * _2 view is the marker made visible.
     */
    @BindView(R.id.tv_position1_1)
    TextView tvPosition11;
    @BindView(R.id.tv_position1_2)
    TextView tvPosition12;
    @BindView(R.id.tv_position2_1)
    TextView tvPosition21;
    @BindView(R.id.tv_position2_2)
    TextView tvPosition22;
    @BindView(R.id.tv_position3_1)
    TextView tvPosition31;
    @BindView(R.id.tv_position3_2)
    TextView tvPosition32;
    @BindView(R.id.tv_position4_1)
    TextView tvPosition41;
    @BindView(R.id.tv_position4_2)
    TextView tvPosition42;
    @BindView(R.id.tv_position5_1)
    TextView tvPosition51;
    @BindView(R.id.tv_position5_2)
    TextView tvPosition52;
    @BindView(R.id.tv_position6_1)
    TextView tvPosition61;
    @BindView(R.id.tv_position6_2)
    TextView tvPosition62;
    @BindView(R.id.tv_position7_1)
    TextView tvPosition71;
    @BindView(R.id.tv_position7_2)
    TextView tvPosition72;
    @BindView(R.id.tv_position8_1)
    TextView tvPosition81;
    @BindView(R.id.tv_position8_2)
    TextView tvPosition82;
    @BindView(R.id.tv_position9_1)
    TextView tvPosition91;
    @BindView(R.id.tv_position9_2)
    TextView tvPosition92;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Filled in this order from the ten-entry surname list.
     */
    @BindView(R.id.tv_word1)
    TextView tvWord1;
    @BindView(R.id.tv_word2)
    TextView tvWord2;
    @BindView(R.id.tv_word3)
    TextView tvWord3;
    @BindView(R.id.tv_word4)
    TextView tvWord4;
    @BindView(R.id.tv_word5)
    TextView tvWord5;
    @BindView(R.id.tv_word6)
    TextView tvWord6;
    @BindView(R.id.tv_word7)
    TextView tvWord7;
    @BindView(R.id.tv_word8)
    TextView tvWord8;
    @BindView(R.id.tv_word9)
    TextView tvWord9;
    @BindView(R.id.tv_word10)
    TextView tvWord10;


    /**
     * Hidden in setUi only when isLock is true; otherwise they keep their layout visibility.
     */
    @BindView(R.id.iv_lock_icon2)
    ImageView ivLockIcon2;
    @BindView(R.id.iv_lock_icon3)
    ImageView ivLockIcon3;
    @BindView(R.id.iv_lock_icon4)
    ImageView ivLockIcon4;

}
