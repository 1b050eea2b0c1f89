/*
 * Supplies the OkHttp client and the Retrofit instance. provideOkHttpClient takes the pinner, auth
 * interceptor and logger from the other provide functions, and provideApiClient wraps the finished
 * client.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's HTTP client and API client, as the dependency graph provides them: the same settings
 * the workers build for themselves, with request logging added.
 */
object NetworkModule {
    /**
     * Retrofit needs this base URL to end in a slash, because endpoint paths resolve relative to
     * it.
     */
    const val BASE_URL = "https://api.example/color/api/v2/"

    fun provideCertificatePinner(): CertificatePinner = CertificatePinner.Builder().build()

    fun provideAuthInterceptor(): AuthInterceptor = AuthInterceptor()

    /**
     * BASIC logs each request and response line, without headers or bodies.
     */
    fun createLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    /**
     * The auth interceptor is added before the logger, so the logger sees the request as the auth
     * interceptor passes it on. Connect and read timeouts are both 30 seconds, and failed
     * connections are retried.
     */
    fun provideOkHttpClient(
        pinner: CertificatePinner,
        authInterceptor: AuthInterceptor,
        logging: HttpLoggingInterceptor
    ): OkHttpClient = enableTls12OnPreLollipop(
        OkHttpClient.Builder()
            .certificatePinner(pinner)
            .retryOnConnectionFailure(true)
            .followRedirects(true)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(authInterceptor)
            .addInterceptor(logging)
    ).build()

    fun provideApiClient(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .client(client)
        .build()
}
