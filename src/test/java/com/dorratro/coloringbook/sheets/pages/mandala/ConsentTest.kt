/*
 * Drives ConsentManager with a small activity that implements its callback. Answering the dialog's
 * negative button must store non-personal consent and report it as new. Asking again must return
 * the stored answer without marking it new. At the next start, OtherInitializer reads that answer
 * and must turn off Facebook auto-init, advertiser id collection and Crashlytics collection.
 */
package com.dorratro.coloringbook.sheets.pages.mandala

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.dorratro.coloringbook.sheets.pages.mandala.init.OtherInitializer
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.michaelflisar.gdprdialog.GDPRLocation
import com.michaelflisar.gdprdialog.GDPRSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.ConsentManager
import unnamed.ConsentNetworks
import unnamed.ConsentPreparationData
import unnamed.ConsentState

@RunWith(RobolectricTestRunner::class)
class ConsentTest {

    /** Takes HomeActivity's part: asks when told to, and keeps what it is told. */
    class AskingActivity : Activity(), ConsentManager.Callback {
        var update: ConsentState? = null
        var isNew = false
        /**
         * Asks about the ads and analytics networks, with no-consent not allowed.
         */
        val setup = GDPRSetup(ConsentNetworks.ADS, ConsentNetworks.ANALYTICS).withAllowNoConsent(false)

        override fun onConsentInfoUpdate(consentState: ConsentState, isNewState: Boolean) {
            update = consentState
            isNew = isNewState
        }

        /**
         * The manager asks through this callback, and the activity shows the dialog itself at the
         * location the preparation data gives.
         */
        override fun onConsentNeedsToBeRequested(data: ConsentPreparationData) {
            ConsentManager.getInstance().showDialog(this, setup, data.location)
        }
    }

    @Before
    fun keepSdkTrafficOnThisMachine() = LibsTestNetwork.keepSdkTrafficOnThisMachine()

    @Test
    fun nonPersonalAnswerReachesTheCallbackAndTurnsTrackingOffAtStart() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AskingActivity::class.java).setup().get()
        ConsentManager.getInstance().init(app)
        ConsentManager.getInstance().checkIfNeedsToBeShown(activity, activity.setup)

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The negative button is the non-personal answer, and idling the looper delivers it to
        // onConsentInfoUpdate.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isNew)
        assertEquals(ConsentState.Consent.NON_PERSONAL_CONSENT_ONLY, activity.update!!.consent)
        assertEquals(GDPRLocation.IN_EAA_OR_UNKNOWN, activity.update!!.location)
        // asked again, the stored answer comes back without a dialog
        ConsentManager.getInstance().checkIfNeedsToBeShown(activity, activity.setup)
        assertFalse(activity.isNew)

        // the next start reads the answer: no personal tracking
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        OtherInitializer().configureApp(app)
        assertFalse(FacebookSdk.getAutoInitEnabled())
        assertFalse(FacebookSdk.getAdvertiserIDCollectionEnabled())
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
    }
}
