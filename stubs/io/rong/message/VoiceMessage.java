// Stand-in for RongCloud IMKit/IMLib, old API (not served by any registry): the voice message type.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag("RC:VcMsg")
public class VoiceMessage {
}
