/*
 * Two parameterless methods with no result, each asking for a web view.
 */
package com.lorvirio.alarmmobile.presentation.controller

interface WebViewLauncher {
    fun launchLinkASystemWebView()

    fun launchManageLinkedSystemsWebView()
}
