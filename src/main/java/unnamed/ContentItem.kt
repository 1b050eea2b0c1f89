package unnamed

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post

/** A page of a category as the library shows it: the artwork and the user's saved work on it, if any. */
data class ContentItem(val post: Post?, val artwork: Artwork2)
