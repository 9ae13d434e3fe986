// Part of the stand-in for the app's server (see StandInServer): a reply sent as it is (typed XML roots).
package standin;

import java.nio.charset.StandardCharsets;

final class Reply {
    final byte[] bytes;

    private Reply(byte[] bytes) {
        this.bytes = bytes;
    }

    static Reply xml(String rootAndContent) {
        return new Reply(("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + rootAndContent).getBytes(StandardCharsets.UTF_8));
    }
}
