// Stand-in for Umeng one-key login (not served by any registry): fills in a custom layout of the authorisation page. No
// page is ever shown, so onViewCreated is never called and no view can be found.
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return null;
    }
}
