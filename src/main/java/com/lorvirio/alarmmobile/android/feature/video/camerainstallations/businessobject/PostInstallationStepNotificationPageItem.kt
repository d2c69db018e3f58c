package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * The texts and image of a notification post-installation page; a footer id of 0 means the page
 * has no footer.
 */
@Parcelize
data class PostInstallationStepNotificationPageItem(
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    @DrawableRes val imageResId: Int,
    @StringRes val footerResId: Int = 0
) : Parcelable {

    fun hasFooter(): Boolean = footerResId != 0
}
