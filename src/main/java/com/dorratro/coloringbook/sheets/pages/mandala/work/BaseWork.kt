/*
 * Runs background WorkManager jobs that use a remote API through Retrofit and a local Room
 * database. The constructor builds a Gson instance, a database handle, an OkHttp client and a
 * Retrofit service, in that order, because the service needs both the Gson instance and the
 * client. doWork runs the subclass's performWork on the IO dispatcher and turns any thrown
 * Exception into a failure result. It then closes the database and nulls every shared field, so
 * one instance serves only one run.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.work

import android.content.Context
import androidx.room.Room.databaseBuilder
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB
import com.dorratro.coloringbook.sheets.pages.mandala.db.converter.BooleanSerializer
import com.dorratro.coloringbook.sheets.pages.mandala.db.converter.BooleanTypeAdapter
import com.dorratro.coloringbook.sheets.pages.mandala.db.converter.DateDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AuthInterceptor
import unnamed.ColoringApiService
import unnamed.TlsSocketFactory
import unnamed.enableTls12OnPreLollipop

abstract class BaseWork(val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    /**
     * Nullable because doWork clears them all after the run; subclasses must use them only inside
     * performWork.
     */
    var gson: Gson?
    var db: AppDB?
    var httpClient: OkHttpClient? = null
    var api: ColoringApiService?

    init {
        // Dates in JSON are parsed with this pattern, for example "2024-01-31 13:05:00", alongside
        // the custom Date deserializer.
        gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
            .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
            .registerTypeAdapter(Boolean::class.java, BooleanSerializer())
            .registerTypeAdapter(Boolean::class.java, BooleanSerializer())
            .create()
        // Uses the application context rather than the worker's, and a version mismatch wipes and
        // rebuilds the database instead of failing.
        db =
            databaseBuilder(ColoringApp.appContext()!!, AppDB::class.java, "AppDb.db")
                .fallbackToDestructiveMigration().build()
        var builder: OkHttpClient.Builder
        try {
            builder = OkHttpClient.Builder()
                .certificatePinner(CertificatePinner.Builder().build())
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(AuthInterceptor())
            // If this constructor or the client setup throws one of the three caught key
            // exceptions, httpClient stays null and the fallback below builds the client.
            val sslSocketFactory = TlsSocketFactory()
            // The custom socket factory is only installed when it can supply a trust manager,
            // since OkHttp needs both together.
            if (sslSocketFactory.getTrustManager() != null) {
                builder.sslSocketFactory(sslSocketFactory, sslSocketFactory.getTrustManager()!!)
            }
            httpClient = enableTls12OnPreLollipop(builder).build()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        }
        // Fall back to a client without the custom socket factory
        if (httpClient == null) {
            builder = OkHttpClient.Builder()
                .certificatePinner(CertificatePinner.Builder().build())
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(AuthInterceptor())
            httpClient = enableTls12OnPreLollipop(builder).build()
        }
        // Retrofit requires the base URL to end with a slash so that relative endpoint paths
        // resolve under it.
        api = Retrofit.Builder()
            .baseUrl("https://api.example/color/api/v2/")
            .addConverterFactory(GsonConverterFactory.create(gson!!))
            .client(httpClient)
            .build().create(ColoringApiService::class.java)
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                performWork()
            } catch (e: Exception) {
                Result.failure()
            } finally {
                // Runs on success, failure and cancellation alike, so the worker holds no open
                // database once doWork returns.
                api = null
                gson = null
                db?.close()
                db = null
                httpClient = null
            }
        }
    }

    /**
     * Subclasses return their own Result; any Exception they throw becomes Result.failure() in
     * doWork.
     */
    abstract suspend fun performWork(): Result
}
