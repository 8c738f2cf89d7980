// Stand-in for the Xiaomi push SDK (not served): the third-party channels of assemble push.
package pushsdk;

public enum AssemblePushType {
    ASSEMBLE_PUSH_FCM
}
