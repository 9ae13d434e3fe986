/*
 * Extends the Rong IM conversation list adapter only to change the unread setting of discussion
 * conversations; row creation is passed to the superclass unchanged.
 */
package yiqi.bazi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

//===============用于是消息免打扰==========
public class ConversationListAdapterEx  extends ConversationListAdapter{

    public ConversationListAdapterEx(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return super.newView(context, position, group);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // The unread type is changed before super.bindView runs, so the parent's row binding
        // already sees REMIND_ONLY for discussion conversations.
        if (data != null && data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)){
            data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
        }
        super.bindView(v, position, data);
    }
}
