/*
 * Stateless helpers for Android code: SDK level checks, a hashed device identifier, package
 * lookups, window and status bar flags, a typewriter-style text reveal and saving a bitmap to a
 * file. Only generateDeviceId depends on application state, through ColoringApp.contextProvider.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("unused")
object AndroidUtil {
    /**
     * Each check below first tries the next newer check, so it is true whenever any newer level is
     * reached. For example, on SDK 26 isAtLeastKitKat is already true from its first term.
     */
    val isAtLeastO: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    val isAtLeastN: Boolean
        get() = isAtLeastO || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    val isAtLeastM: Boolean
        get() = isAtLeastN || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    val isAtLeastL: Boolean
        get() = isAtLeastM || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    val isAtLeastKitKat: Boolean
        get() = isAtLeastL || Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

    val isAtLeastJellyBeanMr2: Boolean
        get() = isAtLeastKitKat || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2

    val isAtLeastJellyBeanMr1: Boolean
        get() = isAtLeastJellyBeanMr2 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1

    val isAtLeastJellyBean: Boolean
        get() = isAtLeastJellyBeanMr1 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN

    val isAtLeastIceCreamSandwich: Boolean
        get() = isAtLeastJellyBean || Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH

    val isAtLeastHoneycombMr2: Boolean
        get() = isAtLeastIceCreamSandwich || Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2

    val isAtLeastHoneycombMr1: Boolean
        get() = isAtLeastHoneycombMr2 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1

    val isAtLeastHoneycomb: Boolean
        get() = isAtLeastHoneycombMr1 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB

    /**
     * Compares the SDK level directly instead of chaining to isAtLeastHoneycomb.
     */
    val isAtLeastGingerbread: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD

    private const val NANOS_PER_SECOND = 1_000_000_000L
    private const val NANOS_PER_MILLI = 1_000_000L
    private const val MICROS_PER_MILLI = 1_000L

    /**
     * Builds a string from build-field digits, ANDROID_ID and the Wi-Fi MAC address, hashes it
     * with MD5 and writes the digest as hex. It then turns that hex string into a name-based UUID.
     * The same inputs always give the same ID. Throws if the application context is null.
     */
    fun generateDeviceId(): String {
        // Each term is a field length modulo 10, so every field adds one digit; for example, a
        // BOARD of length 8 adds "8".
        val m_szDevIDShort = "35" +
                (Build.BOARD.length % 10) + (Build.BRAND.length % 10) +
                (Build.CPU_ABI.length % 10) + (Build.DEVICE.length % 10) +
                (Build.DISPLAY.length % 10) + (Build.HOST.length % 10) +
                (Build.ID.length % 10) + (Build.MANUFACTURER.length % 10) +
                (Build.MODEL.length % 10) + (Build.PRODUCT.length % 10) +
                (Build.TAGS.length % 10) + (Build.TYPE.length % 10) +
                (Build.USER.length % 10)
        val context = ColoringApp.contextProvider.appContext()!!
        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val mContext =
            ColoringApp.contextProvider.appContext()!!
        val wifiManager =
            mContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        // A null MAC or ANDROID_ID is concatenated as the text "null" by Kotlin string templates.
        var m_szWLANMAC = wifiInfo.macAddress
        val m_szLongID = m_szDevIDShort + androidId + m_szWLANMAC
        var m: MessageDigest? = null
        try {
            // If MD5 is unavailable, the exception is only printed, m stays null and the !! below
            // throws.
            m = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        m!!.update(m_szLongID.toByteArray(), 0, m_szLongID.length)
        val p = m.digest()
        val sb = StringBuilder()
        for (b in p) {
            // Masking with 0xFF keeps negative bytes from sign-extending, and the padding makes
            // every byte two digits, so 0x0A becomes "0a" and the 16-byte digest becomes 32
            // characters.
            var hex = Integer.toHexString(b.toInt() and 0xFF)
            while (hex.length < 2) {
                hex = "0$hex"
            }
            sb.append(hex)
        }
        // nameUUIDFromBytes hashes the hex string's bytes again to produce a version 3 UUID.
        return UUID.nameUUIDFromBytes(sb.toString().toByteArray()).toString()
    }

    /**
     * Returns -1 when the package is not installed.
     */
    fun Context.getVersionCode(packageName: String): Int {
        return try {
            packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            -1
        }
    }

    fun Context.isPackageInstalled(packageName: String): Boolean = try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Sets the given bits when on is true and clears them otherwise; the attributes are assigned
     * back so the window applies the change.
     */
    fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
        val win = activity.window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    /**
     * Lets content draw behind the status bar. Below R this uses systemUiVisibility, and from R it
     * uses setDecorFitsSystemWindows(false). Because the KitKat block below also runs on newer
     * versions, systemUiVisibility is set on R and above as well.
     */
    fun Activity.setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            window.setDecorFitsSystemWindows(false)
        }
        // Only KitKat uses the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared first so that the transparent colour set next is the
            // one used.
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
            @Suppress("DEPRECATION")
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Clears the text, then shows one more character after each interval, so "Hi" at 50 ms shows
     * "H" at 50 ms and "Hi" at 100 ms. The loop runs in lifecycleScope and stops when that scope
     * is cancelled.
     */
    fun TextView.typeWrite(lifecycleOwner: LifecycleOwner, text: String, intervalMs: Long) {
        this.text = ""
        lifecycleOwner.lifecycleScope.launch {
            text.forEachIndexed { index, _ ->
                delay(intervalMs)
                this@typeWrite.text = text.take(index + 1)
            }
        }
    }

    /**
     * Opens the file for writing, replacing its contents, and use closes the stream even if
     * compress throws. For a lossless format such as PNG, the quality argument has no effect.
     */
    fun File.saveBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
        outputStream().use { out ->
            bitmap.compress(format, quality, out)
            out.flush()
        }
    }

}
