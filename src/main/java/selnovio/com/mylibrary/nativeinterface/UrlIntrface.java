package selnovio.com.mylibrary.nativeinterface;

/**
 * Server addresses, keys and passwords (formerly held in native code).
 * Every host comes from the system property {@code bazi.server}, read at each use.
 */
public class UrlIntrface {
    public static final String SERVER_PROPERTY = "bazi.server";
    private static final String DEFAULT_HOST = "http://127.0.0.1:8866/";

    /** Base URL of the server, always ending with "/". */
    public static String GetHost() {
        String host = System.getProperty(SERVER_PROPERTY, DEFAULT_HOST);
        return host.endsWith("/") ? host : host + "/";
    }

    /** Whether url is on the server's own host, the only host that may be given the member's login token. */
    public static boolean IsHostUrl(String url) {
        return url != null && android.net.Uri.parse(GetHost()).getHost().equalsIgnoreCase(android.net.Uri.parse(url).getHost());
    }

    // 软件服务（soft）的根地址，Retrofit 用
    public static String GetNameSpace1() {
        return GetHost();
    }

    // 加密服务的命名空间（wap）
    public static String GetNameSpace2() {
        return GetHost();
    }

    public static String GetWSDLUrl2() {
        return GetHost() + "AndroidServiceEncrypt.asmx";
    }

    public static String GetCallUrl2(String methodName) {
        return GetNameSpace2() + methodName;
    }

    /** Form-post address of an upload operation of the Android service (plain replies). */
    public static String GetUrl2(String methodName) {
        return GetHost() + "AndroidServiceV2.asmx/" + methodName;
    }

    /** Prefix of mall images. */
    public static String GetImgeUrl() {
        return GetHost() + "img/";
    }

    public static String GetKey() {
        return "ANDROID_SERVICE_KEY";
    }

    /** AES password of request values and locally stored passwords (16 characters). */
    public static String GetMasterPassword() {
        return "bzMasterKey2024!";
    }

    /** AES password of encrypted server replies (16 characters). */
    public static String GetDecryptionPassword() {
        return "bzReplyKey20245!";
    }

    private static String rsaPrivate;

    /**
     * The key that signs Alipay order text (PKCS#8, Base64). The app's own key was held in native code;
     * this one is made on the device once per run, and nothing checks the signature.
     */
    public static synchronized String GetRsaPrivate() {
        if (rsaPrivate == null) {
            try {
                java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                rsaPrivate = android.util.Base64.encodeToString(generator.generateKeyPair().getPrivate().getEncoded(),
                        android.util.Base64.NO_WRAP);
            } catch (java.security.NoSuchAlgorithmException e) {
                rsaPrivate = "";
            }
        }
        return rsaPrivate;
    }
}
