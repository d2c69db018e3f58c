/*
 * Hosts the credential screen: it inflates a layout holding one fragment container, configures the
 * toolbar depending on whether the user is logged in, and on first creation adds a
 * CredentialsFragment built from the launching intent's extras. Callers build that intent through
 * newIntent, which is the only place the two extra keys are written. The activity overrides
 * several base-activity hooks with empty or false results, so connection loss, update notices,
 * back-stack changes and footer changes have no effect on this screen.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.databinding.MobileCredentialsScreenBinding
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment.CredentialsFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.ScreenUtils
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

class MobileCredentialsActivity : BaseAlarmFragmentActivity() {

    private lateinit var binding: MobileCredentialsScreenBinding

    /**
     * Tells the base activity which view hosts fragments; it must match the container used in
     * onCreate.
     */
    override fun getFragmentContainerId() = R.id.credentials_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before setupActionBar, which reads its toolbar views, so this
        // order must be kept.
        binding = MobileCredentialsScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar()
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            // An intent without the extra, for example one not built by newIntent, falls back to
            // LAUNCHER; a non-null extra of another type would fail this cast.
            val openedFrom = (intent.getSerializableExtra(CREDENTIALS_OPENED_FROM_KEY)
                ?: CredentialsFragment.OpenedFrom.LAUNCHER) as CredentialsFragment.OpenedFrom
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.credentials_fragment,
                    CredentialsFragment.newInstance(
                        intent.getStringExtra(CREDENTIALS_REQUEST_TOKEN_KEY),
                        CredentialsFragment.OpenedFrom.fromString(openedFrom.name)
                    )
                ).commit()
        }
    }

    private fun setupActionBar() {
        binding.toolbarContainer.brandingTextView.brandingTextView.also { actionBarTitle ->
            actionBarTitle.text = getString(R.string.wallet_title)
            actionBarTitle.visibility = View.VISIBLE

            setSupportActionBar(binding.toolbarContainer.toolbar)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                // Logged-in users get an up arrow that finishes the activity; otherwise the home
                // area is hidden and the title is padded 16 dp so it does not sit against the
                // edge.
                if (alarmApplication.isUserLoggedIn) {
                    setDisplayHomeAsUpEnabled(true)
                    setHomeButtonEnabled(true)
                } else {
                    setDisplayShowHomeEnabled(false)
                    actionBarTitle.setPadding(ScreenUtils.dpToPixels(16).toInt(), 0, 0, 0)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation just closes this activity rather than navigating to a parent.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun <T : BaseRequest<*>> handleNoConnection(request: T?) {
        // Do nothing
    }

    /**
     * Returning false makes this screen ignore every update type the base activity checks.
     */
    override fun isUpdateRelevant(updateType: String?): Boolean {
        return false
    }

    override fun updateForFragmentProperties(alarmFragment: AlarmFragment) {
        // Do nothing
    }

    override fun onBackStackChanged() {
        // Do nothing
    }

    override fun setFooterVisibility(visibility: Int) {
        // Do nothing
    }

    companion object {
        /**
         * Private keys shared only by newIntent and onCreate.
         */
        private const val CREDENTIALS_OPENED_FROM_KEY = "CREDENTIALS_OPENED_FROM_KEY"
        private const val CREDENTIALS_REQUEST_TOKEN_KEY = "CREDENTIALS_REQUEST_TOKEN_KEY"

        /** Opens the credential screen from [openedFrom], with a link's [requestToken] when it has one. */
        fun newIntent(context: Context, openedFrom: CredentialsFragment.OpenedFrom, requestToken: String? = null): Intent =
            Intent(context, MobileCredentialsActivity::class.java)
                .putExtra(CREDENTIALS_OPENED_FROM_KEY, openedFrom)
                .putExtra(CREDENTIALS_REQUEST_TOKEN_KEY, requestToken)
    }
}
