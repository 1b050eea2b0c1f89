package com.dorratro.coloringbook.sheets.pages.mandala

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.jakewharton.threetenabp.AndroidThreeTen
import logcat.logcat

/**
 * The application: the app-wide context, the signed-in user's token, the locale the app reports
 * and the flags that pick ad units. Everything is reached through the companion.
 */
class ColoringApp : Hilt_ColoringApp() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AndroidThreeTen.init(this)
    }

    /** Hands out the application context; the companion is the one provider. */
    abstract class ContextProvider {
        val context: Context?
            get() = if (isInitialized()) instance.applicationContext else null

        fun appContext(): Context? = context

        protected abstract fun isInitialized(): Boolean
    }

    companion object : ContextProvider() {
        lateinit var instance: ColoringApp

        @JvmField
        val contextProvider: ContextProvider = this

        @JvmStatic
        val appContext: Context?
            get() = context

        val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

        /** The bearer token of the signed-in user, "" when signed out. */
        var token: String = ""

        var language: String = ""
            private set

        var countryCode: String = ""
            private set

        private var installedFromPlayStore = false

        /** Set by the first tap of a possible double tap, cleared by the second or by a timeout. */
        var isClickPending: Boolean = false

        val isTestMode: Boolean
            get() = !installedFromPlayStore

        override fun isInitialized() = ::instance.isInitialized

        fun mainHandler(): Handler = handler

        fun getUserToken(): String = token

        fun setUserToken(userToken: String) {
            token = userToken
        }

        fun setBearer(bearer: String) {
            token = bearer
        }

        /** The saved user token: empty while nobody is signed in. */
        fun savedValue(): String = token

        fun setLanguage(value: String) {
            language = value
        }

        fun setCountry(value: String) {
            countryCode = value
        }

        fun setInstalledFromPlayStore(value: Boolean) {
            installedFromPlayStore = value
        }

        fun isProduction(): Boolean = installedFromPlayStore

        fun isDebug(): Boolean =
            context?.let { it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 } ?: false

        fun getDeviceName(): String = Build.MANUFACTURER + " " + Build.MODEL

        fun getDeviceVersion(): String = Build.VERSION.RELEASE ?: ""

        fun log(message: String) {
            logcat("ColoringApp") { message }
        }
    }
}
