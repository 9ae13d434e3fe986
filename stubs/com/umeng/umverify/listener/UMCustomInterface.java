// Stand-in for Umeng one-key login (not served by any registry): clicks on a view added to the authorisation page.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
