/*
 * Binds comment records to list rows. Each row shows the main comment's nickname and its text
 * followed by the creation time in a light grey. Below that is a container of reply views, one per
 * sub-comment, with separator lines between them. A tap on the main comment or on a reply reports
 * that comment's id and nickname through the listener set by setCommentClickListener, if one is
 * set.
 */
package yiqi.bazi.ui.information;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yiqi.bazi.R;
import yiqi.bazi.ben.CommentListBean;

public class NewsCommentAdapter extends BaseQuickAdapter<CommentListBean.ListBaseBean, BaseViewHolder> {

    /**
     * Stays null until setCommentClickListener is called. Taps are ignored while it is null.
     */
    CommentClickListener commentClickListener = null;

    public NewsCommentAdapter(int layoutResId, List<CommentListBean.ListBaseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentListBean.ListBaseBean item) {
        // convert only adds reply views and hides views, and never removes or restores them. A
        // reused holder would keep the replies and hidden state of an earlier item, so recycling
        // is turned off.
        helper.setIsRecyclable(false);

        // Hides the divider under the last row of data.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.view_horizontal , false) ;
        }
        //评论 昵称
        helper.setText(R.id.tv_main_name , item.getMainComment().getNickName());
        //评论 内容
        TextView tv_main_comment = helper.getView(R.id.tv_main_comment);
        // SpanUtils applies setForegroundColor to the most recent append only. Only the creation
        // time turns grey, and the comment text plus four spaces keeps the default color.
        SpanUtils.with(tv_main_comment)
                .append(item.getMainComment().getComment() + "    ")
                .append(item.getMainComment().getCreated())
                .setForegroundColor(Color.parseColor("#C4C4C4"))
                .create();
        //子容器
        final LinearLayout ll_sub = helper.getView(R.id.ll_sub);
        //点击评论
        helper.setOnClickListener(R.id.tv_main_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Id = item.getMainComment().getCommentId();
                String NickName = item.getMainComment().getNickName();
                if (commentClickListener != null) {
                    commentClickListener.onItemClick(Id , NickName);
                }
            }
        });
        //回复的子评论
        final List<CommentListBean.ListBaseBean.MainCommentBean> subCommentBeans = item.getSubItemComment();
        // A null or empty reply list hides the whole reply container.
        if (subCommentBeans != null && subCommentBeans.size() > 0) {
            for (int i = 0; i < subCommentBeans.size(); i++) {
                final CommentListBean.ListBaseBean.MainCommentBean commentBean = subCommentBeans.get(i);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_sub, null);
                TextView tv_SubName = (TextView) view.findViewById(R.id.tv_sub_name);
                TextView tv_Sub_talk = (TextView) view.findViewById(R.id.tv_sub_comment);
                String beNickName = commentBean.getBeNickName();
                String nickName = commentBean.getNickName();
                // With no replied-to nickname, only the replier's name is shown. Otherwise the
                // name, a full-width colon, and a "回复" label with the replied-to name appear, and
                // only the last part is colored #333333.
                if (StringUtils.isEmpty(beNickName)) {
                    tv_SubName.setText(commentBean.getNickName());
                } else {
                    SpanUtils.with(tv_SubName)
                            .append(nickName + "：  ")
                            .append("回复    " + beNickName)
                            .setForegroundColor(Color.parseColor("#333333"))
                            .create();
                }
                SpanUtils.with(tv_Sub_talk)
                        .append(commentBean.getComment() + "    ")
                        .append(commentBean.getCreated())
                        .setForegroundColor(Color.parseColor("#C4C4C4"))
                        .create();
                // Each reply's listener reports that reply's own id and nickname, not the main
                // comment's.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String Id = commentBean.getCommentId();
                        String NickName = commentBean.getNickName();
                        if (commentClickListener != null) {
                            commentClickListener.onItemClick(Id , NickName);
                        }
                    }
                });
                ll_sub.addView(view);

                // A separator follows every reply except the last. For example, three replies add
                // three reply views and two lines.
                if (i != subCommentBeans.size() - 1) {
                    View view_sub_line = LayoutInflater.from(mContext).inflate(R.layout.view_sub_line, null);
                    ll_sub.addView(view_sub_line);
                }
            }
        } else {
            ll_sub.setVisibility(View.GONE);
        }
    }

    //条目点击事件
    public void setCommentClickListener(CommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    /**
     * Implemented by the host to receive the tapped comment's id and nickname, for example to
     * start a reply to it.
     */
    public interface CommentClickListener {
        void onItemClick(String Id, String NickName);
    }
}
