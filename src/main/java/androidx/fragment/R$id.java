package androidx.fragment;

/**
 * Simple class that holds all of the constant {@link android.view.View}
 * IDs.
 */
public final class R$id {
    private R$id() {
        // This class is not publicly instantiable.
    }

    /**
     * These compile-time constants are inlined into callers when compiled against this class.
     */
    public static final int fragment_container_view_tag = 2131362180;

    public static final int special_effects_controller_view_tag = 2131362558;

    public static final int visible_removing_fragment_view_tag = 2131362696;
}
