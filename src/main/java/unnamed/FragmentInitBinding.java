/*
 * Binds fragment_init_home into a shimmer container, a header image, a progress bar and a status
 * text under a ConstraintLayout root. inflate passes the inflated root to bind, which resolves
 * every child through find before the private constructor runs, so a binding from these methods
 * holds all four children.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

import xyz.peridy.shimmerlayout.ShimmerLayout;

/**
 * View binding of InitFragment, the first-run setup screen.
 */
public final class FragmentInitBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShimmerLayout contentContainer;

    @NonNull
    public final ImageView headerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView statusText;

    /**
     * Private: instances come only from bind, after all lookups succeeded.
     */
    private FragmentInitBinding(@NonNull ConstraintLayout rootView, @NonNull ShimmerLayout contentContainer, @NonNull ImageView headerView, @NonNull ProgressBar progressBar, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.headerView = headerView;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so a given parent only provides layout params; when
        // attachToParent is true, the addView next needs that parent non-null.
        View root = inflater.inflate(R.layout.fragment_init_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks each child up by id; a missing one throws, naming the first missing view.
     */
    @NonNull
    public static FragmentInitBinding bind(@NonNull View rootView) {
        // Argument order fixes the check order: root cast, then content_container, header_view,
        // progress_bar and status_text, so with header_view and status_text both absent the
        // message names header_view.
        return new FragmentInitBinding((ConstraintLayout) rootView,
                (ShimmerLayout) find(rootView, R.id.content_container),
                (ImageView) find(rootView, R.id.header_view),
                (ProgressBar) find(rootView, R.id.progress_bar),
                (TextView) find(rootView, R.id.status_text));
    }

    /**
     * Throws NullPointerException carrying the id's resource name; the type is checked afterwards
     * by the caller's cast, which throws ClassCastException on a mismatch.
     */
    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
