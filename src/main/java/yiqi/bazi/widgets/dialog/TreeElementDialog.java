/*
 * Builds a centered popup that describes one element of a tree view, chosen by the type string.
 * Callers set options through chained setters that only store fields, then call build(). build()
 * inflates the layout, binds views through ViewHolder, sizes the window and runs setUi once, so
 * values set after build() do not reach the views. setUi uses those fields and the static maps
 * keyed by type to fill the title, meaning, image, root row, background, status view, count,
 * vertical label, diff badge and up to two ads. setListener wires the close and help icons, and
 * both of them dismiss the dialog.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.HashMap;

import yiqi.bazi.R;
import yiqi.bazi.base.AdBodyBean;
import yiqi.bazi.base.AdListBean;
import yiqi.bazi.base.Constants;
import yiqi.bazi.ben.EightWordBean;
import yiqi.bazi.ben.PayBigLuckBean;
import yiqi.bazi.ui.marriage.desc.TreeDescActivity;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.GlideUtils;
import yiqi.bazi.widgets.StatusView;

import selnovio.com.mylibrary.urils.UserUtils;

public class TreeElementDialog extends Dialog {

    /**
     * Passed unchanged to TreeDescActivity when the help icon is tapped.
     */
    boolean isGreen = false;
    /**
     * 1 selects the first popup background; any other value selects the alternate background and
     * also restyles the meaning text.
     */
    int bg = 1;
    /**
     * Kept as an Activity because it supplies the drawables and is also the starting point for
     * TreeDescActivity and the ad links.
     */
    Activity context;
    PayBigLuckBean bean;
    /**
     * Shown in tvGuideCount only when non-empty; otherwise that view keeps its layout visibility.
     */
    String countStr;
    /**
     * Drawn one character per line in tvYear when non-empty.
     */
    String indexName;

    public TreeElementDialog setCountStr(String countStr) {
        this.countStr = countStr;
        return this;
    }

    /**
     * Only the first entry of each ad list is used: the image ad fills ivAd and the word ad fills
     * tvAd.
     */
    AdBodyBean imgAdBean;
    AdBodyBean wordAdBean;

    public TreeElementDialog setImgAdBean(AdBodyBean bodyBean) {
        this.imgAdBean = bodyBean;
        return this;
    }

    public TreeElementDialog setWordAdBean(AdBodyBean wordAdBean) {
        this.wordAdBean = wordAdBean;
        return this;
    }

    public TreeElementDialog setBg(int bg) {
        this.bg = bg;
        return this;
    }


    public TreeElementDialog setBean(PayBigLuckBean bean) {
        this.bean = bean;
        return this;
    }

    /**
     * 0 hides the help icon; any other value leaves it shown and is passed to TreeDescActivity on
     * tap.
     */
    public TreeElementDialog setHelpIndex(int helpIndex) {
        this.helpIndex = helpIndex;
        return this;
    }


    /**
     * May contain @@@ markers, which setUi turns into line breaks.
     */
    public TreeElementDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public TreeElementDialog setGreen(boolean green) {
        isGreen = green;
        return this;
    }

    public TreeElementDialog setIndexName(String indexName) {
        this.indexName = indexName;
        return this;
    }

    /**
     * Required: with an empty type, setUi returns before touching any view, though the close and
     * help listeners are still attached.
     */
    public TreeElementDialog setType(String type) {
        this.type = type;
        return this;
    }

    String type;
    int helpIndex;
    Integer iconId;
    String desc;
    /**
     * Labels handed to StatusView for both the selection display and the progress display.
     */
    String[] statusStr;
    public TreeElementDialog setStatusStr(String[] statusStr) {
        this.statusStr = statusStr;
        return this;
    }

    /**
     * Also indexes Constants.fruit_fruit_icon when type is 果实, so it serves as both the status
     * selection and the fruit image index.
     */
    int statusSelected ;
    boolean isStatus;
    boolean isProgress;
    float progress;

    /**
     * This overload takes a boolean and switches the progress display on or off; the float
     * overload below sets its value.
     */
    public TreeElementDialog setProgress(boolean progress) {
        isProgress = progress;
        return this;
    }

    public TreeElementDialog setStatusSelected(int statusSelected) {
        this.statusSelected = statusSelected;
        return this;
    }

    public TreeElementDialog setStatus(boolean status) {
        isStatus = status;
        return this;
    }

    public TreeElementDialog setProgress(float progress) {
        this.progress = progress;
        return this;
    }

    /**
     * Call after every setter. The content view is set only here, and each call inflates and binds
     * a new layout.
     */
    public TreeElementDialog build() {
        initView();
        return this;
    }

    public interface DialogCallBack {

        void onSure();
    }

    /**
     * Meaning text per type, shown in tvGuideMeans and shared by all dialogs. 树根 is here but not
     * in icon_maps, so it gets a meaning but skips the image lookup.
     */
    public static HashMap<String, String> means_maps = new HashMap<String, String>() {{
        put("树枝", "代表异性缘强弱");
        put("小桃花", "象征多才艺智慧、人缘好");
        put("大桃花", "桃花运旺盛");
        put("水花", "象征情感丰富");
        put("才智花", "象征魅力才智");
        put("权贵花", "象征权贵");
        put("财富花", "象征财富");
        put("树干", "代表配偶信息");
        put("树根", "代表婚姻稳定指数");
        put("叶子", "代表配偶影响信息");
        put("果实", "代表婚姻幸福指数");
        put("石头", "婚姻稳定出现异常信息");
        put("虫子", "影响婚姻质量");
        put("刀子", "影响夫妻感情");
    }};

    /**
     * A key here is needed before any image is set. 果实, 叶子 and 树干 are present but draw from other
     * sources below; every other key uses the mapped drawable.
     */
    public static HashMap<String, Integer> icon_maps = new HashMap<String, Integer>() {{
        put("树枝", R.mipmap.tree_popup_branches);
        put("小桃花", R.mipmap.tree_attribute_xth);
        put("大桃花", R.mipmap.tree_analysis_th);
        put("水花", R.mipmap.tree_analysis_sh);
        put("才智花", R.mipmap.tree_analysis_czh);
        put("权贵花", R.mipmap.tree_analysis_qgh);
        put("财富花", R.mipmap.tree_analysis_cfh);
        put("树干", R.mipmap.tree_analysis_trunk);
        put("叶子", R.mipmap.tree_analysis_sy);
        put("果实", R.mipmap.tree_analysis_gs);
        put("石头", R.mipmap.tree_analysis_st);
        put("虫子", R.mipmap.tree_analysis_cz);
        put("刀子", R.mipmap.tree_analysis_tz);
    }};

    DialogCallBack dialogCallBack;

    public TreeElementDialog setDialogCallback(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    public TreeElementDialog(Activity context) {
        // R.style.MyDialog supplies the window theme; nothing is inflated until build().
        super(context, R.style.MyDialog);
        this.context = context;
    }

    /**
     * Created in initView and null before build(), so setUi and setListener cannot run earlier.
     */
    ViewHolder viewHolder;

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_tree_element, null);
        setContentView(view);
        viewHolder = new ViewHolder(view);
        // Sets the width to the full screen width on the window's attribute object and centers the
        // content.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.gravity = Gravity.CENTER;
        // setUi runs before setListener; an early return or an exception inside setUi does not
        // stop the listeners from being attached.
        setUi(viewHolder);
        setListener();
    }


    private void setUi(final ViewHolder holder) {
        // Any exception below is printed and ends setUi, leaving the remaining views at their
        // layout defaults.
        try {
            if (StringUtils.isEmpty(type)) {
                return;
            }

            if (helpIndex == 0) {
                holder.ivGuideHelp.setVisibility(View.GONE);
            }

            holder.tvTitle.setText(type);
            if (!StringUtils.isEmpty(desc)) {
                // For example, a@@@b becomes a, newline, b.
                holder.tvGuideDesc.setText(desc.replace("@@@", "\n"));
            }



            holder.tvGuideDesc.setVisibility(StringUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);

            if (means_maps.containsKey(type)) {
                holder.tvGuideMeans.setText(means_maps.get(type));
            }

            if (icon_maps.containsKey(type)) {
                if("果实".equals(type)){
                    // An index equal to or above the array length leaves the image at its layout
                    // default.
                    if(statusSelected<Constants.fruit_fruit_icon.length){
                        holder.ivGuideImage.setImageDrawable(ContextCompat.getDrawable(context, Constants.fruit_fruit_icon[statusSelected]));
                    }
                }else  if("叶子".equals(type)){
                    // The icon comes from the bean's leaf type; with no bean or an unknown leaf
                    // type, the image stays at its layout default.
                    if(bean != null && Constants.leaf_type_icon_maps.containsKey( bean.getLeafType() )){
                        Integer src = Constants.leaf_type_icon_maps.get( bean.getLeafType() );
                        if(src != null){
                            holder.ivGuideImage.setImageDrawable(ContextCompat.getDrawable(context, src));
                        }
                    }


                }else  if("树干".equals(type)){
                    // Reads the stored user info. When sex is 男 it shows tree_trunk_girl2, and any
                    // other non-empty sex shows tree_trunk_male2.
                    EightWordBean bazi = Constants.convertToEightWordBean(UserUtils.getUserInfo(context));
                    if(bazi != null && !StringUtils.isEmpty(bazi.getSex())){
                        holder.ivGuideImage.setImageDrawable(ContextCompat.getDrawable(context, "男".equals(bazi.getSex()) ? R.mipmap.tree_trunk_girl2 : R.mipmap.tree_trunk_male2));
                    }
                }else{
                    holder.ivGuideImage.setImageDrawable(ContextCompat.getDrawable(context, icon_maps.get(type)));
                }
            }



            if (bean != null) {
                // Each of the four root images is fully opaque when its count is positive and
                // dimmed otherwise; for example, rootSmall 0 gives alpha 0.3.
                holder.ivRootS2.setAlpha(bean.getRootSmall() > 0 ? 1 : 0.3f);
                holder.ivRootL2.setAlpha(bean.getRootBig() > 0 ? 1 : 0.3f);
                holder.ivRootM2.setAlpha(bean.getRootNormal() > 0 ? 1 : 0.3f);
                holder.ivRootZ2.setAlpha(bean.getRootMain() > 0 ? 1 : 0.3f);
            }

            // 树根 swaps the single image for the four-root row; every other type shows the image
            // and hides the row.
            holder.rlGuideRoot.setVisibility("树根".equals(type) ? View.VISIBLE : View.GONE);
            holder.ivGuideImage.setVisibility(!"树根".equals(type) ? View.VISIBLE : View.GONE);

            if (bg == 1) {
                holder.llRoot.setBackground(ContextCompat.getDrawable(context,R.mipmap.tree_popup_bg1));
            } else {
                holder.llRoot.setBackground(ContextCompat.getDrawable(context,R.mipmap.tree_popup_bg3));
                holder.tvGuideMeans.setBackground(ContextCompat.getDrawable(context,R.drawable.rect__fa4_0b8));
            }

            // The status view becomes visible if either mode is on. With both on, setSelectDate
            // runs first and setProgressDate second, on the same view with the same labels.
            if(isStatus || isProgress){
                holder.viewStatus.setVisibility(View.VISIBLE);
            }

            if(isStatus){
                holder.viewStatus.setSelectDate(statusStr, statusSelected) ;
            }

            if(isProgress){
                holder.viewStatus.setProgressDate(statusStr, progress) ;
            }

            if(!StringUtils.isEmpty(countStr)){
                holder.tvGuideCount.setVisibility( View.VISIBLE );
                holder.tvGuideCount.setText(countStr);
            }

            if(!StringUtils.isEmpty( indexName )){
                holder.tvYear.setVisibility( View.VISIBLE );
                // show the name vertically, one character per line
                String str = "";
                // Adds a newline after every character but the last, so AB becomes A, newline, B;
                // a one-character name gets no newline.
                for (int i = 0; i < indexName.length(); i++) {
                    if(i != indexName.length() - 1){
                        str += indexName.charAt(i) + "\n";
                    }else{
                        str += indexName.charAt(i);
                    }
                }
                holder.tvYear.setText(str);
            }

            // diffStr starts as an empty builder, so turning on the diff without setDiffStr shows
            // an empty badge. hasDiff picks both the background and the text color.
            if(showDiff){
                holder.tvDiff.setText(diffStr);
                holder.tvDiff.setBackground(context.getDrawable(hasDiff ? R.drawable.rect_back_r8_b66 : R.drawable.rect_back_r8_094));
                holder.tvDiff.setTextColor(Color.parseColor(hasDiff ? "#573D2A" : "#908479"));
                holder.tvDiff.setVisibility(View.VISIBLE);
            }

             // The image ad needs a non-empty list and a non-null first entry; a tap opens its
             // type and link through Constant.openByActivity.
             if(imgAdBean != null &&  imgAdBean.getAdList() != null && imgAdBean.getAdList().size() > 0){
                 AdListBean adListBean = imgAdBean.getAdList().get(0);
                 if(adListBean != null){
                     holder.ivAd.setVisibility(View.VISIBLE);
                     holder.ivAd.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             Constant.openByActivity(context, adListBean.getType(), adListBean.getLinkUrl(),null);
                         }
                     });
                     GlideUtils.loadImageView(context, adListBean.getImageUrl(), holder.ivAd);
                 }
             }

            // The word ad is shown whenever its list is non-empty. Its text is replaced only when
            // the title is non-empty; otherwise the layout text stays.
            if(wordAdBean != null && wordAdBean.getAdList() != null  && wordAdBean.getAdList().size()>0 ){
                AdListBean wordAdListBean = wordAdBean.getAdList().get(0);
                holder.tvAd.setVisibility(View.VISIBLE);
                holder.tvAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Constant.openByActivity(context, wordAdListBean.getType(), wordAdListBean.getLinkUrl(),null);

                    }
                });
                if(!StringUtils.isEmpty( wordAdListBean.getTitle() )){
                    holder.tvAd.setText(wordAdListBean.getTitle());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty by default; setDiffStr replaces it.
     */
    SpannableStringBuilder diffStr = new SpannableStringBuilder("");
    private void setListener() {
        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Help closes this dialog first, then opens TreeDescActivity with helpIndex and isGreen.
        viewHolder.ivGuideHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                TreeDescActivity.start(context,helpIndex, isGreen);
            }
        });

    }

    boolean showDiff = false;
    public TreeElementDialog setShowDiff(boolean showDiff){
        this.showDiff = showDiff;
        return this;
    }


    public TreeElementDialog setDiffStr(SpannableStringBuilder str) {
        this.diffStr = str;
        return this;
    }

    /**
     * Chooses between the two badge styles in setUi; it has no effect unless showDiff is true.
     */
    boolean hasDiff = false;
    public TreeElementDialog setHasDiff(boolean hasDiff){
        this.hasDiff = hasDiff;
        return this;
    }


    /**
     * Field names must match the generated binding class, which assigns each field by name.
     */
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.tv_guide_count)
        TextView tvGuideCount;
        @BindView(R.id.tv_guide_means)
        TextView tvGuideMeans;
        @BindView(R.id.iv_root_s2)
        ImageView ivRootS2;
        @BindView(R.id.iv_guide_image)
        ImageView ivGuideImage;
        @BindView(R.id.iv_root_l2)
        ImageView ivRootL2;
        @BindView(R.id.iv_root_m2)
        ImageView ivRootM2;
        @BindView(R.id.iv_root_z2)
        ImageView ivRootZ2;
        @BindView(R.id.rl_guide_root)
        RelativeLayout rlGuideRoot;
        @BindView(R.id.view_status)
        StatusView viewStatus;
        @BindView(R.id.tv_guide_desc)
        TextView tvGuideDesc;
        @BindView(R.id.sv_guide)
        ScrollView svGuide;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.iv_guide_help)
        ImageView ivGuideHelp;
        @BindView(R.id.tv_diff)
        TextView tvDiff;
        @BindView(R.id.tv_ad)
        TextView tvAd;
        @BindView(R.id.iv_ad)
        ImageView ivAd;

        ViewHolder(View view) {
            // Butter Knife looks up the generated TreeElementDialog$ViewHolder_ViewBinding and
            // fills every annotated field, failing if a required view is absent.
            ButterKnife.bind(this, view);
        }
    }


}
