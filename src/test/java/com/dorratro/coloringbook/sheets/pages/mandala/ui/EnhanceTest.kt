package com.dorratro.coloringbook.sheets.pages.mandala.ui

import android.app.Application
import backend.ColoringServer
import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.Effects
import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.Filters
import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.Outlines
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.CertificatePinner
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AuthInterceptor
import unnamed.EnhanceViewModelFactory_Factory
import unnamed.EnhanceViewModelInjector
import unnamed.LoggingInterceptorFactory
import unnamed.OkHttpClientModule
import unnamed.ServerAddress
import unnamed.StorageDirs

/** The enhance screen's jobs of EnhanceViewModel, joined as the DI graph joins it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class EnhanceTest {
    private lateinit var server: ColoringServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        server = ColoringServer.start(0)
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl())
        app = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ServerAddress.PROPERTY)
    }

    @Test
    fun missingSetupFilesAreDownloadedFromTheServer() {
        val viewModel = EnhanceViewModelFactory_Factory.create().also {
            EnhanceViewModelInjector.injectContext(it, app)
            EnhanceViewModelInjector.injectOkHttpClient(it, OkHttpClientModule.provideOkHttpClient(
                CertificatePinner.Builder().build(), AuthInterceptor(), LoggingInterceptorFactory.provideLoggingInterceptor()))
        }
        val names = listOf("effects.json", "filters.json", "outlines.json")
        names.forEach { assertFalse(StorageDirs.fileExists(app, it)) }

        runBlocking { viewModel.downloadSetupFiles() }

        fun text(name: String) = StorageDirs.getFile(app, name).readText()
        assertTrue(Gson().fromJson(text("effects.json"), Effects::class.java).effects.isNotEmpty())
        assertTrue(Gson().fromJson(text("filters.json"), Filters::class.java).filters.isNotEmpty())
        assertTrue(Gson().fromJson(text("outlines.json"), Outlines::class.java).outlines.isNotEmpty())
    }
}
