// Stand-in for Umeng push (not served by any registry): the activity a push notification opens; as no push ever
// arrives, onMessage is only called by subclasses.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onMessage(Intent intent) {
    }
}
