/*
 * Hosts an image-blending screen that places overlay images onto a cached background image, using
 * SeasonalOverlayData passed in through an intent extra. onCreate splits the data's path list into
 * two lists, builds an ImageBlenderConfig and attaches an ImageBlenderFragment. The fragment
 * reports back through the ImageBlenderListener callbacks: a selection updates the remembered
 * path, download and share taps are logged, and finished files are media-scanned or offered in a
 * share chooser. The last selected path is saved across recreation, handed back to the fragment on
 * restore, and included in every analytics event. Missing data, two empty path lists or a missing
 * background path finish the activity before any fragment is attached.
 */
package com.lorvirio.alarmmobile.android.feature.seasonaloverlay.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.activity.BaseActivity;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.BrandingUtils;
import com.lorvirio.alarmmobile.android.util.DialogFactory;
import com.lorvirio.alarmmobile.android.util.FileUtils;
import com.lorvirio.alarmmobile.branding.manager.BrandingManager;
import com.lorvirio.alarmmobile.commonui.util.snackbar.AlarmSnackbarDisplayerExtensionsKt;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.graphicblender.image.ImageBlenderConfig;
import com.lorvirio.alarmmobile.graphicblender.image.ImageBlenderError;
import com.lorvirio.alarmmobile.graphicblender.image.ImageBlenderFragment;
import com.lorvirio.alarmmobile.graphicblender.image.ImageBlenderListener;
import com.lorvirio.alarmmobile.graphicblender.image.model.OverlayData;
import com.lorvirio.alarmmobile.util.intent.IntentUtilsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeasonalOverlayActivity extends BaseActivity implements ImageBlenderListener {
    /**
     * Intent extra key written by newIntent and read back with getParcelable in onCreate, so both
     * sides must use this same key.
     */
    private static final String SEASONAL_OVERLAY_DATA_KEY = "SEASONAL_OVERLAY_DATA";
    /**
     * Used both as the saved-state key for the selected path and as the analytics parameter name
     * in createAdditionalAnalyticsParameters.
     */
    private static final String IMAGE_PATH_KEY = "Image Path";
    private static final String CACHE_FOLDER = "SeasonalOverlayCache";
    private static final String SEASONAL_OVERLAY_FRAGMENT = "SEASONAL_OVERLAY_FRAGMENT";

    private static final String ANALYTICS_FEATURE = "Seasonal Overlay";

    /**
     * Request code given to the permission-settings dialog; onDialogFinished matches results
     * against it.
     */
    private static final int OPEN_SETTINGS_REQUEST_CODE = 1001;

    private CoordinatorLayout mSeasonalOverlayCoordinatorLayout;
    private SeasonalOverlayData mData;
    /**
     * Path last reported by onImageSelect, or restored from saved state; it stays null until one
     * of those happens, and analytics then sends an empty string.
     */
    private String mLastSelectedSantaPath;

    /**
     * onCreate reads the data back with getParcelable, so anything passed here must survive
     * parcelling.
     */
    public static Intent newIntent(Context context, SeasonalOverlayData data) {
        Intent i = new Intent(context, SeasonalOverlayActivity.class);
        i.putExtra(SEASONAL_OVERLAY_DATA_KEY, data);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seasonal_overlay_activity);
        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false);

        mSeasonalOverlayCoordinatorLayout = findViewById(R.id.seasonal_overlay_container);

        // Restored before the fragment is created, so newInstance receives the previously selected
        // path after recreation.
        if (savedInstanceState != null) {
            mLastSelectedSantaPath = savedInstanceState.getString(IMAGE_PATH_KEY);
        }

        Intent i = getIntent();
        Bundle extras = i.getExtras();

        if (extras != null) {
            mData = extras.getParcelable(SEASONAL_OVERLAY_DATA_KEY);

            // Each early exit calls finish and returns, so nothing below runs without data.
            if (mData == null) {
                BaseLogger.w("No seasonal mData passed to the activity");
                finish();
                return;
            }

            BrandingManager brandingManager = getAlarmApplication().getBrandingManager();
            applyBrandingToWindow(brandingManager, mData);

            List<String> santaVariationList = new ArrayList<>();
            List<String> accessoryList = new ArrayList<>();

            fillListsWithPaths(santaVariationList, accessoryList, mData);

            // The activity closes only when both lists are empty; a single empty list is accepted.
            if (santaVariationList.isEmpty() && accessoryList.isEmpty()) {
                BaseLogger.w("Empty stamp image list");
                finish();
                return;
            }

            OverlayData overlayData = new OverlayData(santaVariationList, accessoryList);

            // The scale bounds come from the first and second frame-size values: 10% of the first
            // and 20 times the second. For example, a frame size of 1000 and 800 gives (100,
            // 16000). The cache folder may be null when getShareCacheDir finds no directory.
            ImageBlenderConfig config = new ImageBlenderConfig.Builder()
                    .shareDialogTitle(mData.getShareTitle())
                    .shareDialogMessage(mData.getShareBody())
                    .watermarkDrawableResId(R.drawable.seasonal_overlay_watermark)
                    .downloadFolderPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .cacheFolderPath(getShareCacheDir())
                    .hintText(mData.getSeasonalOverlayBody())
                    .overlayData(overlayData)
                    .shareIconResId(GlyphConstants.SHARE)
                    .downloadIconResId(GlyphConstants.DOWNLOAD)
                    .menuIconTintColorResId(brandingManager.getToolbarTextColor(this))
                    .imageScaleConstraints((int) (0.1f * mData.getFrameSize()[0]), (int) (20.0f * mData.getFrameSize()[1]))
                    .build();

            Uri backgroundImageUri = mData.getCachedFrameUri();
            // The fragment needs a file path, so a URI without a path is treated the same as no
            // URI.
            if (backgroundImageUri == null || backgroundImageUri.getPath() == null) {
                BaseLogger.w("No uri was set for the background image");
                finish();
            } else {
                String backgroundImagePath = backgroundImageUri.getPath();

                ImageBlenderFragment imageBlenderFragment = ImageBlenderFragment.newInstance(mLastSelectedSantaPath, backgroundImagePath, config);
                // The tag lets this fragment be found again under SEASONAL_OVERLAY_FRAGMENT.
                attachFragment(R.id.frame_layout, imageBlenderFragment, false, true, SEASONAL_OVERLAY_FRAGMENT);
            }
        } else {
            BaseLogger.w("Nothing sent to overlay screen");
            finish();
        }
    }

    /**
     * Returns the absolute path of the cache subfolder, or null when FileUtils returns no
     * directory.
     */
    private String getShareCacheDir() {
        File dir = FileUtils.getCacheDir(this, CACHE_FOLDER);
        return (dir != null) ? dir.getAbsolutePath() : null;
    }

    /**
     * Pairs are read two entries at a time, and a null or empty entry is skipped without shifting
     * the pairing. For example, [a, "", c] gives the first list [a, c] and an empty second list.
     * With an odd count, the last entry goes to the first list only.
     */
    private void fillListsWithPaths(List<String> santaVariationList, List<String> accessoryList, SeasonalOverlayData data) {
        // Paths alternate: even indices go to the first list, odd indices to the second
        ArrayList<String> paths = data.getSeasonalOverlayPaths();
        if (paths != null) {
            for (int i = 0, size = paths.size(); i < size; i += 2) {
                if (!StringUtils.isNullOrEmpty(paths.get(i))) {
                    santaVariationList.add(paths.get(i));
                }

                // The bound check covers an odd-length list whose final pair has no second entry.
                if (i + 1 < size && !StringUtils.isNullOrEmpty(paths.get(i + 1))) {
                    accessoryList.add(paths.get(i + 1));
                }
            }
        }
    }

    /**
     * Sets the toolbar as the action bar, then sets the title and branding colors only if an
     * action bar actually exists.
     */
    private void applyBrandingToWindow(BrandingManager brandingManager, SeasonalOverlayData data) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(data.getSeasonalOverlayTitle());
            BrandingUtils.brandWindow(this, getWindow(), actionBar, getResources(),
                    brandingManager.getNotificationBarColor(this),
                    brandingManager.getToolbarColor(this),
                    brandingManager.getToolbarColor(this)
            );
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity hands the same selection back to the fragment.
        outState.putString(IMAGE_PATH_KEY, mLastSelectedSantaPath);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation simply closes this screen; other items fall through to the superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onImageDownload(String path) {
        // The media-scan broadcast makes the downloaded file known to the system. The snackbar
        // action then opens the same file through a view intent.
        File file = new File(path);
        Intent mediaScanIntent = FileUtils.getMediaScanIntent(file);
        sendBroadcast(mediaScanIntent);

        AlarmSnackbarDisplayerExtensionsKt.showActionableSnackbar(this, R.string.image_download, R.string.view, view -> {
            Intent viewIntent = FileUtils.getViewFileIntent(this, file);
            startActivity(viewIntent);
        });
    }

    @Override
    public CoordinatorLayout getSnackbarContainer() {
        // Snackbars shown by the listener go into this layout; it is null until onCreate runs
        // findViewById.
        return mSeasonalOverlayCoordinatorLayout;
    }

    @Override
    public void onDownloadTap() {
        logAction("Santa Downloaded");
    }

    @Override
    public void onShareTap() {
        logAction("Santa Shared");
    }

    @Override
    public void onShareableImagePathReady(String path) {
        // The share intent carries the data's share title as subject and its share body as text,
        // and is wrapped in a chooser.
        Intent i = FileUtils.getShareFileIntent(this, new File(path));
        i.putExtra(Intent.EXTRA_SUBJECT, mData.getShareTitle());
        i.putExtra(Intent.EXTRA_TEXT, mData.getShareBody());
        startActivity(Intent.createChooser(i, getString(R.string.image_sensor_share_with)));
    }

    @Override
    public void onImageSelect(String pathString) {
        // The path is stored before logging, so the "Santa Selected" event carries the newly
        // chosen path.
        mLastSelectedSantaPath = pathString;
        logAction("Santa Selected");
    }

    private void logAction(String eventName) {
        // Every event uses the same feature and screen names and differs only by event name, plus
        // the current path parameter.
        ADCAnalyticsUtilsActions.feature(ANALYTICS_FEATURE, "Feature Screen", eventName, createAdditionalAnalyticsParameters());
    }

    @Override
    public void onError(ImageBlenderError error) {
        // Blending errors are only logged; the user sees nothing.
        BaseLogger.e(error.getMessage());
    }

    @Override
    public void onStoragePermissionDenial() {
        BaseLogger.w("Storage permission denied");
        // The dialog's result returns through onDialogFinished under OPEN_SETTINGS_REQUEST_CODE.
        showFragmentDialog(DialogFactory.buildGoToPermissionSettingsDialogFragment(this,
                OPEN_SETTINGS_REQUEST_CODE, R.string.image_sensor_need_storage_permission));
    }

    @Override
    public void onDialogFinished(int requestCode, int resultCode, Intent data) {
        // Only result code 1 for the settings request opens the app settings; every other request
        // or result code is ignored.
        switch (requestCode) {
            case OPEN_SETTINGS_REQUEST_CODE:
                switch(resultCode) {
                    case 1:
                        Intent openSettingsIntent = IntentUtilsKt.createOpenSettingsIntent(this);
                        startActivity(openSettingsIntent);
                }
        }
    }

    @Override
    public String getListenerTag() {
        return getClass().getCanonicalName();
    }

    private HashMap<String, String> createAdditionalAnalyticsParameters() {
        // Builds a new map each call with one entry, mapping a null path to an empty string.
        HashMap<String, String> hashMap = new HashMap<>();

        String path = mLastSelectedSantaPath;
        if (path == null) {
            path = "";
        }

        hashMap.put(IMAGE_PATH_KEY, path);
        return hashMap;
    }
}
