/*
 * Hosts a stack of Wi-Fi screens, starting with the configuration fragment. Fragments reach back
 * through WiFiConfigurationBaseView to set the toolbar title or to push the details and connect
 * screens for a chosen network. Each time a fragment's properties are applied, the toolbar is
 * rebuilt from that fragment's showBackArrow. It shows a back arrow and title when true, or a
 * scaled branding logo when false. Both the toolbar home button and the hardware back key go to
 * the active fragment first.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.databinding.ActivityWifiConfigurationBinding
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiNetworkProperties
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.WiFiConfigurationBaseView
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.WiFiConfigurationFragment
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.WiFiConnectFragment
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.WiFiNetworkDetailsFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.BitmapUtils
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import kotlin.math.roundToInt

class WiFiConfigurationActivity : BaseAlarmFragmentActivity(), WiFiConfigurationBaseView {

    private lateinit var viewBinding: ActivityWifiConfigurationBinding

    override fun getFragmentContainerId(): Int = R.id.fragment_container

    override fun setFooterVisibility(visibility: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityWifiConfigurationBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        if(savedInstanceState == null) {
            // Only the first screen is attached on a fresh start. After a restore, the fragment
            // manager brings back the existing stack, so attaching here would add a second copy.
            attachFragment(WiFiConfigurationFragment.newInstance(), true, true)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // Home is consumed only when an active fragment both shows the back arrow and reports
            // true from handleBackArrow. With no active fragment the result is false, and super is
            // not called.
            android.R.id.home ->
                getActiveContentFragment()?.let { it.showBackArrow() && it.handleBackArrow() } == true
            else -> super.onOptionsItemSelected(menuItem)
        }

    }

    override fun updateForFragmentProperties(alarmFragment: AlarmFragment) {
        setupWiFiConfigurationToolbar(alarmFragment.showBackArrow())
    }

    private fun setupWiFiConfigurationToolbar(isBackEnabled: Boolean) {
        val toolbar = viewBinding.toolbarLayout.toolbar
        // The support action bar is set again on every call, so the home-button and title flags
        // below always apply to the current fragment.
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setHomeButtonEnabled(isBackEnabled)
            setDisplayHomeAsUpEnabled(isBackEnabled)
            setDisplayShowTitleEnabled(isBackEnabled)
        }

        val brandingImageView = viewBinding.toolbarLayout.brandingImageView.root

        //display or hide the back arrow and the branding logo
        if (!isBackEnabled) {
            // Setup Branding Logo in toolbar
            toolbar.navigationIcon = null

            //Scale the logo according to height defined in Toolbar [60%]
            brandingImageView.layoutParams.height = (toolbar.layoutParams.height * 0.6f).roundToInt()
            val resources = resources
            val icon = BitmapFactory.decodeResource(
                resources,
                R.drawable.toolbar_header_logo
            )
            val scaledLogo =
                BitmapUtils.createResizedLogoBitmap(icon, brandingImageView.layoutParams.height)
            // If resizing yields null, the image view keeps whatever bitmap it already had.
            if (scaledLogo != null) {
                brandingImageView.setImageBitmap(scaledLogo)
            }
        }
        // The logo and the back arrow are exclusive: the logo is visible only while back
        // navigation is disabled.
        brandingImageView.visibility = if (!isBackEnabled) View.VISIBLE else View.GONE
    }

    override fun updateToolbarTitle(title: String) {
        viewBinding.toolbarLayout.toolbar.title = title
    }

    override fun launchWiFiNetworkDetailsView(wiFiNetworkProperties: WiFiNetworkProperties) {
        // The details and connect screens are pushed with the same attachFragment arguments as the
        // first screen.
        attachFragment(WiFiNetworkDetailsFragment.newInstance(wiFiNetworkProperties), true, true)
    }

    override fun launchWiFiConnectView(wiFiNetworkProperties: WiFiNetworkProperties) {
        attachFragment(WiFiConnectFragment.newInstance(wiFiNetworkProperties), true, true)
    }

    override fun <T : BaseRequest<*>> handleNoConnection(request: T) {

    }

    /**
     * Read keyCode to inform back button has been pressed to decide what to do
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The fragment gets first chance at the back key. If it returns false or there is no
            // active fragment, the default activity handling runs.
            if(getActiveContentFragment()?.handleBackButton() == true) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * No updates are relevant to this activity.
     */
    override fun isUpdateRelevant(key: String?) = false

    override fun onBackStackChanged() {
    }

}
