package com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.IntentCompat
import androidx.core.os.ParcelCompat
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithInvalidArmingOptions
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingStateWithValidArmingOptions
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum

/**
 * Business object for a security app shortcut: arm or disarm one partition with the chosen
 * arming options. The dashboard runs it once its partitions are known.
 */
class SecurityShortcutDetails : ShortcutDetails {

    @Expose
    @SerializedName("PartitionId")
    private var partitionId = -1

    /**
     * The desired arming state, as an [ArmingStateEnum] value.
     */
    @Expose
    @SerializedName("CommandType")
    private var commandType = ArmingStateEnum.UNKNOWN.value

    /**
     * The options the desired state can be armed with, and which of them the shortcut turns on.
     */
    var validArmingOptions = ArmingStateWithValidArmingOptions()
        private set

    /**
     * The options the desired state could not be armed with when the shortcut was made.
     */
    var invalidArmingOptions = ArmingStateWithInvalidArmingOptions()
        private set

    /**
     * Constructs security shortcutDetails for serialization.
     */
    constructor(type: Int,
                siteId: Int,
                rank: Int,
                name: String?,
                partitionId: Int,
                validArmingOptions: ArmingStateWithValidArmingOptions,
                invalidArmingOptions: ArmingStateWithInvalidArmingOptions) : super(type, siteId, rank, name) {
        // Site, partition and state make the ID, so arming and disarming one partition are two
        // shortcuts. For example, site 12, partition 1, arm away gives "12-1-3".
        mId = siteId.toString() + "-" + partitionId + "-" + validArmingOptions.armingState.value
        this.partitionId = partitionId
        this.commandType = validArmingOptions.armingState.value
        this.validArmingOptions = validArmingOptions
        this.invalidArmingOptions = invalidArmingOptions
    }

    /**
     * Constructs security shortcutDetails for instantiation, from the extras getExtras() wrote.
     */
    constructor(intent: Intent) : super() {
        mId = intent.getStringExtra("SHORTCUT_ID")
        mType = intent.getIntExtra("SHORTCUT_TYPE", 0)
        mSiteId = intent.getIntExtra("SHORTCUT_SITE_ID", 0)
        partitionId = intent.getIntExtra("SHORTCUT_SECURITY_PARTITION_ID", -1)
        commandType = intent.getIntExtra("SHORTCUT_SECURITY_COMMAND_TYPE", ArmingStateEnum.UNKNOWN.value)
        // Launcher shortcuts drop these two (ShortcutUtils), so a shortcut from the launcher
        // arms with no options.
        validArmingOptions = IntentCompat.getParcelableExtra(intent, "SHORTCUT_SECURITY_VALID_OPTIONS",
            ArmingStateWithValidArmingOptions::class.java) ?: ArmingStateWithValidArmingOptions(ArmingStateEnum.fromInt(commandType))
        invalidArmingOptions = IntentCompat.getParcelableExtra(intent, "SHORTCUT_SECURITY_INVALID_OPTIONS",
            ArmingStateWithInvalidArmingOptions::class.java) ?: ArmingStateWithInvalidArmingOptions(ArmingStateEnum.fromInt(commandType))
    }

    /**
     * Constructs security shortcutDetails from parcel. The read order matches writeToParcel.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        partitionId = parcel.readInt()
        commandType = parcel.readInt()
        validArmingOptions = ParcelCompat.readParcelable(parcel, ArmingStateWithValidArmingOptions::class.java.classLoader,
            ArmingStateWithValidArmingOptions::class.java) ?: ArmingStateWithValidArmingOptions()
        invalidArmingOptions = ParcelCompat.readParcelable(parcel, ArmingStateWithInvalidArmingOptions::class.java.classLoader,
            ArmingStateWithInvalidArmingOptions::class.java) ?: ArmingStateWithInvalidArmingOptions()
    }

    /**
     * Constructs security shortcutDetails from another one for copying.
     */
    private constructor(other: SecurityShortcutDetails) : super(other) {
        partitionId = other.partitionId
        commandType = other.commandType
        validArmingOptions = other.validArmingOptions.copy()
        invalidArmingOptions = other.invalidArmingOptions.copy()
    }

    fun getPartitionId(): Int {
        return partitionId
    }

    fun getCommandType(): Int {
        return commandType
    }

    /**
     * @return the arming options the shortcut turns on.
     */
    fun getSelectedArmingOptions(): Set<ArmingOptionEnum> {
        return validArmingOptions.armingOptionsWithState
            .filter { it.isSelected }
            .map { it.armingOptionEnum }
            .toSet()
    }

    /**
     * @return ID of icon drawable: the icon of the state the shortcut sets.
     */
    override fun getIconResId(forLauncher: Boolean): Int {
        return when (ArmingStateEnum.fromInt(commandType)) {
            ArmingStateEnum.DISARM -> R.drawable.icn_system_disarmed
            ArmingStateEnum.ARM_STAY -> R.drawable.icn_system_armed_stay
            ArmingStateEnum.ARM_AWAY -> R.drawable.icn_system_armed_away
            ArmingStateEnum.ARM_NIGHT -> R.drawable.icn_system_armed_night
            else -> R.drawable.icn_system_unknown
        }
    }

    override fun copy(): ShortcutDetails {
        return SecurityShortcutDetails(this)
    }

    override fun getExtras(): Bundle {
        val extras = super.getExtras()
        // The Intent constructor reads these keys back.
        extras.putInt("SHORTCUT_SECURITY_PARTITION_ID", partitionId)
        extras.putInt("SHORTCUT_SECURITY_COMMAND_TYPE", commandType)
        extras.putParcelable("SHORTCUT_SECURITY_VALID_OPTIONS", validArmingOptions)
        extras.putParcelable("SHORTCUT_SECURITY_INVALID_OPTIONS", invalidArmingOptions)
        return extras
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(partitionId)
        dest.writeInt(commandType)
        dest.writeParcelable(validArmingOptions, flags)
        dest.writeParcelable(invalidArmingOptions, flags)
    }

    /**
     * The shortcut runs on the dashboard, so no other screen opens after login.
     */
    override fun getExtraActivity() = -1

    override fun isConfigurable(): Boolean {
        return true
    }

    companion object {

        /**
         * Creator for Parcelable interface.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SecurityShortcutDetails> = object : Parcelable.Creator<SecurityShortcutDetails> {
            override fun createFromParcel(source: Parcel): SecurityShortcutDetails {
                return SecurityShortcutDetails(source)
            }

            override fun newArray(size: Int): Array<SecurityShortcutDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
