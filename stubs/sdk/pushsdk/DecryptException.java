// Stand-in for the Xiaomi push SDK (not served): a payload that could not be decrypted.
package pushsdk;

public class DecryptException extends Exception {
    public DecryptException(String message, Throwable cause) {
        super(message, cause);
    }
}
