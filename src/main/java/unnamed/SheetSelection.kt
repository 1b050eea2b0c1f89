package unnamed

/** Which category page the library shows and the position to scroll it to. */
data class SheetSelection(val category: String?, val position: Int)
