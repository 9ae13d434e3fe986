package selnovio.com.mylibrary.ben;

import java.util.HashMap;

/**
 * The "recall_extend" object of a push message, kept whole (whatever fields the push carries) so
 * that the push receipt can send it back to the server.
 */
public class RecallExtend extends HashMap<String, Object> {
}
