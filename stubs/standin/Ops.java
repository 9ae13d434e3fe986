// Part of the stand-in for the app's server (see StandInServer): the dispatcher keyed by operation
// name, the reply helpers, and the data file (data.json on the class path).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

final class Ops {

    /** HTML-safe Gson: '<', '>', '&', '=' and '\'' travel as \\u escapes, so JSON text never needs XML escaping. */
    static final Gson GSON = new Gson();

    interface Op {
        Object run(Req r) throws Exception;
    }

    private static final Map<String, Op> OPS = new HashMap<>();
    private static final Set<String> COMPLEX_SOAP = new HashSet<>();
    private static JsonObject data;

    static {
        Fill.register();
        Orders.register();
        Account.register();
        Charts.register();
        Luck.register();
        Prayer.register();
        Consult.register();
        Content.register();
    }

    private Ops() {
    }

    /** Registers one handler under several operation names (separated by spaces; case is ignored). */
    static void on(String names, Op op) {
        for (String n : names.trim().split("\\s+")) {
            OPS.put(n.toLowerCase(), op);
        }
    }

    /** Operations whose SOAP callers read the result as a complex object (getProperty). */
    static void complex(String names) {
        for (String n : names.trim().split("\\s+")) {
            COMPLEX_SOAP.add(n.toLowerCase());
        }
    }

    static boolean complexSoap(String method) {
        return COMPLEX_SOAP.contains(method.toLowerCase());
    }

    static Object call(Req r) {
        StringBuilder line = new StringBuilder(r.service).append('/').append(r.op);
        for (Entry<String, String> e : r.params.entrySet()) {
            String v = String.valueOf(e.getValue());
            line.append(' ').append(e.getKey()).append('=').append(v.length() > 60 ? v.substring(0, 60) + "…" : v);
        }
        StandInServer.log(line.toString());
        Op op = OPS.get(r.op.toLowerCase());
        if (op == null) {
            StandInServer.log("unknown operation " + r.op);
            return object("Status", 0, "Code", 0, "Msg", "unknown operation " + r.op);
        }
        try {
            Object reply = op.run(r);
            return reply == null ? "" : reply;
        } catch (Exception e) {
            StandInServer.log("failed " + r.op + ": " + e);
            return object("Status", 0, "Code", 0, "Msg", String.valueOf(e.getMessage()));
        }
    }

    // ---- JSON helpers ----

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object i : (Collection<?>) v) {
                a.add(json(i));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** An object from name/value pairs. */
    static JsonObject object(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), json(kv[i + 1]));
        }
        return o;
    }

    static JsonArray array(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) {
            a.add(json(i));
        }
        return a;
    }

    /** Copies the pairs into o (overwriting) and returns o. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (Entry<String, JsonElement> e : object(kv).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /** Copies every field of from into into and returns into. */
    static JsonObject merge(JsonObject into, JsonObject from) {
        for (Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue());
        }
        return into;
    }

    /** A row for a store table: the request's fields plus the member and the time. */
    static JsonObject row(Req r, Object... kv) {
        JsonObject o = new JsonObject();
        for (Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().matches("key|fr|market|deviceId|version|source|token|ip")) {
                o.addProperty(e.getKey(), e.getValue());
            }
        }
        return put(put(o, "MemberId", r.member(), "AddTime", now(), "CreateDate", now()), kv);
    }

    static java.util.List<JsonObject> jsonObjects(JsonArray a) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        return Req.num(str(o, k), 0);
    }

    /** Success in the common form: Status/Code 1 and the practice fields that callers read after actions. */
    static JsonObject ok(Object... kv) {
        return put(object("Status", 1, "Code", 1, "Msg", "成功", "Message", "成功", "IsUpgrade", false), kv);
    }

    /** Success in the consultation module's form: Status "ok" and ReturnMsg. */
    static JsonObject yes(Object returnMsg) {
        return object("Status", "ok", "ReturnMsg", returnMsg == null ? "成功" : returnMsg);
    }

    static JsonObject fail(int status, String msg) {
        return object("Status", status, "Code", status, "Msg", msg, "Message", msg, "ReturnMsg", msg);
    }

    /** The envelope of the Retrofit callers (BaseVo): Status/Code 1 and Data. */
    static JsonObject vo(Object data) {
        return object("Status", 1, "Code", 1, "Msg", "成功", "Message", "成功", "Data", data);
    }

    /** A page of a list in the {List, PageCount, TotalCount} form. */
    static JsonObject page(Req r, JsonArray all, Object... kv) {
        JsonArray part = slice(all, r.page(), r.size());
        int size = r.size();
        return put(object("Status", 1, "Code", 1, "List", part, "list", part, "PageCount", Math.max(1, (all.size() + size - 1) / size),
                "TotalCount", all.size(), "Count", all.size()), kv);
    }

    static JsonArray slice(JsonArray all, int page, int size) {
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            part.add(all.get(i));
        }
        return part;
    }

    /** A JSON object the client sends as text; an empty one when it reads as none. */
    static JsonObject parse(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    /** A time (milliseconds) in now()'s form. */
    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The milliseconds of a time in now()'s form; 0 when it reads as none. */
    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A URL on the stand-in's own base. */
    static String url(String path) {
        return StandInServer.base() + path;
    }

    // ---- the data file ----

    /** The records of one kind in data.json (a fresh copy, with URLs put on the server's base). */
    static synchronized JsonArray data(String kind) {
        if (data == null) {
            try (Reader in = new InputStreamReader(Ops.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(in).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("standin/data.json could not be read", e);
            }
        }
        JsonElement e = data.get(kind);
        if (e == null) {
            return new JsonArray();
        }
        String text = e.isJsonArray() ? e.toString() : "[" + e + "]";
        return JsonParser.parseString(text.replace("@/", StandInServer.base())).getAsJsonArray();
    }

    /** One record of data.json by its field value (an empty one when none has it: the record is not found). */
    static JsonObject item(String kind, String field, String value) {
        for (JsonElement e : data(kind)) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** The setting of data.json "settings" under name. */
    static JsonElement setting(String name) {
        JsonObject s = data("settings").get(0).getAsJsonObject();
        return s.has(name) ? s.get(name) : JsonNull.INSTANCE;
    }
}
