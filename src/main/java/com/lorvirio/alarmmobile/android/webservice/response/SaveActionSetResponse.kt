package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The reply to saving a scene: the consequences the user has to confirm first, none when the
 * scene was saved.
 */
class SaveActionSetResponse : BaseResponse() {
    var sceneEditConsequenceItems: ArrayList<SceneEditConsequenceItem> = ArrayList()
}
