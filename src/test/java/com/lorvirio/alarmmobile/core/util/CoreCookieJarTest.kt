/*
 * Checks that CoreCookieJar, a shared object, hands cookies back only for the exact URL they were
 * saved under.
 */
package com.lorvirio.alarmmobile.core.util

import android.app.Application
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreCookieJarTest {

    @Test
    fun cookiesComeBackOnlyForTheUrlTheyWereSavedUnder() {
        val login = "http://127.0.0.1:8080/Login.ashx".toHttpUrl()
        val other = "http://127.0.0.1:8080/Other.ashx".toHttpUrl()
        val session = Cookie.parse(login, "ASP.NET_SessionId=abc; Path=/")!!
        val later = Cookie.parse(login, "auth=xyz; Path=/")!!

        CoreCookieJar.saveFromResponse(login, listOf(session))
        // Saving again under the same URL replaces the earlier list, so only the later cookie is
        // kept.
        CoreCookieJar.saveFromResponse(login, listOf(later))

        assertEquals(listOf(later), CoreCookieJar.loadForRequest(login))
        // Both cookies have Path=/ on this host, yet another path gets nothing, so lookup goes by
        // the saved URL rather than by cookie path matching.
        assertEquals(emptyList<Cookie>(), CoreCookieJar.loadForRequest(other))
        // Each cookie is written as name=value followed by a semicolon, and a URL with no cookies
        // gives an empty string.
        assertEquals("auth=xyz;", CoreCookieJar.getCookieString(login.toString()))
        assertEquals("", CoreCookieJar.getCookieString(other.toString()))
    }
}
