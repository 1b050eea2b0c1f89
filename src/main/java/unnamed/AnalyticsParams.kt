package unnamed

import android.os.Bundle

/** Collects the string parameters of one analytics event and hands them over as a Bundle. */
class AnalyticsParams {
    private val bundle = Bundle()

    fun put(key: String, value: String): AnalyticsParams {
        bundle.putString(key, value)
        return this
    }

    fun build(): Bundle = bundle
}
