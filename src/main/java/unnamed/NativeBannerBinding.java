/*
 * Holds typed references to the views of the native ad banner layout. inflate builds the view tree
 * and passes it to bind. bind looks up each child by id and either returns a binding or throws,
 * naming the first id it could not find. The root view is itself the NativeAdView, so it is stored
 * both as the private root and as adView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratro.coloringbook.sheets.pages.mandala.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/** View binding of layout/native_banner.xml. */
public final class NativeBannerBinding {

    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final TextView advertiser;

    @NonNull
    public final TextView body;

    @NonNull
    public final Button callToAction;

    @NonNull
    public final TextView headline;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView price;

    @NonNull
    public final RatingBar starRating;

    @NonNull
    public final TextView store;

    private NativeBannerBinding(@NonNull NativeAdView rootView, @NonNull NativeAdView adView,
            @NonNull TextView advertiser, @NonNull TextView body, @NonNull Button callToAction,
            @NonNull TextView headline, @NonNull ImageView icon, @NonNull TextView price,
            @NonNull RatingBar starRating, @NonNull TextView store) {
        this.rootView = rootView;
        this.adView = adView;
        this.advertiser = advertiser;
        this.body = body;
        this.callToAction = callToAction;
        this.headline = headline;
        this.icon = icon;
        this.price = price;
        this.starRating = starRating;
        this.store = store;
    }

    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from one.
     */
    @NonNull
    public static NativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeBannerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters. The addView below
        // does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.native_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeBannerBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break it names the view that was missing.
        int id;
        missingId:
        {
            // The cast throws ClassCastException if the bound root is not a NativeAdView; the root
            // itself needs no lookup.
            NativeAdView adView = (NativeAdView) rootView;

            // Lookups run in a fixed order, advertiser first and store last; the first null breaks
            // out of the block and skips the rest.
            id = R.id.advertiser;
            TextView advertiser = rootView.findViewById(id);
            if (advertiser == null) {
                break missingId;
            }

            id = R.id.body;
            TextView body = rootView.findViewById(id);
            if (body == null) {
                break missingId;
            }

            id = R.id.callToAction;
            Button callToAction = rootView.findViewById(id);
            if (callToAction == null) {
                break missingId;
            }

            id = R.id.headline;
            TextView headline = rootView.findViewById(id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            id = R.id.starRating;
            RatingBar starRating = rootView.findViewById(id);
            if (starRating == null) {
                break missingId;
            }

            id = R.id.store;
            TextView store = rootView.findViewById(id);
            if (store == null) {
                break missingId;
            }

            // The root goes in twice: once as the view getRoot returns and once as adView.
            return new NativeBannerBinding((NativeAdView) rootView, adView, advertiser, body,
                    callToAction, headline, icon, price, starRating, store);
        }
        // getResourceName turns the numeric id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
