/*
 * Inflates or binds the artworks layout and exposes its views: a SwipeRefreshLayout root that
 * wraps an artworks list and a placeholder list. Both inflate paths end in bind, which looks up
 * each list by id through find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of ArtworksFragment: a category's pages and their placeholders.
 */
public final class ArtworksFragmentBinding {

    /**
     * This is the same object as swipeRefresh, because the layout's root is the refresh layout
     * itself.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView artworksList;

    @NonNull
    public final RecyclerView placeholderList;

    private ArtworksFragmentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView artworksList, @NonNull RecyclerView placeholderList) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.artworksList = artworksList;
        this.placeholderList = placeholderList;
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArtworksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater does not apply the layout parameters that the XML gives the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtworksFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached and then added by hand, so attachToParent true
        // needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.artworks_fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks each child up by id; a missing one throws, naming the first missing view.
     */
    @NonNull
    public static ArtworksFragmentBinding bind(@NonNull View rootView) {
        // The root is cast twice to SwipeRefreshLayout, so a root of any other type throws
        // ClassCastException.
        return new ArtworksFragmentBinding((SwipeRefreshLayout) rootView,
                (SwipeRefreshLayout) rootView,
                (RecyclerView) find(rootView, R.id.artworks_list),
                (RecyclerView) find(rootView, R.id.placeholder_list));
    }

    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // The message carries the resource name of the missing id, taken from the root's
            // resources.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
