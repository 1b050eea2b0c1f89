// Stand-in for the GDPR dialog library's predefined networks (the app's renamed unnamed.ConsentNetworks): the kinds of service the app's consent covers.
package unnamed;

import com.michaelflisar.gdprdialog.GDPRNetwork;

public final class ConsentNetworks {
    public static final GDPRNetwork ADS = new GDPRNetwork("Google Mobile Ads", "", "advertising", true);
    public static final GDPRNetwork ADS_MEDIATION = new GDPRNetwork("Audience Network", "", "advertising", true);
    public static final GDPRNetwork ANALYTICS = new GDPRNetwork("Firebase Analytics", "", "analytics", false);
    public static final GDPRNetwork TRACKING = new GDPRNetwork("Facebook SDK", "", "tracking", false);
    public static final GDPRNetwork CRASH_REPORTING = new GDPRNetwork("Firebase Crashlytics", "", "crash reporting", false);

    private ConsentNetworks() {
    }
}
