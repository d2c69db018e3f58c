/*
 * A custom snackbar built on Material's BaseTransientBottomBar with its own inflated layout, which
 * holds a message text and an action button. make inflates the binding, wires in a callback that
 * fades the content in and out, then sets the text and duration. The setters return this so calls
 * can be chained. The init block paints the background with alarm_snackbar_color.
 */
package com.lorvirio.alarmmobile.commonui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.lorvirio.alarmmobile.commonui.R
import com.lorvirio.alarmmobile.commonui.databinding.AlarmSnackbarBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

class AlarmSnackbar private constructor(
        parent: ViewGroup,
        private val binding: AlarmSnackbarBinding,
        contentViewCallback: SnackbarContentViewCallback
) : BaseTransientBottomBar<AlarmSnackbar>(parent, binding.root, contentViewCallback) {

    fun setText(message: CharSequence): AlarmSnackbar {
        binding.snackbarText.text = message
        return this
    }

    /**
     * Makes the action button visible. A click runs the caller's listener and then dismisses the
     * snackbar, which also fires dismissal callbacks such as the queue manager's.
     */
    fun setAction(text: CharSequence, listener: View.OnClickListener): AlarmSnackbar {
        with(binding.snackbarAction) {
            setText(text)
            visibility = View.VISIBLE
            setOnClickListener { view: View? ->
                listener.onClick(view)
                dismiss()
            }
        }
        return this
    }

    /**
     * getText keeps any styling in the string resource, unlike getString.
     */
    fun setAction(resId: Int, listener: View.OnClickListener) =
            setAction(context.getText(resId), listener)

    init {
        // Uses the parent's context, so the color is resolved against the theme of the layout the
        // snackbar is shown in.
        getView().setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.alarm_snackbar_color))
    }

    fun setActionTextColor(@ColorInt color: Int): AlarmSnackbar {
        binding.snackbarAction.setTextColor(color)
        return this
    }

    companion object {

        /**
         * The binding is inflated with attachToRoot set to false, so inflation alone does not add
         * the view to the parent.
         */
        internal fun make(parent: CoordinatorLayout, text: CharSequence, duration: Int): AlarmSnackbar =
            with(AlarmSnackbarBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
               AlarmSnackbar(
                        parent,
                        this,
                        SnackbarContentViewCallback(snackbarText, snackbarAction)
               ).setText(text).setDuration(duration)
            }

        internal fun make(parent: CoordinatorLayout, resId: Int, duration: Int): AlarmSnackbar =
                make(parent, parent.resources.getText(resId), duration)
    }

    /**
     * Content callback that fades the message, and the action only while it is visible, in and out
     * over the duration the base class passes in.
     */
    private class SnackbarContentViewCallback(
            private val messageView: TextView,
            private val actionView: Button
    ) : ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {
            animateContent(delay, duration, 0f, 1f)
        }

        override fun animateContentOut(delay: Int, duration: Int) {
            animateContent(delay, duration, 1f, 0f)
        }

        /**
         * The start alpha is set before the delayed animation, so the content does not show at
         * full opacity during the delay. For example, fading in sets alpha to 0 and animates it to
         * 1.
         */
        private fun animateContent(delay: Int, duration: Int, fromAlpha: Float, toAlpha: Float) {
            messageView.alpha = fromAlpha
            ViewCompat.animate(messageView).apply {
                alpha(toAlpha)
                setDuration(duration.toLong())
                setStartDelay(delay.toLong())
                start()
            }
            // A hidden action is not animated, so its alpha stays as it was.
            if (actionView.visibility == View.VISIBLE) {
                actionView.alpha = fromAlpha
                ViewCompat.animate(actionView).apply {
                    alpha(toAlpha)
                    setDuration(duration.toLong())
                    setStartDelay(delay.toLong())
                    start()
                }
            }
        }
    }
}
