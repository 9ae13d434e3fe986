/*
 * Lists credit tasks in rows built in code. onCreateViewHolder makes a horizontal row, the Holder
 * adds its three TextViews, and onBindViewHolder writes each task's text, reward and state into
 * them. Row clicks go to the listener set through setOnItemClickListener, which handles finished
 * and open tasks alike.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import selnovio.com.mylibrary.common.MyItemClickListener;
import yiqi.bazi.ben.IntegrationTaskBase;

/**
 * The credit tasks: what to do, the reward, and a button that reads 去完成 / 已完成.
 */
public class IntegrationTaskAdapter extends RecyclerView.Adapter<IntegrationTaskAdapter.Holder> {

    private final Context context;
    private final List<IntegrationTaskBase> tasks;
    /**
     * Null until set; clicks before then are ignored.
     */
    private MyItemClickListener listener;

    public IntegrationTaskAdapter(Context context, List<IntegrationTaskBase> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        // Vertical centring lines up the three texts, which differ in size.
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = TextRows.dp(context, 12);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        IntegrationTaskBase task = tasks.get(position);
        holder.descn.setText(task.getDescn());
        // A value of 10 shows as +10.
        holder.value.setText("+" + task.getValue());
        // A finish of 0 counts as open; 1 or more counts as done.
        boolean done = task.getFinish() >= 1;
        holder.button.setText(done ? "已完成" : "去完成");
        // The colour is set on both branches because a recycled holder keeps the last task's
        // colour.
        holder.button.setTextColor(done ? Color.GRAY : Color.parseColor("#CA943C"));
        // The listener is replaced on every bind, and the position is read at click time. A row
        // that has moved reports its current position, and a row already removed reports
        // RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition(), 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return tasks == null ? 0 : tasks.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView descn;
        final TextView value;
        final TextView button;

        Holder(LinearLayout row) {
            super(row);
            Context context = row.getContext();
            descn = TextRows.text(context, 15, "#333333");
            value = TextRows.text(context, 13, "#E0442B");
            button = TextRows.text(context, 14, "#CA943C");
            // Width 0 with weight 1 gives the description all the space left after the reward and
            // button, which pushes those two to the right edge.
            row.addView(descn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(value);
            // Left padding only, to keep the button apart from the reward.
            button.setPadding(TextRows.dp(context, 12), 0, 0, 0);
            row.addView(button);
        }
    }
}
