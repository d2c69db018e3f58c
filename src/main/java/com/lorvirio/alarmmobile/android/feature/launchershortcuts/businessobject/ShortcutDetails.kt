package com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Business object for an app shortcut: what the launcher shows (id, name, icon) and the extras
 * the app is started with when the shortcut is tapped.
 */
abstract class ShortcutDetails : Parcelable {

    @Expose
    @SerializedName("Id")
    protected var mId: String? = null

    @Expose
    @SerializedName("Name")
    protected var mName: String? = null

    @Expose
    @SerializedName("Type")
    protected var mType = 0

    @Expose
    @SerializedName("SiteId")
    protected var mSiteId = 0

    @Expose
    @SerializedName("Rank")
    protected var mRank = 0

    /**
     * Launcher shortcut ID, made of the site and device parts by each subclass.
     */
    val id: String?
        get() = mId

    val name: String?
        get() = mName

    val type: Int
        get() = mType

    val siteId: Int
        get() = mSiteId

    val rank: Int
        get() = mRank

    /**
     * Constructs shortcutDetails for serialization.
     */
    protected constructor(type: Int, siteId: Int, rank: Int, name: String?) {
        mType = type
        mSiteId = siteId
        mRank = rank
        mName = name
    }

    /**
     * Constructs empty shortcutDetails, filled by the subclass (for instance from an Intent).
     */
    protected constructor()

    /**
     * Constructs shortcutDetails from parcel. The read order matches writeToParcel.
     */
    protected constructor(parcel: Parcel) {
        mId = parcel.readString()
        mName = parcel.readString()
        mType = parcel.readInt()
        mSiteId = parcel.readInt()
        mRank = parcel.readInt()
    }

    /**
     * Constructs shortcutDetails from another shortcutDetails for copying.
     */
    protected constructor(other: ShortcutDetails) {
        mId = other.mId
        mName = other.mName
        mType = other.mType
        mSiteId = other.mSiteId
        mRank = other.mRank
    }

    /**
     * @return ID of icon drawable, the launcher variant when [forLauncher].
     */
    abstract fun getIconResId(forLauncher: Boolean): Int

    /**
     * @return COPY of shortcutDetails.
     */
    abstract fun copy(): ShortcutDetails

    /**
     * @return the screen (ACTIVITY_TO_LAUNCH) the app opens after login; -1 opens only the dashboard.
     */
    abstract fun getExtraActivity(): Int

    abstract fun isConfigurable(): Boolean

    /**
     * @return ShortcutDetails extras. Subclasses add theirs after these.
     */
    open fun getExtras(): Bundle {
        val extras = Bundle()
        extras.putString("SHORTCUT_ID", mId)
        extras.putInt("SHORTCUT_TYPE", mType)
        extras.putInt("SHORTCUT_SITE_ID", mSiteId)
        return extras
    }

    /**
     * @return the intent the shortcut launches: the app's launcher screen with the shortcut's
     * extras and the screen to open after login.
     */
    fun getIntent(context: Context?): Intent {
        val intent = context?.packageManager?.getLaunchIntentForPackage(context.packageName) ?: Intent()
        // Launcher shortcuts need an action.
        intent.action = Intent.ACTION_VIEW
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtras(getExtras())
        intent.putExtra("ACTIVITY_TO_LAUNCH", getExtraActivity())
        return intent
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flattens the base data into the parcel; subclasses write theirs after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mId)
        dest.writeString(mName)
        dest.writeInt(mType)
        dest.writeInt(mSiteId)
        dest.writeInt(mRank)
    }
}
