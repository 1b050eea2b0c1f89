package com.dorratro.coloringbook.sheets.pages.mandala

import androidx.lifecycle.ViewModelProvider
import backend.ColoringServer
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CurrentUserViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.SettingsFragment
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppComponent
import unnamed.CurrentUserKeyProvider
import unnamed.ServerAddress

/** The app's graph (AppComponent, built once by ColoringApp) fills the screens' @Inject fields and makes their view models. */
@RunWith(RobolectricTestRunner::class)
class InjectionTest {
    @Test
    fun activityAndFragmentGetTheGraphsSingletons() {
        val server = ColoringServer.start(0)
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl())
        try { check() } finally { server.stop(); System.clearProperty(ServerAddress.PROPERTY) }
    }

    private fun check() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        val graph = (activity.application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        val db = AppComponent.getAppDb(graph).get()
        assertSame(db, AppComponent.getAppDb(graph).get())
        assertSame(AppComponent.getApiService(graph).get(), activity.webservice)
        assertSame(db.postDao, activity.postDao)

        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        assertSame(activity.webservice, fragment.coloringApiService)
        assertSame(activity.postDao, fragment.postDao)
        assertSame(activity.currentUserDao, fragment.currentUserDao)

        // The activity's view-model factory is the graph's: its key provider names the model it makes,
        // which is built over the graph's repository.
        val model = ViewModelProvider(activity)[CurrentUserViewModel::class.java]
        assertEquals(CurrentUserKeyProvider.provideKey(), model.javaClass.name)
        val repo = CurrentUserViewModel::class.java.getDeclaredField("userRepo").apply { isAccessible = true }.get(model)
        assertSame(AppComponent.getCurrentUserRepository(graph).get(), repo)
        assertSame(activity.currentUserRepository, repo)
        // Its first-run setup must not finish into a later test.
        controller.pause().stop().destroy()
    }
}
