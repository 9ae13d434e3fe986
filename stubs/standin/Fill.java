// Part of the stand-in for the app's server (see StandInServer): the reply shapes. Each operation
// of Shapes.TABLE has a reply form (O object, A array, V BaseVo, Y "ok" form, S bare code) and the
// fields its callers read; a handler's values go into that form (Fill.as), and the fields it leaves
// out come from the data file's records where their fields match, else from the field's type and
// name. An operation that no handler answers gets Ops' error reply.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * register parses each line of Shapes.TABLE as name|form|spec into SHAPES, keyed by the
 * lower-cased operation name, so as and reply find no shape until it has run. fields reads a spec
 * into name/type pairs. bestKind picks the data kind whose first record has the most of those
 * names and caches that choice per field list. For single replies, seed layers the picked record,
 * then a chart from birth parameters, then the handler's values, each overriding the one before.
 * object takes a field from the seed when it is present in a fitting kind, and otherwise derives
 * it from the field's type and name.
 */
final class Fill {

    private static final String[] KINDS = {"experts", "courses", "posts", "fastTests", "articles", "videos", "books", "products",
            "lamps", "incense", "guiren", "tributes", "wishes", "ads", "comments", "services", "bags", "tasks", "coupons"};

    private Fill() {
    }

    private static final Map<String, String[]> SHAPES = new HashMap<>();

    static void register() {
        for (String part : Shapes.TABLE) {
            for (String line : part.split("\n")) {
                String[] p = line.split("\\|", 3);
                if (p.length == 3) {
                    SHAPES.put(p[0].toLowerCase(), p);
                }
            }
        }
    }

    /** The operation's generic reply, filled first from the given values (computed by a handler). */
    static JsonObject as(Req r, JsonObject values) {
        String[] p = SHAPES.get(r.op.toLowerCase());
        Object reply = p == null ? null : reply(r, p[1].charAt(0), p[2], values);
        JsonObject o = reply instanceof JsonObject ? (JsonObject) reply : Ops.ok();
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            if (!o.has(e.getKey())) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    /** The generic reply of an operation in its form. */
    static Object reply(Req r, char mode, String spec, JsonObject values) {
        switch (mode) {
            case 'S':
                return "1";
            case 'A':
                return list(r, spec.startsWith("{") ? spec.substring(1, spec.length() - 1) : spec, 3);
            case 'V':
                if (spec.isEmpty()) {
                    return Ops.vo("");
                }
                if (spec.startsWith("[")) {
                    return Ops.vo(value(r, "Data", spec));
                }
                String inner = spec.substring(1, spec.length() - 1);
                return Ops.vo(object(r, inner, seed(r, inner, values)));
            case 'Y':
                JsonObject y = object(r, spec, seed(r, spec, values));
                y.addProperty("Status", "ok");
                y.addProperty("ReturnMsg", "成功");
                return y;
            default:
                JsonObject o = Ops.ok();
                for (Map.Entry<String, JsonElement> e : object(r, spec, seed(r, spec, values)).entrySet()) {
                    o.add(e.getKey(), e.getValue());
                }
                o.addProperty("Status", 1);
                return o;
        }
    }

    /** Items of a list: the data file's records of the best-matching kind, or made-up ones. */
    static JsonArray list(Req r, String spec, int n) {
        List<String[]> fields = fields(spec);
        JsonArray seeds = bestKind(fields);
        JsonArray out = new JsonArray();
        int count = seeds.size() > 0 ? seeds.size() : n;
        for (int i = 0; i < count; i++) {
            JsonObject seed = i < seeds.size() ? seeds.get(i).getAsJsonObject() : null;
            out.add(object(r, spec, seed, i));
        }
        return out;
    }

    /**
     * What a single reply is filled from: the data file's record that the request names (by a
     * matching *Id parameter; else the first of the best-matching kind) and, when birth data is
     * sent, the chart computed from it.
     */
    static JsonObject seed(Req r, String spec, JsonObject values) {
        JsonObject seed = new JsonObject();
        JsonArray recs = bestKind(fields(spec));
        JsonObject pick = recs.size() > 0 ? recs.get(0).getAsJsonObject() : null;
        for (JsonElement e : recs) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (f.getKey().endsWith("Id") && f.getValue().isJsonPrimitive() && f.getValue().getAsString().equals(r.param(f.getKey()))) {
                    pick = e.getAsJsonObject();
                }
            }
        }
        if (pick != null) {
            seed = pick.deepCopy();
        }
        String u = r.param("userString", "userInfo", "userStr", "manString", "nameInfo");
        if (!u.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : Luck.seed(new Bazi(u)).entrySet()) {
                seed.add(e.getKey(), e.getValue());
            }
        }
        if (values != null) {
            for (Map.Entry<String, JsonElement> e : values.entrySet()) {
                seed.add(e.getKey(), e.getValue());
            }
        }
        return seed;
    }

    static JsonObject object(Req r, String spec, JsonObject seed) {
        return object(r, spec, seed, 0);
    }

    private static JsonObject object(Req r, String spec, JsonObject seed, int index) {
        JsonObject o = new JsonObject();
        for (String[] f : fields(spec)) {
            JsonElement s = seed == null ? null : seed.get(f[0]);
            if (s != null && (!f[1].startsWith("[") || s.isJsonArray()) && !f[1].startsWith("{")) {
                o.add(f[0], s);
            } else if (f[1].startsWith("{")) {
                o.add(f[0], object(r, f[1].substring(1, f[1].length() - 1), seed, index));
            } else {
                o.add(f[0], value(r, f[0], f[1], index));
            }
        }
        return o;
    }

    static JsonElement value(Req r, String name, String type) {
        return value(r, name, type, 0);
    }

    private static JsonElement value(Req r, String name, String type, int index) {
        if (type.startsWith("[")) {
            String inner = type.substring(1, type.length() - 1).trim();
            if (inner.startsWith("{")) {
                return list(r, inner.substring(1, inner.length() - 1), 2);
            }
            JsonArray a = new JsonArray();
            if (!inner.isEmpty()) {
                for (int i = 0; i < 2; i++) {
                    a.add(value(r, name, inner, i));
                }
            }
            return a;
        }
        if (type.startsWith("{")) {
            return object(r, type.substring(1, type.length() - 1), null, index);
        }
        String n = name.toLowerCase();
        if (type.isEmpty()) {
            type = guessType(n);
        }
        switch (type) {
            case "b":
                return new JsonPrimitive(false);
            case "i":
            case "d":
                return new JsonPrimitive(number(n, index));
            case "a":
                return new JsonArray();
            default:
                return new JsonPrimitive(text(r, name, n, index));
        }
    }

    private static String guessType(String n) {
        if (n.endsWith("list") || n.endsWith("array")) {
            return "a";
        }
        if (n.matches("^(is|has|had|show|can|need|enable)[a-z].*|.*(status)$") && !n.equals("status")) {
            return n.endsWith("status") ? "i" : "b";
        }
        if (n.matches(".*(url|link|img|image|avatar|icon|pic|photo|path|str|text|name|title|descn|desc|content|time|date|string)$")) {
            return "s";
        }
        if (n.matches(".*(id|count|num|score|index|level|price|credit|money|ratio|rate|percent|year|month|day|age|type|status|sort"
                + "|total|number|quantity|point|bean|amount|fee|star|days|width|height|ranking|duration)$")) {
            return "i";
        }
        return "s";
    }

    private static Number number(String n, int index) {
        if (n.equals("status") || n.equals("code")) {
            return 1;
        }
        if (n.endsWith("year")) {
            return Calendar.getInstance().get(Calendar.YEAR);
        }
        if (n.endsWith("month")) {
            return Calendar.getInstance().get(Calendar.MONTH) + 1;
        }
        if (n.endsWith("score") || n.endsWith("point") || n.endsWith("percent") || n.endsWith("index") && !n.equals("index")) {
            return 80 - 7 * index;
        }
        if (n.endsWith("price") || n.endsWith("money") || n.endsWith("amount") || n.endsWith("fee")) {
            return 9.9;
        }
        if (n.endsWith("id")) {
            return index + 1;
        }
        return 0;
    }

    private static String text(Req r, String name, String n, int index) {
        if (n.endsWith("url") || n.endsWith("link")) {
            return Ops.url("h5/" + name + ".html");
        }
        if (n.matches(".*(img|image|avatar|icon|pic|photo|imgpath)$")) {
            return Ops.url("img/" + name + (index + 1) + ".png");
        }
        if (n.matches(".*(time|date|created|uptime)(_str|show)?$")) {
            return Ops.now();
        }
        if (n.equals("userstring") || n.endsWith("userstring")) {
            return r.userString();
        }
        if (n.endsWith("mobile")) {
            return String.valueOf(13800000001L + index);
        }
        if (n.endsWith("name") || n.endsWith("title")) {
            return "示例" + (index + 1);
        }
        if (n.endsWith("id") || n.endsWith("no") || n.endsWith("count") || n.endsWith("num")) {
            return String.valueOf(index + 1);
        }
        return "（暂无内容）";
    }

    /** Name/type pairs of a spec "A:s B:[C:i] D:{E:b} F". */
    static List<String[]> fields(String spec) {
        List<String[]> out = new ArrayList<>();
        int i = 0;
        int len = spec.length();
        while (i < len) {
            while (i < len && spec.charAt(i) == ' ') {
                i++;
            }
            int start = i;
            while (i < len && spec.charAt(i) != ' ' && spec.charAt(i) != ':') {
                i++;
            }
            String name = spec.substring(start, i);
            String type = "";
            if (i < len && spec.charAt(i) == ':') {
                int ts = ++i;
                int depth = 0;
                while (i < len && (depth > 0 || spec.charAt(i) != ' ')) {
                    char c = spec.charAt(i);
                    if (c == '[' || c == '{') {
                        depth++;
                    } else if (c == ']' || c == '}') {
                        depth--;
                    }
                    i++;
                }
                type = spec.substring(ts, i);
            }
            if (!name.isEmpty()) {
                out.add(new String[]{name, type});
            }
        }
        return out;
    }

    private static final Map<String, String> BEST = new java.util.concurrent.ConcurrentHashMap<>();

    /** The data file's kind whose records share most fields with the spec (at least two), or none. */
    private static JsonArray bestKind(List<String[]> fields) {
        StringBuilder key = new StringBuilder();
        for (String[] f : fields) {
            key.append(f[0]).append(' ');
        }
        String kind = BEST.computeIfAbsent(key.toString(), k -> {
            String best = "";
            int bestScore = 1;
            for (String kd : KINDS) {
                JsonArray recs = Ops.data(kd);
                if (recs.size() == 0) {
                    continue;
                }
                JsonObject first = recs.get(0).getAsJsonObject();
                int score = 0;
                for (String[] f : fields) {
                    if (first.has(f[0])) {
                        score++;
                    }
                }
                if (score > bestScore) {
                    best = kd;
                    bestScore = score;
                }
            }
            return best;
        });
        return kind.isEmpty() ? new JsonArray() : Ops.data(kind);
    }
}
