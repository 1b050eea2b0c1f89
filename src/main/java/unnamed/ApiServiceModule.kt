package unnamed

import retrofit2.Retrofit

/** The graph's ColoringApiService, made once from its Retrofit. */
object ApiServiceModule {
    fun provide(retrofit: Retrofit): ColoringApiService = retrofit.create(ColoringApiService::class.java)
}
