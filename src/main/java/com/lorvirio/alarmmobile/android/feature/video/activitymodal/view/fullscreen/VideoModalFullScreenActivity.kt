/*
 * Full-screen activity that hosts a video fragment and toggles its toolbar to match that fragment.
 * The companion's intent builder stores a serializable initializer and an argument bundle under
 * fixed keys. onCreate reads that initializer back in attachFragment and asks the base class to
 * attach the fragment it yields. updateForFragmentProperties then either shows the toolbar
 * together with the system bars, or hides both. Several base-class hooks are left empty here, so
 * back-stack, footer and no-connection events change nothing on this screen.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.fullscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.VideoModalFullscreenActivityBinding
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.BaseVideoModalActivity
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.BrandingUtils
import com.lorvirio.alarmmobile.android.util.LazyFragmentInitializer
import com.lorvirio.alarmmobile.branding.controller.BrandingProvider
import com.lorvirio.alarmmobile.commonui.view.ActionBarItem
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

/**
 * The [Activity] for viewing video in full screen mode.
 */
class VideoModalFullScreenActivity : BaseVideoModalActivity(), BrandingProvider {

    override fun getFragmentContainerId(): Int = R.id.fullscreen_container

    override fun getToolBarCancelButton(): ActionBarItem =
        binding.videoModalFullscreenToolbar.cancelButton

    /**
     * Inflated on first access, whether that comes from setContentView, the toolbar getters or
     * actionBar. NONE skips locking, so access is expected only on the main thread.
     */
    private val binding: VideoModalFullscreenActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        VideoModalFullscreenActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupSupportActionBar()

        setContentView(binding.root)

        brandWindow()

        // Starts hidden; updateForFragmentProperties may show the system bars again once the
        // fragment is attached.
        hideSystemUI()

        attachFragment()
    }

    /**
     * Returns false for every update type, null included, so no update is treated as relevant
     * here.
     */
    override fun isUpdateRelevant(updateType: String?): Boolean {
        return false
    }

    override fun onBackStackChanged() {
        // No-op
    }

    override fun setFooterVisibility(visibility: Int) {
        // No-op
    }

    override fun <T : BaseRequest<*>> handleNoConnection(taskRequest: T?) {
        // No-op
    }

    override fun updateForFragmentProperties(mainFragment: AlarmFragment) {
        // A true result shows the action bar and system bars and fills in the title. A false
        // result hides both, leaving the video alone on screen.
        if (showToolbar(mainFragment)) {
            supportActionBar?.show()

            showSystemUI()

            val textView = binding.videoModalFullscreenToolbar.brandingTextView.brandingTextView
            initActionBarTextView(mainFragment, textView)
        } else {
            hideSystemUI()

            supportActionBar?.hide()
        }
    }

    override fun actionBar(): Toolbar {
        return binding.videoModalFullscreenToolbar.toolbar
    }

    private fun attachFragment() {
        val intent = intent
        var initializer: LazyFragmentInitializer? = null

        if (intent != null) {
            // Newer platforms use the typed overload. The older path casts with as?, so an extra
            // of any other type yields null, and then no fragment is attached.
            initializer = if (BaseVersionUtils.isVersionAtLeast13()) {
                intent.getSerializableExtra("FRAGMENT_TO_ATTACH", LazyFragmentInitializer::class.java)
            } else {
                intent.getSerializableExtra("FRAGMENT_TO_ATTACH") as? LazyFragmentInitializer
            }

            // Once removed, a later call on the same intent finds no initializer and attaches
            // nothing.
            intent.removeExtra("FRAGMENT_TO_ATTACH")
        }

        initializer?.let {
            // The bundle may be null if none was stored. The cast throws if exec returns something
            // other than an AlarmFragment.
            super.attachFragment(it.exec(intent.getBundleExtra("FRAGMENT_BUNDLE")) as AlarmFragment, false, false)
        }
    }

    override fun brandWindow() {
        BrandingUtils.brandWindow(
            this, window, supportActionBar, resources, alarmApplication.brandingManager
        )
    }

    companion object {

        /**
         * Gets the [Intent] for this [Activity].
         *
         * @param context The context requesting the [Intent].
         * @param bundle The arguments for the fragment to attach.
         * @param useImmersiveMode Whether immersive mode should be used.
         * @param returningToAdtDashboard Whether the user is returning to the ADT dashboard.
         */
        fun getVideoModalFullscreenActivityIntent(
            context: Context?,
            bundle: Bundle?,
            useImmersiveMode: Boolean,
            returningToAdtDashboard: Boolean,
        ): Intent {
            // The keys here must match those read in attachFragment. Both FRAGMENT_TO_ATTACH and
            // FRAGMENT_BUNDLE are consumed there.
            return Intent(context, VideoModalFullScreenActivity::class.java).apply {
                putExtra("FRAGMENT_TO_ATTACH", VideoModalFullscreenLazyInitializer())
                putExtra("FRAGMENT_BUNDLE", bundle)
                putExtra("USE_IMMERSIVE_MODE", useImmersiveMode)
                putExtra("RETURNING_TO_ADT_DASHBOARD", returningToAdtDashboard)
            }
        }
    }

    /**
     * Sent in the intent as FRAGMENT_TO_ATTACH. newFragment builds the full-screen video fragment
     * from the given arguments.
     */
    class VideoModalFullscreenLazyInitializer : LazyFragmentInitializer() {
        override fun newFragment(arguments: Bundle): VideoModalFullscreenFragment {
            return VideoModalFullscreenFragment.newInstance(arguments)
        }
    }
}
