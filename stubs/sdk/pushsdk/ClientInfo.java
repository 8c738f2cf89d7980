// Stand-in for the Xiaomi push SDK's client info (not served): the registration secret.
package pushsdk;

public class ClientInfo {
    public String regSecret;
}
