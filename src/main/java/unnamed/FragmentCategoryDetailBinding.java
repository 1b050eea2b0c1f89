/*
 * Binds fragment_category_detail_home into a toolbar and a pages frame under a LinearLayout root.
 * inflate hands the inflated root to bind, which resolves each child through find and passes them
 * to the private constructor, so a binding comes into being only through these static methods.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of CategoryDetailFragment: a toolbar over the category's pages.
 */
public final class FragmentCategoryDetailBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout categoryPages;

    /**
     * Private, so instances exist only through bind, which has already checked each view.
     */
    private FragmentCategoryDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout categoryPages) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.categoryPages = categoryPages;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCategoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, lends layout params only; addView below requires it to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_category_detail_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks each child up by id; a missing one throws, naming the first missing view.
     */
    @NonNull
    public static FragmentCategoryDetailBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right: the root cast first, then toolbar, then
        // category_pages, so a wrong root type fails before any lookup and a missing toolbar is
        // reported ahead of a missing frame.
        return new FragmentCategoryDetailBinding((LinearLayout) rootView,
                (Toolbar) find(rootView, R.id.toolbar),
                (FrameLayout) find(rootView, R.id.category_pages));
    }

    /**
     * Returns the view or throws NullPointerException with the id's resource name; the caller's
     * cast then checks its type.
     */
    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
