/*
 * Presents a photo setting row by passing the model's clickable-row, editable and required-warning
 * flags to the base presentable. It also answers whether any attached document is an image.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.PhotoSettingPresentableModel
import com.lorvirio.alarmmobile.android.util.getMimeType

class PhotoSettingPresentable(setting: BaseSetting,
                              val model: PhotoSettingPresentableModel,
                              val shouldShowPrivacyText: Boolean):

    BaseSettingPresentable<BaseSetting>(
    setting,
    model.showStandaloneAsClickableRow,
    model.isEditable,
    model.shouldShowRequiredFieldWarning
) {
    override fun getViewType() = 9

    /**
     * Checks documentImages in order and returns true at the first file whose MIME type, looked up
     * through the context, starts with "image/". A null MIME type counts as no match, and an empty
     * list returns false.
     */
    fun hasImagesToManage(context: Context): Boolean {
        if (model.documentImages.isNotEmpty()) {
            for (documentImage in model.documentImages) {
                val mimeType = documentImage.fileUri.getMimeType(context)

                if (mimeType?.startsWith("image/") == true) {
                    return true
                }
            }
        }

        return false
    }
}
