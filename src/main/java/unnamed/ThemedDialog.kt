package unnamed

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog

/**
 * A plain dialog in the given theme (the update offer).
 */
class ThemedDialog(context: Context, @StyleRes theme: Int) : AppCompatDialog(context, theme)
