/*
 * Base class for wallet child screens. It reads the logged-in flag from the fragment arguments in
 * onCreateView and uses it to decide whether the screen has a title. Subclasses must call
 * super.onCreateView before reading userLoggedIn, because until then it is false.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

open class WalletFragment : AlarmFragment() {

    companion object {
        const val USER_LOGGED_IN_KEY = "USER_LOGGED_IN_KEY"
    }

    var userLoggedIn: Boolean = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // A missing key or null arguments both give false, so the screen is treated as logged out.
        userLoggedIn = arguments?.getBoolean(USER_LOGGED_IN_KEY) ?: false

        return view
    }

    /**
     * Only logged-in users get the wallet title.
     */
    override fun hasTitle(): Boolean {
        return userLoggedIn
    }

    override fun getTitleResource(): Int {
        return R.string.wallet_title
    }

    override fun getMenuTitleResource(): Int {
        return R.string.menu_wallet
    }
}
