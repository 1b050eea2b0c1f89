package unnamed

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post

/** A page tapped in the library: the artwork, the user's saved work on it if any, and its position in the list. */
data class SelectedArtwork(val artwork: Artwork2, val savedPost: Post?, val position: Int = -1)
