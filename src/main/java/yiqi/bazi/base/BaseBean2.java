package yiqi.bazi.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Status / Code / Msg / Data reply read as text; "1" means success. The static maps turn the SMS
 * reply codes into messages.
 */
public class BaseBean2 {

    /** Codes of sending a verification code. */
    public static final Map<String, String> sendSmsStatus = new HashMap<>();
    /** Codes of checking a verification code. */
    public static final Map<String, String> verifySmsStatus = new HashMap<>();
    /** Codes of a failed send, as shown after the check screen asked for a new code. */
    public static final Map<String, String> verifySmsStatusError = new HashMap<>();
    /** Codes of signing in with a verification code (the reply's int Status). */
    public static final Map<Integer, String> verifyLoginSmsStatus = new HashMap<>();

    static {
        sendSmsStatus.put("0", "发送失败，未知错误");
        sendSmsStatus.put("-1", "发送失败");
        sendSmsStatus.put("-2", "调用次数过多");
        sendSmsStatus.put("-3", "失败次数过多");

        verifySmsStatus.put("0", "验证码错误");
        verifySmsStatus.put("-1", "验证码已过期");
        verifySmsStatus.put("-2", "调用次数过多");
        verifySmsStatus.put("-3", "失败次数过多");

        verifySmsStatusError.putAll(sendSmsStatus);

        verifyLoginSmsStatus.put(0, "登录失败，验证码错误");
        verifyLoginSmsStatus.put(-1, "验证码已过期");
        verifyLoginSmsStatus.put(-2, "调用次数过多");
        verifyLoginSmsStatus.put(-3, "失败次数过多");
    }

    private String Status;
    private String Code;
    private String Msg;
    private String Data;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
