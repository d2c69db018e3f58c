package com.lorvirio.alarmmobile.android.businessobject

/**
 * State of a scene widget: it runs its scene only while ACTIVE.
 */
enum class SceneWidgetStateEnum {
    ACTIVE,
    SCENE_DELETED,
    LOGGED_OUT_OF_ACCOUNT
}
