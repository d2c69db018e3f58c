package com.lorvirio.alarmmobile.android.feature.video.savedclips.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.os.BundleCompat
import com.lorvirio.alarmmobile.android.businessobject.ParcelableMenuItem
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * A web page of the app (such as the clip donation agreement) with one toolbar button given by
 * its opener. Tapping the button hands "MENU_ITEM" back to the screen below and closes the page;
 * a button that starts disabled takes taps once the page has loaded. Without a button the page
 * only informs.
 */
class CustomizableMenuWebViewFragment : EmberWebViewFragment() {

    private var button: MenuItem? = null

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)
        val menuItem = arguments?.let { BundleCompat.getParcelable(it, KEY_MENU_ITEM, ParcelableMenuItem::class.java) } ?: return

        button = addGlyphMenuItem(menu, menuItem.itemId, menuItem.titleRes, menuItem.iconRes).apply {
            setShowAsAction(menuItem.showAsAction)
            actionView?.contentDescription = getString(menuItem.contentDescriptionRes)
            actionView?.setOnClickListener { onMenuItemClicked() }
            setMenuItemEnabled(this, menuItem.isEnabled || mUrlLoadedOnce)
        }
    }

    override fun <T : BaseResponse> doHandleUpdate(response: T, extras: Bundle?) {
        super.doHandleUpdate(response, extras)
        if (mUrlLoadedOnce) {
            setMenuItemEnabled(button, true)
        }
    }

    private fun onMenuItemClicked() {
        setFragmentResults(Bundle().apply { putBoolean(RESULT_MENU_ITEM, true) })
        finishFragment()
    }

    companion object {
        private const val KEY_MENU_ITEM = "MENU_ITEM_TO_ADD"

        /**
         * The key the screen below reads to learn the button was tapped.
         */
        const val RESULT_MENU_ITEM = "MENU_ITEM"

        /**
         * @param menuTitle the menu entry the page belongs to
         * @param pageTitle the page's title
         * @param menuItem the toolbar button to add, or null for none
         * @param webViewItem which page to show
         * @param showBackArrow whether the page shows a back arrow
         */
        @JvmStatic
        fun newInstance(
            menuTitle: Int,
            pageTitle: String?,
            menuItem: ParcelableMenuItem?,
            webViewItem: WebViewItemEnum,
            showBackArrow: Boolean
        ): CustomizableMenuWebViewFragment = CustomizableMenuWebViewFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_WEB_VIEW_URL_ENUM, webViewItem.value)
                putString(KEY_TITLE_STRING, pageTitle)
                putInt(KEY_MENU_TITLE_RES_ID, menuTitle)
                putBoolean(KEY_SHOW_BACK_ARROW, showBackArrow)
                putParcelable(KEY_MENU_ITEM, menuItem)
            }
        }
    }
}
