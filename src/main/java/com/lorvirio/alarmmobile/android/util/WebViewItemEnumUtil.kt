/*
 * Returns SUPPORT when the support permission check passes and EMBER_HELP otherwise, building a
 * fresh manager and checker on each call.
 */
package com.lorvirio.alarmmobile.android.util

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.menu.permission.SupportInAppPermissionChecker
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

fun getSupportWebView(): WebViewItemEnum {
    return if (MultiSystemAccessManager().hasSufficientPermissions(SupportInAppPermissionChecker())) {
        WebViewItemEnum.SUPPORT
    } else {
        WebViewItemEnum.EMBER_HELP
    }
}
