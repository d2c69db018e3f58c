package com.lorvirio.alarmmobile.android.debug.endpoints

import com.lorvirio.alarmmobile.android.BuildConfig
import net.java.truelicense.obfuscate.ObfuscatedString

/**
 * Built once on first access, and linkedMapOf keeps insertion order, so "Production" iterates
 * before "Phoenix".
 */
object Endpoints {

    const val ENV_TEST = ""
    const val ENV_DEV = ""
    const val ENV_LOCAL = ""
    const val ENV_CUSTOM = ""

    // Hosts are kept obfuscated in BuildConfig and decoded when the URL is built
    val endpointsMap: Map<String, String> = linkedMapOf(
        "Production" to ("https://" + ObfuscatedString(BuildConfig.OBFUSCATED_ENDPOINT_URL)),
        "Phoenix" to ("https://" + ObfuscatedString(BuildConfig.PHOENIX_SERVER_URL))
    )
}
