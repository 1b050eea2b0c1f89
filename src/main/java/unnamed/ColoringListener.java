package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.ColoringActivity;

/**
 * The colouring screen that the view model's current artwork is shown on.
 */
public class ColoringListener {
    public final ColoringActivity activity;

    public ColoringListener(ColoringActivity activity) {
        this.activity = activity;
    }
}
