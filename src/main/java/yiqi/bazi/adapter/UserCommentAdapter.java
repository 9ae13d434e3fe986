/*
 * Shows user comments as rows, each with a round avatar and a "name  date" line above the comment
 * text. getView builds a row's view tree once and, on reuse, finds the parts by child index to
 * rebind them. A null list counts as empty.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import yiqi.bazi.ben.UserComment;

/**
 * The users' comments on an expert: avatar, name and date, then the text.
 */
public class UserCommentAdapter extends BaseAdapter {

    private final Context context;
    private final List<UserComment> comments;

    public UserCommentAdapter(Context context, List<UserComment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are never reached for it.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused only from this adapter, so the LinearLayout cast holds.
        LinearLayout row = (LinearLayout) convertView;
        // The tree built here is: child 0 is a horizontal head holding the avatar (0) and the
        // name/date text (1); child 1 is the comment text. The rebinding below depends on these
        // indices.
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = TextRows.dp(context, 12);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            LinearLayout head = new LinearLayout(context);
            head.setGravity(Gravity.CENTER_VERTICAL);
            ImageView avatar = new ImageView(context);
            int size = TextRows.dp(context, 32);
            // The avatar is a fixed square (32 dp on each side), so the circle crop stays round.
            head.addView(avatar, new LinearLayout.LayoutParams(size, size));
            TextView name = TextRows.text(context, 13, "#999999");
            // Half the row padding separates the name from the avatar.
            name.setPadding(pad / 2, 0, 0, 0);
            head.addView(name);
            row.addView(head);
            row.addView(TextRows.text(context, 15, "#333333"));
        }
        // Everything from here runs on every bind, for new and reused rows alike.
        UserComment comment = comments.get(position);
        LinearLayout head = (LinearLayout) row.getChildAt(0);
        // Glide loads into the same ImageView the row already had, so a reused row's earlier
        // request is replaced by this one rather than left to finish into it.
        Glide.with(context).load(comment.getMemberAvatar()).apply(RequestOptions.circleCropTransform())
                .into((ImageView) head.getChildAt(0));
        ((TextView) head.getChildAt(1)).setText(comment.getMemberName() + "  " + comment.getCreateDateShow());
        ((TextView) row.getChildAt(1)).setText(comment.getContent());
        return row;
    }
}
