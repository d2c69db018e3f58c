package com.lorvirio.alarmmobile.android.feature.security.smartarming.businessobjects

import androidx.annotation.ColorInt

/**
 * The colours of a smart arming rule's descriptions: primary while the rule is on, secondary
 * while it is off.
 */
data class RuleTextColors(@ColorInt val primary: Int, @ColorInt val secondary: Int)
