// Stand-in for the GDPR consent dialog library (the app's renamed unnamed.ConsentManager): asks for consent in a dialog, stores the answer in shared preferences and reports it back through Callback.
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.michaelflisar.gdprdialog.GDPRLocation;
import com.michaelflisar.gdprdialog.GDPRNetwork;
import com.michaelflisar.gdprdialog.GDPRSetup;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ConsentManager {

    /** What the app is told: a stored or new answer, or that one must be asked for. */
    public interface Callback {
        void onConsentInfoUpdate(ConsentState consentState, boolean isNewState);

        void onConsentNeedsToBeRequested(ConsentPreparationData data);
    }

    private static final String PREFS = "gdpr_consent";
    private static final String KEY_CONSENT = "consent";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_DATE = "date";
    /** Countries of the European Economic Area, and the UK, by ISO code. */
    private static final List<String> EEA = Arrays.asList("at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr",
            "de", "gr", "hu", "ie", "it", "lv", "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se",
            "is", "li", "no", "gb");

    private static final ConsentManager INSTANCE = new ConsentManager();

    private Context context;

    public static ConsentManager getInstance() {
        return INSTANCE;
    }

    public ConsentManager init(Context context) {
        if (context != null) this.context = context.getApplicationContext();
        return this;
    }

    /** The stored answer, or null while none has been given. */
    public ConsentState getConsentInfo() {
        if (context == null) return null;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String consent = prefs.getString(KEY_CONSENT, null);
        if (consent == null) return null;
        return new ConsentState(ConsentState.Consent.valueOf(consent),
                GDPRLocation.valueOf(prefs.getString(KEY_LOCATION, GDPRLocation.IN_EAA_OR_UNKNOWN.name())),
                prefs.getLong(KEY_DATE, 0L));
    }

    /** True once the user agreed to personalised use. */
    public boolean isConsentGiven() {
        ConsentState state = getConsentInfo();
        return state != null && state.getConsent().isPersonalConsent();
    }

    /** Reports the stored answer, or asks the callback to request one. */
    public void checkIfNeedsToBeShown(Callback callback, GDPRSetup setup) {
        ConsentState state = getConsentInfo();
        if (state != null) {
            callback.onConsentInfoUpdate(state, false);
        } else {
            callback.onConsentNeedsToBeRequested(new ConsentPreparationData(findLocation(setup)));
        }
    }

    /** Asks in a dialog; the answer is stored and reported to the activity when it is a Callback. */
    public void showDialog(final Activity activity, GDPRSetup setup, final GDPRLocation location) {
        init(activity);
        StringBuilder message = new StringBuilder("This app works with these services:\n");
        for (GDPRNetwork network : setup.getNetworks()) {
            message.append("\n• ").append(network.getName()).append(" (").append(network.getType()).append(')');
        }
        if (setup.getPrivacyPolicy() != null) {
            message.append("\n\nPrivacy policy: ").append(setup.getPrivacyPolicy());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Your privacy choices")
                .setMessage(message)
                .setCancelable(!setup.forceSelection())
                .setPositiveButton("Personalised ads",
                        (dialog, which) -> answer(activity, ConsentState.Consent.PERSONAL_CONSENT, location))
                .setNegativeButton("Non-personalised ads",
                        (dialog, which) -> answer(activity, ConsentState.Consent.NON_PERSONAL_CONSENT_ONLY, location));
        if (setup.allowNoConsent()) {
            builder.setNeutralButton("No consent",
                    (dialog, which) -> answer(activity, ConsentState.Consent.NO_CONSENT, location));
        }
        builder.show();
    }

    private void answer(Activity activity, ConsentState.Consent consent, GDPRLocation location) {
        ConsentState state = new ConsentState(consent, location, System.currentTimeMillis());
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_CONSENT, consent.name())
                .putString(KEY_LOCATION, location.name())
                .putLong(KEY_DATE, state.getDate())
                .apply();
        if (activity instanceof Callback) {
            ((Callback) activity).onConsentInfoUpdate(state, true);
        }
    }

    /** The SIM's or network's country decides; with no country known, the user may be in the EEA. */
    private GDPRLocation findLocation(GDPRSetup setup) {
        if (!setup.checkRequestLocation() || context == null) return GDPRLocation.IN_EAA_OR_UNKNOWN;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm != null ? tm.getSimCountryIso() : null;
        if ((country == null || country.isEmpty()) && tm != null) country = tm.getNetworkCountryIso();
        if (country == null || country.isEmpty()) return GDPRLocation.IN_EAA_OR_UNKNOWN;
        return EEA.contains(country.toLowerCase(Locale.US)) ? GDPRLocation.IN_EAA_OR_UNKNOWN : GDPRLocation.NOT_IN_EAA;
    }
}
