// Stand-in for the Google Mobile Ads mediation adapter for Facebook Audience Network (not to be had): only its class is named, as the key of its extras in an AdRequest.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
