/*
 * Receives a request's outcome: the decrypted body on success, or an error message otherwise.
 */
package selnovio.com.mylibrary.http;

public interface ResponseListenter<T> {
    void onSccess(T responseResult);

    void onFail(String errorMsg);
}
