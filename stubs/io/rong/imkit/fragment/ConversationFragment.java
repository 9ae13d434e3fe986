// Stand-in for RongCloud IMKit/IMLib, old API (not served by any registry): the conversation screen. It shows the app's
// layout rc_fr_conversation (found by name, as IMKit lets apps replace it), wires its RongExtension input bar, and
// lists the messages sent here in the ListView rc_list if the layout has one. The conversation comes from the
// activity's rong://…/conversation/<type>?targetId=… data.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Locale;

public class ConversationFragment extends Fragment implements IExtensionClickListener {

    private ArrayAdapter<String> sentMessages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        String pkg = context.getPackageName();
        View root = inflater.inflate(context.getResources().getIdentifier("rc_fr_conversation", "layout", pkg),
                container, false);
        View extension = root.findViewById(context.getResources().getIdentifier("rc_extension", "id", pkg));
        if (extension instanceof RongExtension) ((RongExtension) extension).setExtensionClickListener(this);
        View list = root.findViewById(context.getResources().getIdentifier("rc_list", "id", pkg));
        if (list instanceof ListView) {
            sentMessages = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
            ((ListView) list).setAdapter(sentMessages);
        }
        return root;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** Sends text as a text message to this conversation and clears the input. */
    @Override
    public void onSendToggleClick(View v, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) return;
        if (v instanceof EditText) ((EditText) v).setText("");
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        String targetId = null;
        Uri data = getActivity() == null ? null : getActivity().getIntent().getData();
        if (data != null) {
            targetId = data.getQueryParameter("targetId");
            String last = data.getLastPathSegment();
            if (last != null) {
                try {
                    type = Conversation.ConversationType.valueOf(last.toUpperCase(Locale.US));
                } catch (IllegalArgumentException ignored) {
                    // keep PRIVATE
                }
            }
        }
        Message sent = RongIM.getInstance().sendMessage(new Message(type, targetId, text));
        if (sent != null && sentMessages != null) sentMessages.add(text);
    }

    /** Returns true when the screen handled the back press itself; it never does. */
    public boolean onBackPressed() {
        return false;
    }
}
