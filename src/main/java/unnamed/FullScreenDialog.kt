/*
 * Dialog that, once created, stretches its window to match the parent in both directions,
 * overriding any smaller size from the theme. If there is no window, the resize is skipped.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog

/**
 * A dialog that covers the whole window (the welcome dialog).
 */
class FullScreenDialog(context: Context, @StyleRes theme: Int) : AppCompatDialog(context, theme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
