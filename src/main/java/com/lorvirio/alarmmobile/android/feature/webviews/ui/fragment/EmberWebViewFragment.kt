package com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment

import android.os.Bundle
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.fragment.WebViewBasicFragment
import com.lorvirio.alarmmobile.android.util.Utils

/**
 * A web view screen of the app's own web pages: a [WebViewBasicFragment] that may also name the
 * menu entry it belongs to (MENU_TITLE_RES_ID) and, when NAVIGATE_BACK_IN_PAGE is set, takes the
 * back button through the page's own history before it closes. Pages close it through the
 * native bridge, which calls [doCloseWebView]; subclasses change what closing does.
 */
open class EmberWebViewFragment : WebViewBasicFragment() {

    override fun getMenuTitleResource(): Int =
        arguments?.getInt(KEY_MENU_TITLE_RES_ID, -1)?.takeIf { it > 0 } ?: super.getMenuTitleResource()

    override fun handleBackButton(): Boolean {
        val view = webView
        if (arguments?.getBoolean(KEY_NAVIGATE_BACK_IN_PAGE, false) == true && view != null && view.canGoBack()) {
            view.goBack()
            return true
        }
        return super.handleBackButton()
    }

    companion object {
        const val KEY_MENU_TITLE_RES_ID = "MENU_TITLE_RES_ID"
        const val KEY_NAVIGATE_BACK_IN_PAGE = "NAVIGATE_BACK_IN_PAGE"

        /** Shows the back arrow when the bottom navigation is active, as top-level pages do. */
        @JvmStatic
        fun newInstance(webViewItem: WebViewItemEnum, urlTitle: Int): EmberWebViewFragment =
            newInstance(webViewItem, "", urlTitle, "", -1, Utils.isBottomNavActive(), false, false)

        @JvmStatic
        fun newInstance(webViewItem: WebViewItemEnum, urlTitle: Int, showBackArrow: Boolean): EmberWebViewFragment =
            newInstance(webViewItem, "", urlTitle, "", -1, showBackArrow, false, false)

        @JvmStatic
        fun newInstance(webViewItem: WebViewItemEnum, urlTitle: Int, showBackArrow: Boolean, sendResultsOnFinish: Boolean): EmberWebViewFragment =
            newInstance(webViewItem, "", urlTitle, "", -1, showBackArrow, sendResultsOnFinish, false)

        @JvmStatic
        fun newInstance(
            webViewItem: WebViewItemEnum,
            urlTitle: Int,
            showBackArrow: Boolean,
            sendResultsOnFinish: Boolean,
            navigateBackInPage: Boolean
        ): EmberWebViewFragment =
            newInstance(webViewItem, "", urlTitle, "", -1, showBackArrow, sendResultsOnFinish, navigateBackInPage)

        /** A page titled [urlTitle] that belongs to the menu entry [menuTitle]. */
        @JvmStatic
        fun newInstance(webViewItem: WebViewItemEnum, urlTitle: Int, menuTitle: Int): EmberWebViewFragment =
            newInstance(webViewItem, "", urlTitle, "", menuTitle, Utils.isBottomNavActive(), false, false)

        /** A page given by its WebViewItemEnum value, titled [title]. */
        @JvmStatic
        fun newInstance(webViewItemId: Int, title: String?, showBackArrow: Boolean): EmberWebViewFragment =
            newInstance(WebViewItemEnum.fromInt(webViewItemId), "", 0, title, -1, showBackArrow, false, false)

        /** The page of one item ([articleId]: a device id, an article id...). */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            webViewId: WebViewItemEnum,
            articleId: String?,
            fragmentTitleRes: Int,
            showBackArrow: Boolean = Utils.isBottomNavActive()
        ): EmberWebViewFragment =
            newInstance(webViewId, articleId, fragmentTitleRes, "", -1, showBackArrow, false, false)

        @JvmStatic
        fun newInstance(
            webViewItem: WebViewItemEnum,
            specificId: String?,
            urlTitle: Int,
            titleString: String?,
            showBackArrow: Boolean,
            sendResultsOnFinish: Boolean
        ): EmberWebViewFragment =
            newInstance(webViewItem, specificId, urlTitle, titleString, -1, showBackArrow, sendResultsOnFinish, false)

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            webViewItem: WebViewItemEnum,
            specificId: String?,
            urlTitle: Int,
            titleString: String?,
            menuTitle: Int,
            showBackArrow: Boolean,
            sendResultsOnFinish: Boolean,
            navigateBackInPage: Boolean = false
        ): EmberWebViewFragment {
            val fragment = EmberWebViewFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_WEB_VIEW_URL_ENUM, webViewItem.value)
                putString(KEY_SPECIFIC_ID, specificId)
                putInt(KEY_TITLE_RES_ID, urlTitle)
                putString(KEY_TITLE_STRING, titleString)
                putInt(KEY_MENU_TITLE_RES_ID, menuTitle)
                putBoolean(KEY_SHOW_BACK_ARROW, showBackArrow)
                putBoolean(KEY_SEND_RESULTS_ON_FINISH, sendResultsOnFinish)
                putBoolean(KEY_NAVIGATE_BACK_IN_PAGE, navigateBackInPage)
            }
            return fragment
        }
    }
}
