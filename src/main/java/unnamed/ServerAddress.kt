package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

/**
 * The one setting that points the app's servers somewhere else. The code names its hosts in full
 * (api.example, coloring-api.example, cdn.example, palettes.example); when the system property
 * "coloring.server" holds a base URL such as http://127.0.0.1:8080, a request to any of those
 * hosts goes to that scheme, host and port instead, with its path and query unchanged. Unset, every
 * URL stays as written.
 */
object ServerAddress {
    const val PROPERTY = "coloring.server"

    private val hosts = setOf("api.example", "coloring-api.example", "cdn.example", "palettes.example")

    @JvmStatic
    fun redirect(request: Request): Request {
        val server = System.getProperty(PROPERTY)?.toHttpUrlOrNull() ?: return request
        if (request.url.host !in hosts) return request
        val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        return request.newBuilder().url(url).build()
    }
}
