package com.lorvirio.alarmmobile.android.feature.passwordlogin.ui.model

import androidx.annotation.StringRes

/**
 * The text shown when a login is refused.
 */
data class LoginErrorModel(@StringRes val errorMsgResId: Int)
