/*
 * Binds the dialog_alert_home layout to typed fields. inflate builds the view tree, and bind finds
 * the seven children by id and casts each to its widget class. The root must be a LinearLayout and
 * every child must be present. A layout edit that removes or retypes a view therefore fails inside
 * bind, as a NullPointerException or ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of HomeActivity's dialogs (welcome, update).
 */
public final class DialogAlertBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ProgressBar progress;

    private DialogAlertBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull FrameLayout imageContainer, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView message, @NonNull Button actionButton, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.imageContainer = imageContainer;
        this.image = image;
        this.title = title;
        this.message = message;
        this.actionButton = actionButton;
        this.progress = progress;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root afterwards. Otherwise inflate would return
        // the parent, and bind needs the layout's own root.
        View root = inflater.inflate(R.layout.dialog_alert_home, parent, false);
        // attachToParent true with a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks each child up by id; a missing one throws, naming the first missing view.
     */
    @NonNull
    public static DialogAlertBinding bind(@NonNull View rootView) {
        // Views are looked up in argument order, and that order decides which missing id gets
        // reported.
        return new DialogAlertBinding((LinearLayout) rootView,
                (ImageView) find(rootView, R.id.close_button),
                (FrameLayout) find(rootView, R.id.image_container),
                (ImageView) find(rootView, R.id.image),
                (TextView) find(rootView, R.id.title),
                (TextView) find(rootView, R.id.message),
                (Button) find(rootView, R.id.action_button),
                (ProgressBar) find(rootView, R.id.progress));
    }

    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // The message carries the id's resource name, so the missing view can be found in the
            // layout.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
