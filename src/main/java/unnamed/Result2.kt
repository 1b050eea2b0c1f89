package unnamed

/**
 * The outcome of a repository call: Loading while it runs, Success with its value, Error when the
 * call threw, Failure when the local query itself failed.
 */
sealed class Result2<out T> {
    data class Loading<out T>(val data: T?) : Result2<T>()
    data class Success<out T>(val value: T) : Result2<T>()
    data class Error(val error: Exception) : Result2<Nothing>() {
        val message: String? get() = error.message
    }
    data class Failure(val error: Exception) : Result2<Nothing>()
}
