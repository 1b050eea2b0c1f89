package unnamed

import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** The graph's network bindings: one OkHttp client, one Retrofit and one ColoringApiService. */
object NetworkModule {
    /** The backend's base URL; the workers name the same one. */
    const val BASE_URL = "https://api.example/color/api/v2/"

    fun provideCertificatePinner(): CertificatePinner = CertificatePinner.Builder().build()

    fun provideAuthInterceptor(): AuthInterceptor = AuthInterceptor()

    fun createLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = if (ColoringApp.isDebug()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }

    fun provideOkHttpClient(
        pinner: CertificatePinner,
        authInterceptor: AuthInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .certificatePinner(pinner)
        .retryOnConnectionFailure(true)
        .followRedirects(true)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(authInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    fun provideApiClient(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(Providers.provideGson()))
        .build()

    fun provideApiService(retrofit: Retrofit): ColoringApiService =
        retrofit.create(ColoringApiService::class.java)
}
