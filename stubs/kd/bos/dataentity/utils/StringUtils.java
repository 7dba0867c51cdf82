// Stand-in for the platform's string helpers.
package kd.bos.dataentity.utils;

public final class StringUtils {

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
