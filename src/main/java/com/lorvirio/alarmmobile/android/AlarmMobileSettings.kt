package com.lorvirio.alarmmobile.android

import android.content.Context
import android.content.SharedPreferences
import com.lorvirio.alarmmobile.android.debug.endpoints.EndpointUtils
import com.lorvirio.alarmmobile.api.AppInstanceHolder

/**
 * The web service addresses the app uses. Each is a stored setting, so a run or a test can point
 * the app at another server; without one, the production endpoint applies. The server URL always
 * ends with "/", and each request's action is appended to it.
 */
object AlarmMobileSettings {

    const val PREFERENCES_NAME = "AlarmMobileSettings"
    const val SERVER_URL_KEY = "ServerUrl"
    const val CLS_URL_KEY = "ClsUrl"

    /**
     * The system property that gives the server URL when none is stored. The request queue reads
     * the server URL once, while the application starts, so a run points the app at another server
     * with this property, set before the process starts the app.
     */
    const val SERVER_URL_PROPERTY = "alarmmobile.serverUrl"

    @Volatile
    private var context: Context? = null

    /**
     * Gives the settings a context before the application has registered itself.
     */
    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun getServerUrl(): String {
        val serverUrl = getPreferences()?.getString(SERVER_URL_KEY, null)
            ?: System.getProperty(SERVER_URL_PROPERTY) ?: EndpointUtils.baseUrl
        return if (serverUrl.endsWith("/")) serverUrl else "$serverUrl/"
    }

    /**
     * Stores the server URL; null goes back to the production endpoint.
     */
    @JvmStatic
    fun setServerUrl(serverUrl: String?) {
        store(SERVER_URL_KEY, serverUrl)
    }

    /**
     * The dealer locator page, shown in the web view.
     */
    @JvmStatic
    val clsUrl: String
        get() = getPreferences()?.getString(CLS_URL_KEY, null) ?: EndpointUtils.baseUrl

    @JvmStatic
    fun setClsUrl(clsUrl: String?) {
        store(CLS_URL_KEY, clsUrl)
    }

    private fun store(key: String, value: String?) {
        val editor = requireNotNull(getPreferences()) { "AlarmMobileSettings has no context" }.edit()
        if (value == null) editor.remove(key) else editor.putString(key, value)
        editor.commit()
    }

    private fun getPreferences(): SharedPreferences? {
        val settingsContext = context ?: AppInstanceHolder().appInstance?.context ?: return null
        return settingsContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }
}
