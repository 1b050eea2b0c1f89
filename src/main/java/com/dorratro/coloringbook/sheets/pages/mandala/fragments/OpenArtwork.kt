/*
 * Starts fresh coloring of a non-null artwork in the host activity, and does nothing for null.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import unnamed.Artwork2
import unnamed.ColoringNavigator

internal suspend fun PostDetailFragment.openArtwork(artwork: Artwork2?) {
    if (artwork != null) {
        ColoringNavigator.INSTANCE.startFreshColoring(
            requireActivity(),
            artwork.id,
            "",
            -1,
            artwork.svg
        )
    }
}
