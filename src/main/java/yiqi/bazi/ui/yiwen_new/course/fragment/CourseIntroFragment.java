/*
 * Shows one course's introduction from a CourseDetail that newInstance stores in the arguments
 * bundle and onCreate reads back. onCreateView binds the views, makes the speaker row open the
 * expert page, then calls initView, which fills the page from the detail. Free-text fields are
 * stripped of line breaks and cut on the letter A into one row or line per piece, the content key
 * is cut on commas into up to four labels, and the catalog list becomes titled groups separated by
 * dividers. setCanscrollview may run before or after the view exists, because the flag it stores
 * is applied when the scroll view is created.
 */
package yiqi.bazi.ui.yiwen_new.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.CourseDetail;
import yiqi.bazi.ui.yiwen_new.detail.ExpertMainActivity;

import selnovio.com.mylibrary.urils.ViewUtls;

public class CourseIntroFragment extends Fragment {

    private LayoutInflater mInflater;
    CourseDetail courseDetail;
    private ImageView ivExpert;
    private TextView tvExpert;
    private TextView tvExpertPy;
    private ImageView iv_ymzs;
    private TextView tvContent;
    private ImageView ivTop;
    private ImageView ivMiddle;
    private ImageView iv_bg;
    private LinearLayout llContent;
    private LinearLayout llBright;
    private LinearLayout llIntro;

    /**
     * Used for the expert avatar: a 360-pixel corner radius draws it rounded, and the bitmap is
     * cached both in memory and on disk.
     */
    DisplayImageOptions options=new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(360))
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();

    /**
     * Used for the bundled decorative images loaded by drawable URI; these are cached in memory
     * only, not on disk.
     */
    DisplayImageOptions options2=new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(false)
            .build();

    private TextView tvKc;
    private TextView tvSxsy;
    private TextView tvTsyd;
    private TextView tvQwjx;
    private LinearLayout llBottom;
    private TextView tv_learn;
    private NestedScrollView n_scrollview;
    /**
     * Remembers the nested-scroll setting so that a setCanscrollview call made before onCreateView
     * still takes effect when the scroll view is created.
     */
    private boolean isCanscroll=true;
    public CourseIntroFragment() {

    }


    /**
     * The detail travels in the arguments bundle rather than a field, so onCreate can read it
     * back, including when the system recreates the fragment from its arguments.
     */
    public static CourseIntroFragment newInstance(CourseDetail courseDetail) {

        CourseIntroFragment fragment=new CourseIntroFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("CourseDetail",courseDetail);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for initView, which inflates row layouts for several sections.
        mInflater = LayoutInflater.from(getActivity());
        // With no arguments courseDetail stays null, and initView then leaves every section as the
        // layout defines it.
        if (getArguments() != null) {
            courseDetail = (CourseDetail) getArguments().getSerializable("CourseDetail");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_intro_course, null);
        ivTop = ViewUtls.find(inflate, R.id.iv_top);
        ivMiddle = ViewUtls.find(inflate, R.id.iv_middle);
        ivExpert = ViewUtls.find(inflate, R.id.iv_expert);
        iv_ymzs = ViewUtls.find(inflate, R.id.iv_ymzs);
        iv_bg = ViewUtls.find(inflate, R.id.iv_bg);
        tvExpert = ViewUtls.find(inflate, R.id.tv_expert);
        tvExpertPy = ViewUtls.find(inflate, R.id.tv_expert_py);
        tvContent = ViewUtls.find(inflate, R.id.tv_content);

        n_scrollview = ViewUtls.find(inflate, R.id.n_scrollview);
        // The stored flag is applied here because setCanscrollview may have run while n_scrollview
        // was still null.
        n_scrollview.setNestedScrollingEnabled(isCanscroll);

        tvKc = ViewUtls.find(inflate, R.id.tv_kc);
        tvSxsy = ViewUtls.find(inflate, R.id.tv_sxsy);
        tvTsyd = ViewUtls.find(inflate, R.id.tv_tsyd);
        tvQwjx = ViewUtls.find(inflate, R.id.tv_qwjx);
        llContent = ViewUtls.find(inflate, R.id.ll_content2);
        llBright = ViewUtls.find(inflate, R.id.ll_bright);
        llIntro = ViewUtls.find(inflate, R.id.ll_tro);
        llBottom = ViewUtls.find(inflate, R.id.ll_bottom3);
        tv_learn = ViewUtls.find(inflate, R.id.tv_learn);
        //通过老师去进行跳转
        ViewUtls.find(inflate,R.id.rl_expert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event, then opens the expert page for this course's expert;
                // serviceId and constationType are always sent as -1 and serviceName as an empty
                // string.
                MobclickAgent.onEvent(getActivity(), "yiwen_expert_course_to_expert_main");
                Intent intent=new Intent(getActivity(), ExpertMainActivity.class);
                intent.putExtra("ExpertId",courseDetail.getExpertId());
                intent.putExtra("serviceId",-1);
                intent.putExtra("serviceName","");
                intent.putExtra("constationType",-1);
                startActivity(intent);
                // Called right after startActivity so the slide-in animation replaces the default
                // one for this launch.
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        // Runs only after every view field above is bound, since initView writes into them.
        initView();
        return inflate;
    }

    private void initView() {
        if (courseDetail!=null) {
            // The chapter-count label is set first; a non-null content key later overwrites this
            // same view with its first label.
            tvKc.setText(courseDetail.getChapterCount()+"节课程");
            ImageLoader.getInstance().displayImage(courseDetail.getExpertAvatar(),ivExpert,options);

            tvExpert.setText("主讲人："+courseDetail.getExpertName());

            // Bundled images go through ImageLoader as drawable URIs with options2, so they are
            // kept in memory only.
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_074a, ivTop, options2);
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_074a, ivMiddle, options2);
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0b5c, iv_bg, options2);

            String troubleDesc = courseDetail.getTroubleDesc();
            if (troubleDesc!=null) {
                // Carriage returns and newlines are removed, so only the letter A splits the text;
                // e.g. "xA\nyAA" becomes "xAyAA" and then ["x","y"], since split drops trailing
                // empty pieces and the loop skips any empty ones in the middle.
                String replace = troubleDesc.replaceAll("\r", "").replace("\n", "");
                //A代表了换行符
                String[] split = replace.split("A");
                for (String str:split){
                    if (!"".equals(str)){
                        // Each piece gets a freshly inflated row; only its TextView is added to
                        // llContent, with a leading icon.
                        View inflate = mInflater.inflate(R.layout.item_course_info, null);
                        TextView textview1 = ViewUtls.find(inflate, R.id.textview);
                        textview1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.red), null, null, null);
                        textview1.setText(str);
                        llContent.addView(textview1);
                    }
                }
            }


            String speakerIntro = courseDetail.getSpeakerIntro();
            if (speakerIntro!=null) {
                // Pieces are joined into tvContent with newlines between them, so "aAbAc" gives
                // "a\nb\nc". A single piece keeps a trailing newline ("a" gives "a\n"), and if the
                // text starts with A, the first kept piece is appended to whatever text the view
                // already holds instead of replacing it.
                String replace = speakerIntro.replaceAll("\r", "").replace("\n", "");
                //A代表了换行符
                String[] split = replace.split("A");
                for (int i=0;i<split.length;i++){
                    String str=split[i];
                    if (!"".equals(str)){
                        if (i==0){
                            tvContent.setText(str+"\n");
                        }else if (i==split.length-1){
                            tvContent.append(str);
                        }else{
                            tvContent.append(str+"\n");
                        }
                    }
                }
            }

            //ll_intro 明天的曙光
            String schoolIntro = courseDetail.getSchoolIntro();
            if (schoolIntro!=null) {
                // Same cleaning and splitting as above; these rows go into llIntro and have no
                // icon.
                String replace = schoolIntro.replaceAll("\r", "").replace("\n", "");
                //A代表了换行符
                String[] split = replace.split("A");
                for (String str:split){
                if (!"".equals(str)){
                    View inflate = mInflater.inflate(R.layout.item_course_info, null);
                    TextView textview1 = ViewUtls.find(inflate, R.id.textview);
                    textview1.setText(str);
                    llIntro.addView(textview1);
                }
            }
            }

            ///ll_bright 雨露润物
            String schoolHigh = courseDetail.getSchoolHigh();
            if (schoolHigh!=null) {
                // Same splitting again; these rows go into llBright with a different leading icon.
                String replace = schoolHigh.replaceAll("\r", "").replace("\n", "");
                //A代表了换行符
                String[] split = replace.split("A");
               for (String str:split){
                    if (!"".equals(str)){
                    View inflate = mInflater.inflate(R.layout.item_course_info, null);
                    TextView textview1 = ViewUtls.find(inflate, R.id.textview);
                    textview1.setText(str);
                    textview1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.bai),null,null,null);
                    llBright.addView(textview1);
                }
            }
            }

            //底部三个
            if (courseDetail.getContentKey()!=null) {
                // Full-width commas become ASCII commas, so either separator works. Labels fill in
                // the fixed order tvKc, tvSxsy, tvQwjx, tvTsyd: "a，b,c" sets the first three and
                // leaves tvTsyd unchanged, and any pieces past the fourth are ignored.
                String module = courseDetail.getContentKey().replaceAll("，", ",");
                String[] split = module.split(",");
                // An empty key yields one empty piece, so tvKc's chapter-count text is cleared; a
                // key made only of commas yields no pieces and leaves it as it is.
                if (split.length>0){
                    tvKc.setText(split[0]);
                    if (split.length>1){
                        tvSxsy.setText(split[1]);
                        if (split.length>2){
                            tvQwjx.setText(split[2]);
                            if (split.length>3){
                                tvTsyd.setText(split[3]);
                            }
                        }
                    }
                }

            }




            //底部目录
            if (courseDetail.getCataLogList()!=null){
                // Each catalog entry becomes a titled group in llBottom followed by a divider. The
                // divider is added for every entry, including null entries and entries without a
                // children list, which get no group.
                for (CourseDetail.CataLogListBean cataLogList:courseDetail.getCataLogList()){
                    if (cataLogList!=null){
                        List<String> childrenList = cataLogList.getChildrenList();
                        if (childrenList!=null){
                            View inflate = mInflater.inflate(R.layout.item_course_cata_logo, null);
                            //设置标题
                            TextView tv_title = ViewUtls.find(inflate, R.id.tv_title);
                            tv_title.setText(cataLogList.getLogName());
                            //设置课程
                            LinearLayout ll_contents = ViewUtls.find(inflate, R.id.ll_contents);
                            for (String str: childrenList){
                                // Child rows are inflated with View.inflate on the activity rather
                                // than mInflater; each row's TextView gets the catalog icon and
                                // goes into the group's ll_contents.
                                View inflate1 = View.inflate(getActivity(), R.layout.item_course_info, null);
                                TextView textview = ViewUtls.find(inflate1, R.id.textview);
                                textview.setText(str);
                                textview.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.kechengjieshao_neirongzhuangshi),null,null,null);
                                //文本描述
                                 ll_contents.addView(textview);
                             }
                            llBottom.addView(inflate);
                        }
                    }
                    //分割线
                    View inflate2 = mInflater.inflate(R.layout.item_line, null);
                    llBottom.addView(inflate2);
                }
            }

            //底部课程开学
            String receiveDesc = courseDetail.getReceiveDesc();
            if (receiveDesc!=null) {
                // Built into tv_learn with the same newline joining as the speaker intro above.
                String replace = receiveDesc.replaceAll("\r", "").replace("\n", "");
                //A代表了换行符
                String[] split = replace.split("A");
                for (int i=0;i<split.length;i++){
                    String str=split[i];
                    if (!"".equals(str)){
                        if (i==0){
                            tv_learn.setText(str+"\n");
                        }else if (i==split.length-1){
                            tv_learn.append(str);
                        }else{
                            tv_learn.append(str+"\n");
                        }
                    }
                }
            }

        }
    }

    /**
     * Stores the flag and, if n_scrollview already exists, applies it at once, so either order
     * relative to onCreateView gives the same result.
     */
    public void setCanscrollview(boolean iscanscroll) {
        isCanscroll = iscanscroll;
        if (n_scrollview!=null) {
            n_scrollview.setNestedScrollingEnabled(iscanscroll);
        }
    }
}
