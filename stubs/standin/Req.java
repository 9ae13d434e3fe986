// Part of the stand-in for the app's server (see StandInServer): one decoded request.
package standin;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    final String service;
    final String op;
    final String base;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Whether the call came as SOAP (complex results are then child elements). */
    boolean soap;

    Req(String service, String op, String base) {
        this.service = service;
        this.op = op;
        this.base = base;
    }

    void put(String name, String value) {
        params.put(name, value);
    }

    /** The first non-empty value among the given names (names match without regard to case). */
    String param(String... names) {
        for (String n : names) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(n) && e.getValue() != null && !e.getValue().isEmpty()) {
                    return e.getValue().trim();
                }
            }
        }
        return "";
    }

    int intParam(String... names) {
        return num(param(names), 0);
    }

    int intParam(int dflt, String... names) {
        return num(param(names), dflt);
    }

    static int num(String v, int dflt) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return "true".equalsIgnoreCase(v) ? 1 : dflt;
        }
    }

    /** The member id sent with the call; "0" when nobody is signed in. */
    String member() {
        String m = param("memberId", "memberid", "member_id", "userId");
        return m.isEmpty() ? "0" : m;
    }

    /** The signed-in member's record, or null. */
    JsonObject user() {
        return Store.member(member());
    }

    /** Birth data "name|sex|calendar|year|month|day|hour|minute|unknown" sent with the call. */
    String userString() {
        String u = param("userString", "userInfo", "UserString", "userStr", "nameInfo", "info");
        if (u.isEmpty() && user() != null) {
            u = Ops.str(user(), "Userstring");
        }
        return u.isEmpty() ? "|男|公历|1980|6|15|12|0|否" : u;
    }

    int page() {
        return Math.max(1, intParam(1, "pageIndex", "page", "pageNo", "index"));
    }

    int size() {
        return Math.max(1, intParam(20, "pageSize", "size", "count"));
    }
}
