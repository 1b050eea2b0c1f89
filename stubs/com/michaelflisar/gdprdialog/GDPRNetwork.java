// Stand-in for the GDPR dialog library's network entry: a service that the consent covers, listed in the consent dialog.
package com.michaelflisar.gdprdialog;

import android.content.Context;

public class GDPRNetwork {
    private final String name;
    private final String link;
    private final String type;
    private final boolean adNetwork;

    public GDPRNetwork(Context context, String name, String link, int typeRes, boolean adNetwork) {
        this(name, link, context != null ? context.getString(typeRes) : "", adNetwork);
    }

    public GDPRNetwork(String name, String link, String type, boolean adNetwork) {
        this.name = name;
        this.link = link;
        this.type = type;
        this.adNetwork = adNetwork;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }

    public boolean isAdNetwork() {
        return adNetwork;
    }
}
