/*
 * Turns Firebase Cloud Messaging pushes into system notifications and reports refreshed push
 * tokens to the backend. onMessageReceived takes the notification body and an optional "link" data
 * value and passes them to showNotification. showNotification builds a HomeActivity intent and,
 * for links whose first path segment is "post" or "user", swaps it for a navigation deep link.
 * onNewToken saves the token and a device id in Prefs, then registers them on an IO coroutine
 * scope that lives as long as the service. Hilt injects the DAO and API service before these
 * callbacks use them.
 */
package com.dorratro.coloringbook.sheets.pages.mandala

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.navigation.NavDeepLinkBuilder
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity
import com.dorratro.coloringbook.sheets.pages.mandala.utils.AndroidUtil
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat
import unnamed.ColoringApiService
import unnamed.CurrentUserDao
import unnamed.Prefs

@AndroidEntryPoint
class FCMIDService: Hilt_FCMIDService() {

    /**
     * A SupervisorJob keeps one failed registration from cancelling the scope, so later token
     * refreshes can still launch.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    @Inject
    lateinit var currentUserDao: CurrentUserDao

    @Inject
    lateinit var webservice: ColoringApiService

    val TAG: String = FCMIDService::class.java.simpleName
    override fun onCreate() {
        super.onCreate()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any registration still running so it does not outlive the service.
        job.cancel()
    }

    /**
     * Only messages with a notification payload and a body post anything, so data-only messages
     * are ignored; the link is read only from the "link" data key.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

    logcat(TAG) {" RemoteMessage $remoteMessage "}
    remoteMessage.notification?.let {
      it.body?.let {  notificationMessage ->
          if (remoteMessage.data.isNotEmpty()) {
              if (remoteMessage.data.containsKey("link")) {
                  showNotification(notificationMessage, remoteMessage.data["link"]!!)
              } else {
                  showNotification(notificationMessage, null)
              }
          } else {
              showNotification(notificationMessage, null)
          }
      }

    }
}

    /**
     * Starts from a plain HomeActivity intent and replaces it with a deep-link PendingIntent for
     * post and user links; links with any other first segment keep the HomeActivity intent with
     * the link as its data.
     */
    fun showNotification(messageBody: String, link: String?) {

        val intent = Intent(this, HomeActivity::class.java).apply {
            // CLEAR_TOP reuses a running HomeActivity and drops any activities above it, and
            // setting data lets HomeActivity read the link.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if(link != null) {
                logcat(this@FCMIDService.javaClass.simpleName, LogPriority.ERROR) { "link : $link " }
                data = link.toUri()
            }
        }
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        var pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_ONE_SHOT
        )
        if(link != null) {
            val deepLinkUri = link.toUri()
            val deepLinkPathSegments =  deepLinkUri.pathSegments
            logcat(javaClass.simpleName, LogPriority.ERROR) { " pathSegments " + deepLinkPathSegments + "  "}
            deepLinkUri.let {
                // The id is the last path segment, not the second. A path /post/42 gives segments
                // [post, 42] and id "42", while /post/a/b gives "b".
                if (deepLinkPathSegments.firstOrNull() == "post") {
                    val bundle = Bundle().apply {
                        putString("id", deepLinkPathSegments[deepLinkPathSegments.size -1])
                    }

                    pendingIntent = NavDeepLinkBuilder(ColoringApp.context!!)
                        .also {
                            it.setGraph(R.navigation.mandala_navigation_graph)
                            it.setDestination(R.id.postDetailFragment)
                            it.setArguments(bundle)
                            it.setComponentName(HomeActivity::class.java)

                        }.createPendingIntent()
                    logcat(javaClass.simpleName, LogPriority.ERROR) { " postDetail Fragment pending itnent set  "}

                } else if(deepLinkPathSegments.firstOrNull() == "user") {
                    val bundle = Bundle().apply {
                        putString("id", deepLinkPathSegments[deepLinkPathSegments.size -1])
                    }

                    // If the last segment matches the stored user_id, the link opens the user's
                    // own profile screen; otherwise it opens userLevelProfileFragment. An empty
                    // stored id always takes the second branch.
                    val currentUserId = Prefs.getString("user_id", "")!!
                    if(currentUserId.isNotEmpty() && (currentUserId == deepLinkPathSegments[deepLinkPathSegments.size -1])){
                        pendingIntent = NavDeepLinkBuilder(ColoringApp.context!!)
                            .also {
                                it.setGraph(R.navigation.mandala_navigation_graph)
                                it.setDestination(R.id.userProfileFragment)
                                it.setArguments(bundle)
                                it.setComponentName(HomeActivity::class.java)

                            }.createPendingIntent()
                    }else{
                        pendingIntent = NavDeepLinkBuilder(ColoringApp.context!!)
                            .also {
                                it.setGraph(R.navigation.mandala_navigation_graph)
                                it.setDestination(R.id.userLevelProfileFragment)
                                it.setArguments(bundle)
                                it.setComponentName(HomeActivity::class.java)

                            }.createPendingIntent()
                    }
                    logcat(javaClass.simpleName, LogPriority.ERROR) { "user Fragment pending itnent set  "}
                }
            }
        }

        // On Android 8 and later, the notification is shown only if a channel with this id is
        // registered.
        val channelId = "AppNotificationsChannel"
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this,channelId)
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setLargeIcon(BitmapFactory.decodeResource(ColoringApp.context!!.resources, R.drawable.icon))
            .setColor(resources.getColor(R.color.colorAccent))
            .setContentTitle(getString(R.string.app_name))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager

        // Every notification uses id 1001, so each new push replaces the one before it instead of
        // stacking.
        notificationManager.notify(1001, notificationBuilder.build())
    }

    /**
     * The token is saved before any network call, so it stays in Prefs even if registration fails.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        logcat(javaClass.simpleName, LogPriority.ERROR){"onNewToken: $token"}
        scope.launch {
            Prefs.putString("gcm_token", token)
            // A device id is generated only when none is stored, so later token refreshes send the
            // same id.
            var deviceUniqueId: String? = Prefs.getString("device_unique_id", "")

            if (deviceUniqueId!!.isEmpty()) {
                deviceUniqueId = AndroidUtil.generateDeviceId()
                Prefs.putString("device_unique_id", deviceUniqueId)
            }
            // The formatter keeps the default time zone. The GMT calendar only supplies the
            // current instant, so localTime holds the device zone's offset text.
            val sdf = SimpleDateFormat("ZZZZZ", Locale.getDefault())
            val date =
                Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).time
            var localTime = sdf.format(date)

            try {
                // A stored user selects registerInstall, which also sends the user id; with no
                // user, registerInstallBasic sends the token without one.
                val user = currentUserDao.get()

                if(user != null) {
                     val response =  webservice.registerInstall(token,
                         user.id,
                         deviceUniqueId,
                         "1.34",
                         38,
                         "com.dorratro.coloringbook.sheets.pages.mandala",
                         ColoringApp.countryCode,
                         ColoringApp.language,
                         localTime
                     )

                    logcat(TAG){"sendPushToken response $response"}
                }else{
                    logcat(TAG){"sendPushToken second -  $token  id $deviceUniqueId country code ${ColoringApp.countryCode} lang ${ColoringApp.language}"}
                    val response =  webservice.registerInstallBasic(token,
                        deviceUniqueId,
                        "1.34",
                        38,
                        "com.dorratro.coloringbook.sheets.pages.mandala",
                        ColoringApp.countryCode,
                        ColoringApp.language,
                        localTime
                    )
                    logcat(TAG){"sendPushToken response $response"}
                }

            } catch (e: Exception) {
                // Any exception, including a network failure, is logged and swallowed. Nothing
                // retries until the next onNewToken call.
                logcat(LogPriority.DEBUG){"Exception Sending Push Token"}
            }
        }

    }

    /**
     * Only delegates to the base class; upstream sends need nothing extra here.
     */
    override fun onMessageSent(s: String) {
        super.onMessageSent(s)

    }

    /**
     * Send errors go only to the base class and are not logged or retried.
     */
    override fun onSendError(s: String, e: Exception) {
        super.onSendError(s, e)
    }
}
