// Stand-in for Umeng one-key login (not served by any registry): clicks on the authorisation page.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
