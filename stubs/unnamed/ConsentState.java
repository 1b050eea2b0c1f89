// Stand-in for the GDPR dialog library's consent state (the app's renamed unnamed.ConsentState): the stored answer, the location it was given in and when.
package unnamed;

import com.michaelflisar.gdprdialog.GDPRLocation;

public class ConsentState {

    /** The user's answer. */
    public enum Consent {
        NO_CONSENT,
        NON_PERSONAL_CONSENT_ONLY,
        PERSONAL_CONSENT;

        public boolean isPersonalConsent() {
            return this == PERSONAL_CONSENT;
        }
    }

    private final Consent consent;
    private final GDPRLocation location;
    private final long date;

    public ConsentState(Consent consent, GDPRLocation location, long date) {
        this.consent = consent;
        this.location = location;
        this.date = date;
    }

    public Consent getConsent() {
        return consent;
    }

    public GDPRLocation getLocation() {
        return location;
    }

    public long getDate() {
        return date;
    }
}
