// Stand-in for the GDPR dialog library's setup: the networks the consent dialog lists and how it asks.
package com.michaelflisar.gdprdialog;

import java.util.Arrays;
import java.util.List;

public class GDPRSetup {
    private final List<GDPRNetwork> networks;
    private String privacyPolicy;
    private boolean allowNoConsent = true;
    private boolean checkRequestLocation;
    private boolean forceSelection;

    public GDPRSetup(GDPRNetwork... networks) {
        this.networks = Arrays.asList(networks);
    }

    public GDPRSetup withPrivacyPolicy(String url) {
        privacyPolicy = url;
        return this;
    }

    /** Whether the dialog offers to refuse consent altogether. */
    public GDPRSetup withAllowNoConsent(boolean allow) {
        allowNoConsent = allow;
        return this;
    }

    /** Whether the user's country is looked up; without it the location stays IN_EAA_OR_UNKNOWN. */
    public GDPRSetup withCheckRequestLocation() {
        checkRequestLocation = true;
        return this;
    }

    /** Whether the dialog can only be left by answering it. */
    public GDPRSetup withForceSelection(boolean force) {
        forceSelection = force;
        return this;
    }

    public List<GDPRNetwork> getNetworks() {
        return networks;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public boolean allowNoConsent() {
        return allowNoConsent;
    }

    public boolean checkRequestLocation() {
        return checkRequestLocation;
    }

    public boolean forceSelection() {
        return forceSelection;
    }
}
