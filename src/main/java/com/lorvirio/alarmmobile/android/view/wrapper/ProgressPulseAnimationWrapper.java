package com.lorvirio.alarmmobile.android.view.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvirio.alarmmobile.commonui.animation.ProgressPulseAnimation;

/**
 * Makes the pulse icon polling animation into a component on an activity or fragment.
 */
public class ProgressPulseAnimationWrapper
{
   /**
    * Holds at most one animation. Each startPolling replaces this reference without calling stop
    * on the previous animation, so call clearPolling first when restarting.
    */
   private ProgressPulseAnimation mProgressPulseAnimation;

   /**
    * Initiates ProgressPulseAnimation
    */
   public void startPolling(ImageView progressImageView)
   {
      mProgressPulseAnimation = new ProgressPulseAnimation(progressImageView);
      mProgressPulseAnimation.start();
   }

   /**
    * Initiates ProgressPulseAnimation
    */
   public void startPolling(ImageView progressImageView, TextView progressTextView)
   {
      mProgressPulseAnimation = new ProgressPulseAnimation(progressImageView, progressTextView);
      mProgressPulseAnimation.start();
   }

   /**
    * Initiates ProgressPulseAnimation
    */
   public void startPolling(View[] viewsToGreyOut)
   {
      mProgressPulseAnimation = new ProgressPulseAnimation(viewsToGreyOut);
      mProgressPulseAnimation.start();
   }

   /**
    * Clears the animation if there is one, stops all further callbacks from the animation and removes the pulsing icon
    * @param transition true if exiting from a normal change in state, false if navigating away from context
    */
   public void clearPolling(boolean transition)
   {
      // Does nothing when no animation is held. Nulling the field makes a second call a no-op
      // instead of stopping the same animation twice.
      if(mProgressPulseAnimation != null)
      {
         mProgressPulseAnimation.stop(transition);
         mProgressPulseAnimation = null;
      }
   }
}
