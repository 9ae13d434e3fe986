// Stand-in for RongCloud IMKit/IMLib, old API (not served by any registry): what the input bar reports to its
// conversation screen.
package io.rong.imkit;

import android.view.View;

public interface IExtensionClickListener {
    void onSendToggleClick(View v, String text);

    void onTextChanged(CharSequence s, int start, int before, int count);
}
