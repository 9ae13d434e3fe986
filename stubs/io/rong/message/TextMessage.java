// Stand-in for RongCloud IMKit/IMLib, old API (not served by any registry): the text message type.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:TxtMsg")
public class TextMessage {
}
