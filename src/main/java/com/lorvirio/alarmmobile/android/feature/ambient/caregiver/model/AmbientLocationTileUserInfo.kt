package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientInitialModel

/**
 * Who the location tile's marker stands for: photo, nickname and the initial shown without photo.
 */
class AmbientLocationTileUserInfo {
    var profilePhotoUrl: String = ""
    var nickname: String = ""
    var nickNameInitialModel: AmbientInitialModel = AmbientInitialModel()
}
