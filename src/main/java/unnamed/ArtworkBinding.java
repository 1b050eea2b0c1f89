/*
 * Holds typed references to the views of one layout: inflate builds the layout from a resource and
 * hands its root to bind, which casts the root to MotionLayout and looks up the icon, label and
 * progress views by id, failing on the first one it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.dorratro.coloringbook.sheets.pages.mandala.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ArtworkBinding {

    @NonNull
    public final MotionLayout layoutMain;

    /**
     * bind passes the same root view for both layout fields, so layoutMain and layoutSecondary are
     * one object when built there.
     */
    @NonNull
    public final MotionLayout layoutSecondary;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final CircularProgressIndicator progress;

    public ArtworkBinding(
            @NonNull MotionLayout layoutMain,
            @NonNull MotionLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView label,
            @NonNull CircularProgressIndicator progress) {
        this.layoutMain = layoutMain;
        this.layoutSecondary = rootView;
        this.icon = icon;
        this.label = label;
        this.progress = progress;
    }

    @NonNull
    public MotionLayout getRoot() {
        return layoutMain;
    }

    /**
     * Inflates without attaching, then adds the root to parent itself when asked; parent must then
     * be non-null, since addView is called on it.
     */
    @NonNull
    public static ArtworkBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558432, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtworkBinding bind(@NonNull View rootView) {
        // id always holds the latest lookup, so after a break it names the missing view; with icon
        // and label present but progress absent, the message uses the progress id's resource name.
        int id;
        missingId:
        {
            // A root that is not a MotionLayout throws ClassCastException before any lookup.
            MotionLayout layoutMain = (MotionLayout) rootView;

            id = R.id.icon;
            AppCompatImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label;
            AppCompatTextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            id = R.id.progress;
            CircularProgressIndicator progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            return new ArtworkBinding((MotionLayout) rootView, layoutMain, icon, label, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
