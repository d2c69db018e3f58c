/*
 * Defines the start-page choices, each pairing a numeric id with a label string, plus helpers that
 * list only the selectable ones by dropping NOT_SET.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject

import androidx.annotation.StringRes

import com.lorvirio.alarmmobile.android.R

/**
 * Various radio button options on the [AppSettingsMigrationStartPageFragment].
 */
enum class MigrationStartPageOptions(
        val id: Int,
        @StringRes val textRes: Int) {
    NOT_SET(-1, R.string.empty_string),
    COPY_SETTINGS(0, R.string.app_setting_migration_copy_existing_setting),
    SETUP_AS_NEW(1, R.string.app_setting_migration_setup_new_device);

    companion object {
        fun valueToSelect() : Array<MigrationStartPageOptions> {
            return values().filterNot {
                MigrationStartPageOptions.NOT_SET == it
            }.toTypedArray()
        }

        /**
         * Labels come in declaration order, so index 0 holds the text for COPY_SETTINGS and index
         * 1 the text for SETUP_AS_NEW, matching their ids.
         */
        fun getTextsRes() : List<Int> {
            return valueToSelect().map { option ->
                option.textRes
            }
        }
    }
}
