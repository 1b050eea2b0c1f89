// Stand-in for the GDPR dialog library's location (com.michaelflisar.gdprdialog can't be had): whether the user may be in the EEA.
package com.michaelflisar.gdprdialog;

public enum GDPRLocation {
    IN_EAA_OR_UNKNOWN,
    NOT_IN_EAA
}
