package com.lorvirio.alarmmobile.android.feature.scenes.ui

/**
 * The ids of a scene device row's command buttons, their glyphs and their texts; index i of each
 * array names the same button.
 */
class SceneActionButtonResources(
    val buttonIds: IntArray,
    val glyphIds: IntArray,
    val textIds: IntArray,
)
