/*
 * Runs app-wide startup work through androidx.startup. create hands off to setUpLibraries, which
 * sets up emoji fonts, date-time data, vector drawables and debug logging, caches the screen size
 * in PreferenceStore, then calls configureApp. configureApp records language, country and store
 * origin on ColoringApp, and initializes Firebase, the Facebook SDK and ConsentManager. It then
 * uses the consent state to enable or disable crash and advertiser-ID collection and to start the
 * ad networks. Notification channels are made only on API 26 and later, by the two synchronized
 * channel builders.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.init

import android.annotation.TargetApi
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R
import com.facebook.FacebookSdk
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.startup.Initializer
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import logcat.AndroidLogcatLogger
import com.michaelflisar.gdprdialog.GDPRLocation
import java.util.Locale
import logcat.LogPriority
import unnamed.ConsentManager
import unnamed.PreferenceStore

class OtherInitializer : Initializer<Unit> {

    /**
     * androidx.startup runs WorkManagerInitializer before create, so WorkManager is set up first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(WorkManagerInitializer::class.java)

    override fun create(context: Context) {
        setUpLibraries(context)
    }

    fun setUpLibraries(context: Context) {
        // Emoji glyphs come from a downloadable font served through the Google Play services font
        // provider, whose signing certificates are listed in the array resource.
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        )
        // Replace-all renders every emoji with the downloaded font, not only the ones the system
        // lacks; the span indicator is enabled but transparent, so nothing shows.
        val config = FontRequestEmojiCompatConfig(context, fontRequest)
            .setReplaceAll(true)
            .setEmojiSpanIndicatorEnabled(true)
            .setEmojiSpanIndicatorColor(Color.TRANSPARENT)
        EmojiCompat.init(config)
        AndroidThreeTen.init(context)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Assumes the application context is the Application; logging is installed only for a
        // debuggable app, at verbose priority.
        AndroidLogcatLogger.installOnDebuggableApp(context.applicationContext as Application, LogPriority.VERBOSE)
        //init screen size
        storeScreenSize(context)
        //locale, ad consent and notification channels
        configureApp(context)
    }

    @TargetApi(26)
    @Synchronized
    fun createNotificationChannel(context: Context, id: String, name: String) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)
        notificationChannel.enableLights(false)
        notificationChannel.setShowBadge(false)
        notificationChannel.enableVibration(false)
        notificationChannel.setSound(null, null)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationChannel.lightColor = context.resources.getColor(R.color.default_notification_color)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Creates the general channel at default importance with lights on and returns its id;
     * configureApp ignores that return value.
     */
    @TargetApi(26)
    @Synchronized
    fun createAppNotificationChannel(context: Context): String {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = NotificationChannel(
            "AppNotificationsChannel",
            "Coloring App Notifications",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationChannel.enableLights(true)
        notificationChannel.setShowBadge(false)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationChannel.lightColor = context.getColor(R.color.default_notification_color)
        notificationManager.createNotificationChannel(notificationChannel)
        return "AppNotificationsChannel"
    }

    /** The ad-network start of HomeActivity.initAds, run once consent allows it. */
    fun initAdNetworks() {
        // Takes its context from ColoringApp rather than a parameter; the !! below throws if that
        // context is null, and the MobileAds completion callback is empty.
        AudienceNetworkAds.initialize(ColoringApp.appContext())
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE)
        MobileAds.initialize(ColoringApp.appContext()!!) {}
    }

    /**
     * Tries the SIM country, then the network country on non-CDMA phones only, taking either only
     * if it is exactly two characters and lowercasing it, e.g. "US" gives "us"; otherwise, or on
     * any exception such as a failed service cast, defaultCountry is returned unchanged.
     */
    fun detectCountryCode(context: Context, defaultCountry: String): String {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var code = tm.simCountryIso
            if (code.length == 2) return code.lowercase(Locale.US)
            if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                code = tm.networkCountryIso
                if (code.length == 2) return code.lowercase(Locale.US)
            }
        } catch (e: Exception) {
            // fall back to the given country
        }
        return defaultCountry
    }

    /**
     * Measures only while either stored dimension still equals 96, the fallback given to getInt,
     * so later launches reuse the saved pixels; a real 96-pixel side is measured again on each
     * run, and the !! on context applies only when measuring.
     */
    fun storeScreenSize(context: Context?) {
        val store = PreferenceStore.getInstance(context)
        if (store.getInt("d_w_p", 96) == 96 || store.getInt("d_h_p", 96) == 96) {
            val wm = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(metrics)
            store.putInt("d_w_p", metrics.widthPixels)
            store.putInt("d_h_p", metrics.heightPixels)
        }
    }

    @Suppress("DEPRECATION")
    fun configureApp(context: Context) {
        val debug = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        // API 24 and later expose a locale list, of which the first entry is used; older releases
        // have only the deprecated single locale.
        val locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales[0]
            else context.resources.configuration.locale
        ColoringApp.let { cfg ->
            cfg.setLanguage(locale.language)
            cfg.setCountry(detectCountryCode(context, locale.country))
            // Always false in debuggable builds, whatever the installer is, and for an app that
            // no store installed (no installer name).
            cfg.setInstalledFromPlayStore(
                !debug && context.packageManager.getInstallerPackageName(
                    context.packageName
                ).orEmpty().contains("com.android.vending")
            )
        }
        if (debug) AdSettings.addTestDevice("TEST_DEVICE_HASH")
        // N_MR1 is API 25, so the channel is created on API 26 and later, where
        // NotificationChannel exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            createAppNotificationChannel(context)
        }
        // Firebase is set up before the consent checks because FirebaseCrashlytics.getInstance
        // relies on the default FirebaseApp.
        FirebaseApp.initializeApp(context)
        com.facebook.FacebookSdk.fullyInitialize()
        ConsentManager.getInstance().init(context)
        // Consent already given enables everything without reading consentInfo.
        if (ConsentManager.getInstance().isConsentGiven) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
            FacebookSdk.setAutoInitEnabled(true)
            FacebookSdk.setAdvertiserIDCollectionEnabled(true)
            initAdNetworks()
        } else
            if (ConsentManager.getInstance().consentInfo != null) {
                if (ConsentManager.getInstance().consentInfo.consent != null) {
                    if (ConsentManager.getInstance().consentInfo.location == GDPRLocation.IN_EAA_OR_UNKNOWN) {
                        if (ConsentManager.getInstance().consentInfo.consent.isPersonalConsent) {
                            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
                            FacebookSdk.setAutoInitEnabled(true)
                            FacebookSdk.setAdvertiserIDCollectionEnabled(true)
                            initAdNetworks()
                        } else {
                            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
                            FacebookSdk.setAutoInitEnabled(false)
                            FacebookSdk.setAdvertiserIDCollectionEnabled(false)
                        }
                    } else {
                        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
                        FacebookSdk.setAutoInitEnabled(true)
                        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
                        initAdNetworks()
                    }
                } else {
                    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
                    FacebookSdk.setAutoInitEnabled(true)
                    FacebookSdk.setAdvertiserIDCollectionEnabled(true)
                    initAdNetworks()
                }
            } else {
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
                FacebookSdk.setAutoInitEnabled(true)
                FacebookSdk.setAdvertiserIDCollectionEnabled(true)
                initAdNetworks()
            }
        if (debug) {
            com.facebook.FacebookSdk.setIsDebugEnabled(true)
        } else {
            com.facebook.FacebookSdk.setIsDebugEnabled(false)
        }
        // The three quiet channels take localized names from string resources; notifications must
        // post with these ids.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            createNotificationChannel(context, "post_upload_channel", context.getString(R.string.post_upload_channel))
            createNotificationChannel(
                context, "new_content_channel", context.getString(
                    R.string.new_content_channel
                )
            )
            createNotificationChannel(context, "social_content_channel", context.getString(R.string.social_updates_channel))
        }
    }
}
