/*
 * Shows a full-width, top-anchored dialog that compares one luck period's tree against the innate
 * tree for six elements, and opens a detail dialog when one element is tapped. The caller passes
 * data through setData, which must run before build, because build inflates and binds the layout
 * and then setUi reads bean, counts, status and index straight away; show comes after build. setUi
 * writes the counts, colours the trend icons and values, fills the line chart of period scores,
 * and sets indexName. onViewClicked later reads the same bean and indexName, builds a coloured
 * difference sentence into the shared diffText field, and passes it on to TreeElementDialog, or to
 * TreeFlowerDialog for flowers.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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

import yiqi.bazi.R;
import yiqi.bazi.base.AdBodyBean;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.DayunListBean;
import yiqi.bazi.ben.PayBigLuckBean;
import yiqi.bazi.widgets.LineView;

/**
 * Each bound view is null until ButterKnife.bind runs in initView, so none of them may be touched
 * before build.
 */
public class TreeDiffDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_leaf_type)
    TextView tvLeafType;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_count_leaf)
    TextView tvCountLeaf;
    @BindView(R.id.tv_count_fruit)
    TextView tvCountFruit;
    @BindView(R.id.tv_count_worm)
    TextView tvCountWorm;
    @BindView(R.id.tv_count_knife)
    TextView tvCountKnife;
    @BindView(R.id.tv_count_flower)
    TextView tvCountFlower;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.iv_status_leaf)
    ImageView ivStatusLeaf;
    @BindView(R.id.iv_status_fruit)
    ImageView ivStatusFruit;
    @BindView(R.id.iv_status_worm)
    ImageView ivStatusWorm;
    @BindView(R.id.iv_status_knife)
    ImageView ivStatusKnife;
    @BindView(R.id.iv_status_flower)
    ImageView ivStatusFlower;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.lineView)
    LineView lineView;
    DialogCallBack dialogCallBack;
    //[0]树干、[1]叶子、[2]果实、[3]虫子、[4]刀子、[5]花朵
    String[] counts = new String[6];
    int[] status = new int[6];//1代表增加、-1代表减少、0代表不变
    /**
     * Turns a trend sign from status into an icon. It has only the keys -1, 0 and 1, so any other
     * value finds no entry, and unboxing that null throws inside setUi's try block.
     */
    private static final Map<Integer, Integer> icon_map = new HashMap<Integer, Integer>() {{
        put(-1, R.mipmap.tree_curve_falling);
        put(0, R.mipmap.tree_curve_stable);
        put(1, R.mipmap.tree_curve_rising);
    }};
    PayBigLuckBean bean;
    Activity context;
    /**
     * Turns the same trend sign into the text colour for the matching count. Like icon_map, it has
     * entries only for -1, 0 and 1.
     */
    private static final Map<Integer, String> colors_map = new HashMap<Integer, String>() {{
        put(-1, "#6EA446");
        put(0, "#FFFFFF");
        put(1, "#DF5F37");
    }};
    /**
     * A 1-based position in bean's dayun list. A value of 0 or less means no period is picked, so
     * setUi leaves the title, the submit text and indexName unchanged.
     */
    int index;
    /**
     * Set in setUi from the first two characters of the picked period's name and forwarded to each
     * child dialog. It stays "" when no period is picked or when the name is shorter than two
     * characters.
     */
    String indexName = "";
    /**
     * When true, indexName gets no "运程" suffix. The flag is also forwarded to TreeElementDialog
     * through setGreen.
     */
    boolean isGreen = false;
    /**
     * The colour for the changed part of most difference sentences. The worm branch parses the
     * same hex string inline instead of using this field.
     */
    int red = Color.parseColor("#CC4A00");
    /**
     * Rebuilt on every click in onViewClicked before a child dialog gets it, so it never carries
     * over text from an earlier tap on another element.
     */
    SpannableStringBuilder diffText;

    /**
     * Keeps the Activity, because the child dialogs and the drawable lookups all need it as their
     * context.
     */
    public TreeDiffDialog(Activity context) {
        super(context, R.style.MyDialogEighty);
        this.context = context;
    }

    /**
     * Runs the whole layout pass at once, so setData must already have been called; otherwise
     * setUi reads a null bean.
     */
    public TreeDiffDialog build() {
        initView();
        return this;
    }


    public TreeDiffDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    /**
     * The arrays and the bean are stored by reference, not copied. counts and status need at least
     * six entries, in the order trunk, leaf, fruit, worm, knife, flower, and each status entry
     * must be -1, 0 or 1.
     */
    public TreeDiffDialog setData(String[] counts, int[] status, PayBigLuckBean bean, int index, boolean isGreen) {
        this.counts = counts;
        this.status = status;
        this.bean = bean;
        this.index = index;
        this.isGreen = isGreen;
        return this;
    }

    /**
     * The layout is inflated and then bound before setUi, because setUi writes straight into the
     * bound views.
     */
    private void initView() {
        View inflate = View.inflate(context, R.layout.dialog_diff_tree, null);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Only the attributes object of the window is edited here, to make it as wide as the
        // screen and pin it to the top.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.gravity = Gravity.TOP;
        setUi();
        setListener();
    }

    private void setUi() {
        DayunListBean dayunListBean = null;
        // Reads the picked period only when index is at least 1 and the list is non-empty. For
        // example, index 3 reads list entry 2.
        if (index - 1 >= 0 && bean.getDayunList() != null && bean.getDayunList().size() > 0) {
            dayunListBean = bean.getDayunList().get(index - 1);
            int dayunScore = dayunListBean.getDayunScore();
            String dayunName = dayunListBean.getDayunName();
            // With isGreen false, a period name such as "ABCD" gives the indexName "AB运程". With
            // isGreen true it gives just "AB".
            if (dayunName != null && dayunName.length() >= 2) {
                if(isGreen){
                    indexName = "" + dayunName.substring(0, 2) ;

                }else{
                    indexName = dayunName.substring(0, 2) + "运程";

                }
            }

            // The title shows "name:" in the default colour, followed by the score plus "分" in a
            // darker red. For example, a score of 78 reads "AB运程:78分".
            SpannableStringBuilder builder = new SpanUtils().append(indexName + ":")
                    .append(dayunScore + "分").setForegroundColor(Color.parseColor("#C13E00"))//第二个样式
                    .create();

            tvTitle.setText(builder);
            tvSubmit.setText(indexName + "详批");
        }



        // Any exception in this block, such as a status value with no map entry, is only logged.
        // Every step after the failing one is skipped, so the chart or later colours may stay
        // unset.
        try {
            // Shows a leaf label only when the leaf type is below the table size. Otherwise the
            // leaf label view is left as it was.
            if (bean.getLeafType() < Constants.status_leaf_str.length) {
                String s = Constants.status_leaf_str[bean.getLeafType()];
                tvLeafType.setText(s);
            }

            tvCount.setText(counts[0]);
            tvCountLeaf.setText(counts[1]);
            tvCountFruit.setText(counts[2]);
            tvCountWorm.setText(counts[3]);
            tvCountKnife.setText(counts[4]);
            tvCountFlower.setText(counts[5]);
            // Each icon comes from the sign in the matching status slot. For example, status[2] ==
            // 1 puts the rising icon next to the fruit count.
            ivStatus.setImageDrawable(ContextCompat.getDrawable(context, icon_map.get(status[0])));
            ivStatusLeaf.setImageDrawable(ContextCompat.getDrawable(context, icon_map.get(status[1])));
            ivStatusFruit.setImageDrawable(ContextCompat.getDrawable(context, icon_map.get(status[2])));
            ivStatusWorm.setImageDrawable(ContextCompat.getDrawable(context, icon_map.get(status[3])));
            ivStatusKnife.setImageDrawable(ContextCompat.getDrawable(context, icon_map.get(status[4])));
            ivStatusFlower.setImageDrawable(ContextCompat.getDrawable(context, icon_map.get(status[5])));

            tvCount.setTextColor(Color.parseColor(colors_map.get(status[0])));
            tvCountLeaf.setTextColor(Color.parseColor(colors_map.get(status[1])));
            tvCountFruit.setTextColor(Color.parseColor(colors_map.get(status[2])));
            tvCountWorm.setTextColor(Color.parseColor(colors_map.get(status[3])));
            tvCountKnife.setTextColor(Color.parseColor(colors_map.get(status[4])));
            tvCountFlower.setTextColor(Color.parseColor(colors_map.get(status[5])));

            // The chart series begins with the starting score, followed by one score per period in
            // list order. For three periods it holds four points.
            ArrayList<Integer> lineList = new ArrayList<>();
            // Slot 0 labels the starting point, and slots 1 to 8 label the periods. This matches
            // the offset used in lineList. A period name shorter than two characters leaves its
            // slot null.
            String[] dayunName = new String[9];
            dayunName[0] = "起点";
            lineList.add(bean.getDayunStartScore());
            for (int i = 0; i < bean.getDayunList().size(); i++) {
                DayunListBean dayunListBean1 = bean.getDayunList().get(i);
                lineList.add(dayunListBean1.getDayunScore());
                String tmpDayunName = dayunListBean1.getDayunName();
                if (!StringUtils.isEmpty(tmpDayunName) && tmpDayunName.length() >= 2) {
                    dayunName[1 + i] = tmpDayunName.substring(0, 2);
                }

            }

            // The year group comes only from the period picked above. When no period is picked, an
            // empty string is passed.
            String yearGroup = "";
            if (dayunListBean != null) {
                yearGroup = dayunListBean.getYearGroup();
            }

            // The chart gets the scores, the labels, the picked index and that period's year group
            // together.
            lineView.setData(lineList, dayunName, index, yearGroup);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setListener() {

    }

    /**
     * Sends each tap by view id. tv_title is listed but matches no branch, so tapping it does
     * nothing. ll_main and tv_submit both just dismiss this dialog.
     */
    @OnClick({R.id.ll_leaf, R.id.ll_branch, R.id.ll_fruit, R.id.ll_knife, R.id.ll_main, R.id.ll_worm, R.id.ll_flower, R.id.tv_submit, R.id.tv_title})
    public void onViewClicked(View view) {
        int i = view.getId();

        if (R.id.ll_main == i || R.id.tv_submit == i) {
            dismiss();
        } else if (R.id.ll_leaf == i) {
            // leafName is the current leaf label. diffleafName becomes "previous变current" only
            // when the leaf type changed from the previous one.
            String leafName = Constants.status_leaf_str[bean.getLeafType()];
            String diffleafName = "";
            if (bean.getPreLeafType() != bean.getLeafType()) {
                diffleafName = Constants.status_leaf_str[bean.getPreLeafType()] + "变"
                        + Constants.status_leaf_str[bean.getLeafType()];
            }


            // The sign of the leaf difference picks the sentence. An explicit "+" is added for
            // gains, because concatenating a positive int has no sign, while losses already print
            // their own minus. For example, 2 shows "数量+2" and -2 shows "数量-2".
            if (getStatus(bean.getLeafDifferentNum()) == 0) {
                diffText = new SpanUtils()
                        .append("本大运对比先天婚姻树-叶子未有变化")
                        .create();
            } else if (getStatus(bean.getLeafDifferentNum()) > 0) {

                if (StringUtils.isEmpty(diffleafName)) {
                    diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                            .append(Constants.status_leaf_str[bean.getLeafType()] + " 数量+" + bean.getLeafDifferentNum())//第二个样式
                            .setForegroundColor(red)
                            .create();
                } else {
                    diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                            .append(diffleafName + " 数量+" + bean.getLeafDifferentNum())//第二个样式
                            .setForegroundColor(red)
                            .create();
                }


            } else {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                        .append(Constants.status_leaf_str[bean.getLeafType()] + " 数量" + bean.getLeafDifferentNum())//第二个样式
                        .setForegroundColor(red)
                        .create();
            }


            //广告
            AdBodyBean leafImg = Constants.getAdBodyItem("TreeElementLeafImgAd", bean.getAdvertisementList());
            AdBodyBean leafWord = Constants.getAdBodyItem("TreeElementLeafWrodAd", bean.getAdvertisementList());
            // Leaf details show the current status as a chosen entry from the leaf status labels,
            // with no progress bar. The count reads "leafName（n片）", the ads come from the two
            // lookups above, and the help index is 4.
            showElementDialog("叶子", bean.getLeafText(), true, Constants.leaf_status_maps.get(bean.getLeafType()), Constants.status_leaf,
                    false, 0, String.format(leafName + "（%s片）", bean.getLeafNum() + ""), getStatus(bean.getLeafDifferentNum()) != 0, diffText, leafImg, leafWord, 4);
        } else if (R.id.ll_branch == i) {
            // Counts every branch entry other than "none". For example, six real entries out of
            // nine give a count of 6 and progress 6/9, about 0.667.
            int size = 0;
            for (String s : bean.getDayunBranch()) {
                if (!"none".equals(s)) {
                    size++;
                }
            }
            if (getStatus(bean.getBranchDifferentNum()) > 0) {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                        .append("树枝 数量+" + bean.getBranchDifferentNum())//第二个样式
                        .setForegroundColor(red)
                        .create();
            } else if (getStatus(bean.getBranchDifferentNum()) < 0) {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                        .append("树枝 数量" + bean.getBranchDifferentNum())//第二个样式
                        .setForegroundColor(red)
                        .create();
            } else {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-树枝未有变化")
                        .create();
            }
            showElementDialog("树枝", bean.getBranchText(), false, 0, Constants.status_branch,
                    true, (float) size / 9.0F, String.format("树枝(%d根)", size), getStatus(bean.getBranchDifferentNum()) != 0, diffText, null, null, 3);
        } else if (R.id.ll_fruit == i) {
            // Logs any failure while building the fruit details instead of letting it escape the
            // click handler; in that case no detail dialog opens.
            try {
                // A fruit counts as unchanged when the previous fruit name is empty or equals the
                // current one. Otherwise the sentence reads "previous变current", using the display
                // names from fruit_str_maps.
                if (StringUtils.isEmpty(bean.getFruitDifferentName()) || bean.getFruitDifferentName().equals(bean.getFruit())) {
                    diffText = new SpanUtils()
                            .append("本大运对比先天婚姻树-果实未有变化")
                            .create();
                } else {
                    diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                            .append(Constants.fruit_str_maps.get(bean.getFruitDifferentName()) + "变" + Constants.fruit_str_maps.get(bean.getFruit()))//第二个样式
                            .setForegroundColor(red)
                            .create();
                }

                // Falls back to an empty display name when the fruit key has no entry, so the
                // count reads "果实（）".
                String name = "";
                if (Constants.fruit_str_maps.containsKey(bean.getFruit())) {
                    name = Constants.fruit_str_maps.get(bean.getFruit());
                }

                // hasDiff uses the same test as the sentence above, so a highlighted difference
                // always goes with the "变" text.
                showElementDialog("果实", bean.getFruitText(),
                        true, Constants.fruit_status_maps.get(bean.getFruit()), Constants.status_fruit,
                        false, 0, String.format("果实（%s）", name + ""), !StringUtils.isEmpty(bean.getFruitDifferentName()) && !bean.getFruitDifferentName().equals(bean.getFruit()), diffText,
                        null, null, 5);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (R.id.ll_knife == i) {
            // Same sign-based sentence as for branches and flowers. A zero difference gives the
            // uncoloured "未有变化" text.
            if (getStatus(bean.getKnifeDifferentNum()) > 0) {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                        .append("刀子 数量+" + bean.getKnifeDifferentNum())//第二个样式
                        .setForegroundColor(red)
                        .create();
            } else if (getStatus(bean.getKnifeDifferentNum()) < 0) {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                        .append("刀子 数量" + bean.getKnifeDifferentNum())//第二个样式
                        .setForegroundColor(red)
                        .create();
            } else {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-刀子未有变化")
                        .create();
            }
            AdBodyBean adBodyImg = Constants.getAdBodyItem("TreeElementKnifeImgAd", bean.getAdvertisementList());
            AdBodyBean adBodyWrod = Constants.getAdBodyItem("TreeElementKnifeWrodAd", bean.getAdvertisementList());

            // Knife details have no status labels and no progress bar. They show the knife count,
            // use the knife ads, and use help index 8.
            showElementDialog("刀子", bean.getKnifeText(), false, 0, null, false, 0, String.format("刀子（%s把）", bean.getKnife() + ""), getStatus(bean.getKnifeDifferentNum()) != 0,
                    diffText, adBodyImg, adBodyWrod, 8);
        } else if (R.id.ll_worm == i) {

            // The four checks are mutually exclusive, and each needs both counts to be zero or
            // above. For example, big 2 and small 0 give "大虫（2条)". A negative count matches none
            // of them and leaves text "".
            int big = bean.getBugBig();
            int small = bean.getBugSmall();
            String text = "";
            if (big == 0 && small == 0) {
                text = "虫子(0条)";
            }
            if (big > 0 && small > 0) {
                text = String.format("大虫（%s条）+小虫子（%s条）", big + "", small + "");
            }
            if (big > 0 && small == 0) {
                text = String.format("大虫（%s条)", big + "");
            }
            if (small > 0 && big == 0) {
                text = String.format("小虫子（%s条)", small + "");
            }
            AdBodyBean adBodyImg = Constants.getAdBodyItem("TreeElementBugImgAd", bean.getAdvertisementList());
            AdBodyBean adBodyWrod = Constants.getAdBodyItem("TreeElementBugWrodAd", bean.getAdvertisementList());

            // Together, these nine checks cover every pair of signs for the big and small worm
            // differences, and each pair matches exactly one check, so exactly one assigns
            // diffText. A zero part is left out of the sentence, and a positive part gets an
            // explicit "+".
            if (bean.getBugBigDifferentNum() == 0 && bean.getBugSmallDifferentNum() == 0) {
                diffText = new SpanUtils()
                        .append("本大运对比先天婚姻树-虫子未有变化")
                        .create();
            }

            if (bean.getBugBigDifferentNum() > 0 && bean.getBugSmallDifferentNum() > 0) {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                        .append("大虫子+" + bean.getBugBigDifferentNum() + "、小虫子+" + bean.getBugSmallDifferentNum())//第二个样式
                        .setForegroundColor(Color.parseColor("#CC4A00"))
                        .create();
            }

            if (bean.getBugBigDifferentNum() < 0 && bean.getBugSmallDifferentNum() < 0) {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                        .append("大虫子" + bean.getBugBigDifferentNum() + "、小虫子" + bean.getBugSmallDifferentNum())//第二个样式
                        .setForegroundColor(Color.parseColor("#CC4A00"))
                        .create();
            }
            if (bean.getBugBigDifferentNum() > 0 && bean.getBugSmallDifferentNum() < 0) {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                        .append("大虫子+" + bean.getBugBigDifferentNum() + "、小虫子" + bean.getBugSmallDifferentNum())//第二个样式
                        .setForegroundColor(Color.parseColor("#CC4A00"))
                        .create();
            }
            if (bean.getBugBigDifferentNum() < 0 && bean.getBugSmallDifferentNum() > 0) {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                        .append("大虫子" + bean.getBugBigDifferentNum() + "、小虫子+" + bean.getBugSmallDifferentNum())//第二个样式
                        .setForegroundColor(Color.parseColor("#CC4A00"))
                        .create();
            }
            if (bean.getBugBigDifferentNum() == 0 && bean.getBugSmallDifferentNum() < 0) {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                        .append("小虫子" + bean.getBugSmallDifferentNum())//第二个样式
                        .setForegroundColor(Color.parseColor("#CC4A00"))
                        .create();
            }
            if (bean.getBugBigDifferentNum() == 0 && bean.getBugSmallDifferentNum() > 0) {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                        .append("小虫子+" + bean.getBugSmallDifferentNum())//第二个样式
                        .setForegroundColor(Color.parseColor("#CC4A00"))
                        .create();
            }
            if (bean.getBugBigDifferentNum() > 0 && bean.getBugSmallDifferentNum() == 0) {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                        .append("大虫子+" + bean.getBugBigDifferentNum())//第二个样式
                        .setForegroundColor(Color.parseColor("#CC4A00"))
                        .create();
            }
            if (bean.getBugBigDifferentNum() < 0 && bean.getBugSmallDifferentNum() == 0) {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                        .append("大虫子" + bean.getBugBigDifferentNum())//第二个样式
                        .setForegroundColor(Color.parseColor("#CC4A00"))
                        .create();
            }


            // The big-worm text is used unless it is empty, in which case the small-worm text is
            // used. A difference is flagged when either worm count changed.
            showElementDialog("虫子", StringUtils.isEmpty(bean.getBugBigText()) ? bean.getBugSmallText() : bean.getBugBigText(), false, 0, null, false, 0, text,
                    getStatus(bean.getBugBigDifferentNum()) != 0 || getStatus(bean.getBugSmallDifferentNum()) != 0, diffText, adBodyImg, adBodyWrod, 7);
        } else if (R.id.ll_flower == i) {
            // Flower kinds are added in a fixed order, and a kind appears only when its count is
            // positive. Each entry carries its own difference and a status from
            // Constants.getStatus.
            List<TreeFlowerDialog.FlowerBean> flowerList = new ArrayList<>();
            if (getStatus(bean.getFlowerDifferentNum()) > 0) {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                        .append("花朵 数量+" + bean.getFlowerDifferentNum())//第二个样式
                        .setForegroundColor(red)
                        .create();
            } else if (getStatus(bean.getFlowerDifferentNum()) < 0) {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-")
                        .append("花朵 数量" + bean.getFlowerDifferentNum())//第二个样式
                        .setForegroundColor(red)
                        .create();
            } else {
                diffText = new SpanUtils().append("本大运对比先天婚姻树-花朵未有变化")
                        .create();
            }

            if (bean.getFlowerDaTao() > 0) {
                TreeFlowerDialog.FlowerBean flowerBean = new TreeFlowerDialog.FlowerBean();
                flowerBean.setName("大桃花");
                flowerBean.setIconId(R.mipmap.tree_attribute_dth);
                flowerBean.setCount(bean.getFlowerDaTao());
                flowerBean.setStatus(Constants.getStatus(bean.getFlowerDaTaoDifferentNum()));
                flowerBean.setDiffCount(bean.getFlowerDaTaoDifferentNum());
                flowerList.add(flowerBean);
            }
            if (bean.getFlowerCaiZhi() > 0) {
                TreeFlowerDialog.FlowerBean flowerBean = new TreeFlowerDialog.FlowerBean();
                flowerBean.setName("才智花");
                flowerBean.setIconId(R.mipmap.tree_attribute_czh);
                flowerBean.setCount(bean.getFlowerCaiZhi());
                flowerBean.setStatus(Constants.getStatus(bean.getFlowerCaiZhiDifferentNum()));
                flowerBean.setDiffCount(bean.getFlowerCaiZhiDifferentNum());
                flowerList.add(flowerBean);
            }
            if (bean.getFlowerPower() > 0) {
                TreeFlowerDialog.FlowerBean flowerBean = new TreeFlowerDialog.FlowerBean();
                flowerBean.setName("权贵花");
                flowerBean.setIconId(R.mipmap.tree_attribute_qgh);
                flowerBean.setCount(bean.getFlowerPower());
                flowerBean.setStatus(Constants.getStatus(bean.getFlowerPowerDifferentNum()));
                flowerBean.setDiffCount(bean.getFlowerPowerDifferentNum());
                flowerList.add(flowerBean);
            }
            if (bean.getFlowerFortune() > 0) {
                TreeFlowerDialog.FlowerBean flowerBean = new TreeFlowerDialog.FlowerBean();
                flowerBean.setName("财富花");
                flowerBean.setIconId(R.mipmap.tree_attribute_cfh);
                flowerBean.setCount(bean.getFlowerFortune());
                flowerBean.setStatus(Constants.getStatus(bean.getFlowerFortuneDifferentNum()));
                flowerBean.setDiffCount(bean.getFlowerFortuneDifferentNum());
                flowerList.add(flowerBean);
            }
            // Flowers open their own dialog instead of the shared element dialog. That dialog gets
            // the list, the overall flower difference flag, the sentence and indexName.
            TreeFlowerDialog treeFlowerDialog = new TreeFlowerDialog(context)
                    .setData(flowerList)
                    .setHasDiff(getStatus(bean.getFlowerDifferentNum()) != 0)
                    .setDiffStr(diffText)
                    .setIndexName(indexName)
                    .build();
            treeFlowerDialog.show();

        }
    }

    /**
     * Builds one TreeElementDialog from the arguments and the shared fields. The index parameter
     * is the help index and hides the period index field. setProgress is called in two forms:
     * first to switch the bar on or off, then to set its fraction.
     */
    private void showElementDialog(String type, String desc, boolean status, int statusSelected,
                                   String[] statusStr, boolean hasProgress, float progress, String string, boolean hasDiff, SpannableStringBuilder diffStr, AdBodyBean img, AdBodyBean word, int index) {
        TreeElementDialog treeElementDialog = new TreeElementDialog(context)
                .setType(type)
                .setDesc(desc)
                .setStatus(status)
                .setHelpIndex(index)
                .setProgress(hasProgress)
                .setStatusSelected(statusSelected)
                .setProgress(progress)
                .setStatusStr(statusStr)
                .setBg(2)
                .setCountStr(string)
                .setHasDiff(hasDiff)
                .setDiffStr(diffStr)
                .setShowDiff(true)
                .setIndexName(indexName)
                .setImgAdBean(img)
                .setWordAdBean(word)
                .setBean(bean)
                .setGreen(isGreen)
                .build();
        // The callback given to the child dialog has an empty onSure, so a confirm there changes
        // nothing in this dialog.
        treeElementDialog.setDialogCallback(new TreeElementDialog.DialogCallBack() {
            @Override
            public void onSure() {

            }
        });
        treeElementDialog.show();
    }

    public interface DialogCallBack {
        void onSure();
    }

    /**
     * Reduces a difference to its sign. For example, 5 gives 1, -3 gives -1 and 0 gives 0. This
     * matches the keys of icon_map and colors_map.
     */
    private int getStatus(int num) {
        int type = 0;
        if (num > 0) {
            type = 1;
        } else if (num < 0) {
            type = -1;
        }
        return type;
    }
}
