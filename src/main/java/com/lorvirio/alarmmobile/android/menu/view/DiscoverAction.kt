/*
 * This function object calls discoverMenuClicked on the builder's listener whenever it is invoked.
 */
package com.lorvirio.alarmmobile.android.menu.view

internal class DiscoverAction(private val featureMenuBuilder: FeatureMenuBuilder) : () -> Unit {
    override fun invoke() {
        featureMenuBuilder.listener.discoverMenuClicked()
    }
}
