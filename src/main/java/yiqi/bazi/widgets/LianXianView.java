/*
 * A nine-slot avatar board on which the user drags a dashed line from one filled slot to another,
 * and the chosen pair, tap or empty target is reported through callbacks. Inflation fills a list
 * of per-slot view bundles whose index is the slot id. Index 8 holds the user's own slot, filled
 * by setMainInfo, and indices 0 to 7 are filled by setOtherInfo or updateData, which also set each
 * slot's canDraws flag. onLayout rebuilds hit rectangles from those views, onTouchEvent uses them
 * to follow a gesture from ACTION_DOWN to ACTION_UP, and onDraw paints the line plus a tinted
 * circle behind slot 8. The scale animations switch the canTouch gate and the circle colour.
 */
package yiqi.bazi.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import yiqi.bazi.R;

import selnovio.com.mylibrary.ben.RenjiBean;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.ViewUtls;

public class LianXianView extends RelativeLayout {
    /**
     * Reused on every frame: it is reset and then set to the single segment from (downX, downY) to
     * (moveX, moveY).
     */
    private Path mPath;
    /**
     * Dashed stroke for the drag line; its colour also acts as the visibility switch, red while
     * dragging and transparent after clearLine.
     */
    private Paint mPaint;
    /**
     * Touch coordinates in this view's space; down is where the finger went down, move is the
     * latest or release position, and onDraw connects the two.
     */
    float downX;
    float downY;
    float moveX;
    float moveY;
    private RelativeLayout rlContent;
    private RelativeLayout image1;
    private RelativeLayout image2;
    private RelativeLayout image3;
    private RelativeLayout image4;
    private RelativeLayout image5;
    private RelativeLayout image6;
    private RelativeLayout image7;
    private RelativeLayout image8;
    private RelativeLayout image9;
    private ImageView userIcon1;
    private ImageView userIcon2;
    private ImageView userIcon3;
    private ImageView userIcon4;
    private ImageView userIcon5;
    private ImageView userIcon6;
    private ImageView userIcon7;
    private ImageView userIcon8;
    private ImageView userIcon9;
    private TextView tvUserIcon1;
    private TextView tvUserIcon2;
    private TextView tvUserIcon3;
    private TextView tvUserIcon4;
    private TextView tvUserIcon5;
    private TextView tvUserIcon6;
    private TextView tvUserIcon7;
    private TextView tvUserIcon8;
    private TextView tvUserIcon9;
    private TextView tvType1;
    private TextView tvType2;
    private TextView tvType3;
    private TextView tvType4;
    private TextView tvType5;
    private TextView tvType6;
    private TextView tvType7;
    private TextView tvType8;
    private ImageView userIconbg1;
    private ImageView userIconbg2;
    private ImageView userIconbg3;
    private ImageView userIconbg4;
    private ImageView userIconbg5;
    private ImageView userIconbg6;
    private ImageView userIconbg7;
    private ImageView userIconbg8;
    private ImageView userIconbg9;
    private ImageView ivBg;
    private View line;
    /**
     * Slot bundles in slot-id order, which differs from the numeric order of the layout ids:
     * indices 0 to 8 hold image1, image3, image5, image7, image8, image6, image4, image2, image9,
     * so data index 1 lands in image3 and index 8 is image9.
     */
    private List<LianxianBean> list = new ArrayList<>();
    /**
     * Hit rectangles parallel to list, rebuilt by every onLayout; the fresh objects start
     * unselected, so a layout pass also clears selection.
     */
    private PointInfo[] points = new PointInfo[9];
    /**
     * Per slot, true once it holds data; a line may only start from, and only complete on, a slot
     * whose flag is true.
     */
    private boolean[] canDraws = new boolean[9];
    /**
     * True when the current gesture started inside a filled slot; it gates both redrawing on MOVE
     * and the target search on UP.
     */
    boolean isChoose = false;
    /**
     * Set on UP when the release lands on a different filled slot; while true, MOVE stops
     * redrawing.
     */
    boolean isChooseTwo = false;
    /**
     * Index 0 is the slot under ACTION_DOWN and index 1 the filled slot under ACTION_UP; init
     * replaces the array at the start of each gesture.
     */
    private PointInfo[] selectPoints = new PointInfo[2];
    /**
     * Empty slot under the release point; when no filled target was found it triggers
     * ChooseTwoWithNull.
     */
    private PointInfo selectedNullPoint = null;
    /**
     * Cleared once a pair is reported and restored by init at the next ACTION_DOWN; MOVE redraws
     * only while it is true.
     */
    private boolean isDraw = true;
    AnimatorSet mAnimatorSet = null;
    AnimatorSet mAnimatorSet2 = null;
    /**
     * When false, ACTION_DOWN returns false and the gesture is not consumed; scaleSmaller clears
     * it, and scaleBigger's delayed task or canTouchable sets it again.
     */
    private boolean canTouch = true;
    /**
     * Loader options for filled avatars: one fallback mipmap for loading, empty URI and failure,
     * memory and disk caching, and rounded corners of radius 360.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.renji_renji_txmale2)          //设置图片在下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.renji_renji_txmale2)  //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.renji_renji_txmale2)       //设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)                          //设置下载的图片是否缓存在SD卡中
            .displayer(new RoundedBitmapDisplayer(360))  //设置成圆角图片
            .build();
    /**
     * Same settings with a different fallback mipmap; setData uses it only for empty slots.
     */
    DisplayImageOptions options2 = new DisplayImageOptions.Builder().showStubImage(R.mipmap.renji_tx1)          //设置图片在下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.renji_tx1)  //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.renji_tx1)       //设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)                          //设置下载的图片是否缓存在SD卡中
            .displayer(new RoundedBitmapDisplayer(360))  //设置成圆角图片
            .build();
    /**
     * Keeps the gender from setMainInfo so scaleBigger can restore the matching circle tint after
     * scaleSmaller made it transparent.
     */
    private boolean isMan = false;

    /**
     * Fill for the circle behind slot 8: white by default, tinted by gender, transparent while
     * shrinking.
     */
    Paint mPaint2;

    public LianXianView(Context context) {
        this(context, null);
    }

    public LianXianView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so paint setup and inflation run once per instance.
     */
    public LianXianView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All slots start empty, so no line can begin until data is supplied.
        for (int i = 0; i < canDraws.length; i++) {
            canDraws[i] = false;
        }
        initPaint();
        iniView(context);
        // ViewGroups skip onDraw by default; without this the circle and the dashed line would
        // never be painted.
        setWillNotDraw(false);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#fd1900"));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        // The width is in raw pixels, not dp, so the line's look depends on screen density.
        mPaint.setStrokeWidth(7);
        //设置画笔的效果为虚线 10-第一段实线长度7-第二段虚线的长度
        mPaint.setPathEffect(new DashPathEffect(new float[]{10, 7}, 0));
        mPath = new Path();

        mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);
        mPaint2.setColor(Color.WHITE);
    }

    private void iniView(Context context) {
       // With attachToRoot true the inflated content becomes a child of this view and v is this
       // view, so every lookup below searches the whole inflated tree.
       View v = LayoutInflater.from(context).inflate(R.layout.layout_lian_xian, this, true);
        rlContent = (RelativeLayout) v.findViewById(R.id.content);
        image1 = (RelativeLayout) v.findViewById(R.id.image1);
        image2 = (RelativeLayout) v.findViewById(R.id.image2);
        image3 = (RelativeLayout) v.findViewById(R.id.image3);
        image4 = (RelativeLayout) v.findViewById(R.id.image4);
        image5 = (RelativeLayout) v.findViewById(R.id.image5);
        image6 = (RelativeLayout) v.findViewById(R.id.image6);
        image7 = (RelativeLayout) v.findViewById(R.id.image7);
        image8 = (RelativeLayout) v.findViewById(R.id.image8);
        image9 = (RelativeLayout) v.findViewById(R.id.image9);
        userIcon1 = (ImageView) v.findViewById(R.id.user_icon1);
        userIcon2 = (ImageView) v.findViewById(R.id.user_icon10);//没错。。就是userIcon10
        userIcon3 = (ImageView) v.findViewById(R.id.user_icon3);
        userIcon4 = (ImageView) v.findViewById(R.id.user_icon4);
        userIcon5 = (ImageView) v.findViewById(R.id.user_icon5);
        userIcon6 = (ImageView) v.findViewById(R.id.user_icon6);
        userIcon7 = (ImageView) v.findViewById(R.id.user_icon7);
        userIcon8 = (ImageView) v.findViewById(R.id.user_icon8);
        userIcon9 = (ImageView) v.findViewById(R.id.user_icon9);
        tvUserIcon1 = (TextView) v.findViewById(R.id.tv_user_icon1);
        tvUserIcon2 = (TextView) v.findViewById(R.id.tv_user_icon10);//没错。。就是userIcon10
        tvUserIcon3 = (TextView) v.findViewById(R.id.tv_user_icon3);
        tvUserIcon4 = (TextView) v.findViewById(R.id.tv_user_icon4);
        tvUserIcon5 = (TextView) v.findViewById(R.id.tv_user_icon5);
        tvUserIcon6 = (TextView) v.findViewById(R.id.tv_user_icon6);
        tvUserIcon7 = (TextView) v.findViewById(R.id.tv_user_icon7);
        tvUserIcon8 = (TextView) v.findViewById(R.id.tv_user_icon8);
        tvUserIcon9 = (TextView) v.findViewById(R.id.tv_user_icon9);

        tvType1 = (TextView) v.findViewById(R.id.tv_type1);
        tvType2 = (TextView) v.findViewById(R.id.tv_type2);
        tvType3 = (TextView) v.findViewById(R.id.tv_type3);
        tvType4 = (TextView) v.findViewById(R.id.tv_type4);
        tvType5 = (TextView) v.findViewById(R.id.tv_type5);
        tvType6 = (TextView) v.findViewById(R.id.tv_type6);
        tvType7 = (TextView) v.findViewById(R.id.tv_type7);
        tvType8 = (TextView) v.findViewById(R.id.tv_type8);

        userIconbg1 = (ImageView) v.findViewById(R.id.user_iconbg1);
        userIconbg2 = (ImageView) v.findViewById(R.id.user_iconbg10);//没错。。就是userIcon10
        userIconbg3 = (ImageView) v.findViewById(R.id.user_iconbg3);
        userIconbg4 = (ImageView) v.findViewById(R.id.user_iconbg4);
        userIconbg5 = (ImageView) v.findViewById(R.id.user_iconbg5);
        userIconbg6 = (ImageView) v.findViewById(R.id.user_iconbg6);
        userIconbg7 = (ImageView) v.findViewById(R.id.user_iconbg7);
        userIconbg8 = (ImageView) v.findViewById(R.id.user_iconbg8);
        userIconbg9 = (ImageView) v.findViewById(R.id.user_iconbg9);

        ivBg = (ImageView) v.findViewById(R.id.iv_bg);
        line = v.findViewById(R.id.view);

        // Slot 9 gets no type label but receives ivBg as an extra background, which setMainInfo
        // hides; the other eight carry a type label and no extra background.
        LianxianBean bean1 = new LianxianBean(image1, userIcon1, userIconbg1, tvUserIcon1, tvType1,null);
        LianxianBean bean3 = new LianxianBean(image3, userIcon3, userIconbg3, tvUserIcon3, tvType3,null);
        LianxianBean bean5 = new LianxianBean(image5, userIcon5, userIconbg5, tvUserIcon5, tvType5,null);
        LianxianBean bean7 = new LianxianBean(image7, userIcon7, userIconbg7, tvUserIcon7, tvType7,null);
        LianxianBean bean8 = new LianxianBean(image8, userIcon8, userIconbg8, tvUserIcon8, tvType8,null);
        LianxianBean bean6 = new LianxianBean(image6, userIcon6, userIconbg6, tvUserIcon6, tvType6,null);
        LianxianBean bean4 = new LianxianBean(image4, userIcon4, userIconbg4, tvUserIcon4, tvType4,null);
        LianxianBean bean2 = new LianxianBean(image2, userIcon2, userIconbg2, tvUserIcon2, tvType2,null);
        LianxianBean bean9 = new LianxianBean(image9, userIcon9, userIconbg9, tvUserIcon9, null,ivBg);

        // The insertion order defines the slot ids used by points, canDraws, setData and every
        // callback.
        list.add(bean1);
        list.add(bean3);
        list.add(bean5);
        list.add(bean7);
        list.add(bean8);
        list.add(bean6);
        list.add(bean4);
        list.add(bean2);
        list.add(bean9);
    }

    /**
     * 控制真个界面的展示，主要是控制线的变化
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is centred horizontally with a radius of one sixth of the width, its centre
        // one radius below slot 8's top plus a fifth of the status bar height; for a 1080 px wide
        // view the radius is 180 and centre x is 540. Children draw after onDraw, so the circle
        // and line sit beneath them.
        canvas.drawCircle(getWidth() / 2, list.get(8).rl.getTop()+ViewUtls.getStatusBarHeight(getContext())/5 + getWidth() / 6, getWidth() / 6,mPaint2);
        //每次都先重置，如果不重置绘制的路径会叠加
        mPath.reset();
        mPath.moveTo(downX, downY);  //设置path的起点
        mPath.lineTo(moveX, moveY); //设置终点
        // When down equals move the segment has zero length; when mPaint is transparent the line
        // is still stroked, just invisibly.
        canvas.drawPath(mPath, mPaint);//画出 Path
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children must be laid out first so their getLeft and getTop are current before the
        // rectangles are read.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < points.length; i++) {
            // Each rectangle is the bg image's offset inside its cell plus the cell's offset
            // within its parent; e.g. a cell at left 200 with bg at left 10 and width 120 gives an
            // x range from 210 to 330.
            points[i] = new PointInfo(i, list.get(i).bg.getLeft() + list.get(i).rl.getLeft(),
                    list.get(i).bg.getTop() + list.get(i).rl.getTop(),
                    list.get(i).bg.getWidth(), list.get(i).bg.getHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on DOWN means no further events of this gesture reach the view,
                // so MOVE and UP are skipped while touch is disabled.
                if(!canTouch){
                    return false;
                }else {
                    // Clears the previous gesture's state before the new start point is recorded.
                    init();
                    //系统给我们的有效范围内获取到的当前坐标
                    downX = event.getX();
                    downY = event.getY();
                    // Starting move at down keeps the segment zero-length until the finger moves.
                    moveX = downX;
                    moveY = downY;
                    //判断用户选择的是哪个图标
                    for (int i = 0; i < points.length; i++) {
                        PointInfo point = points[i];
                        if (point.isInMyPlace(downX, downY)) {
                            point.setSelected(true);
                            selectPoints[0] = point;
                            //判断当前是否满足绘制线的情况
                            if(canDraws[i]){
                                isChoose = true;
                            }
                            break;
                        } else {
                            isChoose = false;
                            point.setSelected(false);
                        }
                    }
                    System.out.println("按下事件  x = " + event.getX() + " y= " + event.getY());
                    return true;
                }
            case MotionEvent.ACTION_UP:
                System.out.println("移動事件  x = " + event.getX() + " y= " + event.getY());
                // The release point becomes the line end for the decisions below.
                moveX = event.getX();
                moveY = event.getY();
                if (isChoose) {//判断开始位置是否有线条
                    //判断是否是选中了目标位置
                    for (int i = 0; i < points.length; i++) {
                        PointInfo point = points[i];
                        // The end must differ from the start on at least one axis. The start point
                        // is excluded because it is already selected.
                        if ((downX != moveX || downY != moveY) && point.isInMyPlace(moveX, moveY) && !point.isSelected()) {//判断滑动开始和结束位置是否有变化
                            if(canDraws[i]) {//判断结束位置是否有线条
                                isChooseTwo = true;
                                selectPoints[1] = point;
                                point.setSelected(true);
                                break;
                            }else{
                                selectedNullPoint = point;
                            }
                        }
                    }
                }
                //根据情况进行操作
                if(selectPoints[1] != null){
                    //判断是否选择了一个有值的目标位置
                    if(isChooseTwo) {
                        // A pair is reported only when a ChooseTwoOperation is registered, and the
                        // flags change only in that case; without one nothing is reported and the
                        // line keeps its last frame.
                        if(chooseTwoOperation != null) {
                            // Ids are list indices; e.g. dragging from image1 to image3 reports
                            // (0, 1).
                            chooseTwoOperation.onChooseTwoOperationListener(selectPoints[0].getId(), selectPoints[1].getId());
                            isChooseTwo = false;
                            isDraw = false;
                        }
                    }
                    // Only the target is cleared here; selectPoints[0] stays set until the next
                    // init.
                    selectPoints[1] = null;
                }else if (selectPoints[0] != null){//用户点到了一个circle上，但是没有一线连线
                    //判断当前点击的情况是一次点击，还是点到了一个空的circle上
                    if(selectPoints[0].isInMyPlace(moveX,moveY)){//表示当前是一次点击
                        // A release inside the start slot counts as a tap, including taps on empty
                        // slots, since the start is recorded regardless of canDraws.
                        if(listener != null)
                            listener.onclickListener(selectPoints[0].getId());
                    }else if(selectedNullPoint != null){//点到了没有值得circle上
                        // Reached only when the drag began on a filled slot and ended on an empty
                        // one; it reports the start id and the empty slot's id.
                        if(chooseTwoWithNull != null){
                            chooseTwoWithNull.onChooseTwoWithNullListener(selectPoints[0].getId(),selectedNullPoint.getId());
                        }
                    }else{
                        // A release anywhere else hides the partial line.
                        clearLine();
                    }
                    selectPoints[0] = null;
                }else{//清除线条
                    // DOWN landed outside every slot, so there is nothing to report.
                    clearLine();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println("移動事件  x = " + event.getX() + " y= " + event.getY());
                moveX = event.getX();
                moveY = event.getY();
                // Redraws only during a drag that began on a filled slot and has not completed;
                // the colour is set back to red on each move in case clearLine made it
                // transparent.
                if(!isChooseTwo && isDraw && isChoose){//绘制线条
                    mPaint.setColor(Color.parseColor("#fd1900"));
                    invalidate();
                }
                break;
            default:
                break;
        }
        // Handled actions return true so the view keeps receiving the gesture.
        return true;
    }

    /**
     * 清除画布的显示内容
     */
    public void clearLine(){
        // The path is kept and onDraw still strokes it, but with a transparent colour, so hiding
        // changes only the paint.
        mPaint.setColor(Color.TRANSPARENT);
        invalidate();
    }

    /**
     * 设置自己的信息
     *
     * @param headImg
     * @param baziStr
     * @param name
     */
    public void setMainInfo(String headImg, String baziStr, String name) {
        // A null or empty head image falls back to a bundled drawable; a value without an http or
        // https scheme is treated as a name under a fixed server path.
        if((headImg != null) && !"".equals(headImg)){
            if((headImg.startsWith("http://") || headImg.startsWith("https://"))){
                ImageLoader.getInstance().displayImage(headImg, list.get(8).userLog, options);
            }else{
                ImageLoader.getInstance().displayImage("http://wap.example/images/user/"+headImg, list.get(8).userLog, options);
            }
        }else{
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0a22, list.get(8).userLog, options);
        }
        list.get(8).name.setText(name);
        if((baziStr != null) && !"".equals(baziStr)){
            // baziStr is split on '|' and its second field decides the styling; "abc" or "abc|"
            // throws at str[1], because split drops trailing empty fields.
            String[] str = baziStr.split("\\|");
            // An empty second field, as in "a||b", skips the gender styling and tint but still
            // marks slot 8 as drawable below.
            if((str[1] != null) && !"".equals(str[1])){
                list.get(8).iBg.setVisibility(GONE);
                list.get(8).name.setVisibility(VISIBLE);
                // 男 selects the male drawables and the #EBF7FF tint; any other non-empty value
                // selects the female set and #FFEEED.
                if("男".equals(str[1])){
                    isMan = true;
                    mPaint2.setColor(Color.parseColor("#EBF7FF"));
                    list.get(8).iBg.setBackgroundDrawable(getContext().getResources().getDrawable(R.mipmap.renji_txmale1));
                    list.get(8).bg.setBackgroundDrawable(getContext().getResources().getDrawable(R.mipmap.renji_txmale));
                    list.get(8).name.setBackgroundDrawable(getContext().getResources().getDrawable(R.mipmap.renji_male));
                }else{
                    isMan = false;
                    list.get(8).iBg.setBackgroundDrawable(getContext().getResources().getDrawable(R.mipmap.renji_txfemale1));
                    list.get(8).bg.setBackgroundDrawable(getContext().getResources().getDrawable(R.mipmap.renji_txfemale));
                    list.get(8).name.setBackgroundDrawable(getContext().getResources().getDrawable(R.mipmap.renji_female));
                    mPaint2.setColor(Color.parseColor("#FFEEED"));
                }
                // Redraws so the circle picks up the new tint.
                invalidate();
            }
            // Any non-empty bazi string makes the user's own slot a valid line endpoint.
            canDraws[8] = true;
        }else{
            // Without bazi data slot 8 stays non-drawable and shows the neutral frame, with the
            // name hidden.
            list.get(8).iBg.setVisibility(GONE);
            list.get(8).name.setVisibility(GONE);
            list.get(8).bg.setBackgroundDrawable(getContext().getResources().getDrawable(R.mipmap.renji_tx));
        }
    }

    /**
     * 设置除了自己以外其他人员的信息
     *
     * @param data
     */
    public void setOtherInfo(RenjiBean[] data) {
        // Entry i fills slot i, so eight entries map to slots 0 to 7; a ninth would overwrite the
        // user's slot 8 and an index past 8 throws.
        for (int i = 0; i < data.length; i++) {
            setData(i,data[i]);
        }
    }

    /**
     * Refreshes one slot in place; i uses the same slot ids as setOtherInfo.
     */
    public void updateData(int i,RenjiBean data){
        setData(i, data);
    }

    private void setData(int i ,RenjiBean data){
        // A null entry marks the slot empty: no line can start or end there, the placeholder
        // avatar uses options2, and both labels are hidden.
        if(data == null){
            canDraws[i] = false;
            list.get(i).bg.setBackgroundDrawable(getContext().getResources().getDrawable(R.mipmap.renji_tx));
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0a25, list.get(i).userLog, options2);
            list.get(i).name.setVisibility(GONE);
            list.get(i).type.setVisibility(GONE);
            return;
        }
        canDraws[i] = true;
        list.get(i).name.setVisibility(VISIBLE);
        // Unlike setMainInfo, bazi is required here: field 0 is the display name and field 1 the
        // gender, so it must contain '|' followed by a non-empty field.
        String[] str = data.bazi.split("\\|");
        list.get(i).name.setText(str[0]);
        if("男".equals(str[1])){
            list.get(i).bg.setBackgroundDrawable(getContext().getResources().getDrawable(R.mipmap.renji_txmale));
            list.get(i).name.setBackgroundDrawable(getContext().getResources().getDrawable(R.mipmap.renji_male));
        }else{
            list.get(i).bg.setBackgroundDrawable(getContext().getResources().getDrawable(R.mipmap.renji_txfemale));
            list.get(i).name.setBackgroundDrawable(getContext().getResources().getDrawable(R.mipmap.renji_female));
        }
        // Heads without an http or https scheme load as local file paths, unlike setMainInfo,
        // which prefixes a server path.
        String head = data.headUrl;
        if((head != null) && !"".equals(head)) {
            if (head.startsWith("http://") || (head.startsWith("https://"))) {
                ImageLoader.getInstance().displayImage(head, list.get(i).userLog, options);
            } else {
                ImageLoader.getInstance().displayImage("file://" + head, list.get(i).userLog, options);
            }
        }else{
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.pin_0a22, list.get(i).userLog, options);
        }
        // The type label shows only when the entry is unlocked and its type is non-empty; every
        // other branch hides it, so a refilled slot keeps no stale label.
        if(data.unLock){//已解锁则显示关系
            if((data.type != null) && !"".equals(data.type)){
                list.get(i).type.setVisibility(VISIBLE);
                list.get(i).type.setText(data.type);
            }else{
                list.get(i).type.setVisibility(GONE);
            }
        }else{//未解锁不显示关系
            list.get(i).type.setVisibility(GONE);
        }

    }

    /**
     * 每次进行线的操作之前都需要初始化所有的状态
     */
    private void init() {
        // clearLine queues a redraw and makes the paint transparent, and the colour is then set
        // straight back to red, so the paint is ready for the new gesture.
        isChooseTwo = false;
        isChoose = false;
        isDraw = true;
        clearLine();
        mPaint.setColor(Color.parseColor("#fd1900"));
        // A fresh array drops both endpoints of the previous gesture.
        selectPoints = new PointInfo[2];
        selectedNullPoint = null;
        //初始化circle的选中状态
        for (PointInfo info : points){
            info.setSelected(false);
        }
    }

    public void setChooseTwoOperation(ChooseTwoOperation chooseTwoOperation) {
        this.chooseTwoOperation = chooseTwoOperation;
    }

    public void setChooseTwoWithNull(ChooseTwoWithNull chooseTwoWithNull) {
        this.chooseTwoWithNull = chooseTwoWithNull;
    }

    /**
     * Receives the start slot id and the id of the empty slot the drag ended on.
     */
    public interface ChooseTwoWithNull {
        void onChooseTwoWithNullListener(int id1,int id2);
    }

    /**
     * Receives the start and end slot ids of a drag between two filled slots.
     */
    public interface ChooseTwoOperation {
        void onChooseTwoOperationListener(int start, int end);
    }
    private ChooseTwoWithNull chooseTwoWithNull;
    private ChooseTwoOperation chooseTwoOperation;

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the slot id of a tap, whether the slot is filled or empty.
     */
    public interface ClickListener {
        void onclickListener(int netId);
    }

    private ClickListener listener;

    /**
     * 控制圆点显示的点
     */
    private class PointInfo {
        private int id;
        private int nextId;
        private boolean selected;
        private int defaultX;
        private int defaultY;
        private int width;
        private int height;
        private int seletedX;
        private int seletedY;
        private boolean isCanTouch = true;

        public PointInfo(int id, int defaultX, int defaultY, int width, int height) {
            this.id = id;
            this.defaultX = defaultX;
            this.defaultY = defaultY;
            this.width = width;
            this.height = height;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isNotSelected() {
            return !isSelected();
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getId() {
            return id;
        }

        public int getDefaultX() {
            return defaultX;
        }

        public int getDefaultY() {
            return defaultY;
        }

        public int getSeletedX() {
            return seletedX;
        }

        public int getSeletedY() {
            return seletedY;
        }

        public int getCenterX() {
            return (seletedX + width) / 2;
        }

        public int getCenterY() {
            return (seletedY + height) / 2;
        }

        public boolean hasNextId() {
            return nextId != id;
        }

        public int getNextId() {
            return nextId;
        }

        public void setNextId(int nextId) {
            this.nextId = nextId;
        }

        /**
         * 判断怕停点击的点是否在circle方位内
         *
         * @param x
         * @param y
         * @return
         */
        public boolean isInMyPlace(float x, float y) {
            // Bounds are exclusive, so a touch exactly on an edge misses; with defaultX 100 and
            // width 50, x must lie strictly between 100 and 150.
            boolean InX = x > defaultX && x < (defaultX + width);
            boolean InY = y > defaultY && y < (defaultY + height);
            return InX && InY;
        }
    }

    /**
     * 自定义一个javabean对象
     */
    private class LianxianBean {
        public RelativeLayout rl;
        public ImageView userLog;
        public ImageView bg;
        public TextView name;
        public TextView type;
        public ImageView iBg;

        public LianxianBean(RelativeLayout rl, ImageView userLog, ImageView bg, TextView name, TextView type,ImageView iBg) {
            this.rl = rl;
            this.userLog = userLog;
            this.bg = bg;
            this.name = name;
            this.type = type;
            this.iBg = iBg;
        }
    }
    /**
     * Grows the content from zero to full size around a pivot at the horizontal centre and below
     * the vertical centre, with 120 dp added to the height before halving; e.g. a height of 1000
     * px with 120 dp = 360 px gives pivot y 680.
     */
    public void scaleBigger(){
        ObjectAnimator anim = ObjectAnimator.ofFloat(rlContent, "scaleX", new float[]{0, 1.0f});
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(rlContent, "scaleY", new float[]{0,1.0f});

        rlContent.setPivotX(getWidth() / 2);
        rlContent.setPivotY((rlContent.getHeight() + UnitConverterUtils.dip2px(getContext(),120)) / 2);
        anim.setRepeatCount(0);//设置动画重复次数
        anim2.setRepeatCount(0);//设置动画重复次数
        // The set is created once and reused until cancelAnim clears it.
        if (mAnimatorSet == null)
            mAnimatorSet = new AnimatorSet();
        // The duration set on the AnimatorSet applies to both animators.
        mAnimatorSet.setDuration(500);
        mAnimatorSet.playTogether(anim,anim2);
        mAnimatorSet.start();
        // After the 500 ms grow, touch is re-enabled and the circle regains the gender tint that
        // scaleSmaller made transparent.
        rlContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                canTouch = true;
                if(isMan){
                    mPaint2.setColor(Color.parseColor("#EBF7FF"));
                }else{
                    mPaint2.setColor(Color.parseColor("#FFEEED"));
                }
                invalidate();
            }
        }, 500);
    }

    /**
     * Disables touch and hides the circle before shrinking, so no line gesture can start
     * mid-animation; both stay off until scaleBigger's delayed task or canTouchable.
     */
    public void scaleSmaller(Animator.AnimatorListener listener){
        canTouch = false;
        mPaint2.setColor(Color.TRANSPARENT);
        invalidate();
        ObjectAnimator anim = ObjectAnimator.ofFloat(rlContent, "scaleX", new float[]{1.0f, 0});
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(rlContent, "scaleY", new float[]{1.0f,0});

        rlContent.setPivotX(getWidth() / 2);
        // The pivot adds 80 dp here, compared with 120 dp in scaleBigger.
        rlContent.setPivotY((rlContent.getHeight() + UnitConverterUtils.dip2px(getContext(),80)) / 2);
        anim.setRepeatCount(0);//设置动画重复次数
        anim2.setRepeatCount(0);//设置动画重复次数
        // The caller's listener is attached only to the scaleX animator, which runs for the same
        // 800 ms as scaleY.
        anim.addListener(listener);
        // A new set is built on every call, replacing any earlier reference.
        mAnimatorSet2 = new AnimatorSet();
        mAnimatorSet2.setDuration(800);
        mAnimatorSet2.playTogether(anim,anim2);
        mAnimatorSet2.start();
    }
    ObjectAnimator anim = null;

    /**
     * end() first jumps each set to its final values and fires end callbacks, leaving the content
     * fully grown or fully shrunk; nulling the fields makes the next scaleBigger build a fresh
     * set.
     */
    public void cancelAnim(){
        if(mAnimatorSet != null) {
            mAnimatorSet.end();
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        if(mAnimatorSet2 != null) {
            mAnimatorSet2.end();
            mAnimatorSet2.cancel();
            mAnimatorSet2 = null;
        }
    }

    /**
     * Sets the touch gate directly, independent of the animations.
     */
    public void canTouchable(boolean isTo){
        canTouch = isTo;
    }

    /**
     * Shows the small line and slides it right by the gap between slot 2's cell (image5) and slot
     * 8's cell, minus one sixth of the width; e.g. lefts of 700 and 100 in a 1080 px view give 600
     * − 180 = 420 px.
     */
    public void transtateView(){
        line.setVisibility(VISIBLE);
        anim = ObjectAnimator.ofFloat(line, "translationX", new float[]{0, (list.get(2).rl.getLeft() - list.get(8).rl.getLeft() - getWidth() / 6)});
        anim.setDuration(800);
        anim.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        anim.setRepeatCount(0);//设置动画重复次数
        anim.start();

    }
    /**
     * end() leaves the line at its final translation, and nulling lets a later call start anew.
     */
    public void cancelTranstate(){
        if(anim != null){
            anim.end();
            anim.cancel();
            anim = null;
        }
    }

    /**
     * 获取底下的线条需要展示的距离
     * @return
     */
    public int getLineDistance(){
        // Uses the same cell gap as transtateView but subtracts a fixed 30 px instead of a sixth
        // of the width, so the two values differ.
        return  list.get(2).rl.getLeft() - list.get(8).rl.getLeft()-30;
    }

    /**
     * 设置小横线不见
     */
    public void setViewUnVisibile() {
        // Hides the line without resetting its translation.
        line.setVisibility(GONE);
    }
}
