package com.lorvirio.alarmmobile.commonui.animation;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.util.ArrayList;

/**
 * A class to handle short pulsing animations of views, optionally combined
 * with a fade animation of other views.
 */
public class ProgressPulseAnimation {

    /**
     * Read by the inner animation constructors, so it must be set before they run. When false,
     * each step lasts 750 ms instead of 400 ms.
     */
    private boolean mShouldPulseFast;

    private boolean mShouldDoScaleAnimation;
    private final ArrayList<SinglePulseAnimation> mPulseAnimations = new ArrayList<>();
    private final ArrayList<SingleFadeAnimation> mFadeAnimations = new ArrayList<>();

    /**
     * Make an animation from a specific view target
     *
     * @param view The view to apply the animation to
     */
    public ProgressPulseAnimation(final View view) {
        // The one- and two-view constructors always scale and always use the slow timing.
        mShouldDoScaleAnimation = true;
        mPulseAnimations.add(new SinglePulseAnimation(view));
    }

    /**
     * Make a pulse animation and a single fade animation from a specific view target
     *
     * @param pulseView The view to apply the pulse animation to
     * @param fadeView The view to apply the fade animation to
     */
    public ProgressPulseAnimation(final View pulseView, final View fadeView) {
        mShouldDoScaleAnimation = true;
        mPulseAnimations.add(new SinglePulseAnimation(pulseView));
        mFadeAnimations.add(new SingleFadeAnimation(fadeView));
    }

    /**
     * Make a pulse animation and a single fade animation from a specific view target
     *
     * @param pulseView The view to apply the pulse animation to
     * @param fadeView The view to apply the fade animation to
     * @param shouldPulseFast Whether the pulse circles should be pulsed slowly or quickly
     * @param shouldDoScaleAnimation Whether the scaling of the pulse animations should happen
     */
    public ProgressPulseAnimation(final View pulseView, final View fadeView, boolean shouldPulseFast,
                                  boolean shouldDoScaleAnimation) {
        // Both flags must be assigned before the inner animations are built, because their
        // constructors read them to choose durations.
        mShouldPulseFast = shouldPulseFast;
        mShouldDoScaleAnimation = shouldDoScaleAnimation;
        mPulseAnimations.add(new SinglePulseAnimation(pulseView));
        mFadeAnimations.add(new SingleFadeAnimation(fadeView));
    }

    /**
     * Make an animation from an array of specific view targets
     *
     * @param views The views to apply the animation to
     */
    public ProgressPulseAnimation(final View[] views) {
        // Scaling stays off and no views fade, so each pulse ends with its fade back to full
        // alpha.
        for (final View view : views) {
            mPulseAnimations.add(new SinglePulseAnimation(view));
        }
    }

    /**
     * Start the animation from the beginning
     */
    public void start() {
        for (final SinglePulseAnimation animation : mPulseAnimations) {
            animation.start();
        }

        for (final SingleFadeAnimation animation : mFadeAnimations) {
            animation.fadeOut();
        }
    }

    /**
     * Stops the animation, either letting the current pulse finish or cancelling it at once
     *
     * @param shouldContinue - Whether the current pulse should finish instead of being cancelled
     */
    public void stop(final boolean shouldContinue) {
        for (final SinglePulseAnimation animation : mPulseAnimations) {
            animation.stop(shouldContinue);
        }

        if (!shouldContinue) {
            doSingleFadeIn();
        }
    }

    /**
     * Starts the animation and stops it after a certain period of time, feeding in XX seconds
     *
     * @param seconds Stop the animation after this amount of time
     */
    public void startForXSeconds(final float seconds) {
        start();
        // The no-argument Handler binds to the calling thread's Looper, so call this from a thread
        // that has one. Example: 2.5 seconds gives a 2500 ms delay, after which the current pulse
        // finishes.
        new Handler().postDelayed(() -> stop(true), (long) (1000 * seconds));
    }

    /**
     * Triggered by each pulse that winds down and by a hard stop. Constructors that add fade views
     * add only one pulse view, so this runs once per stop.
     */
    private void doSingleFadeIn() {
        for (final SingleFadeAnimation fadeAni : mFadeAnimations) {
            fadeAni.fadeIn();
        }
    }

    /**
     * The inner class that handles animations for a single View
     */
    private class SinglePulseAnimation {
        private final View mmTarget;
        private final AlphaAnimation mmFadeStart;
        private final AlphaAnimation mmFadeOut;
        private final AlphaAnimation mmFadeIn;
        private final AlphaAnimation mmFadeEnd;
        private final ScaleAnimation mmShrink;
        private final ScaleAnimation mmGrow;

        private boolean mmAnimating;
        private boolean mmInterrupted;

        public SinglePulseAnimation(final View view) {
            // Setup the various animations
            mmTarget = view;
            // Alpha cycle: start goes from 1.0 to 0.2. While animating it then swings 0.2 to 0.6
            // and back. Once stopped it returns from 0.2 to 1.0.
            mmFadeStart = new AlphaAnimation(1.0f, 0.2f);
            mmFadeOut =   new AlphaAnimation(0.6f, 0.2f);
            mmFadeIn =    new AlphaAnimation(0.2f, 0.6f);
            mmFadeEnd =   new AlphaAnimation(0.2f, 1.0f);
            // Pivots at the view's centre, so it shrinks to 80% in place.
            mmShrink = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mmGrow =   new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            mmAnimating = false;
            mmInterrupted = false;

            // Set the durations
            mmFadeStart.setDuration(2 * (mShouldPulseFast ? 400 : 750));
            mmFadeOut.setDuration(mShouldPulseFast ? 400 : 750);
            mmFadeIn.setDuration(mShouldPulseFast ? 400 : 750);
            mmFadeEnd.setDuration(2 * (mShouldPulseFast ? 400 : 750));

            if (mShouldDoScaleAnimation) {
                mmShrink.setDuration(mShouldPulseFast ? 400 : 750);
                mmGrow.setDuration(mShouldPulseFast ? 400 : 750);
            }
            // Attach the listeners that coordinate the animations
            final Animation.AnimationListener fadeListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) { }

                @Override
                public void onAnimationRepeat(final Animation animation) { }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    // Cancelling a running animation also reports its end, so this flag keeps a
                    // hard stop from chaining the next step.
                    if (!mmInterrupted) {
                        // After a soft stop the current leg still reaches 0.2 alpha. The view then
                        // fades back to full and the fade views recover.
                        if (mmAnimating) {
                            mmTarget.startAnimation(mmFadeIn);
                        } else {
                            mmTarget.startAnimation(mmFadeEnd);
                            ProgressPulseAnimation.this.doSingleFadeIn();
                        }
                    }
                }
            };
            mmFadeStart.setAnimationListener(fadeListener);
            mmFadeOut.setAnimationListener(fadeListener);

            mmFadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) { }

                @Override
                public void onAnimationRepeat(final Animation animation) { }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    if (!mmInterrupted) {
                        mmTarget.startAnimation(mmFadeOut);
                    }
                }
            });

            mmFadeEnd.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) { }

                @Override
                public void onAnimationRepeat(final Animation animation) { }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    // Gives one shrink-and-grow beat after the view is back at full alpha.
                    if (mShouldDoScaleAnimation) {
                        mmTarget.startAnimation(mmShrink);
                    }
                }
            });

            mmShrink.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) { }

                @Override
                public void onAnimationRepeat(final Animation animation) { }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    if (mShouldDoScaleAnimation) {
                        mmTarget.startAnimation(mmGrow);
                    }
                }
            });

        }

        /**
         * Start the internal timers of the animation going.  Will be
         * ignored if the sequence is currently animating or the view is not visible
         */
        public void start() {
            // A pulse already running is not restarted, and hidden views are skipped.
            if (mmAnimating || mmTarget.getVisibility() != View.VISIBLE) {
                return;
            }

            mmAnimating = true;
            // Clears an earlier hard stop so the listeners chain again.
            mmInterrupted = false;
            mmTarget.startAnimation(mmFadeStart);
        }

        /**
         * Stops the animation, cancelling it immediately unless the current pulse should finish
         */
        public void stop(boolean shouldContinue) {
            // With shouldContinue true only this flag changes. The running leg reaches its end
            // listener and winds down.
            mmAnimating = false;
            if (!shouldContinue) {
                mmInterrupted = true;
                if (mmTarget.getAnimation() != null) {
                    mmTarget.getAnimation().cancel();
                }
                mmTarget.clearAnimation();
            }
        }
    }

    /**
     * The inner class that handles animations for a single View
     */
    private class SingleFadeAnimation {
        private final View mmTarget;
        private final AlphaAnimation mmFadeOut;
        private final AlphaAnimation mmFadeIn;


        public SingleFadeAnimation(View target) {
            mmTarget = target;

            mmFadeOut = new AlphaAnimation(1.0f, 0.2f);
            mmFadeIn =  new AlphaAnimation(0.2f, 1.0f);

            mmFadeOut.setDuration(2 * (mShouldPulseFast ? 400 : 750));
            // Holds the faded alpha after the animation ends, until fadeIn runs.
            mmFadeOut.setFillAfter(true);
            mmFadeIn.setDuration(2 * (mShouldPulseFast ? 400 : 750));
            mmFadeIn.setFillAfter(true);
        }

        public void fadeOut() {
            mmTarget.startAnimation(mmFadeOut);
        }

        public void fadeIn() {
            mmTarget.startAnimation(mmFadeIn);
        }
    }
}
