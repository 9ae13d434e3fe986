// Stand-in for RongCloud IMKit/IMLib, old API (not served by any registry): that a user is typing, and what kind of
// message.
package io.rong.imlib.typingmessage;

public class TypingStatus {

    private final String typingContentType;

    public TypingStatus(String typingContentType) {
        this.typingContentType = typingContentType;
    }

    /** The MessageTag value of the message being typed. */
    public String getTypingContentType() {
        return typingContentType;
    }
}
