package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager

/**
 * The rate dialog's rules: it may show once the app was installed installDays ago and launched
 * launchTimes times, at most every remindInterval days, and no more once the user chose to rate.
 * monitor() counts a launch and hands the rules to RateManager.
 */
class RateConfig(context: Context) {

    private val context: Context = context.applicationContext
    private var minInstallDays = 0
    private var minLaunchTimes = 0
    private var remindDays = 0
    internal var showNeverButton = true
    internal var showLaterButton = true
    private var debug = false

    fun setInstallDays(days: Int) = apply { minInstallDays = days }

    fun setLaunchTimes(times: Int) = apply { minLaunchTimes = times }

    fun setRemindInterval(days: Int) = apply { remindDays = days }

    fun setShowNeverButton(show: Boolean) = apply { showNeverButton = show }

    fun setShowLaterButton(show: Boolean) = apply { showLaterButton = show }

    /** In debug the dialog shows on every call, whatever the counts. */
    fun setDebug(debug: Boolean) = apply { this.debug = debug }

    fun monitor() {
        prefs().edit().putInt(LAUNCH_TIMES, prefs().getInt(LAUNCH_TIMES, 0) + 1).commit()
        RateManager.config = this
    }

    internal fun shouldShow(): Boolean {
        if (debug) return true
        val prefs = prefs()
        val now = System.currentTimeMillis()
        return !prefs.getBoolean(RATED, false) &&
            prefs.getInt(LAUNCH_TIMES, 0) >= minLaunchTimes &&
            now - installTime() >= minInstallDays * DAY &&
            now - prefs.getLong(SHOWN_AT, 0L) >= remindDays * DAY
    }

    internal fun markShown() {
        prefs().edit().putLong(SHOWN_AT, System.currentTimeMillis()).commit()
    }

    /** "Never" keeps the dialog away as a rate click does (RateClickBlock writes the same flag). */
    internal fun markNever() {
        prefs().edit().putBoolean(RATED, true).commit()
    }

    private fun installTime(): Long = try {
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    } catch (e: PackageManager.NameNotFoundException) {
        System.currentTimeMillis()
    }

    private fun prefs(): SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    companion object {
        private const val DAY = 24L * 60 * 60 * 1000
        private const val LAUNCH_TIMES = "rate_launch_times"
        private const val SHOWN_AT = "rate_shown_at"
        /** The preference file and flag that RateClickBlock writes when the user goes to rate. */
        private val PREFS = StringDecryptor.a(-6110567922558566401L)
        private val RATED = StringDecryptor.a(-6110567935443468289L)
    }
}
