/*
 * Keeps OkHttp cookies in memory and can also render them as a "name=value;" string. Each response
 * replaces the whole list stored under its URL. Lookups find only the cookies saved under an equal
 * URL.
 */
package com.lorvirio.alarmmobile.core.util

import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

object CoreCookieJar : CookieJar {

    private val cookieMap: ConcurrentHashMap<HttpUrl, List<Cookie>> = ConcurrentHashMap()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieMap[url] = cookies
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies =  cookieMap[url] ?: return emptyList()

        return cookies.filter { it.matches(url) }
    }

    fun getCookieString(url: String): String {
        val str = StringBuilder()

        for(entry in cookieMap.entries){
            // Only the first entry whose full URL text equals the argument is used. For example,
            // cookies a=1 and b=2 give "a=1;b=2;".
            if(entry.key.toString() == url){
                for(cookie in entry.value) {
                    str.append(cookie.name+"="+cookie.value+";")
                }
                return str.toString()
            }
        }

        return str.toString()
    }
}
