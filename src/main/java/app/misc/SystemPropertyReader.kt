package app.misc

import android.annotation.SuppressLint
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Method

/**
 * Utility for reading Android system properties via reflection or `getprop`.
 */
object SystemPropertyReader {
    /**
     * The reflected method is cached across calls, so the lookup runs only once.
     */
    var getPropMethod: Method? = null
    /**
     * Once set, this never clears. Every later call runs the getprop process instead of
     * reflection.
     */
    var reflectionFailed = false

    /**
     * Read the system property for the given key.
     *
     * Attempts reflection on android.os.SystemProperties first; falls back
     * to running the `getprop` shell binary if reflection is unavailable.
     *
     * @param key Property name (e.g. "ro.sf.lcd_density")
     * @param defaultValue Returned when the property is empty or unreadable
     * @return The property value, or defaultValue if unavailable
     */
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun getProperty(key: String, defaultValue: String): String {
        var value = defaultValue
        if (!reflectionFailed) {
            try {
                if (getPropMethod == null) {
                    val clazz = Class.forName("android.os.SystemProperties")
                    getPropMethod = clazz.getMethod("get", String::class.java, String::class.java)
                }
                // A null result from reflection is replaced by defaultValue.
                value = getPropMethod!!.invoke(null, key, defaultValue) as String? ?: defaultValue
            } catch (e: Exception) {
                getPropMethod = null
                reflectionFailed = true
            }
        }
        if (reflectionFailed) {
            var process: Process? = null
            try {
                // The second argument makes getprop print defaultValue when the property is unset.
                process = Runtime.getRuntime().exec(arrayOf("getprop", key, defaultValue))
                val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
                value = bufferedReader.readLine()
            } catch (_: IOException) {
                // Unable to run `getprop`
            } finally {
                // The process is destroyed whether or not reading succeeded. An IOException leaves
                // value at defaultValue.
                process?.destroy()
            }
        }
        return value
    }
}
