package com.lorvirio.alarmmobile.android.webservice.response

import android.os.Parcelable
import com.lorvirio.alarmmobile.android.businessobject.ConsequenceDisplayTypeEnum
import kotlinx.parcelize.Parcelize

/**
 * A consequence the server found in a scene being saved (for example an action that undoes
 * another), which the user confirms before the scene is saved again with them accepted.
 */
@Parcelize
class SceneEditConsequenceItem(
    val displayType: ConsequenceDisplayTypeEnum = ConsequenceDisplayTypeEnum.UNKNOWN,
    val confirmationBody: String = ""
) : Parcelable
