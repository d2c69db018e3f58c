/*
 * Binds one care recipient's card on the caregiver ambient screen. updateSingleUserCard reads an
 * AmbientCardItem, picks a branch by its inviteStatus, and fills the status ring, the description
 * text and the profile photo through private extension functions on the binding's views; the flag
 * indicator is then set in every case. Photos load through Glide with a per-recipient placeholder
 * taken from photoMap, and each loaded drawable is written back into that map when it is mutable,
 * so the map is state shared across bindings. Several steps undo state another branch may have
 * left, such as photo padding, the colour filter and the description's visibility, because the
 * same binding can be reused for another item. It also builds the dialog used when data sharing is
 * turned off.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientCardCareGiverUserInfoBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientCardItem
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientNoDeviceErrorUiModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.InitialDrawable
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew.Builder
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import com.lorvirio.alarmmobile.commonui.R as CommonUiR
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.lorvirio.alarmmobile.core.dialog.DialogListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Holds no state of its own; the only cache is the photoMap that callers pass in.
 */
object AmbientCareGiverViewHelper {

    /**
     * Updates care recipient's wellness information in [AmbientCardCareGiverUserInfoBinding].
     */
    fun updateSingleUserCard(
        userInfoViewBinding: AmbientCardCareGiverUserInfoBinding,
        ambientCardItem: AmbientCardItem,
        photoMap: Map<Int, Drawable>?
    ) {
        // The context comes from the binding's root view, so every resource and colour lookup
        // below resolves against that view.
        userInfoViewBinding.root.context.also { context ->
            // Set default properties: care recipient nick name
            userInfoViewBinding.careReceiverNickname.setText(ambientCardItem.nickName)

            // Update wellness status info
            userInfoViewBinding.wellnessStatusDescription.isVisible = true
            // Codes 1, 2 and 3 each get their own layout; any other value leaves the ring gray and
            // blanks the description.
            when (ambientCardItem.inviteStatus) {
                // Setup of this care recipient is not completed yet
                1 -> {
                    // Called with no argument, so issuesStatus defaults to 0 and the ring is gray
                    // whatever the item's own status is.
                    userInfoViewBinding.wellnessStatusIndicator.updateIssuesStatus()
                    userInfoViewBinding.wellnessStatusDescription.text = context.getString(
                        R.string.ambient_care_receiver_setup_not_completed
                    )
                    userInfoViewBinding.wellnessStatusDescription.setTextColor(
                        ContextCompat.getColor(context, CommonUiR.color.gray_60)
                    )
                    // Code 1 still shows the photo or initials, unlike code 3, which replaces the
                    // photo with an add icon.
                    userInfoViewBinding.profilePhoto.updateProfilePhoto(
                        context,
                        ambientCardItem,
                        photoMap
                    )
                }
                // A device is associated for this care recipient so update all wellness status info
                2 -> {
                    // Here the ring colour follows the item's own issuesStatus, mapped in
                    // updateIssuesStatus.
                    userInfoViewBinding.wellnessStatusIndicator.updateIssuesStatus(
                        ambientCardItem.issuesStatus
                    )

                    userInfoViewBinding.apply {
                        // The title view is the receiver and the description view the argument;
                        // this call sets both texts plus the description's colour and typeface.
                        wellnessStatusTitle.updateWellnessStatusDescription(
                            context,
                            wellnessStatusDescription,
                            ambientCardItem
                        )
                        profilePhoto.updateProfilePhoto(
                            context,
                            ambientCardItem,
                            photoMap
                        )
                    }
                }
                3 -> {
                    // Replaces both ring and photo; the description visibility set to true above
                    // may be turned off again inside this call.
                    userInfoViewBinding.updateUnassociatedDevice(
                        ambientCardItem,
                        context
                    )
                }
                else -> {
                    // Wellness status info is default to unknown
                    userInfoViewBinding.wellnessStatusIndicator.updateIssuesStatus()
                    // Only the text is cleared in this branch; the colour, typeface and photo keep
                    // whatever they held before.
                    userInfoViewBinding.wellnessStatusDescription.text = ""
                }
            }

            // Runs for every invite status and uses the raw flag bitmask and issuesStatus, even
            // when the ring above was forced to gray.
            userInfoViewBinding.wellnessFlagIndicator.updateWellnessFlagIndicator(
                userInfoViewBinding.wellnessIndicatorFlagsCount,
                ambientCardItem.flagIndicator,
                ambientCardItem.issuesStatus
            )
        }
    }

    /**
     * Add-recipient state: the ring uses code 4's gray, the photo becomes an add icon on a gray
     * background, and a call-to-action text is shown only when the item asks for it.
     */
    private fun AmbientCardCareGiverUserInfoBinding.updateUnassociatedDevice(
        item: AmbientCardItem,
        context: Context
    ) {
        wellnessStatusIndicator.updateIssuesStatus(4)
        profilePhoto.apply {
            setBackgroundResource(CommonUiR.color.gray_20)
            // Cancelling any pending Glide request first stops a late photo load from overwriting
            // the add icon on a reused view.
            Glide.with(context).clear(this)
            setImageResource(R.drawable.icn_add)
            // The 24dp padding shrinks the icon inside the circle; updateProfilePhoto resets the
            // padding to zero when the view is later bound to a photo.
            val padding: Int = ScreenUtils.dpToPixels(24.0f)
            setPadding(padding, padding, padding, padding)
        }

        // Text and colour are set only when the description is shown; read-only items get gray
        // text instead of the accent colour.
        if (item.showStatusDescription) {
            wellnessStatusDescription.apply {
                setText(R.string.ambient_add_care_recipient)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (item.isReadOnly) CommonUiR.color.gray_60 else R.color.branding_accent
                    )
                )
            }
        }

        // Placed outside the if so that the description is hidden when showStatusDescription is
        // false, overriding the earlier isVisible = true.
        wellnessStatusDescription.isVisible = item.showStatusDescription
    }

    /**
     * Sets the receiver's background to the bold circle drawable tinted by status: 0 gray, 1
     * green, 2 yellow, 3 red, 4 gray_60, and anything else, including null, gray. A null receiver
     * is ignored.
     */
    private fun View?.updateIssuesStatus(
        issuesStatus: Int? = 0
    ) {
        this?.let {
            val item: Drawable? =
                ContextCompat.getDrawable(it.context, R.drawable.ambient_circle_border_bold)
                    ?.also { bCircle ->
                        @ColorRes
                        val colorRes: Int = when (issuesStatus) {
                            0 -> R.color.ambient_circle_gray_color
                            1 -> R.color.ambient_circle_green_color
                            2 -> R.color.ambient_circle_yellow_color
                            3 -> R.color.ambient_circle_red_color
                            4 -> CommonUiR.color.gray_60
                            else -> R.color.ambient_circle_gray_color
                        }
                        bCircle.setTint(ContextCompat.getColor(it.context, colorRes))
                    }
            // If the drawable resource cannot be loaded, item is null and the background is
            // cleared.
            it.background = item
        }
    }

    private fun ImageView?.updateWellnessFlagIndicator(
        indicatorCountView: AlarmTextView?,
        flags: Int,
        issuesStatus: Int
    ) {
        // Each set bit counts as one issue. For example, flags 48 (bits 16 and 32) gives 2.
        val issueTotalCount: Int = Integer.bitCount(flags)
        val backgroundDrawable: Int

        if (issueTotalCount > 0) {
            if (issueTotalCount == 1) {
                // With exactly one issue, that issue's icon is shown and the counter is hidden.
                updateFlagIndicatorForSingleIssue(flags)
                indicatorCountView?.visibility = View.GONE
            } else {
                indicatorCountView?.apply {
                    text = issueTotalCount.toString()
                    visibility = View.VISIBLE
                }
                // With two or more issues, the image already in the view is kept; only its
                // visibility is forced on and the count is shown.
                this?.visibility = View.VISIBLE
            }
            // Checked in order, so flags exactly 1 wins over the status checks. For example, flags
            // 1 with issuesStatus 3 gives the orange background, not the red one.
            backgroundDrawable = when {
                flags == 1 -> {
                    R.drawable.ambient_orange_circle_background
                }
                (issuesStatus == 3) -> {
                    R.drawable.ambient_red_circle_background
                }
                (issuesStatus == 4) -> {
                    R.drawable.ambient_dark_gray_circle_background
                }
                else -> {
                    R.drawable.ambient_light_gray_circle_background
                }
            }
            this?.setBackgroundResource(backgroundDrawable)
        } else {
            indicatorCountView?.visibility = View.GONE
            // With no flags, both indicator views are hidden and the background is left unchanged.
            this?.visibility = View.GONE
        }
    }

    /**
     * Maps a single-bit flag to its icon. Flags 1 and 2 share one icon, and any other value,
     * including an unlisted bit, hides the view.
     */
    private fun ImageView?.updateFlagIndicatorForSingleIssue(flag: Int) {
        @DrawableRes val drawableResId: Int? = when (flag) {
            16 -> R.drawable.icn_wellness_activity
            32 -> R.drawable.icn_battery_10_percent
            64 -> R.drawable.icn_wellness_fall
            128 -> R.drawable.icn_medical_panic
            8 -> R.drawable.icn_wellness_feeling_bad
            1, 2 -> R.drawable.icn_location
            else -> null
        }

        drawableResId?.let {
            this?.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        it
                    )
                )
                visibility = View.VISIBLE
            }
        } ?: run {
            // Reached when no icon matches, and also when the receiver is null, in which case
            // nothing changes.
            this?.visibility = View.GONE
        }
    }

    /**
     * Any noDeviceErrorUiModel other than EmptyUiModel counts as an error. An error shows the
     * title view with the error title, and the description takes the error text in red italic.
     * Otherwise the title is hidden and the description, in gray normal style, is blank for
     * issuesStatus 4, lastActivityDescription when detail may be shown, or the data-sharing-off
     * string.
     */
    private fun AlarmTextView.updateWellnessStatusDescription(
        context: Context,
        statusDescriptionView: AlarmTextView,
        item: AmbientCardItem
    ) {
        val isErrorCondition =
            item.noDeviceErrorUiModel != AmbientNoDeviceErrorUiModel.EmptyUiModel
        // Handle error condition.
        if (isErrorCondition) {
            isVisible = true
            text = context.getString(item.noDeviceErrorUiModel.titleMessageResId)
            statusDescriptionView.text =
                context.getString(item.noDeviceErrorUiModel.descriptionMessageResId)
        } else {
            isVisible = false
            if (item.issuesStatus == 4) {
                statusDescriptionView.text = ""
            } else {
                if (item.shouldShowDetailInfo) {
                    statusDescriptionView.text = item.lastActivityDescription
                } else {
                    statusDescriptionView.text =
                        context.getString(R.string.ambient_data_sharing_turned_off)
                }
            }
        }

        val descriptionTextColor: Int = if (isErrorCondition) {
            R.color.adc_accent_red
        } else {
            CommonUiR.color.gray_60
        }
        statusDescriptionView.setTextColor(
            ContextCompat.getColor(
                context,
                descriptionTextColor
            )
        )

        // Using italic style for error message. Defaulting to normal style.
        val typeface: Int = if (isErrorCondition) {
            Typeface.ITALIC
        } else {
            Typeface.NORMAL
        }
        // Deriving the typeface from the current one keeps its family while switching the style,
        // so a view reused after an error goes back to normal.
        statusDescriptionView.setTypeface(
            Typeface.create(statusDescriptionView.typeface, typeface),
            typeface
        )
    }

    /**
     * An initials drawable is always built; it is used directly when the URL is empty, or as the
     * placeholder when photoMap has no drawable for this careReceiverId. Padding and the colour
     * filter are reset on every call.
     */
    private fun ImageView.updateProfilePhoto(
        context: Context,
        ambientCardItem: AmbientCardItem,
        photoMap: Map<Int, Drawable>?
    ) {
        val initialDrawable = InitialDrawable(
            context,
            ambientCardItem.nickNameInitialModel.initial,
            ambientCardItem.nickNameInitialModel.initialSizeResId
        )

        this.setPadding(0, 0, 0, 0)
        when {
            // Set the initial drawable if there is no profile photo URL.
            ambientCardItem.profilePhotoUrl.isEmpty() -> {
                // Clearing cancels any in-flight load for a previous URL, so that load cannot
                // replace the initials.
                Glide.with(context).clear(this)
                this.setImageDrawable(initialDrawable)
            }
            else -> {
                Glide.with(context)
                    .load(ambientCardItem.profilePhotoUrl)
                    .placeholder(
                        photoMap?.get(ambientCardItem.careReceiverId)
                            ?: initialDrawable
                    )
                    .listener(object : RequestListener<Drawable> {
                        // Returning false lets Glide handle the failure itself.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean = false

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Keep the loaded photo to use it as placeholder on the next binding
                            if (resource != null) {
                                (photoMap as? MutableMap<Int, Drawable>)?.put(
                                    ambientCardItem.careReceiverId,
                                    resource
                                )
                            }
                            // Returning false lets Glide still put the resource into the view;
                            // this callback only records it in photoMap.
                            return false
                        }
                    })
                    .into(this)
            }
        }
        // Status 4 shows the photo in grayscale; other statuses clear any filter left by a
        // previous binding.
        if (ambientCardItem.issuesStatus == 4) {
            val matrix: ColorMatrix = ColorMatrix().apply {
                setSaturation(0f) // Makes the image black and white
            }
            this.colorFilter = ColorMatrixColorFilter(matrix)
        } else {
            this.clearColorFilter()
        }
    }

    /**
     * Builds a dialog with only a close button and the data-sharing-off title; its message inserts
     * the care recipient's nickname, and the result of build is cast to AlarmDialogFragmentNew.
     */
    fun getDataSharingTurnedOffDialog(
        context: Context,
        listener: DialogListener,
        careReceiverNickname: String
    ): AlarmDialogFragmentNew {
        return Builder(listener, 0)
            .positiveButton(R.string.close)
            .title(R.string.ambient_data_sharing_turned_off)
            .message(
                context.getString(
                    R.string.ambient_care_receiver_data_sharing_turned_off,
                    careReceiverNickname
                )
            )
            .build() as AlarmDialogFragmentNew
    }
}
