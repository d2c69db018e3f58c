/*
 * Shows a full-screen, transparent overlay that plays a confetti GIF once, or shows a static image
 * before Nougat, and then closes itself. onCreateDialog builds a dialog with no title and a
 * transparent background and loads the image into it. onStart stretches the dialog window over the
 * whole screen. Each onResume creates a new Timer that dismisses the dialog two seconds later.
 * onPause cancels that timer and dismisses the dialog at once. If the GIF fails to load, the Glide
 * listener closes the overlay straight away.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ThankYouDialogBinding
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.util.Timer
import java.util.TimerTask

class ThankYouOverlayDialog : AlarmDialogFragmentNew() {

    /**
     * A new Timer is created on every resume because a cancelled java.util.Timer throws if asked
     * to schedule again; onPause relies on onResume having assigned it.
     */
    private lateinit var mTimer: Timer

    override fun onStart() {
        super.onStart()
        // Widens the window to the full screen in both directions, so the transparent background
        // covers the whole activity.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onResume() {
        super.onResume()
        dialog?.let {
            mTimer = Timer()
            scheduleNewTimerTask(it, mTimer)
        }
    }

    override fun onPause() {
        super.onPause()

        // cancel drops the pending two-second dismissal, and purge clears cancelled tasks from the
        // timer's queue before the dialog is closed directly.
        mTimer.cancel()
        mTimer.purge()
        dialog?.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.window?.run {
            // requestFeature has to come before setContentView below, because Android throws if
            // window features are requested after content is set.
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawableResource(android.R.color.transparent)
        }

       val viewBinding = ThankYouDialogBinding.inflate(layoutInflater)
        dialog.setContentView(viewBinding.root)

        // Animated GIF on Nougat and above, static image otherwise
        if (BaseVersionUtils.isVersionAtLeastNougat()) {
            viewBinding.thankYouDialogGif.run {
                loadGifAndListener(dialog, this)
            }
        } else {
            viewBinding.thankYouDialogGif.setImageResource(R.drawable.thank_you)
        }

        return dialog
    }

    private fun loadGifAndListener(dialog: Dialog, gifView: ImageView) {
        val gifRequestListener = object : RequestListener<GifDrawable> {

            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<GifDrawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Dismisses only a dialog that is still showing, so a late failure after the timer
                // has already closed it does nothing. Returning false leaves Glide's normal
                // failure handling for the target in place.
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                return false
            }

            override fun onResourceReady(
                resource: GifDrawable,
                model: Any,
                target: Target<GifDrawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // A loop count of 1 makes the confetti play a single time instead of repeating;
                // returning false lets Glide put the drawable into the view.
                resource.setLoopCount(1)
                return false
            }
        }

        // Skipping the memory cache makes every showing decode the raw confetti resource again
        // instead of reusing a cached drawable.
        Glide.with(this)
            .asGif()
            .load(R.raw.confetti)
            .apply(RequestOptions.skipMemoryCacheOf(true))
            .listener(gifRequestListener)
            .into(gifView)
    }

    // Dismisses the overlay after two seconds
    private fun scheduleNewTimerTask(dialog: Dialog, timer: Timer) {
        val task = object : TimerTask() {
            override fun run() {
                dialog.dismiss()
            }
        }
        // The 2000 ms delay runs on the Timer's own background thread, not on the main thread.
        timer.schedule(task, 2000L)
    }

    companion object {
        fun newInstance(): ThankYouOverlayDialog {
            return ThankYouOverlayDialog()
        }
    }
}
