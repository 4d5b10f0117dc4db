package app.info.device

import app.sdk.core.AppContext
import com.cyroza.modules.lib_utils.PreferenceProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemotePreferencesTest {

    @Test
    fun stringsGoThroughTheProviderIntoTheNamedFile() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.getLazyInstance().value.context = app
        Robolectric.setupContentProvider(PreferenceProvider::class.java, app.packageName + ".PreferenceProvider")

        val prefs = RemotePreferences("shared_file")
        prefs.putString("token", "t-1")

        assertEquals("t-1", prefs.getString("token", "none"))
        assertEquals("none", prefs.getString("missing", "none"))
        assertEquals("t-1", app.getSharedPreferences("shared_file", 0).getString("token", null))
        assertEquals("none", RemotePreferences("other_file").getString("token", "none"))
    }
}
