package com.lorvirio.alarmmobile.android.feature.auth.applinks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lorvirio.alarmmobile.android.activity.BaseActivity;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.util.intent.IntentUtilsKt;

import java.util.Map;

/**
 * Handle links launched by the app from another app on the phone.
 * Parse the data and route the user to the correct screen.
 */
public class AppLinksActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        Uri externalFileUri = null;
        // Handle a file opened from an application on the device.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            // The stream extra is read only for ACTION_SEND with a MIME type set.
            externalFileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }

        String appLinkUrl = intent.getDataString();

        //actual app link intent filter trumps link sent with EXTRA_STREAM
        if (appLinkUrl != null) {
            BaseLogger.pi("application launched by intent-filter for app link url: " + appLinkUrl);
            // Logout links are handled before parsing and never reach AppLinkParser.
            if (appLinkUrl.startsWith("adtcontrolalarm://logout")) {
                logout();
            } else {
                Intent returnIntent = getAppLinkIntent(appLinkUrl);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // CLEAR_TASK only takes effect together with NEW_TASK. Together they start the
                // login intent in a fresh task.
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(returnIntent);
            }
        } else if (externalFileUri != null) {

            // A shared file goes through login with activity 73 and its URI as a string.
            Intent fileDocUpload = IntentUtilsKt.createLoginIntent(this)
                    .putExtra("ACTION_CODE", 108)
                    .putExtra("ACTIVITY_TO_LAUNCH", 73)
                    .putExtra("EXTERNAL_FILE_URI", externalFileUri.toString())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(fileDocUpload);

        } else {
            //can't do anything here except notify
            BaseLogger.e("AppLinksActivity. Failed to launch application: app link URL was null");
            // Closes this activity and the ones below it in the same task.
            finishAffinity();
        }
    }

    /**
     * Build the launch intent from the extras parsed by {@link AppLinkParser}
     *
     * @param appLinkUrl URL payload that come through intent filter
     * @return login intent carrying the parsed extras
     */
    public Intent getAppLinkIntent(String appLinkUrl) {
        Intent returnIntent = IntentUtilsKt.createLoginIntent(this);
        AppLinkParser appLinkParser = new AppLinkParser();

        Map<String, Object> payloadMap;
        // Login-as prefixes are checked first. Anything unmatched goes to the general parser,
        // which yields no activity if the deep-redirect marker is missing.
        if (appLinkUrl.startsWith("alarmcom://loginaslogin/") || appLinkUrl.startsWith("adtcontrolalarm://loginaslogin?")) {
            //then it's a login as link
            payloadMap = appLinkParser.getLoginAsIntentExtrasMap(appLinkUrl);
        } else if (appLinkUrl.startsWith("adtcontrolalarm://genericwizardwebview?")) {
            payloadMap = appLinkParser.getGenericWizardWebViewIntentExtrasMap(appLinkUrl);
        } else {
            payloadMap = appLinkParser.getAppLinkIntentExtrasMap(appLinkUrl);
        }

        AppLinkParser.addExtrasToIntent(appLinkUrl, returnIntent, payloadMap);

        return returnIntent;
    }
}
