/*
 * A mutable holder of one reply with one getter and one setter per field, plus a toString that
 * prints all four fields; Data stays a bare Object, so its shape is left to whoever reads it.
 */
package selnovio.com.mylibrary.base;

/**
 * Status / Code / Msg / Data reply of the Retrofit services; Status 1 means success.
 */
public class BaseBean {

    private int Status;
    private int Code;
    private String Msg;
    /**
     * Untyped, so a reader must check or convert it before use.
     */
    private Object Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object data) {
        Data = data;
    }

    /**
     * Msg is wrapped in single quotes, so a null Msg prints as 'null'.
     */
    @Override
    public String toString() {
        return "BaseBean{Status=" + Status + ", Code=" + Code + ", Msg='" + Msg + "', Data=" + Data + '}';
    }
}
