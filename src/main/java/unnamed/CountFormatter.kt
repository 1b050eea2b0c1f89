package unnamed

import java.util.Locale

/** Short counts for the feed and profiles: 950, 1.2K, 3.4M. */
object CountFormatter {
    fun format(count: Number): String {
        val n = count.toLong()
        return when {
            n < 1000 -> n.toString()
            n < 1_000_000 -> String.format(Locale.US, "%.1fK", n / 1000.0).replace(".0K", "K")
            else -> String.format(Locale.US, "%.1fM", n / 1_000_000.0).replace(".0M", "M")
        }
    }
}
