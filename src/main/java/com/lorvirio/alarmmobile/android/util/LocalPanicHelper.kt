/*
 * Builds the clickable panic buttons for a list of PanicItem entries and drives a press-and-hold
 * interaction around them. The second buildPanicButtonViews overload inflates one view per item,
 * tints it with the item's colour and, when allowed, attaches a touch handler: a press calls the
 * listener, swaps the button to its pressed colours and greys the other buttons, and a release or
 * cancel reverses all three. The first overload supplies that listener itself, tying each press to
 * a fading progress bar, a moving prompt text and a CountdownAnimator. When a countdown tick
 * reports progress 1, the last pressed item goes to the registered
 * PanicProgressBarAnimEndListener, so that listener must be set before any press.
 */
package com.lorvirio.alarmmobile.android.util

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.PanicTypeEnumPresentable
import com.lorvirio.alarmmobile.android.feature.standalonepanic.webservices.GetDashboardStandalonePanicResponse
import com.lorvirio.alarmmobile.android.permission.LocalPanicWritePermissionChecker
import com.lorvirio.alarmmobile.android.webservice.response.PanicItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class LocalPanicHelper(private val context: Context) {

    /**
     * onActionDown receives the item whose button was pressed; onActionUp carries no item and is
     * called for both release and cancel.
     */
    interface PanicTouchActionListener {
        fun onActionDown(panicItem: PanicItem)
        fun onActionUp()
    }

    /**
     * Called from the countdown's tick handler with the item from the most recent press.
     */
    interface PanicProgressBarAnimEndListener {
        fun onPanicProgressBarAnimFinished(panicItem: PanicItem)
    }

    /**
     * The four view animations are loaded once per helper and shared by the progress bar and
     * prompt text across every button.
     */
    private val progressBarFadeInAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
    private val progressBarFadeOutAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
    private val moveUpTextAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.move_up)
    private val moveDownTextAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.move_down)

    /**
     * Written on each press in the first overload's listener and read by the countdown callback;
     * as a lateinit it throws if read before any press.
     */
    private lateinit var lastTouchedPanicItem: PanicItem

    /**
     * Only built when a progress bar is supplied, and every start or cancel below is guarded by
     * the same null check.
     */
    private lateinit var panicButtonProgressTimer: CountdownAnimator

    /**
     * Lateinit, so a countdown reaching progress 1 before this is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var panicProgressBarAnimEndListener: PanicProgressBarAnimEndListener

    fun setPanicProgressBarAnimEndListener(listener: PanicProgressBarAnimEndListener) {
        panicProgressBarAnimEndListener = listener
    }

    /**
     * Write permission is read here from MultiSystemAccessManager rather than passed in; a null
     * progress bar or prompt text just skips its part of the feedback.
     */
    fun buildPanicButtonViews(panicItems: ArrayList<PanicItem>,
                              progressBar: ProgressBar?,
                              pressToInitiateText: TextView?,
                              isStandalone: Boolean): ArrayList<View> {
        // The timer must exist before any press, because onActionDown starts it.
        progressBar?.let { buildPanicProgressTimer(progressBar, context, isStandalone) }

        return buildPanicButtonViews(
            panicItems, object : PanicTouchActionListener {
                override fun onActionDown(panicItem: PanicItem) {
                    lastTouchedPanicItem = panicItem

                    // ADD mode blends the pressed item's colour into the progress drawable, so the
                    // bar matches the button being held.
                    progressBar?.let { safeProgressBar ->
                        safeProgressBar.progressDrawable.colorFilter =
                            PorterDuffColorFilter(lastTouchedPanicItem.getColor(safeProgressBar.context), PorterDuff.Mode.ADD)

                        // Start fade in animation for the progress bar
                        safeProgressBar.startAnimation(progressBarFadeInAnimation)
                    }

                    progressBar?.startAnimation(progressBarFadeInAnimation)
                    if (progressBar != null) panicButtonProgressTimer.start()
                    pressToInitiateText?.startAnimation(moveUpTextAnimation)
                }

                // Reverses the press feedback and cancels the countdown, so a release before it
                // finishes never reaches the progress-1 callback.
                override fun onActionUp() {
                    progressBar?.startAnimation(progressBarFadeOutAnimation)
                    pressToInitiateText?.startAnimation(moveDownTextAnimation)
                    if (progressBar != null) panicButtonProgressTimer.cancel()
                }
            },
            MultiSystemAccessManager().hasSufficientPermissions(LocalPanicWritePermissionChecker()),
            isStandalone
        )
    }

    /**
     * Returns one view per item in list order. A null listener, or no write permission for an item
     * whose class id isn't 2, gives a button that only displays.
     */
    fun buildPanicButtonViews(panicItems: ArrayList<PanicItem>,
                              panicTouchActionListener: PanicTouchActionListener?,
                              hasPanicWritePermission: Boolean,
                              isStandalone: Boolean): ArrayList<View> {
        val panicButtonViews = ArrayList<View>()
        // White is the pressed icon colour and the unpressed background colour, swapped against
        // the item colour on each press.
        val contrastColor = ContextCompat.getColor(context, R.color.white)

        panicItems.forEachIndexed { index, panicItem ->
            val panicButton = LayoutInflater.from(context).inflate(R.layout.panic_icon_button, null) as LinearLayout
            panicButton.contentDescription =
                if (isStandalone) {
                    context.getString(R.string.accessibility_panic_button_instruction_standalone,
                                      panicItem.getPanicDescription())
                } else {
                    context.getString(R.string.accessibility_panic_button_instruction,
                                      panicItem.getPanicDescription())
                }
            val displayColor: Int = panicItem.getColor(context)

            val iconImageView = panicButton.findViewById<ImageView>(R.id.panic_button_icon)
            iconImageView.setImageResource(PanicTypeEnumPresentable.getIconResourceId(panicItem.panicTypeEnum))
            BaseBrandingUtils.setImageViewTint(iconImageView, displayColor)

            val panicLabelTextView = panicButton.findViewById<TextView>(R.id.panic_button_label_text)
            panicLabelTextView.text = panicItem.getPanicDescription()

            val iconContainer = panicButton.findViewById<FrameLayout>(R.id.icon_container)
            // The container's own background drawable is handed to the press animations, so its
            // colour changes in place.
            val panicButtonBackground = iconContainer.background
            // Panic class id 2 stays usable without write permission
            if (hasPanicWritePermission || panicItem.getPanicClassId() == 2) {

                panicTouchActionListener?.let {
                    iconContainer.setOnTouchListener { _, motionEvent ->
                        val action = motionEvent.action and MotionEvent.ACTION_MASK
                        when (action) {
                            MotionEvent.ACTION_DOWN -> {
                                // Stops parent views, such as a scroll container, from taking over
                                // the gesture while the button is held.
                                panicButton.requestDisallowInterceptTouchEvent(true)
                                panicTouchActionListener.onActionDown(panicItem)
                                changePanicButtonToPressedState(iconImageView,
                                                                panicButtonBackground,
                                                                displayColor,
                                                                contrastColor)
                                // By the time a touch arrives every button has been added, so
                                // indexes in panicButtonViews line up with panicItems.
                                activateDeactivateOtherPanicButtons(context,
                                                                    false,
                                                                    panicButtonViews,
                                                                    panicItems,
                                                                    index)
                            }
                            // CANCEL is handled like UP, so visuals and the countdown still reset
                            // when the system aborts the gesture.
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                panicButton.requestDisallowInterceptTouchEvent(false)
                                panicTouchActionListener.onActionUp()
                                changePanicButtonToUnPressedState(iconImageView,
                                                                  panicButtonBackground,
                                                                  displayColor,
                                                                  contrastColor)
                                activateDeactivateOtherPanicButtons(context,
                                                                    true,
                                                                    panicButtonViews,
                                                                    panicItems,
                                                                    index)
                            }
                        }

                        // Consuming the event is what keeps the UP and CANCEL events coming to
                        // this handler after DOWN.
                        true
                    }
                }
            }
            panicButtonViews.add(panicButton)
        }

        return panicButtonViews
    }

    private fun buildPanicProgressTimer(progressBar: ProgressBar, context: Context, isStandalone: Boolean) {
        // Uses a 2000 ms duration, a 10 ms step and the progress bar's max as the range, with
        // decelerating easing.
        panicButtonProgressTimer = CountdownAnimator(2000L,
                                                     10L,
                                                     progressBar.max,
                                                     DecelerateInterpolator(),
                                                     progressBar.context)
        panicButtonProgressTimer.listener = object : CountdownAnimator.CountdownAnimatorListener {
            override fun onTick(progress: Int, finished: Boolean) {
                // The bar stays visible while ticks run and is hidden on the tick that reports
                // finished.
                progressBar.isVisible = !finished
                if (progress == 1) {
                    panicProgressBarAnimEndListener.onPanicProgressBarAnimFinished(lastTouchedPanicItem)
                }
            }
        }
    }

    /**
     * Every button except the touched one gets a 250 ms icon colour fade plus a partial view fade.
     * For example, pressing index 1 of three buttons greys 0 and 2, and releasing restores their
     * own colours.
     */
    private fun activateDeactivateOtherPanicButtons(context: Context, activate: Boolean, views: ArrayList<View>, panicItems: ArrayList<PanicItem>, touchedIndex: Int) {
        views.forEachIndexed { index, view ->
            if (touchedIndex != index) {
                val iconImageView = view.findViewById<ImageView>(R.id.panic_button_icon)
                val displayColor = panicItems[index].getColor(context)
                val grayColor = ContextCompat.getColor(context, R.color.gray)

                val animator: ValueAnimator
                val animatedView: Animation
                if (activate) {
                    animator = AlarmAnimationUtils.fadeImageColorChange(grayColor, displayColor, iconImageView, 250)
                    // A fresh Animation is loaded for each view rather than reusing one instance.
                    animatedView = AnimationUtils.loadAnimation(context, R.anim.partial_fade_in)
                } else {
                    animator = AlarmAnimationUtils.fadeImageColorChange(displayColor, grayColor, iconImageView, 250)
                    animatedView = AnimationUtils.loadAnimation(context, R.anim.partial_fade_out)
                }

                animator.start()
                view.startAnimation(animatedView)
            }
        }
    }

    /**
     * Over 200 ms the icon goes from item colour to white while the background goes from white to
     * item colour, inverting the button.
     */
    private fun changePanicButtonToPressedState(iconImageView: ImageView,
                                                         drawableBg: Drawable,
                                                         displayColor: Int,
                                                         contrastColor: Int) {
        val valueAnimator = AlarmAnimationUtils.fadeImageColorChange(displayColor,
                                                                     contrastColor,
                                                                     iconImageView,
                                                                     200)
        val valueAnimatorBg = AlarmAnimationUtils.fadeDrawableColorChange(contrastColor,
                                                                          displayColor,
                                                                          drawableBg,
                                                                          200,
                                                                          PorterDuff.Mode.MULTIPLY)
        valueAnimator.start()
        valueAnimatorBg.start()
    }

    /**
     * The exact reverse of the pressed transition, also over 200 ms.
     */
    private fun changePanicButtonToUnPressedState(iconImageView: ImageView,
                                                           drawableBg: Drawable,
                                                           displayColor: Int,
                                                           contrastColor: Int) {
        val valueAnimator = AlarmAnimationUtils.fadeImageColorChange(contrastColor,
                                                                     displayColor,
                                                                     iconImageView,
                                                                     200)
        val valueAnimatorBg = AlarmAnimationUtils.fadeDrawableColorChange(displayColor,
                                                                          contrastColor,
                                                                          drawableBg,
                                                                          200,
                                                                          PorterDuff.Mode.MULTIPLY)
        valueAnimator.start()
        valueAnimatorBg.start()
    }

    /**
     * Maps the item's panic type to a colour resource; as a member extension it is only callable
     * where a LocalPanicHelper is the receiver in scope.
     */
    fun PanicItem.getColor(context: Context): Int {
        return ContextCompat.getColor(context, PanicTypeEnumPresentable.getColorResourceId(panicTypeEnum))
    }

    companion object {
        /**
         * False when no GetDashboardStandalonePanicResponse is cached or its flag is null, so only
         * an explicit true counts.
         */
        fun AlarmApplication.isStandalone(): Boolean {
            return getCachedResponse(GetDashboardStandalonePanicResponse::class.java)?.useStandalonePanic == true
        }
    }
}
