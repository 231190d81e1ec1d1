/*
 * Result sink for API calls; onError's code is empty for transport or parse failures.
 */
package app.net.interceptor;

public interface ResultCallback {

    void onSuccess(Object data);

    void onError(String code, String message, String originData);

}
