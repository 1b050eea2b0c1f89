/*
 * Groups stateless helpers for an Android app: checking whether a usable network is present,
 * matching a string against the platform web-URL pattern, copying one file's bytes to another
 * through NIO channels, and deriving an extension or MIME type from a string. The methods are
 * independent: none shares state or calls another, so they can be called in any order.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Patterns
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import logcat.LogPriority
import logcat.logcat
import org.apache.commons.io.FilenameUtils

object NetworkFileUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context?): Boolean {
        // A null context yields false rather than an exception, so callers can pass a context that
        // may be missing.
        if (context == null) return false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the capabilities of the active network are checked, and a network counts
        // only if it uses Wi-Fi, cellular, Ethernet or Bluetooth transport. A network with none of
        // these four transports reports false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork: Network = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                ?: return false
            return (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
        } else {
            // Each later non-null network info overrides the earlier result
            val wifiConnected = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnectedOrConnecting ?: false
            val mobileConnected = connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_MOBILE
            )?.isConnectedOrConnecting ?: wifiConnected
            // For example, if both the active info and the mobile info are null, the Wi-Fi state
            // decides. Any non-null active info wins whatever the other two say.
            return connectivityManager.getActiveNetworkInfo()?.isConnectedOrConnecting ?: mobileConnected
        }
    }

    @JvmStatic
    fun isValidUrl(url: String?): Boolean {
        // matches() tests the whole string against Patterns.WEB_URL, so a URL embedded in other
        // text does not pass.
        val Pattern = Patterns.WEB_URL.matcher(url)
        return Pattern.matches()
    }

    fun copyFile(from: File?, to: File?): Boolean {
        var src: FileChannel? = null
        var dst: FileChannel? = null
        try {
            src = FileInputStream(from).getChannel()
            dst = FileOutputStream(to).getChannel()
            // Copies src.size() bytes into the destination, starting at its position 0, in a
            // single transferFrom call. True is returned once that call completes.
            dst.transferFrom(src, 0, src.size())
            return true
        } catch (e: IOException) {
            logcat(javaClass.simpleName, LogPriority.ERROR) { "copyFile : Exception : " + e }
        } finally {
            // Each channel is closed in its own try, so a failure closing the source still lets
            // the destination close. Close errors are only logged and do not change the returned
            // value.
            try {
                src?.close()
            } catch (e: IOException) {
                logcat(javaClass.simpleName, LogPriority.ERROR) { "copyFile : Exception : " + e }
            }
            try {
                dst?.close()
            } catch (e: IOException) {
                logcat(javaClass.simpleName, LogPriority.ERROR) { "copyFile : Exception : " + e }
            }
        }

        // Reached only after an IOException while opening a stream or transferring bytes.
        return false
    }

    fun getFileExtension(url: String?): String {
        // Takes the text after the last dot of the final name segment, so "a/b/photo.jpg" gives
        // "jpg".
        val extension = FilenameUtils.getExtension(url)
        return extension
    }

    fun getMimeType(url: String?): String {
        val type: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(url)
        // An unrecognised extension maps to an empty string instead of null.
        return type ?: ""
    }
}
