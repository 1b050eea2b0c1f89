package unnamed

import android.content.Context
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

/** One shared HTTP client for downloads, built like the dependency graph's client. */
class HttpClientProvider private constructor() {
    val client: OkHttpClient by lazy {
        NetworkModule.provideOkHttpClient(
            CertificatePinner.Builder().build(), AuthInterceptor(), NetworkModule.createLoggingInterceptor()
        )
    }

    companion object {
        private val instance by lazy { HttpClientProvider() }

        @JvmStatic
        fun getInstance(context: Context?): HttpClientProvider = instance
    }
}
