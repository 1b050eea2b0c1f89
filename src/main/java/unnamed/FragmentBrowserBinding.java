/*
 * Gives fragment_browser's toolbar, web view and progress bar as typed fields, built by inflating
 * the layout and then running bind over its root. bind checks the three views in order and throws
 * for the first absent one, so a binding returned by bind has a view in each field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.google.android.material.appbar.MaterialToolbar;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/fragment_browser.xml: a toolbar over a web view.
 */
public final class FragmentBrowserBinding {
    public final RelativeLayout rootView;

    public final MaterialToolbar toolbar;

    public final WebView webView;

    public final ProgressBar progressBar;

    /**
     * Stores the views as given, without checks; only bind verifies them.
     */
    public FragmentBrowserBinding(RelativeLayout rootView,
            MaterialToolbar toolbar,
            WebView webView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentBrowserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so a parent only supplies layout params; the addView below
        // attaches the root and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static FragmentBrowserBinding bind(View rootView) {
        // Tracks the id being looked up so the throw after the block can name it.
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a RelativeLayout; it is
            // reached only after all three views were found.
            return new FragmentBrowserBinding((RelativeLayout) rootView, toolbar, webView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
