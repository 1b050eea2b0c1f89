// Stand-in for the GDPR dialog library's preparation data (the app's renamed unnamed.ConsentPreparationData): where the user is, handed over when consent must be asked.
package unnamed;

import com.michaelflisar.gdprdialog.GDPRLocation;

public class ConsentPreparationData {
    private final GDPRLocation location;

    public ConsentPreparationData(GDPRLocation location) {
        this.location = location;
    }

    public GDPRLocation getLocation() {
        return location;
    }
}
