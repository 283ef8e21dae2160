/*
 * Callback contract receiving a numeric login result with its error message.
 */
package lanrira.login;

public interface LoginErrorListener {

    void onErrorMessage(int result, String errMsg);
}
