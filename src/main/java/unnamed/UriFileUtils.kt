package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/** Facts about a picked content Uri. */
object UriFileUtils {
    /** The file name the content provider gives for the Uri, or its last path segment. */
    fun getDisplayNameSize(context: Context, uri: Uri): String? {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0)
        }
        return uri.lastPathSegment
    }
}
