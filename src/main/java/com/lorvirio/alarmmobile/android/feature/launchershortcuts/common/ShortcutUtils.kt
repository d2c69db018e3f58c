/*
 * Turns a shortcut business object into a platform ShortcutInfo, using the object's launch intent,
 * id, name and launcher icon together with a rank supplied by the caller.
 */
package com.lorvirio.alarmmobile.android.feature.launchershortcuts.common

import android.content.Context
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.ShortcutDetails

object ShortcutUtils {
    /**
     * Build an android shortcut info object out of representation.
     */
    @JvmStatic
    fun buildShortcutInfo(shortcutDetails: ShortcutDetails,
                          context: Context?,
                          rank: Int): ShortcutInfo {

        // Get intent meant to get launched.
        val intent = shortcutDetails.getIntent(context)

        // Remove the security options extras.
        intent.removeExtra("SHORTCUT_SECURITY_VALID_OPTIONS")
        intent.removeExtra("SHORTCUT_SECURITY_INVALID_OPTIONS")

        // The rank argument is used rather than any rank the details object holds, the icon is the
        // launcher variant from getIconResId(true), and the intent passed here no longer has the
        // two security option extras, since removing an absent extra does nothing.
        return ShortcutInfo
                .Builder(context, shortcutDetails.id)
                .setRank(rank)
                .setShortLabel(shortcutDetails.name)
                .setIcon(Icon.createWithResource(context, shortcutDetails.getIconResId(true)))
                .setIntent(intent)
                .build()
    }
}
