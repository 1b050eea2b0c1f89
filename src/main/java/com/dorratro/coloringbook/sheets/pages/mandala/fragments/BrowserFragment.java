/*
 * Shows a web page inside a dialog-style fragment with its own toolbar. newInstance packs url,
 * title and a home flag into the arguments, onCreate copies them into fields, and onCreateView
 * inflates the binding. onViewCreated then sets up the toolbar and the WebView, and either loads
 * the url and logs a screen_view analytics event or, when offline, lays a retry banner over the
 * page and waits on a ConnectionLiveData to load the page once the connection returns. The binding
 * field is shared by every callback and must be set by onCreateView before any of them runs.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp;
import com.dorratro.coloringbook.sheets.pages.mandala.R;
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ConnectionLiveData;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ParametersBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ArtworkItemBinding;
import unnamed.BaseDialogFragment;
import unnamed.FragmentBrowserBinding;
import unnamed.NetworkFileUtils;

public final class BrowserFragment extends BaseDialogFragment {

    @NotNull
    public static final BrowserFragment.Companion companion = new BrowserFragment.Companion();
    @Nullable
    public FragmentBrowserBinding binding;
    /**
     * True for fragments built by newInstance. It decides whether navigation dismisses this dialog
     * or forwards a back press to the activity.
     */
    public boolean home;
    @NotNull
    public String url = "";
    @NotNull
    public String title = "";

    /**
     * Static helpers used by the anonymous WebView clients and the lambdas. bindingOf goes through
     * getBinding, so it throws if the binding is not set.
     */
    public static final FragmentBrowserBinding bindingOf(BrowserFragment fragment) {
        return fragment.getBinding();
    }

    public static final String urlOf(BrowserFragment fragment) {
        return fragment.url;
    }

    /**
     * Handles the toolbar's close icon with the same choice as the home menu item in
     * onOptionsItemSelected.
     */
    public static final void onNavigationClick(BrowserFragment fragment, View view) {
        if (fragment.home) {
            fragment.dismiss();
        } else {
            fragment.requireActivity().onBackPressed();
        }
    }

    /**
     * Retry only swaps the button for a spinner. The page is loaded only when the connectivity
     * observer reports true in onConnectionChanged.
     */
    public static final void onRetryClick(ArtworkItemBinding dialogBinding, View view) {
        dialogBinding.actionButton.setVisibility(View.GONE);
        dialogBinding.progressIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Only a true value acts; false or null leaves the banner in place. Each later true again
     * removes the banner, which does nothing once it is detached, and reloads the stored url.
     */
    public static final void onConnectionChanged(BrowserFragment fragment, ArtworkItemBinding dialogBinding, Boolean bool) {
        if (Boolean.TRUE.equals(bool)) {
            fragment.getBinding().getRoot().removeView(dialogBinding.getRoot());
            fragment.getBinding().webView.loadUrl(fragment.url);
        }
    }

    /**
     * Non-null view of the binding. Throws NullPointerException when it is called before
     * onCreateView has set the field.
     */
    public final FragmentBrowserBinding getBinding() {
        FragmentBrowserBinding value = this.binding;
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // String.valueOf turns a missing key into the text "null" rather than null, so url and
        // title are never null. Without arguments the defaults stay, and no options menu is
        // requested.
        if (getArguments() != null) {
            this.url = String.valueOf(requireArguments().getString("url"));
            this.title = String.valueOf(requireArguments().getString("title"));
            this.home = requireArguments().getBoolean("home");
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Drops any menu items already added by others, so this screen shows none.
        menu.clear();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The view is not attached to the parent here; the framework attaches the returned root
        // itself.
        this.binding = FragmentBrowserBinding.inflate(layoutInflater, viewGroup, false);
        return getBinding().getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem menuItem) {
        // 16908332 is android.R.id.home, the toolbar's up button. The event still goes on to super
        // in either case.
        if (menuItem.getItemId() == 16908332) {
            if (this.home) {
                dismiss();
            } else {
                requireActivity().onBackPressed();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(getBinding().toolbar);
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        final BrowserFragment fragment = this;
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(this.title);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        getBinding().toolbar.setNavigationOnClickListener(view1 -> BrowserFragment.onNavigationClick(fragment, view1));
        getBinding().webView.setSoundEffectsEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        // An alpha of 1 out of 255 makes the background nearly transparent rather than opaque
        // black.
        getBinding().webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        WebSettings settings = getBinding().webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowContentAccess(false);
        settings.setDatabaseEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        // Calls that exist only from a given API level are guarded by SDK_INT checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(getBinding().webView, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        // Hardware layer from KitKat up, and a software layer on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            getBinding().webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        getBinding().webView.setHapticFeedbackEnabled(false);
        // The progress bar is shown when a page starts loading and hidden when it finishes, so
        // redirects and links toggle it again.
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(@Nullable WebView webView, @Nullable String str) {
                super.onPageFinished(webView, str);
                BrowserFragment.bindingOf(BrowserFragment.this).progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(@Nullable WebView webView, @Nullable String str, @Nullable Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
                BrowserFragment.bindingOf(BrowserFragment.this).progressBar.setVisibility(View.VISIBLE);
            }
        });
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(@Nullable WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // i runs from 0 to 100 as reported by the WebView.
                BrowserFragment.bindingOf(BrowserFragment.this).progressBar.setProgress(i);
            }
        });
        // Connectivity is checked with the app-wide context from ColoringApp. If that context is
        // null, the method throws before anything loads.
        ColoringApp.ContextProvider contextProvider = ColoringApp.contextProvider;
        Context context = contextProvider.getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        // Online path: load the page and log the view, with the url as screen_name, and return
        // before any banner is built.
        if (NetworkFileUtils.isNetworkConnected(context)) {
            getBinding().webView.loadUrl(this.url);
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(requireContext());
            ParametersBuilder params = new ParametersBuilder();
            params.param("screen_name", BrowserFragment.urlOf(this));
            String simpleName = BrowserFragment.class.getSimpleName();
            params.param("screen_class", simpleName);
            instance.logEvent("screen_view", params.getBundle());
            return;
        }
        // Offline: show a banner over the page and load it once the connection is back
        final ArtworkItemBinding dialogBinding = ArtworkItemBinding.inflate(LayoutInflater.from(requireActivity()));
        dialogBinding.getRoot().setCardBackgroundColor(getResources().getColor(R.color.light_red));
        dialogBinding.imageLeft.setImageResource(R.drawable.ic_no_connection);
        dialogBinding.actionButton.setVisibility(View.VISIBLE);
        dialogBinding.actionButton.setText(R.string.try_again);
        dialogBinding.titleLabel.setText(R.string.create_path_message);
        dialogBinding.titleText.setText(R.string.app_name);
        dialogBinding.imageRight.setVisibility(View.GONE);
        dialogBinding.actionButton.setClickable(true);
        dialogBinding.actionButton.setOnClickListener(view1 -> BrowserFragment.onRetryClick(dialogBinding, view1));
        // -2 is WRAP_CONTENT and rule 13 is RelativeLayout.CENTER_IN_PARENT, so the banner sits
        // centered over the WebView; these params take effect only if the root is a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(13);
        getBinding().getRoot().addView(dialogBinding.getRoot(), layoutParams);
        Context appContext = contextProvider.getContext();
        if (appContext == null) {
            throw new NullPointerException();
        }
        // Observes with the fragment itself as lifecycle owner, and hands each reported value to
        // onConnectionChanged.
        new ConnectionLiveData(appContext).observe(this, bool -> BrowserFragment.onConnectionChanged(fragment, dialogBinding, bool));
    }


    /**
     * Factory for the fragment. newInstance always sets home to true, so fragments built this way
     * dismiss themselves on navigation instead of sending a back press.
     */
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final BrowserFragment newInstance(@NotNull String url, @NotNull String title) {
            BrowserFragment fragment = new BrowserFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putString("title", title);
            args.putBoolean("home", true);
            // The values travel in the arguments Bundle so onCreate can read them again when the
            // fragment is recreated.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
