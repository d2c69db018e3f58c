package com.lorvirio.alarmmobile.android.util

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import java.io.Serializable

/**
 * Bundle helpers that take a null bundle as an empty one. The getAndRemove* reads take the value
 * out, so an argument is acted on once (e.g. not again after a configuration change).
 */
object BundleUtils {

    /**
     * A new bundle holding the one value under [key].
     */
    @JvmStatic
    fun newBundle(key: String, value: Any?): Bundle {
        val bundle = Bundle()
        when (value) {
            null -> bundle.putString(key, null)
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Unsupported bundle value type: ${value.javaClass.name}")
        }
        return bundle
    }

    @JvmStatic
    @JvmOverloads
    fun getBoolean(bundle: Bundle?, key: String, defaultValue: Boolean = false): Boolean =
        bundle?.getBoolean(key, defaultValue) ?: defaultValue

    @JvmStatic
    @JvmOverloads
    fun getInt(bundle: Bundle?, key: String, defaultValue: Int = 0): Int =
        bundle?.getInt(key, defaultValue) ?: defaultValue

    @JvmStatic
    @JvmOverloads
    fun getString(bundle: Bundle?, key: String, defaultValue: String? = null): String? =
        bundle?.getString(key, defaultValue) ?: defaultValue

    /**
     * As [getString], never null when the default isn't.
     */
    @JvmStatic
    @JvmName("getStringOrDefault")
    fun getString(bundle: Bundle?, key: String, defaultValue: String): String =
        bundle?.getString(key, defaultValue) ?: defaultValue

    /**
     * The serializable under [key] when it is a [T] (e.g. an enum), else [defaultValue].
     */
    inline fun <reified T : Serializable> getSerializable(bundle: Bundle?, key: String, defaultValue: T): T =
        (bundle?.getSerializable(key) as? T) ?: defaultValue

    @JvmStatic
    @JvmOverloads
    fun getAndRemoveBoolean(bundle: Bundle?, key: String, defaultValue: Boolean = false): Boolean {
        val value = getBoolean(bundle, key, defaultValue)
        bundle?.remove(key)
        return value
    }

    @JvmStatic
    @JvmOverloads
    fun getAndRemoveInt(bundle: Bundle?, key: String, defaultValue: Int = 0): Int {
        val value = getInt(bundle, key, defaultValue)
        bundle?.remove(key)
        return value
    }

    @JvmStatic
    fun getAndRemoveString(bundle: Bundle?, key: String): String? {
        val value = bundle?.getString(key)
        bundle?.remove(key)
        return value
    }

    inline fun <reified T : Parcelable> getAndRemoveParcelable(bundle: Bundle?, key: String): T? {
        val value = bundle?.let { BundleCompat.getParcelable(it, key, T::class.java) }
        bundle?.remove(key)
        return value
    }
}
