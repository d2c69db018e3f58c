/*
 * Turns a fragment into a short lowercase screen label based on its runtime type. getFeatureScreen
 * covers the feature fragments. Web view fragments are handed to getWebViewScreen, which picks the
 * label from the URL id the fragment holds. Any fragment or id that is not matched falls back to
 * "dashboard".
 */
package com.lorvirio.alarmmobile.android.analytics

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.audio.ui.fragment.AudioPlaybackFragment
import com.lorvirio.alarmmobile.android.feature.audio.ui.fragment.AudioProvisioningFragment
import com.lorvirio.alarmmobile.android.feature.cars.ui.fragment.CarsFragment
import com.lorvirio.alarmmobile.android.feature.energy.ui.fragment.EnergyUsageFragment
import com.lorvirio.alarmmobile.android.feature.garage.ui.fragment.GarageDoorsFragmentV2
import com.lorvirio.alarmmobile.android.feature.gates.ui.fragment.GatesFragment
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.LocationFragmentMvp
import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.fragment.ImageSensorFragmentMvp
import com.lorvirio.alarmmobile.android.feature.lights.ui.fragment.LightGroupDialogFragment
import com.lorvirio.alarmmobile.android.feature.lights.ui.fragment.LightsFragment
import com.lorvirio.alarmmobile.android.feature.locks.ui.fragment.LocksFragmentV2
import com.lorvirio.alarmmobile.android.feature.security.view.SecurityFragment
import com.lorvirio.alarmmobile.android.feature.solar.ui.SolarFragment
import com.lorvirio.alarmmobile.android.feature.switches.ui.fragment.SwitchesFragment
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment.ThermostatsFragment
import com.lorvirio.alarmmobile.android.feature.water.ui.fragment.WaterV2Fragment
import com.lorvirio.alarmmobile.android.feature.wellness.ui.fragment.WellnessFragment
import com.lorvirio.alarmmobile.android.fragment.ActionSetsFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AppSettingsFragment
import com.lorvirio.alarmmobile.android.fragment.DoorbellTabsFragment
import com.lorvirio.alarmmobile.android.fragment.IrrigationFragment
import com.lorvirio.alarmmobile.android.fragment.VideoFragmentMvp
import com.lorvirio.alarmmobile.android.fragment.WebViewAboutFragment
import com.lorvirio.alarmmobile.android.fragment.WebViewBasicFragment

object FirebaseAnalyticsUtils {
    /**
     * The branches are tested top to bottom and the first true one wins. If one listed fragment
     * class extends another, the subclass must sit above its parent, or it will get the parent's
     * label. Fragment types that are not listed, including AlarmFragment itself, return
     * "dashboard".
     */
    fun getFeatureScreen(fragment: AlarmFragment) =
            when {
                fragment is ActionSetsFragment -> "scenes"
                fragment is AppSettingsFragment -> "app settings"
                // Playback and provisioning fragments share one label, so both count as the same
                // "audio" screen.
                fragment is AudioPlaybackFragment || fragment is AudioProvisioningFragment -> "audio"
                fragment is CarsFragment -> "cars"
                fragment is DoorbellTabsFragment -> "doorbell camera"
                fragment is GarageDoorsFragmentV2 -> "garage doors"
                fragment is GatesFragment -> "gates"
                fragment is EnergyUsageFragment -> "energy"
                fragment is ImageSensorFragmentMvp -> "images"
                fragment is IrrigationFragment -> "irrigation"
                // The light group dialog is labelled "lights", the same as the main lights
                // fragment.
                fragment is LightsFragment || fragment is LightGroupDialogFragment -> "lights"
                fragment is LocationFragmentMvp -> "geo-services"
                fragment is LocksFragmentV2 -> "locks"
                fragment is SecurityFragment -> "security"
                fragment is SolarFragment -> "solar"
                fragment is SwitchesFragment -> "switches"
                fragment is ThermostatsFragment -> "thermostat"
                fragment is VideoFragmentMvp -> "video"
                fragment is WaterV2Fragment -> "water"
                fragment is WebViewAboutFragment -> "about"
                // Web view fragments all share one class, so the label depends on the page they
                // show rather than the type.
                fragment is WebViewBasicFragment -> getWebViewScreen(fragment)
                fragment is WellnessFragment -> "wellness"
                else -> "dashboard"
            }

    /**
     * Compares webViewUrlId with the enum's value field. An id that matches neither entry, for
     * example an about page shown through the basic fragment, gets "dashboard", the same default
     * as getFeatureScreen.
     */
    private fun getWebViewScreen(fragment: WebViewBasicFragment): String {
        return when (fragment.webViewUrlId) {
            WebViewItemEnum.UPSELL_OFFERS_DASHBOARD.value -> "feature suggestions"
            WebViewItemEnum.EMBER_HELP.value -> "support"
            else -> "dashboard"
        }
    }
}
