package unnamed

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and copies text and streams, locally and over HTTP.
 */
object FileReader {

    /** Copies the stream and closes both ends. */
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream): Long =
        input.use { i -> output.use { o -> i.copyTo(o) } }

    /** The body of a GET as text, or null when the request fails. */
    @JvmStatic
    fun downloadText(client: OkHttpClient, url: String): String? = try {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.isSuccessful) response.body?.string() else null
        }
    } catch (e: IOException) {
        null
    }

    /** The file as UTF-8 text, or null when it can't be read. */
    @JvmStatic
    fun readText(path: String): String? = File(path).takeIf { it.canRead() }?.readText()
}
