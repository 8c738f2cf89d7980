// Stand-in for Kotlin's internal platform implementations (not public): the Android SDK level the stdlib checks.
package platform;

import android.os.Build;

public class SdkVersionHolder {
    public static final Integer sdkVersion = Build.VERSION.SDK_INT;
}
