// Stands in for the app's server, which can't be had: a small in-process HTTP server on 127.0.0.1
// (JDK com.sun.net.httpserver) that speaks the app's transports (SOAP 1.1 .asmx, ASMX form posts,
// Retrofit form posts, uploads, plain GETs), decrypts and encrypts with the app's own AESEncryption,
// and answers each operation from an in-memory store and the data file it ships (data.json).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import selnovio.com.mylibrary.nativeinterface.AESEncryption;
import selnovio.com.mylibrary.nativeinterface.UrlIntrface;

public final class StandInServer {

    private static final String STRING_NS = "http://wap.sample-service.example/";
    private static final Pattern BODY = Pattern.compile(
            "<(?:[\\w-]+:)?Body[^>]*>\\s*<(?:[\\w-]+:)?([\\w.-]+)([^>]*?)(/?)>", Pattern.DOTALL);
    private static final Pattern CHILD = Pattern.compile(
            "<(?:[\\w-]+:)?([\\w.-]+)(?:\\s[^>]*?)?(?:/>|>(.*?)</(?:[\\w-]+:)?\\1\\s*>)", Pattern.DOTALL);
    private static final Pattern XMLNS = Pattern.compile("xmlns=\"([^\"]*)\"");
    private static final Pattern BASE64 = Pattern.compile("[A-Za-z0-9+/]{22,}={0,2}");

    private static HttpServer server;
    private static volatile long lastReply;
    /** The requests being answered now. */
    private static final java.util.concurrent.atomic.AtomicInteger open = new java.util.concurrent.atomic.AtomicInteger();
    private static String base;

    private StandInServer() {
    }

    /** Starts the server once per JVM on a free port, points {@code bazi.server} at it and returns that base. */
    public static synchronized String start() {
        if (server == null) {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                s.createContext("/", StandInServer::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "standin");
                    t.setDaemon(true);
                    return t;
                }));
                // started from a daemon thread, so that its dispatcher thread is a daemon too and
                // never keeps the JVM alive
                Thread starter = new Thread(s::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                server = s;
                base = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
                log("listening on " + base);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("stand-in server could not start", e);
            }
        }
        System.setProperty("bazi.server", base);
        return base;
    }

    /** The only way an order becomes paid (tests call it); credit top-ups then reach the account. */
    public static void markPaid(String orderNo) {
        Store.markPaid(orderNo);
    }

    /**
     * What a consultation master does on their own side, which no app screen does: takes an order that waits for a
     * master, answers (from the member's birth data) one that is under way, or replies to the member's rating of one.
     */
    public static void masterActs(String orderNo) {
        Consult.masterActs(orderNo);
    }

    /** The number of the member's newest order (as a payment screen made it), or null: tests pass it to markPaid. */
    public static String lastOrder(String memberId) {
        java.util.List<com.google.gson.JsonObject> mine = Store.where("order", "MemberId", memberId);
        return mine.isEmpty() ? null : Ops.str(mine.get(mine.size() - 1), "OrderNo");
    }

    /** How long ago the server sent its last reply, in milliseconds, 0 while a request is open (tests wait for quiet between them). */
    public static long quietFor() {
        return open.get() > 0 ? 0 : System.currentTimeMillis() - lastReply;
    }

    /** The last login/SMS code the server made (it is also written to the log). */
    public static String lastCode() {
        return Store.lastCode;
    }

    static String base() {
        return base != null ? base : UrlIntrface.GetHost();
    }

    static void log(String line) {
        System.out.println("standin: " + line);
    }

    private static void handle(HttpExchange ex) throws IOException {
        open.incrementAndGet();
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String lower = path.toLowerCase();
            int asmx = lower.indexOf(".asmx");
            if (asmx >= 0) {
                String service = path.substring(path.lastIndexOf('/', asmx) + 1, asmx);
                String method = path.substring(asmx + 5).replaceAll("^/+|/+$", "");
                if (method.isEmpty()) {
                    soap(ex, service, new String(body, StandardCharsets.UTF_8));
                } else {
                    Req r = new Req(service, method, base());
                    form(r, ex.getRequestURI().getRawQuery(), body, ct);
                    Object reply = Ops.call(r);
                    if (reply instanceof Reply) {
                        send(ex, 200, "text/xml; charset=utf-8", ((Reply) reply).bytes);
                    } else {
                        String text = encode(service, reply);
                        send(ex, 200, "text/xml; charset=utf-8",
                                ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"" + STRING_NS + "\">"
                                        + oneLine(escape(text)) + "</string>").getBytes(StandardCharsets.UTF_8));
                    }
                }
            } else if (lower.endsWith(".ashx") || lower.startsWith("/upload/")) {
                String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("(?i)\\.ashx$", "");
                Req r = new Req(path.startsWith("/upload/") ? "upload" : "pay", name, base());
                form(r, ex.getRequestURI().getRawQuery(), body, ct);
                Object reply = Ops.call(r);
                send(ex, 200, "application/json; charset=utf-8", encode("", reply).getBytes(StandardCharsets.UTF_8));
            } else if (lower.matches(".*\\.(png|jpe?g|gif|webp|bmp)$") || lower.startsWith("/img/")) {
                send(ex, 200, "image/png", Pages.png());
            } else if (lower.startsWith("/files/")) {
                send(ex, 200, "application/octet-stream", Pages.file(path));
            } else {
                send(ex, 200, "text/html; charset=utf-8", Pages.html(path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            lastReply = System.currentTimeMillis();
            open.decrementAndGet();
        }
    }

    private static void soap(HttpExchange ex, String service, String xml) throws IOException {
        Matcher m = BODY.matcher(xml);
        boolean found = m.find();
        String action = String.valueOf(ex.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
        String method = found ? m.group(1) : action.substring(action.lastIndexOf('/') + 1);
        Matcher ns = XMLNS.matcher(found ? m.group(2) : "");
        String namespace = ns.find() ? ns.group(1) : base();
        Req r = new Req(service, method, base());
        r.soap = true;
        if (found && m.group(3).isEmpty()) {
            Matcher end = Pattern.compile("</(?:[\\w-]+:)?" + Pattern.quote(method) + "\\s*>").matcher(xml);
            Matcher c = CHILD.matcher(xml.substring(m.end(), end.find(m.end()) ? end.start() : xml.length()));
            while (c.find()) {
                r.put(c.group(1), c.group(2) == null ? "" : unescape(c.group(2)));
            }
        }
        decryptAll(r);
        Object reply = Ops.call(r);
        String result;
        if (reply instanceof JsonObject && Ops.complexSoap(method)) {
            StringBuilder sb = new StringBuilder();
            children(sb, (JsonObject) reply);
            result = sb.toString();
        } else {
            result = escape(encode(service, reply));
        }
        String env = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + "<" + method + "Response xmlns=\"" + namespace + "\">"
                + (result.isEmpty() ? "<" + method + "Result />" : "<" + method + "Result>" + result + "</" + method + "Result>")
                + "</" + method + "Response></soap:Body></soap:Envelope>";
        send(ex, 200, "text/xml; charset=utf-8", env.getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON object as SOAP child elements; arrays repeat an element named after the list. */
    private static void children(StringBuilder sb, JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            element(sb, e.getKey(), e.getValue());
        }
    }

    private static void element(StringBuilder sb, String name, JsonElement v) {
        if (v.isJsonNull()) {
            sb.append('<').append(name).append(" />");
            return;
        }
        sb.append('<').append(name).append('>');
        if (v.isJsonObject()) {
            children(sb, v.getAsJsonObject());
        } else if (v.isJsonArray()) {
            String item = name.endsWith("List") && name.length() > 4 ? name.substring(0, name.length() - 4) : "Item";
            for (JsonElement i : v.getAsJsonArray()) {
                element(sb, item, i);
            }
        } else {
            sb.append(escape(v.getAsString()));
        }
        sb.append("</").append(name).append('>');
    }

    /** Reply text, encrypted with the reply password when the service is one of the Encrypt ones. */
    private static String encode(String service, Object reply) {
        String text = reply instanceof JsonElement ? Ops.GSON.toJson((JsonElement) reply) : String.valueOf(reply);
        if (service.contains("Encrypt")) {
            String c = AESEncryption.encrypt(text, UrlIntrface.GetDecryptionPassword());
            return c == null ? "" : c;
        }
        return text;
    }

    private static void form(Req r, String query, byte[] body, String ct) throws IOException {
        if (query != null) {
            urlEncoded(r, query);
        }
        if (ct.toLowerCase().startsWith("multipart/")) {
            multipart(r, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").trim());
        } else if (body.length > 0) {
            urlEncoded(r, new String(body, StandardCharsets.UTF_8));
        }
        decryptAll(r);
    }

    private static void decryptAll(Req r) {
        for (Map.Entry<String, String> e : new LinkedHashMap<>(r.params).entrySet()) {
            r.params.put(e.getKey(), decrypt(e.getKey(), e.getValue()));
        }
    }

    /** Decrypts a request value with the master password when it decrypts cleanly; keeps it otherwise. */
    static String decrypt(String name, String v) {
        if (v == null || "key".equals(name) || "token".equals(name) || v.length() % 4 != 0 || !BASE64.matcher(v).matches()) {
            return v;
        }
        String plain = AESEncryption.desEncrypt(v, UrlIntrface.GetMasterPassword());
        if (plain == null || plain.indexOf('\uFFFD') >= 0 || plain.matches("(?s).*[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F].*")) {
            return v;
        }
        return plain;
    }

    private static void urlEncoded(Req r, String s) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            r.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String n = name.find() ? name.group(1) : "file";
            if (file.find()) {
                r.files.put(file.group(1).isEmpty() ? n : file.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                r.put(n, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String oneLine(String s) {
        return s.replace("\r", "&#13;").replace("\n", "&#10;");
    }

    private static String unescape(String s) {
        Matcher m = Pattern.compile("&(#x?[0-9a-fA-F]+|lt|gt|amp|quot|apos);").matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String g = m.group(1);
            String rep;
            switch (g) {
                case "lt": rep = "<"; break;
                case "gt": rep = ">"; break;
                case "amp": rep = "&"; break;
                case "quot": rep = "\""; break;
                case "apos": rep = "'"; break;
                default:
                    rep = new String(Character.toChars(g.startsWith("#x")
                            ? Integer.parseInt(g.substring(2), 16) : Integer.parseInt(g.substring(1))));
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
