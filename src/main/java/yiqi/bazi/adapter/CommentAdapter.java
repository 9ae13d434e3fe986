/*
 * Builds each comment row in code as a vertical LinearLayout of two TextViews, a small grey header
 * over the larger comment text. It fills the row from the list, which it holds by reference, and
 * reuses rows the ListView passes back as convertView.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import yiqi.bazi.ben.Comment;

/**
 * The comments of an article: name and time above the text.
 */
public class CommentAdapter extends BaseAdapter {

    private final Context context;
    private final List<Comment> comments;

    public CommentAdapter(Context context, List<Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the ListView shows no rows instead of failing.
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
        // A recycled row was built by this method, so the cast and the child indexes 0 and 1 hold.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = TextRows.dp(context, 12);
            row.setPadding(pad, pad, pad, pad);
            // AbsListView.LayoutParams, as the ListView parent expects; rows fill the width and
            // wrap their text.
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            row.addView(TextRows.text(context, 13, "#999999"));
            row.addView(TextRows.text(context, 15, "#333333"));
        }
        // Both texts are set on every call, because a recycled row still shows the previous
        // comment; the header joins nickname and creation time with two spaces.
        Comment comment = comments.get(position);
        ((TextView) row.getChildAt(0)).setText(comment.getNickName() + "  " + comment.getCreated());
        ((TextView) row.getChildAt(1)).setText(comment.getComment());
        return row;
    }
}
