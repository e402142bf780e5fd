/*
 * Groups static helpers: an overlay-permission check chosen by API level and detected ROM, a
 * reflective request for that permission, navigation-bar and screen-size measurements, small char,
 * string and map helpers, and a cache factory. checkOverlayPermission routes either to
 * checkMeizuOverlay, to a reflective Settings.canDrawOverlays call, or to an inline reflective
 * AppOpsManager.checkOp. getScreenHeightWithoutNavBar calls getRealScreenSize and
 * getVisibleNavigationBarHeight, and the latter calls getNavigationBarHeight. No state is shared
 * between calls.
 */
package app.permission

import android.app.AppOpsManager
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import app.cache.CacheFactory
import app.media.DataSpec
import app.rom.RomUtils
import app.util.TextFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object PermissionUtils : CacheFactory {
    @JvmStatic
    fun checkRadix(radix: Int): Int {
        // Accepts Character.MIN_RADIX..MAX_RADIX (2..36); for example 16 is returned unchanged and
        // 37 throws IllegalArgumentException.
        if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
        return radix

    }

    @JvmStatic
    fun checkOverlayPermission(context: Context): Boolean {
        var result = false
        // On M and later the Flyme check decides the path; below M the first matching ROM check
        // further down decides it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val version = RomUtils.getSystemProperty("ro.build.display.id")
            var isFlyme = false
            // A null or empty display id leaves isFlyme false, so the device takes the
            // canDrawOverlays path.
            if (!TextUtils.isEmpty(version)) {
                // The case-sensitive test runs first, and the lowercased copy also catches values
                // such as "Flyme".
                if (version!!.contains("flyme")) {
                    isFlyme = true
                } else {
                    val lowerVersion = version.lowercase(Locale.getDefault())
                    if (lowerVersion.contains("flyme")) {
                        isFlyme = true
                    } else {
                        isFlyme = false
                    }
                }
            }
            if (isFlyme) {
                result = (checkMeizuOverlay(context))
            } else {
                // Starts as true, so if the reflective call throws, the permission is reported as
                // granted.
                result = true
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val clazz = Settings::class.java
                        val canDrawOverlays =
                            clazz.getDeclaredMethod("canDrawOverlays", Context::class.java)
                        // The method is static, so it is invoked with a null receiver and its
                        // result is cast to Boolean.
                        result = canDrawOverlays.invoke(null, context) as Boolean
                    }

                } catch (e: Exception) {
                    val tag = "PermissionUtils--->"
                    Log.e(tag, Log.getStackTraceString(e))
                }
            }
        } else {
            // Below M the branches are tried in order (Huawei, MIUI, Oppo, Meizu, Qiku) and the
            // first match wins. Every branch except the last repeats the checkOp lookup from
            // checkMeizuOverlay, differing only in its log tag.
            if (RomUtils.isHuawei()) {
                val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                try {
                    val clazz = AppOpsManager::class.java
                    val checkOp = clazz.getDeclaredMethod(
                        "checkOp",
                        Integer.TYPE,
                        Integer.TYPE,
                        String::class.java
                    )
                    val uid = Binder.getCallingUid()
                    val mode = checkOp.invoke(
                        manager,
                        24,
                        uid,
                        context.packageName
                    ) as Int
                    // Any mode other than MODE_ALLOWED, or an exception before this line, leaves
                    // result false.
                    result = mode == AppOpsManager.MODE_ALLOWED
                } catch (e: Exception) {
                    val tag = "HuaweiUtils"
                    Log.e(tag, Log.getStackTraceString(e))
                }
            } else if (RomUtils.isMiui()) {
                val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                try {
                    val clazz = AppOpsManager::class.java
                    val checkOp = clazz.getDeclaredMethod(
                        "checkOp",
                        Integer.TYPE,
                        Integer.TYPE,
                        String::class.java
                    )
                    val uid = Binder.getCallingUid()
                    val mode = checkOp.invoke(
                        manager,
                        24,
                        uid,
                        context.packageName
                    ) as Int
                    result = mode == AppOpsManager.MODE_ALLOWED
                } catch (e: Exception) {
                    val tag = "MiuiUtils"
                    Log.e(tag, Log.getStackTraceString(e))
                }
            } else if (RomUtils.isOppo()) {
                val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                try {
                    val clazz = AppOpsManager::class.java
                    val checkOp = clazz.getDeclaredMethod(
                        "checkOp",
                        Integer.TYPE,
                        Integer.TYPE,
                        String::class.java
                    )
                    val uid = Binder.getCallingUid()
                    val mode = checkOp.invoke(
                        manager,
                        24,
                        uid,
                        context.packageName
                    ) as Int
                    result = mode == AppOpsManager.MODE_ALLOWED
                } catch (e: Exception) {
                    val tag = "OppoUtils"
                    Log.e(tag, Log.getStackTraceString(e))
                }
            } else if (RomUtils.isMeizu()) {
                // Returns at once; this has the same effect as assigning result, since nothing
                // else happens after the branch.
                return (checkMeizuOverlay(context))
            } else if (RomUtils.isQiku()) {
                val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                try {
                    val clazz = AppOpsManager::class.java
                    val checkOp = clazz.getDeclaredMethod(
                        "checkOp",
                        Integer.TYPE,
                        Integer.TYPE,
                        String::class.java
                    )
                    val uid = Binder.getCallingUid()
                    val mode = checkOp.invoke(
                        manager,
                        24,
                        uid,
                        context.packageName
                    ) as Int
                    result = mode == AppOpsManager.MODE_ALLOWED
                } catch (e: Exception) {
                    val tag = "QikuUtils"
                    Log.e(tag, Log.getStackTraceString(e))
                }
            } else {
                // Below M, a ROM that none of the checks recognise is treated as allowed.
                result = true
            }
        }
        return result
    }

    /**
     * Returns false when the reflective lookup or invoke throws; the exception is only logged.
     */
    @JvmStatic
    fun checkMeizuOverlay(context: Context): Boolean {
        val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        var result = false
        try {
            // Reflective AppOpsManager.checkOp for op 24; 0 means allowed
            val clazz = AppOpsManager::class.java
            val checkOp = clazz.getDeclaredMethod(
                "checkOp",
                Integer.TYPE,
                Integer.TYPE,
                String::class.java
            )
            val uid = Binder.getCallingUid()
            val mode = checkOp.invoke(
                manager,
                24,
                uid,
                context.packageName
            ) as Int
            result = mode == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            val tag = "MeizuUtils"
            Log.e(tag, Log.getStackTraceString(e))
        }
        return result
    }

    /**
     * Reads the settings action constant by reflection and targets this app's package. The outcome
     * is delivered to the fragment's onActivityResult under request code 199.
     */
    @JvmStatic
    fun requestOverlayPermission(fragment: Fragment) {
        try {
            val clazz = Settings::class.java
            val actionStr = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION")
            val action = actionStr.get(null).toString()
            val targetIntent = Intent(action)
            // If the fragment is not attached, activity is null, and the resulting exception lands
            // in the catch below.
            targetIntent.data = Uri.parse("package:" + fragment.activity.packageName)
            fragment.startActivityForResult(
                targetIntent,
                199
            )
        } catch (e: Exception) {
            // The exception's text is built and discarded, so the caller gets no signal that the
            // screen did not open.
            e.toString()
        }
    }

    /**
     * getIdentifier returns 0 when the platform dimen is absent, and the method then returns 0.
     */
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Returns the bar height only when a height is reported, no vendor setting hides the bar, and
     * the display metrics show room taken by it; otherwise it returns 0.
     */
    fun getVisibleNavigationBarHeight(context: Context): Int {
        var isShown = false
        // A zero height skips every check, so the result is 0.
        if (getNavigationBarHeight(context) != 0) {
            val manufacturer = Build.MANUFACTURER
            // Vendor settings that hide the navigation bar or switch to gestures
            if (manufacturer.contains("HUAWEI") &&
                Settings.Global.getInt(context.contentResolver, "navigationbar_is_min", 0) != 0
            ) {
                isShown = false
            } else if (!TextUtils.isEmpty(
                    RomUtils.getSystemProperty("ro.miui.ui.version.name")
                ) && Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0) != 0
            ) {
                // MIUI is recognised by a non-empty ro.miui.ui.version.name property rather than
                // by the manufacturer string.
                isShown = false
            } else if ((manufacturer.contains("VIVO") || manufacturer.contains("vivo")) &&
                Settings.Secure.getInt(
                    context.contentResolver,
                    "navigation_gesture_on",
                    0
                ) != 0
            ) {
                // vivo is matched in both upper and lower case before reading the secure gesture
                // setting.
                isShown = false
            } else {

                // Compares the full display size with the app-usable size to infer whether the bar
                // takes up space.
                val wm = context
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager

                val defaultDisplay = wm.defaultDisplay
                val realMetrics = DisplayMetrics()
                defaultDisplay.getRealMetrics(realMetrics)
                val realHeight = realMetrics.heightPixels
                var realWidth = realMetrics.widthPixels
                val metrics = DisplayMetrics()
                defaultDisplay.getMetrics(metrics)
                val height = metrics.heightPixels
                var width = metrics.widthPixels
                // Example with a bar height of 126, realHeight 2340, height 2214, and equal
                // widths: 126+2214 is not greater than 2340, and the height gap is 126, so the bar
                // is shown. If height is 2340, then 126+2340 exceeds 2340 and the bar is hidden.
                isShown =
                    !(getNavigationBarHeight(context) + height > realHeight
                            || realWidth - width <= 0 && realHeight - height <= 0)
            }
        }
        // The height is read a third time rather than cached; each read does the same resource
        // lookup.
        if (isShown) {
            return getNavigationBarHeight(context)
        }
        return 0
    }

    @JvmStatic
    fun charEqualsIgnoreCase(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
        if (c1 == c2) {
            return true
        }
        if (ignoreCase) {
            val u1 = Character.toUpperCase(c1)
            val u2 = Character.toUpperCase(c2)
            // Compares the uppercase forms, then their lowercase forms, so characters whose
            // uppercase forms differ but whose lowercase forms agree still match; for example 'a'
            // and 'A' both uppercase to 'A'.
            if (u1 == u2 || Character.toLowerCase(u1) == Character.toLowerCase(u2)) {
                return true
            }
            return false
        }
        return false
    }

    /**
     * In landscape the bar is not subtracted; for example 2340x1080 returns 1080. A portrait
     * 1080x2340 with a visible 126 bar returns 2214.
     */
    fun getScreenHeightWithoutNavBar(context: Context): Int {
        val realSize = getRealScreenSize(context)
        val w = realSize.x
        val h = realSize.y
        return if (w > h) h else h - getVisibleNavigationBarHeight(context)
    }

    /**
     * getRealSize gives the full display size, including areas taken by system bars.
     */
    fun getRealScreenSize(context: Context): Point {
        val point = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        display.getRealSize(point)
        return point
    }

    /**
     * The match is case-sensitive, so "get" and "POST" both count as unsafe.
     */
    @JvmStatic
    fun isUnsafeMethod(method: String): Boolean {
        return method != "GET" && method != "HEAD"
    }

    /**
     * A null key is allowed and simply looks up the null entry. For example "12" gives 12, while
     * "1.5" or a number beyond Long's range throws NumberFormatException and falls through to the
     * default.
     */
    @JvmStatic
    fun getLongOrDefault(map: MutableMap<String, String?>, key: String?): Long {
        try {
            val valueStr = map[key]
            if (valueStr != null) {
                return valueStr.toLong()
            }
        } catch (e: NumberFormatException) {

        }
        // Returned when the value is missing or not a number
        return -9223372036854775807L

    }

    @JvmStatic
    fun isWhitespaceOrSpace(c: Char): Boolean {
        // Counts a character as space if either the Java whitespace test or the Unicode
        // space-separator test accepts it, for example a no-break space.
        return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    /**
     * Combines the fixed rtp host string and the port through the "%s:%d" pattern, then parses it
     * as the URI of a DataSpec built with the fixed numbers 0 and -1.
     */
    @JvmStatic
    fun createRtpSource(port: Int): DataSpec {
        val format = TextFormat.format(
            "%s:%d",
            "rtp://0.0.0.0",
            port
        )
        return DataSpec(Uri.parse(format), 0L, -1L)
    }

    /**
     * Returns a new, empty ConcurrentHashMap on every call, so each cache is separate and can be
     * used from several threads.
     */
    override fun createCache(): Any {
        return ConcurrentHashMap<Any, Any>()
    }
}
