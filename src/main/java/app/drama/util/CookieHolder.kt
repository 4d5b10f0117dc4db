/*
 * Builds one app-wide cookie jar that keeps cookies in a memory cache and in SharedPreferences, so
 * they can be reloaded after a restart.
 */
package app.drama.util

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.norretia.video.laikan.app.CkMyApplication

object CookieHolder {

    /**
     * The first access to cookieJar also creates persistor, which calls getContext on
     * CkMyApplication.
     */
    val cookieJar: PersistentCookieJar by lazy {
        val cookieCache = SetCookieCache()
        PersistentCookieJar(cookieCache, persistor) // 使用持久化存储
    }

    val persistor: SharedPrefsCookiePersistor by lazy {
        SharedPrefsCookiePersistor(CkMyApplication.Companion.getContext())
    }
}
