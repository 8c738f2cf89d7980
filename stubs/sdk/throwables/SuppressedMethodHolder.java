// Stand-in for Kotlin's internal ReflectThrowable (not public): Throwable.addSuppressed found by reflection.
package throwables;

import java.lang.reflect.Method;

public class SuppressedMethodHolder {
    public static final Method addSuppressedMethod = find();

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
