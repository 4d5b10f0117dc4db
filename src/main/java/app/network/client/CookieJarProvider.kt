/*
 * Holds one process-wide cookie jar. It caches cookies in memory and persists them through a
 * SharedPrefsCookiePersistor built from XBaseApp.appProperty, so every client using it shares the
 * same stored cookies.
 */
package app.network.client

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.dorvonix.base.xbase.XBaseApp

object CookieJarProvider {


    private val cookiePersistor = SharedPrefsCookiePersistor(XBaseApp.appProperty)
    val cookieJar = PersistentCookieJar(SetCookieCache(), cookiePersistor)
}
