package app.rom;

import android.os.Build;

public final class RomUtils {
    // reads a system property through android.os.SystemProperties; null when it cannot be read
    public static String getSystemProperty(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isHuawei() {
        return Build.MANUFACTURER.equalsIgnoreCase("huawei");
    }

    public static boolean isMiui() {
        return getSystemProperty("ro.miui.ui.version.name") != null && !getSystemProperty("ro.miui.ui.version.name").isEmpty();
    }

    public static boolean isOppo() {
        return Build.MANUFACTURER.equalsIgnoreCase("oppo");
    }

    public static boolean isMeizu() {
        return Build.MANUFACTURER.equalsIgnoreCase("meizu");
    }

    public static boolean isQiku() {
        return Build.MANUFACTURER.equalsIgnoreCase("qiku") || Build.MANUFACTURER.contains("360");
    }
}
