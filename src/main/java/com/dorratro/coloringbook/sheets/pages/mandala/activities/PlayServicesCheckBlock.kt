/*
 * Makes sure the Play Services security provider is installed, and sends each failure to a UI
 * block on the main thread: a repairable error goes to PlayServicesRepairBlock, an unavailable one
 * to PlayServicesUnavailableBlock. On success it only writes a log line.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import com.google.android.gms.security.ProviderInstaller
import unnamed.StringDecryptor

class PlayServicesCheckBlock(
    private val activity: HomeActivity,
) {

    suspend fun run(scope: CoroutineScope) {
        try {
            // installIfNeeded can block while it works; only the catch branches switch to
            // Dispatchers.Main, so this call runs on the caller's dispatcher.
            ProviderInstaller.installIfNeeded(activity.applicationContext)
            // The tag is the passed scope's class name, not this class's.
            val tag = scope.javaClass.simpleName
            val priority = LogPriority.ERROR
            logcat(tag, priority) { StringDecryptor.a(-6110574042886963201L) }
        } catch (e: GooglePlayServicesRepairableException) {
            withContext(Dispatchers.Main) {
                PlayServicesRepairBlock(activity, e).run()
            }
        } catch (e: GooglePlayServicesNotAvailableException) {
            withContext(Dispatchers.Main) {
                PlayServicesUnavailableBlock(activity).run()
            }
        }
    }

}
