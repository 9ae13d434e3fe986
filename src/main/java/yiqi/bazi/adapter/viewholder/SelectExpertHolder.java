/*
 * Binds one SelectExpert to a recommendation card. It sizes the card and banner from the screen
 * width, loads the show image, and fills in name, specialty, payment count, satisfaction and
 * price. A star badge is chosen from the expert's star text, and the button is labelled by chat
 * mode. Tapping the "no show" text forwards the item to the registered listener. Binding uses
 * context for dp conversion and drawables, so holders built with the one-argument constructor
 * leave context null and cannot be bound.
 */
package yiqi.bazi.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yiqi.bazi.R;
import yiqi.bazi.ben.SelectExpert;
import yiqi.bazi.utils.DoubleUtil;

import selnovio.com.mylibrary.urils.UnitConverterUtils;

public class SelectExpertHolder extends BaseViewHolder<SelectExpert> {

    /**
     * Defaults to showing the badge; the four-argument constructor overwrites it with the caller's
     * value.
     */
    private boolean isShowStar = true;
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.empty_photo) // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.empty_photo) // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.empty_photo) // 设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
            .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
            .build(); // 构建完成

    private ImageView imageView;
    private TextView tvName;
    private TextView tvType;
    private TextView tvAsk;
    private TextView tvDes;
    private TextView tvDes2;
    private TextView tv_phone;
    private TextView tvTuijian;
    private TextView tvNoShow;
    private TextView tvMore;
    private RelativeLayout rlContents;
    private RelativeLayout rl_content;
    private TextView tvFair;

    private ImageView iv_rank;
    private ImageView iv_rank2;
    private Context context;

    /**
     * Chooses the action button label: true gives "预约聊天", false gives "查看详情".
     */
    private boolean isChat;

    /**
     * tvAsk, tvDes2 and tvMore are not looked up here and nothing in this class assigns them,
     * which is why setVisibility checks them for null.
     */
    public SelectExpertHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) getView(itemView,R.id.image);
        tvName = (TextView) getView(itemView,R.id.tv_name);
        tvType = (TextView) getView(itemView,R.id.tv_type);

        tvDes = (TextView) getView(itemView,R.id.tv_des);
        tv_phone = (TextView) getView(itemView,R.id.tv_phone);
        tvTuijian = (TextView) getView(itemView,R.id.tv_tuijian);
        tvNoShow = (TextView) getView(itemView,R.id.tv_no_show);
        rlContents = (RelativeLayout) getView(itemView,R.id.rl_contents);
        rl_content = (RelativeLayout) getView(itemView,R.id.rl_content);
        tvFair = (TextView) getView(itemView,R.id.tv_fair);

        iv_rank = (ImageView) getView(itemView,R.id.iv_rank);
        iv_rank2 = (ImageView) getView(itemView,R.id.iv_rank2);
    }

    public SelectExpertHolder(View itemView,Context context,boolean isChat,boolean isShowStar) {
        this(itemView);
        this.context = context;
        this.isChat=isChat;
        this.isShowStar=isShowStar;
    }

    @Override
    public  void bindViewHolder(final SelectExpert item)
    {
        if(item!=null)
        {
            // The card width is the screen width minus 32dp, matching the 16dp left and right
            // margins. For example, a 1080 px screen at density 3 gives 1080 - 96 = 984 px. The
            // bottom margin is 8dp, half the other sides.
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width= UnitConverterUtils.SCREEN_WIDTH-UnitConverterUtils.  dip2px(context,32);
            layoutParams.setMargins(UnitConverterUtils.dip2px(context,16), UnitConverterUtils.dip2px(context,16), UnitConverterUtils.dip2px(context,16), UnitConverterUtils.dip2px(context,8));

            tvTuijian.setVisibility(View.VISIBLE);
            tvNoShow.setVisibility(View.VISIBLE);
            rlContents.setBackground(context.getResources().getDrawable(R.drawable.shape_red_round_rectangle3));
            tv_phone.setTextColor(Color.WHITE);
            tv_phone.setBackground(context.getResources().getDrawable(R.drawable.shape_red_round_rectangle));
            rlContents.setLayoutParams(layoutParams);

            // Reuses the banner's existing layout params, so the view must already have them from
            // its layout. Height is the screen width divided by 2.1, truncated, for example 1080 /
            // 2.1 = 514.28 gives 514.
            ViewGroup.LayoutParams layoutParams2=imageView.getLayoutParams();
            layoutParams2.width=UnitConverterUtils.SCREEN_WIDTH;
            layoutParams2.height=(int)(UnitConverterUtils.SCREEN_WIDTH/2.1);
            imageView.setLayoutParams(layoutParams2);

            ImageLoader.getInstance().displayImage(item.getExpertShowImg(), imageView, options);
            tvName.setText(item.getExpertName());
            tvType.setText("专业擅长："+item.getExpertIn());
            tvDes.setText(item.getOrderCount()+"人付款   满意率："+item.getGodPecent());

            // The price is turned into a string, passed to DoubleUtil.clearXiaoshu, and wrapped in
            // ￥ and 元.
            tvFair.setText("￥"+DoubleUtil.clearXiaoshu(""+item.getPrice())+"元");

            if(isShowStar)
            {
                // Comparing from the constant side means a null star text does not throw and falls
                // through to the default ic_quiry_star_new badge, as does any text other than the
                // three listed.
                if("五星".equals(item.getExpertStar()))
                {
                    iv_rank2.setBackground(context.getResources().getDrawable(R.mipmap.ic_quiry_star5));
                }else if("四星".equals(item.getExpertStar()))
                {
                    iv_rank2.setBackground(context.getResources().getDrawable(R.mipmap.ic_quiry_star4));
                }else if("三星".equals(item.getExpertStar()))
                {
                    iv_rank2.setBackground(context.getResources().getDrawable(R.mipmap.ic_quiry_star3));
                }else
                {
                    iv_rank2.setBackground(context.getResources().getDrawable(R.mipmap.ic_quiry_star_new));
                }
            }else
            {
                // Nothing sets the badge back to VISIBLE, which holds because isShowStar is fixed
                // for the holder's lifetime.
                iv_rank2.setVisibility(View.GONE);
            }

            tvNoShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener!=null)
                    {
                        // Unlike the other holders, the listener gets the tapped tvNoShow view
                        // itself together with the bound item.
                        listener.onItemClick(view,item);
                    }

                }
            });
            if(isChat)
            {
                tv_phone.setText("预约聊天");
            }else
            {
                tv_phone.setText("查看详情");
            }

        }
    }

    private void goToDetail(final SelectExpert expert)
    {
    }

    /**
     * Hides the description line and shows tvDes2 when it exists. bindViewHolder never resets
     * tvDes visibility, so after this call the line stays hidden across later binds of the same
     * holder.
     */
    public void  setVisibility()
    {
        if (tvAsk != null) {
            tvAsk.setVisibility(View.GONE);
        }
        tvDes.setVisibility(View.GONE);
        if (tvDes2 != null) {
            tvDes2.setVisibility(View.VISIBLE);
        }
    }

    private OnNoShowClickListener listener;

    public interface OnNoShowClickListener
    {
        void onItemClick(View view,SelectExpert bean);
    }

    /**
     * Replaces any earlier listener. Until it is set, taps on tvNoShow do nothing.
     */
    public void setOnNoShowClickListener(OnNoShowClickListener listener)
    {
        this.listener = listener;
    }

    public View getMore() {
        return tvMore;
    }
}
