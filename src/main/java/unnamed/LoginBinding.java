/*
 * Binds the sign-in dialog layout: a FrameLayout root with a dialog container, a close image, a
 * logo, title, subtitle and hint texts, three MaterialButton login buttons, a terms text and a
 * progress bar. inflate builds R.layout.login and passes the root to bind. bind looks up all
 * eleven children by ID in a fixed order and returns a binding only when every lookup succeeds. No
 * field or parameter carries a nullness annotation, yet bind never builds a binding with a null
 * child.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;

import com.dorratro.coloringbook.sheets.pages.mandala.R;

/**
 * View binding of layout/login.xml: the sign-in dialog.
 */
public final class LoginBinding {
    public final FrameLayout rootView;

    public final LinearLayout dialogContainer;

    public final AppCompatImageView close;

    public final AppCompatImageView loginLogo;

    public final AppCompatTextView loginTitle;

    public final AppCompatTextView loginSubtitle;

    public final AppCompatTextView loginHint;

    public final MaterialButton fbLoginButton;

    public final MaterialButton googleLoginButton;

    public final MaterialButton fakeLoginButton;

    public final AppCompatTextView termsText;

    public final ProgressBar progressBar;

    /**
     * Public and does no checks, so only bindings that come from bind carry the guarantee that
     * each view exists.
     */
    public LoginBinding(FrameLayout rootView,
            LinearLayout dialogContainer,
            AppCompatImageView close,
            AppCompatImageView loginLogo,
            AppCompatTextView loginTitle,
            AppCompatTextView loginSubtitle,
            AppCompatTextView loginHint,
            MaterialButton fbLoginButton,
            MaterialButton googleLoginButton,
            MaterialButton fakeLoginButton,
            AppCompatTextView termsText,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.dialogContainer = dialogContainer;
        this.close = close;
        this.loginLogo = loginLogo;
        this.loginTitle = loginTitle;
        this.loginSubtitle = loginSubtitle;
        this.loginHint = loginHint;
        this.fbLoginButton = fbLoginButton;
        this.googleLoginButton = googleLoginButton;
        this.fakeLoginButton = fakeLoginButton;
        this.termsText = termsText;
        this.progressBar = progressBar;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is attached to nothing and gets no layout params from
     * a parent.
     */
    public static LoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes the root's layout params. Attaching happens through
        // addView below, so the returned view stays the root.
        View root = inflater.inflate(R.layout.login, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view that is missing.
     */
    public static LoginBinding bind(View rootView) {
        // Tracks the ID being tried; after a break it still holds the ID that came back null,
        // which feeds the exception message.
        int id;
        missingId: {
            // Lookups run in this order, so if both close and termsText are missing, only close is
            // reported.
            id = R.id.dialog_container;
            LinearLayout dialogContainer = rootView.findViewById(id);
            if (dialogContainer == null) {
                break missingId;
            }

            id = R.id.close;
            AppCompatImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.login_logo;
            AppCompatImageView loginLogo = rootView.findViewById(id);
            if (loginLogo == null) {
                break missingId;
            }

            id = R.id.login_title;
            AppCompatTextView loginTitle = rootView.findViewById(id);
            if (loginTitle == null) {
                break missingId;
            }

            id = R.id.login_subtitle;
            AppCompatTextView loginSubtitle = rootView.findViewById(id);
            if (loginSubtitle == null) {
                break missingId;
            }

            id = R.id.login_hint;
            AppCompatTextView loginHint = rootView.findViewById(id);
            if (loginHint == null) {
                break missingId;
            }

            // These three button IDs are camel case, so the layout must declare them exactly as
            // R.id.fbLoginButton, R.id.googleLoginButton and R.id.fakeLoginButton.
            id = R.id.fbLoginButton;
            MaterialButton fbLoginButton = rootView.findViewById(id);
            if (fbLoginButton == null) {
                break missingId;
            }

            id = R.id.googleLoginButton;
            MaterialButton googleLoginButton = rootView.findViewById(id);
            if (googleLoginButton == null) {
                break missingId;
            }

            id = R.id.fakeLoginButton;
            MaterialButton fakeLoginButton = rootView.findViewById(id);
            if (fakeLoginButton == null) {
                break missingId;
            }

            id = R.id.terms_text;
            AppCompatTextView termsText = rootView.findViewById(id);
            if (termsText == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the root cast throws
            // ClassCastException if the top view is not a FrameLayout.
            return new LoginBinding((FrameLayout) rootView, dialogContainer, close, loginLogo, loginTitle, loginSubtitle, loginHint, fbLoginButton, googleLoginButton, fakeLoginButton, termsText, progressBar);
        }
        // getResourceName turns the int ID into its full package:type/entry name, e.g.
        // package:id/progress_bar when only the progress bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
