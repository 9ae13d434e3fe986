/*
 * Lists stored login accounts (LoginUser) in a RecyclerView, showing avatar, member id and account
 * name. The row whose member id matches the one read from UserUtils at construction shows the
 * is_login marker. The click listeners are passed to each holder when it is created.
 * setOnItemClickListener and setOnItemLongClickListener must therefore be called before rows are
 * built, or the rows that already exist keep the old (possibly null) listeners.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import yiqi.bazi.R;

import selnovio.com.mylibrary.ben.LoginUser;
import selnovio.com.mylibrary.common.Constants;
import selnovio.com.mylibrary.common.MyItemClickListener;
import selnovio.com.mylibrary.common.MyItemLongClickListener;
import selnovio.com.mylibrary.urils.UnitConverterUtils;
import selnovio.com.mylibrary.urils.UserUtils;

public class LoginUserAdapter extends RecyclerView.Adapter<LoginUserAdapter.MyViewHolder>{
    private Context mContext;
    private List<LoginUser> list;
    private DisplayImageOptions options;
    /**
     * Read once in the constructor, so a later change of the current member needs a new adapter
     * before the marker moves. onBindViewHolder calls equals on it, so it must not be null.
     */
    private String MemberId;

    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;

    public LoginUserAdapter(Context mContext,List<LoginUser> list){
        this.mContext = mContext;
        this.list = list;
        this.MemberId = UserUtils.getMemberId(mContext);
        // The 20dp size is converted to device pixels before it is handed to the shared avatar
        // display options.
        int dip2px = UnitConverterUtils.dip2px(mContext, 20.0F);
        options = Constants.getUserIconDisplayImageOptions(dip2px);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())  //建立itemView
                .inflate(R.layout.user_item, viewGroup, false);
        // The listener fields are copied here, so the holder holds whatever was set at this
        // moment.
        MyViewHolder holder = new MyViewHolder(view,mItemClickListener,mItemLongClickListener); //建立ViewHolder，才便于data的接收
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        LoginUser loginUser = list.get(i);
        String url = loginUser.getAppavatar();
        // A null or empty avatar clears the icon. Absolute http or https URLs are used
        // as they are.
        if (url!=null&&!"".equals(url)){
            if (url.startsWith("http://")||url.startsWith("https://")){
                ImageLoader.getInstance().displayImage(url,myViewHolder.user_icon, options);
            }else {
                // relative avatar paths are resolved against the user image folder
                ImageLoader.getInstance().displayImage("http://wap.horoscope.example/images/user/"+url,myViewHolder.user_icon, options);
            }

        }else {
            // Universal Image Loader treats a null URI as empty: it cancels any earlier load into
            // this recycled ImageView and shows the options' empty-URI image, if any.
            ImageLoader.getInstance().displayImage(null,myViewHolder.user_icon, options);
        }

        myViewHolder.user_id.setText(loginUser.getMemberId());
        myViewHolder.user_name.setText(loginUser.getAccount());
        // The marker is set both ways because a recycled holder may still show the state of
        // another account.
        if (MemberId.equals(loginUser.getMemberId())){
            myViewHolder.is_login.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.is_login.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null; it is used as given, so changes to
        // it appear only after the owner notifies the adapter.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView user_icon;
        TextView user_id;
        TextView user_name;
        ImageView is_login;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongClickListener;

        public MyViewHolder(View view,MyItemClickListener listener,MyItemLongClickListener longClickListener){
            super(view);
            user_icon = (ImageView) view.findViewById(R.id.user_icon);
            user_id = (TextView) view.findViewById(R.id.user_id);
            user_name = (TextView) view.findViewById(R.id.user_name);
            is_login = (ImageView) view.findViewById(R.id.is_login);

            mListener = listener;
            mLongClickListener = longClickListener;

            // A click listener is registered on the row view, and a long-click listener when one
            // is given, so a long press without one still ends in a click.
            view.setOnClickListener(this);
            if (longClickListener != null) {
                view.setOnLongClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The third argument is always 0 for this adapter.
                mListener.onItemClick(v, getLayoutPosition(),0);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (mLongClickListener != null) {
                mLongClickListener.onItemLongClick(view , getPosition());
            }
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        }
    }

    // 把接口暴露给Adapter的使用者
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener longClickListener){
        this.mItemLongClickListener = longClickListener;
    }

}
