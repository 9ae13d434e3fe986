/*
 * A generic reply envelope: Data is typed by the caller's T, so no cast is needed, and success is
 * judged by comparing Code with the static success code.
 */
package selnovio.com.mylibrary.ben;

/**
 * The Code / Message / Data reply envelope. Code {@link #getSuccessCode()} means success.
 */
public class BaseBean<T> {

    private int Code;
    private String Message;
    private T Data;

    /**
     * Compare getCode() against this instead of writing the literal 1.
     */
    public static int getSuccessCode() {
        return 1;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }
}
