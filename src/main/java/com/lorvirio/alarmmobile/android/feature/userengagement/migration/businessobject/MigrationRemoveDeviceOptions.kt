/*
 * Pairs each old-device choice with its id and the string resources that label it.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R

/**
 * The choices of the migration's last step: replace the old device (remove it) or keep it.
 */
enum class MigrationRemoveDeviceOptions(
    val id: Int,
    @StringRes val optionText: Int,
    @StringRes val optionDescription: Int,
    @StringRes val optionUsageId: Int
) {
    /**
     * NOT_SET stands for no choice yet. It has id -1 and empty labels, and it is never offered.
     */
    NOT_SET(-1, R.string.empty_string, R.string.empty_string, R.string.empty_string),
    REMOVE_OLD_DEVICE(0, R.string.app_setting_migration_remove_old_device, R.string.app_setting_migration_remove_old_device_description, R.string.app_setting_migration_recommended),
    KEEP_OLD_DEVICE(1, R.string.app_setting_migration_keep_old_device, R.string.app_setting_migration_keep_old_device_description, R.string.empty_string);

    companion object {
        /**
         * Returns the offered choices in declaration order, REMOVE_OLD_DEVICE then
         * KEEP_OLD_DEVICE, so each id (0 and 1) equals its position in the array.
         */
        fun valueToSelect(): Array<MigrationRemoveDeviceOptions> = entries.filterNot { it == NOT_SET }.toTypedArray()
    }
}
