/*
 * Keeps a semicolon-separated list of dashboard entry indices, stored under
 * DASHBOARD_EXCLUDED_FEATURES, behind an incremental-dashboard switch, and answers whether a given
 * index is in that list.
 */
package com.lorvirio.alarmmobile.android.debug

import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter

class IncrementalDashboardPreferences(private val preferencesAdapter: BasePreferencesAdapter) {
    //Preferences
    private var useIncrementalDashboard: Boolean =
        preferencesAdapter.getBoolean("INCREMENTAL_DASHBOARD", false)
    private var dashboardExcludedFeatures: String = preferencesAdapter.getString(
        "DASHBOARD_EXCLUDED_FEATURES",
        ""
    )
    private var storedHashCode: String

    init {
        storedHashCode = ""
    }

    fun getDashboardExcludedFeatures(): String {
        // When the switch reports false, callers get an empty string no matter what is stored.
        return if (getUseIncrementalDashboard()) {
            dashboardExcludedFeatures
        } else {
            ""
        }
    }

    /**
     * Parses the list on every call. For example, "3;;7" splits into 3, an empty piece and 7; the
     * empty piece is dropped, giving {3, 7}, so idx 7 returns true. A non-numeric piece makes
     * toInt throw NumberFormatException.
     */
    private fun containsEnum(idx: Int): Boolean {
        val featureStr: String = getDashboardExcludedFeatures()

        //split by the semicolons and then convert to integers
        val enumValStrs: List<String> = featureStr.split(";").filter { x -> x.isNotEmpty() }
        val featureList: List<Int> = enumValStrs.map { x -> x.toInt() }
        val featureSet = HashSet<Int>(featureList)
        return featureSet.contains(idx)
    }

    fun isEnabled(idx: Int): Boolean {
        // The && short-circuits, so the list is never parsed while the switch is off.
        return getUseIncrementalDashboard() && containsEnum(idx)
    }

    fun getUseIncrementalDashboard(): Boolean {
        return false
    }
}
