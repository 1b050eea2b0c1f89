package unnamed

import androidx.work.Constraints
import androidx.work.NetworkType

/** The constraints of the app's one-time upload jobs: they run only with a network. */
object JobsHelper {
    @JvmField
    val constraints: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
}
