package com.lorvirio.alarmmobile.android.businessobject

import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.api.AppInstanceHolder

/**
 * Actions on a location's access points (gates). Their confirmation texts are read from the
 * running application's resources.
 */
enum class LocationActionEnum {
    ;

    companion object {
        @JvmStatic
        fun getString(@StringRes resId: Int): String = AppInstanceHolder().appInstance.context.getString(resId)
    }
}
