/*
 * Shows a single AlarmFragment on its own in a landscape activity. Callers build the launch intent
 * with the static factory. The factory packs in a LazyFragmentInitializer, a copy of the arguments
 * with the dashboard-return flag added, and the immersive flag. onCreate reads these back, builds
 * the fragment through the initializer and attaches it to a container made in code, whose id
 * getFragmentContainerId reports. LiveLazyFragmentInitializer is the initializer for full screen
 * live camera video.
 */
package com.lorvirio.alarmmobile.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.video.live.fragment.FullscreenLiveCameraFragment;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.util.LazyFragmentInitializer;

/**
 * Shows one screen (made by the {@link LazyFragmentInitializer} it is started with) on its own,
 * in landscape and, when asked, in immersive full screen.
 */
public class LandscapeFullscreenActivity extends BaseAlarmFragmentActivity {

    /**
     * Extra keys that both the intent factory and onCreate use, so each key must match on both
     * sides.
     */
    private static final String FRAGMENT_TO_ATTACH = "FRAGMENT_TO_ATTACH";
    private static final String FRAGMENT_BUNDLE = "FRAGMENT_BUNDLE";
    private static final String USE_IMMERSIVE_MODE = "USE_IMMERSIVE_MODE";

    /**
     * @param returningToAdtDashboard handed to the screen, which goes back to the dashboard when it closes
     */
    public static Intent getLandscapeFullscreenActivityIntent(@Nullable Context context,
                                                              @NonNull LazyFragmentInitializer initializer,
                                                              @Nullable Bundle bundle,
                                                              boolean useImmersiveMode,
                                                              boolean returningToAdtDashboard) {
        // Copying keeps the added flag out of the caller's bundle, and a null bundle becomes an
        // empty one, so the screen always gets arguments that carry the flag.
        Bundle fragmentBundle = bundle != null ? new Bundle(bundle) : new Bundle();
        fragmentBundle.putBoolean("EXTRA_RETURNING_TO_ADT_DASHBOARD", returningToAdtDashboard);
        return new Intent(context, LandscapeFullscreenActivity.class)
                .putExtra(FRAGMENT_TO_ATTACH, initializer)
                .putExtra(FRAGMENT_BUNDLE, fragmentBundle)
                .putExtra(USE_IMMERSIVE_MODE, useImmersiveMode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sensor landscape allows either landscape side and follows the device's rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // The container is built in code, so its id is set by hand to the one
        // getFragmentContainerId returns; without it attachFragment would find no view to place
        // the screen in.
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.landscape_fullscreen_container);
        setContentView(container);

        if (getIntent().getBooleanExtra(USE_IMMERSIVE_MODE, false)) {
            hideSystemBars(container);
        }

        // After a recreation the fragment manager restores the screen itself.
        if (savedInstanceState == null) {
            // If the extra is missing or of another type, or the built fragment is not an
            // AlarmFragment, the container stays empty.
            Object initializer = getIntent().getSerializableExtra(FRAGMENT_TO_ATTACH);
            if (initializer instanceof LazyFragmentInitializer) {
                Fragment fragment = ((LazyFragmentInitializer) initializer).exec(getIntent().getBundleExtra(FRAGMENT_BUNDLE));
                if (fragment instanceof AlarmFragment) {
                    attachFragment((AlarmFragment) fragment, false, false);
                }
            }
        }
    }

    private void hideSystemBars(View view) {
        // From API 30 the insets controller hides the status and navigation bars together; a swipe
        // shows them for a moment before they hide again. When the view has no controller, the
        // bars stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = view.getWindowInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.systemBars());
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            // Older releases use the visibility flags instead, and sticky immersive also lets a
            // swipe reveal the bars only briefly.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Must equal the id given to the container in onCreate.
     */
    @Override
    public int getFragmentContainerId() {
        return R.id.landscape_fullscreen_container;
    }

    /**
     * Makes the full screen live video of the cameras the arguments name.
     */
    public static class LiveLazyFragmentInitializer extends LazyFragmentInitializer {
        /**
         * The class is static, so an initializer read back from the intent holds no reference to
         * an activity.
         */
        @Override
        public Fragment newFragment(Bundle bundle) {
            return FullscreenLiveCameraFragment.newInstance(bundle);
        }
    }
}
