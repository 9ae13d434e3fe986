/*
 * A centred dialog that shows the overall reading of one luck period: a title, four rows of stars
 * and a list of reading rows. The setters store fields that build() reads once. The title comes
 * from dayunList[position - 1] of the PayBigLuckBean, and the fourth star label is chosen by sex.
 * Each star row lights as many star images as its count in startCount. Each ContentBean becomes an
 * inflated row with an optional icon and an optional clickable ad image, and the close icon
 * dismisses the dialog.
 */
package yiqi.bazi.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.base.AdBodyBean;
import yiqi.bazi.base.AdListBean;
import yiqi.bazi.ben.DayunListBean;
import yiqi.bazi.ben.PayBigLuckBean;
import yiqi.bazi.utils.Constant;
import yiqi.bazi.utils.GlideUtils;

/**
 * The marriage tree's overall reading ("总断语"): four star ratings (happiness, charm, stability and
 * the partner index that fits the sex) and one row per reading item with its icon and, where the
 * item carries one, an ad image. Call the setters, then build() once, before show().
 */
public class TreeTotalDescDialog extends Dialog {
    /**
     * Star row ids in the same order as the startCount entries, so index i of one matches index i
     * of the other.
     */
    private static final int[] STAR_VIEWS = {R.id.ll_star1, R.id.ll_star2, R.id.ll_star3, R.id.ll_star4};
    /**
     * Indexed by bg - 1, so bg 1 to 3 maps to entries 0 to 2.
     */
    private static final int[] BG_RES = {R.mipmap.tree_dialog_bg1, R.mipmap.tree_dialog_bg2, R.mipmap.tree_dialog_bg3};

    Activity context;
    /**
     * Defaults to four zeros, so without setStartCount every star is drawn unselected.
     */
    int[] startCount = new int[4];
    List<ContentBean> data;
    PayBigLuckBean bean;
    /**
     * A 1-based index into the bean's dayun list. A value of 0 or one out of range leaves the
     * layout's title.
     */
    int position;
    int bg;
    /**
     * Only the exact value "男" gives the "男对女" label. Any other value, null included, gives "女对男".
     */
    String sex = "男";

    public TreeTotalDescDialog(Activity context) {
        super(context, R.style.MyDialogEighty);
        this.context = context;
    }

    /** Stars (0 to 5) for happiness, charm, stability and the partner index, in that order. */
    public TreeTotalDescDialog setStartCount(int[] startCount) {
        // The array reference is kept. A shorter array fills only its first rows, and entries
        // beyond the fourth are ignored.
        this.startCount = startCount;
        return this;
    }

    public TreeTotalDescDialog setData(List<ContentBean> data, PayBigLuckBean bean, int position) {
        this.data = data;
        this.bean = bean;
        this.position = position;
        return this;
    }

    /** Background 1 to 3; 0 keeps the layout's own. */
    public TreeTotalDescDialog setBg(int bg) {
        this.bg = bg;
        return this;
    }

    public TreeTotalDescDialog setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public TreeTotalDescDialog build() {
        View view = View.inflate(context, R.layout.dialog_tree_total_desc, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.gravity = Gravity.CENTER;

        // Example: bg 2 sets tree_dialog_bg2. Values 0, negative or above 3 keep the layout's
        // background.
        if (bg > 0 && bg <= BG_RES.length) {
            view.findViewById(R.id.ll_root).setBackgroundResource(BG_RES[bg - 1]);
        }
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // Example: position 3 reads dayunList.get(2). The checks skip the title when the bean or
        // its list is null or the position is out of range.
        if (bean != null && bean.getDayunList() != null && position > 0 && position <= bean.getDayunList().size()) {
            DayunListBean dayun = bean.getDayunList().get(position - 1);
            tvTitle.setText(dayun.getDayunName() + "总断语");
        }
        ((TextView) view.findViewById(R.id.tv_star4)).setText("男".equals(sex) ? "男对女" : "女对男");
        // Stops at the shorter of the two arrays, so a short startCount cannot be read past its
        // end.
        for (int i = 0; i < STAR_VIEWS.length && i < startCount.length; i++) {
            LinearLayout llStar = view.findViewById(STAR_VIEWS[i]);
            // Each child is treated as an ImageView. Example: count 3 in a row of five lights the
            // first three. A count at or above the child count lights all of them, and 0 or a
            // negative count lights none.
            for (int j = 0; j < llStar.getChildCount(); j++) {
                ((ImageView) llStar.getChildAt(j)).setImageResource(j < startCount[i] ? R.mipmap.tree_star_select : R.mipmap.tree_star_normal);
            }
        }

        LinearLayout llContent = view.findViewById(R.id.ll_content);
        if (data != null) {
            for (ContentBean item : data) {
                View row = View.inflate(context, R.layout.item_tree_total_desc, null);
                ImageView ivIcon = row.findViewById(R.id.iv_icon);
                // The icon is an Integer so null can mean "no icon", which removes the image from
                // the row.
                if (item.getIcon() != null) {
                    ivIcon.setImageResource(item.getIcon());
                } else {
                    ivIcon.setVisibility(View.GONE);
                }
                ((TextView) row.findViewById(R.id.tv_content)).setText(item.getContent());
                ImageView ivAd = row.findViewById(R.id.iv_ad);
                AdBodyBean adBean = item.getAdBean();
                // Only the first ad of the item is shown.
                if (adBean != null && adBean.getAdList() != null && adBean.getAdList().size() > 0) {
                    // Declared final so the click listener below can read it.
                    final AdListBean ad = adBean.getAdList().get(0);
                    // A null ad or an empty image URL leaves the image unshown and without a
                    // listener.
                    if (ad != null && !StringUtils.isEmpty(ad.getImageUrl())) {
                        ivAd.setVisibility(View.VISIBLE);
                        GlideUtils.loadImageView(context, ad.getImageUrl(), ivAd);
                        ivAd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog stays open after the ad is opened.
                                Constant.openByActivity(context, ad.getType(), ad.getLinkUrl(), null);
                            }
                        });
                    }
                }
                // Rows are added in list order.
                llContent.addView(row);
            }
        }
        // Closing reports nothing back to the caller.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    /** One reading item: its text, the icon of the tree part it is about, and an optional ad. */
    public static class ContentBean {
        private String content;
        private Integer icon;
        /**
         * Carries the ad list; only its first entry is used in build().
         */
        private AdBodyBean adBean;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Integer getIcon() {
            return icon;
        }

        public void setIcon(Integer icon) {
            this.icon = icon;
        }

        public AdBodyBean getAdBean() {
            return adBean;
        }

        public void setAdBean(AdBodyBean adBean) {
            this.adBean = adBean;
        }
    }
}
