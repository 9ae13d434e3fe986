/*
 * A TimerTask that, each time it runs, scrolls a ListView by a fixed pixel distance. The Handler
 * sends the work back to the thread that created this object, because run() is called on the
 * Timer's own background thread.
 */
package yiqi.bazi.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import java.util.TimerTask;

/**
 * 描述 ListView的定时滚动
 */

public class TimeTaskScroll extends  TimerTask{
    private ListView listView;
    private int distance;

    public TimeTaskScroll(Context context,ListView listView, int distance){
        this.listView = listView;
        this.distance = distance;


    }

    @Override
    public void run() {
            // Posting a message rather than scrolling here keeps all ListView calls on the
            // Handler's thread.
            Message message = handler.obtainMessage();
            handler.sendMessage(message);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread building this object, so the task
     * must be created on a thread with a Looper, such as the UI thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // A duration of 0 makes each step jump at once rather than animate.
            listView.smoothScrollBy(distance, 0);
        }
    };
}
