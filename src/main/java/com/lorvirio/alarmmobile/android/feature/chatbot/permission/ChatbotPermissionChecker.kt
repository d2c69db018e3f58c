/*
 * Grants chatbot access purely from Utils.shouldShowChatbot and ignores the permissions manager it
 * is given.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.permission

import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class ChatbotPermissionChecker : PermissionsChecker {

    /**
     * The check runs on every call; nothing is cached.
     */
    override fun hasSufficientPermissions(permissionsManager: PermissionsManager): Boolean =
        Utils.shouldShowChatbot()

}
