/*
 * Holds typed references to every required view of the enhance screen's layout. inflate creates
 * the layout detached, attaches it by hand when asked and passes the root to bind. bind looks up
 * twelve plain views and then four included layouts, in a fixed order. It wraps each included root
 * in that layout's own binding class. The first ID not found stops the lookup and becomes a
 * NullPointerException, so a binding exists only when all sixteen lookups succeed and each nested
 * bind returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import com.dorratro.coloringbook.sheets.pages.mandala.core.view.EnhanceBoard;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.AbstractLayout;

/**
 * Binding for R.layout.activity_enhance, the enhance screen: the board in its editor, the effect,
 * filter and outline tabs over their pager, the loading and retry panel, the status message and the
 * error panel.
 */
public final class EnhanceBinding {
    /**
     * The inflated layout root itself; bind casts it, so the layout's top element must be a
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found under editor_view and typed as AbstractLayout, so the layout element must be that
     * class or a subclass, else the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AbstractLayout editorView;

    @NonNull
    public final FrameLayout editorContainer;

    /**
     * Found under enhance_board and typed as EnhanceBoard, so callers can use its own methods
     * without a cast.
     */
    @NonNull
    public final EnhanceBoard enhanceBoard;

    @NonNull
    public final LinearLayout tabsContainer;

    /**
     * Found under action_effect, an ID that does not match the field name; filterTab and
     * outlineTab follow the same action_ pattern.
     */
    @NonNull
    public final AppCompatTextView effectTab;

    @NonNull
    public final AppCompatTextView filterTab;

    @NonNull
    public final AppCompatTextView outlineTab;

    @NonNull
    public final FrameLayout loadingOverlay;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final LinearLayout retryLayout;

    @NonNull
    public final AppCompatTextView messageText;

    /**
     * A text view found under action_retry, not a Button widget, despite the field's name.
     */
    @NonNull
    public final AppCompatTextView retryButton;

    /**
     * Binding of the layout included under ok_layout rather than a raw view; its own fields reach
     * the views inside it.
     */
    @NonNull
    public final LayoutToolbarEnhanceBinding okLayout;

    @NonNull
    public final LayoutPagerEnhanceBinding enhanceLayout;

    @NonNull
    public final LayoutStatusEnhanceBinding statusLayout;

    @NonNull
    public final LayoutErrorEnhanceBinding errorLayout;

    /**
     * Stores each reference as given; the NonNull annotations state the contract, but nothing here
     * checks it, so callers other than bind must supply non-null views.
     */
    public EnhanceBinding(@NonNull RelativeLayout rootView, @NonNull AbstractLayout editorView, @NonNull FrameLayout editorContainer, @NonNull EnhanceBoard enhanceBoard, @NonNull LinearLayout tabsContainer, @NonNull AppCompatTextView effectTab, @NonNull AppCompatTextView filterTab, @NonNull AppCompatTextView outlineTab, @NonNull FrameLayout loadingOverlay, @NonNull LinearLayout loadingLayout, @NonNull LinearLayout retryLayout, @NonNull AppCompatTextView messageText, @NonNull AppCompatTextView retryButton, @NonNull LayoutToolbarEnhanceBinding okLayout, @NonNull LayoutPagerEnhanceBinding enhanceLayout, @NonNull LayoutStatusEnhanceBinding statusLayout, @NonNull LayoutErrorEnhanceBinding errorLayout) {
        this.rootView = rootView;
        this.editorView = editorView;
        this.editorContainer = editorContainer;
        this.enhanceBoard = enhanceBoard;
        this.tabsContainer = tabsContainer;
        this.effectTab = effectTab;
        this.filterTab = filterTab;
        this.outlineTab = outlineTab;
        this.loadingOverlay = loadingOverlay;
        this.loadingLayout = loadingLayout;
        this.retryLayout = retryLayout;
        this.messageText = messageText;
        this.retryButton = retryButton;
        this.okLayout = okLayout;
        this.enhanceLayout = enhanceLayout;
        this.statusLayout = statusLayout;
        this.errorLayout = errorLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Needs the root of an inflated activity_enhance layout or an equal hierarchy; the search
     * starts at root, so views outside it are never found.
     */
    @NonNull
    public static EnhanceBinding bind(@NonNull View root) {
        // Holds the ID being looked up, so after a break it names the missing view.
        int id;
        // Each step sets id before calling findViewById, so a break leaves the failing ID in place
        // for the message below.
        missingId:
        {
            id = R.id.editor_view;
            @Nullable AbstractLayout editorView = root.findViewById(id);
            if (editorView == null) break missingId;

            id = R.id.editor_container;
            @Nullable FrameLayout editorContainer = root.findViewById(id);
            if (editorContainer == null) break missingId;

            id = R.id.enhance_board;
            @Nullable EnhanceBoard enhanceBoard = root.findViewById(id);
            if (enhanceBoard == null) break missingId;

            id = R.id.tabs_container;
            @Nullable LinearLayout tabsContainer = root.findViewById(id);
            if (tabsContainer == null) break missingId;

            id = R.id.action_effect;
            @Nullable AppCompatTextView effectTab = root.findViewById(id);
            if (effectTab == null) break missingId;

            id = R.id.action_filter;
            @Nullable AppCompatTextView filterTab = root.findViewById(id);
            if (filterTab == null) break missingId;

            id = R.id.action_outline;
            @Nullable AppCompatTextView outlineTab = root.findViewById(id);
            if (outlineTab == null) break missingId;

            id = R.id.loading_overlay;
            @Nullable FrameLayout loadingOverlay = root.findViewById(id);
            if (loadingOverlay == null) break missingId;

            id = R.id.loading_layout;
            @Nullable LinearLayout loadingLayout = root.findViewById(id);
            if (loadingLayout == null) break missingId;

            id = R.id.retry_layout;
            @Nullable LinearLayout retryLayout = root.findViewById(id);
            if (retryLayout == null) break missingId;

            id = R.id.message_text;
            @Nullable AppCompatTextView messageText = root.findViewById(id);
            if (messageText == null) break missingId;

            id = R.id.action_retry;
            @Nullable AppCompatTextView retryButton = root.findViewById(id);
            if (retryButton == null) break missingId;

            // For an include, the view under this ID is the included layout's root and goes to
            // that layout's own bind; any exception thrown there propagates out of this method
            // unchanged.
            id = R.id.ok_layout;
            @Nullable View okLayoutView = root.findViewById(id);
            if (okLayoutView == null) break missingId;
            LayoutToolbarEnhanceBinding okLayout = LayoutToolbarEnhanceBinding.bind(okLayoutView);

            id = R.id.enhance_layout;
            @Nullable View enhanceLayoutView = root.findViewById(id);
            if (enhanceLayoutView == null) break missingId;
            LayoutPagerEnhanceBinding enhanceLayout = LayoutPagerEnhanceBinding.bind(enhanceLayoutView);

            id = R.id.status_layout;
            @Nullable View statusLayoutView = root.findViewById(id);
            if (statusLayoutView == null) break missingId;
            LayoutStatusEnhanceBinding statusLayout = LayoutStatusEnhanceBinding.bind(statusLayoutView);

            id = R.id.error_layout;
            @Nullable View errorLayoutView = root.findViewById(id);
            if (errorLayoutView == null) break missingId;
            LayoutErrorEnhanceBinding errorLayout = LayoutErrorEnhanceBinding.bind(errorLayoutView);

            // Reached only after all sixteen lookups succeed; the cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new EnhanceBinding((RelativeLayout) root, editorView, editorContainer, enhanceBoard, tabsContainer, effectTab, filterTab, outlineTab, loadingOverlay, loadingLayout, retryLayout, messageText, retryButton, okLayout, enhanceLayout, statusLayout, errorLayout);
        }
        // Converts the numeric ID to its full resource name, for example one ending in
        // id/message_text when that view is absent, so the message points at the layout entry.
        @NonNull String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so layout_ attributes on the root element are not applied against
     * any container.
     */
    @NonNull
    public static EnhanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnhanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so the parent only supplies layout params; the root
        // is added by hand when attachToParent is true, which then needs a non-null parent despite
        // the Nullable annotation.
        @NonNull View root = inflater.inflate(R.layout.activity_enhance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
