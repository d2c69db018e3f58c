/*
 * Gives video modal activities shared toolbar handling. A subclass supplies its Toolbar through
 * actionBar() and installs it with setupSupportActionBar. It then uses showToolbar and
 * initActionBarTextView to decide, per fragment, whether the toolbar appears and what title it
 * shows. The home arrow pops the fragment back stack rather than finishing the activity.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view

import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.feature.video.settings.main.view.VideoSettingsFragment
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.VideoSettingsOldFragment
import com.lorvirio.alarmmobile.android.util.BrandedDrawables
import com.lorvirio.alarmmobile.commonui.view.ToolbarTextView

abstract class BaseVideoModalActivity : BaseAlarmFragmentActivity() {

    /***
     * Setup Support action bar
     */
    protected fun setupSupportActionBar() {
        // Must run before supportActionBar is read below, since that property only reflects the
        // toolbar set here.
        setSupportActionBar(actionBar())

        val actionBar: ActionBar? = supportActionBar
        actionBar?.run {
            // Tints the back arrow with the branding toolbar text color, so the arrow and the
            // toolbar text share a color.
            setHomeAsUpIndicator(
                    BrandedDrawables.tintDrawable(
                            this@BaseVideoModalActivity,
                            R.drawable.icn_toolbar_arrow_back,
                            alarmApplication.brandingManager.getToolbarTextColor(this@BaseVideoModalActivity)))
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            // The built-in title stays hidden, and initActionBarTextView writes the title into a
            // ToolbarTextView instead.
            setDisplayShowTitleEnabled(false)
        }
    }

    /***
     * Whether or not to show the support action bar by the fragment
     */
    protected fun showToolbar(fragment: AlarmFragment): Boolean {
        // Only these three fragment types get a toolbar, and any other AlarmFragment yields false.
        return when (fragment) {
            is VideoSettingsOldFragment -> true
            is VideoSettingsFragment -> true
            is EmberWebViewFragment -> true
            else -> false
        }
    }

    /***
     * Called when click on the back arrow
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when {
                // Only the home arrow is consumed. Other items return false without calling the
                // superclass handler.
                item.itemId == android.R.id.home -> {
                    supportFragmentManager.popBackStack()
                    true
                }
                else -> false
            }

    /***
     * Abstract method to return ActionBar
     */
    abstract fun actionBar(): Toolbar

    /***
     * Initialize the action bar textview
     */
    protected fun initActionBarTextView(fragment: AlarmFragment?, brandingTextView: ToolbarTextView) {
        // A null fragment, or one without a title, leaves the text view untouched, and nothing
        // here ever hides it again.
        fragment?.run {
            if (hasTitle()) {
                brandingTextView.text = titleString
                brandingTextView.visibility = View.VISIBLE
            }
        }
    }
}
