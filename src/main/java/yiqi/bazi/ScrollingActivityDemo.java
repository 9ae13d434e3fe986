/*
 * Shows the activity_scrolling_demo layout with no further setup. start builds the explicit intent
 * so any caller holding a Context can open it.
 */
package yiqi.bazi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ScrollingActivityDemo extends AppCompatActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ScrollingActivityDemo.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling_demo);
    }


}
