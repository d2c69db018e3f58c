package com.lorvirio.alarmmobile.android.feature.audio.businessobject

/**
 * The row chosen in the audio source/favorite options sheet: play on the current zone only, play
 * on the current zone as well as the zones already playing, or play on every zone. [value] travels
 * in the sheet's result arguments.
 */
enum class SourceDetailsDialogOutcomeEnum(val value: Int) {
    PLAY_NOW(0),
    PLAY_MULTIPLE(1),
    PLAY_ALL(2);
}
