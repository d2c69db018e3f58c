/*
 * Turns an app link URL into a map of intent extras, then copies that map onto an Intent with
 * typed putExtra calls. AppLinksActivity picks one of three builders by URL prefix. The login-as
 * builder reads query parameters and maps the action parameter to a launch code. The generic
 * wizard builder forwards the raw query string. The general builder takes the page token after
 * web/deep-redirect/, resolves it through CustomerSitePageEnum and fills extras per action code.
 * Each result map holds ACTION_CODE: 108 on the normal path, or 110 from
 * createErrorIntentParameters.
 */
package com.lorvirio.alarmmobile.android.feature.auth.applinks;

import android.content.Intent;

import com.lorvirio.alarmmobile.android.businessobject.LaunchActionTypeEnum;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

public class AppLinkParser {

    /**
     * These keys serve as map keys in the builders, and addExtrasToIntent reuses each map key
     * unchanged as the extra name.
     */
    private static final String ACTIVITY_TO_LAUNCH = "ACTIVITY_TO_LAUNCH";
    private static final String ACTION_CODE = "ACTION_CODE";
    private static final String EXTRA_WELCOME_LOGIN = "EXTRA_WELCOME_LOGIN";
    private static final String EXTRA_WELCOME_CHANGE_PASSWORD_KEY = "EXTRA_WELCOME_CHANGE_PASSWORD_KEY";
    private static final String EXTRA_WELCOME_LINK_SOURCE = "EXTRA_WELCOME_LINK_SOURCE";
    private static final String EXTRA_AMBIENT_CARE_GIVER_NAME = "EXTRA_AMBIENT_CARE_GIVER_NAME";
    private static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
    private static final String EXTRA_VIDEO_CLIP_ID = "EXTRA_VIDEO_CLIP_ID";
    private static final String EXTRA_CUSTOMER_TOKEN = "EXTRA_CUSTOMER_TOKEN";
    private static final String EXTRA_LOGIN_AS_TOKEN = "EXTRA_LOGIN_AS_TOKEN";
    private static final String EXTRA_LOGIN_AS_REMEMBER_ME = "EXTRA_LOGIN_AS_REMEMBER_ME";
    private static final String EXTRA_APP_LINK_CUSTOMER_PAGE_ENUM = "EXTRA_APP_LINK_CUSTOMER_PAGE_ENUM";
    private static final String EXTRA_SHOW_SYSTEM_CHANGE_DIALOG = "EXTRA_SHOW_SYSTEM_CHANGE_DIALOG";
    private static final String EXTRA_WIZARD_URL = "EXTRA_WIZARD_URL";
    private static final String EXTRA_SPECIFIC_ID_TO_PASS_WEBVIEW = "EXTRA_SPECIFIC_ID_TO_PASS_WEBVIEW";
    static final String EXTRA_RAW_QUERY_PARAMS = "EXTRA_RAW_QUERY_PARAMS";
    static final String CAMERA_MODEL = "CAMERA_MODEL";
    /**
     * VERIFICATION_CODE, MARKETING_SOURCE and DEVICE double as query parameter names read from the
     * URL and as the extra keys written back, so renaming one changes both the lookup and the
     * extra name.
     */
    static final String VERIFICATION_CODE = "verificationCode";
    static final String MARKETING_SOURCE = "mktsrc";
    static final String EXTRA_SCENE_ID = "EXTRA_SCENE_ID";
    static final String EXTRA_MOBILE_CREDENTIALS_TOKEN = "EXTRA_MOBILE_CREDENTIALS_TOKEN";
    static final String DEVICE = "Device";
    /**
     * Returned when no activity is mapped for a login as action
     */
    private static final int DEFAULT_UNHANDLED_APP_LINK_ACTION = -1;


    /**
     * Creates intent parameters with the error code field and value
     *
     * @param resultCode the value you wish to set as the ACTION_CODE value
     * @return Map with the ACTION_CODE field for intent parameters
     */
    private Map<String, Object> createErrorIntentParameters(int resultCode) {
        // Callers return this fresh map instead of the one they were building, so any customer
        // token or system-change flag already added is dropped.
        Map<String, Object> resultParams = new HashMap<>();
        resultParams.put(ACTION_CODE, resultCode);
        return resultParams;
    }

    /**
     * Take a path post login as app link url and returns map of its intent parameters
     * We need to parse pairs like this one: query=&token=<token>&action=3
     *
     * @param url raw string we used to create the deep link
     * @return map of intent extras with the appLink payload
     */
    Map<String, Object> getLoginAsIntentExtrasMap(String url) {
        // A null result yields only code 110. Past this check the map is non-null, which
        // getLoginAsActionFromPath relies on when it reads the action parameter.
        Map<String, String> mapParams = StringUtils.trySplitQueryParameters(url);
        if (mapParams == null) {
            return createErrorIntentParameters(110);
        }
        Map<String, Object> resultParams = new HashMap<>();
        resultParams.put(ACTION_CODE, 108);
        // The token may be absent and stored as null; addExtrasToIntent logs such entries and
        // leaves them off the intent.
        resultParams.put(EXTRA_LOGIN_AS_TOKEN, mapParams.get("token"));
        // True only for the query-style login-as prefix; a link that reaches this method through
        // the slash-style prefix gets false.
        resultParams.put(EXTRA_LOGIN_AS_REMEMBER_ME, url.startsWith("adtcontrolalarm://loginaslogin?"));
        // Resolved from the action query parameter; -1 when no launch code is mapped.
        resultParams.put(ACTIVITY_TO_LAUNCH, getLoginAsActionFromPath(mapParams));
        String url2 = mapParams.get("adc_url");
        if (!StringUtils.isNullOrEmpty(url2)) {
            // The value is re-prefixed as adc_url=value, so this extra carries a query-string
            // fragment in the same form the generic wizard builder forwards.
            resultParams.put(EXTRA_WIZARD_URL, "adc_url=" + url2);
        }

        return resultParams;
    }

    /**
     * Take a generic wizard app link url and returns intent parameters carrying the query to be loaded into the
     * generic wizard webview
     *
     * @param url raw string we used to create the deep link
     * @return map of intent extras with the appLink payload
     */
    Map<String, Object> getGenericWizardWebViewIntentExtrasMap(String url) {

        Map<String, Object> resultParams = new HashMap<>();
        resultParams.put(ACTION_CODE, 108);
        // Code 44 is the same launch code getLoginAsActionFromPath returns for a login-as link
        // that carries adc_url.
        resultParams.put(ACTIVITY_TO_LAUNCH, 44);
        // Everything after the first '?', e.g. x?adc_url=y gives adc_url=y.
        resultParams.put(EXTRA_WIZARD_URL, getRawQueryParameters(url));

        return resultParams;
    }

    /**
     * Take an app link url and returns map of its intent parameters
     *
     * @param url raw string we used to create the deep link
     * @return map of intent extras with the appLink payload
     */
    public Map<String, Object> getAppLinkIntentExtrasMap(String url) {
        final String appLinkPortionOfPath = getAppLinkPortionOfPath(url);
        String[] pathParts = new String[0];
        if (!StringUtils.isNullOrEmpty(appLinkPortionOfPath)) {
            pathParts = appLinkPortionOfPath.split("/");
        }

        Map<String, Object> resultParams = new HashMap<>();
        resultParams.put(ACTION_CODE, 108);

        // May be null; each branch below that reads query values checks for this first or returns
        // the error map.
        Map<String, String> mapParams = StringUtils.trySplitQueryParameters(url);
        String appLinkPageEnum = getPageEnumToken(appLinkPortionOfPath);

        //Get enum
        CustomerSitePageEnum customerSitePageEnum = getAppLinkActionFromPageEnum(appLinkPageEnum);
        int appLinkAction = customerSitePageEnum.appLinkActionCode;

        // A second segment that starts with '?' is a query rather than a token, so it is not
        // stored.
        if (pathParts.length > 1 && !pathParts[1].startsWith("?")) {
            resultParams.put(EXTRA_CUSTOMER_TOKEN, pathParts[1]);
        }

        // Only QR_CODE_ADD_VIDEO_DEVICE and ADD_CAR_CONNECTOR carry this flag. Error paths that
        // replace resultParams lose it.
        if (customerSitePageEnum.isSystemChangeAllowed) {
            resultParams.put(EXTRA_SHOW_SYSTEM_CHANGE_DIALOG, true);
        }

        // Codes not listed here, such as 44 and the -1 of UNKNOWN and LOGIN, reach default. That
        // leaves ACTION_CODE plus any token or flag, but no ACTIVITY_TO_LAUNCH.
        switch (appLinkAction) {
            // Code 21 is shared by EMBER_REPORTS and REFER_A_FRIEND, so the page token is the only
            // extra that differs between them. The case then falls through to set the launch code.
            case 21:
                resultParams.put(EXTRA_APP_LINK_CUSTOMER_PAGE_ENUM, appLinkPageEnum);
                // falls through
            case 1:
            case 12:
            case 19:
            case 20:
            case 23:
            case 24:
            case 25:
            case 28:
            case 31:
            case 32:
            case 33:
            case 34:
            case 40:
            case 42:
            case 54:
            case 55:
            case 56:
            case 59:
            case 64:
            case 66:
            case 71:
                resultParams.put(ACTIVITY_TO_LAUNCH, appLinkAction);
                break;

            case 13: {
                if (mapParams == null) {
                    return createErrorIntentParameters(110);
                }
                long clipId = StringUtils.parseLong(mapParams.get("event_id"));
                // A parsed value of 0 is stored as -1 in EXTRA_VIDEO_CLIP_ID.
                clipId = (clipId == 0L) ? -1 : clipId;
                resultParams.put(ACTIVITY_TO_LAUNCH, appLinkAction);
                resultParams.put(EXTRA_VIDEO_CLIP_ID, clipId);
                break;
            }

            case 27: {
                // Built up front and returned on every failure below, so no partial extras
                // survive.
                Map<String, Object> errorParams = createErrorIntentParameters(110);
                if (mapParams == null) {
                    return errorParams;
                }
                String slugs = mapParams.get("slugs");
                if (StringUtils.isNullOrEmpty(slugs)) {
                    return errorParams;
                }
                // the device id is the part after the dash inside the quoted slug
                int firstQuote = slugs.indexOf('"');
                int lastQuote = slugs.lastIndexOf('"');
                // Needs two distinct quote characters around the slug.
                if (firstQuote < 0 || lastQuote <= firstQuote) {
                    return errorParams;
                }
                // Example: slugs ["abc-42"] gives quoted text abc-42, parts [abc, 42] and device
                // id 42. Fewer than two parts, or a non-numeric second part, returns the error
                // map.
                String[] slugParts = slugs.substring(firstQuote + 1, lastQuote).split("-");
                if (slugParts.length < 2) {
                    return errorParams;
                }
                int deviceId;
                try {
                    deviceId = Integer.parseInt(slugParts[1]);
                } catch (NumberFormatException e) {
                    return errorParams;
                }
                resultParams.put(ACTIVITY_TO_LAUNCH, appLinkAction);
                resultParams.put(EXTRA_DEVICE_ID, deviceId);
                break;
            }

            case 30:
                // Both the map and ModelName must be present. Otherwise the whole map is replaced
                // by the error map, which also drops the system-change flag this page sets.
                if (mapParams != null && mapParams.get("ModelName") != null) {
                    resultParams.put(CAMERA_MODEL, mapParams.get("ModelName"));
                    resultParams.put(ACTIVITY_TO_LAUNCH, appLinkAction);
                } else {
                    resultParams = createErrorIntentParameters(110);
                }
                break;

            case 36: {
                if (mapParams != null) {
                    // A missing code still launches the page; a null value is skipped later by
                    // addExtrasToIntent.
                    resultParams.put(VERIFICATION_CODE, mapParams.get(VERIFICATION_CODE));
                }
                resultParams.put(ACTIVITY_TO_LAUNCH, appLinkAction);
                break;
            }

            case 38:
                resultParams.put(ACTIVITY_TO_LAUNCH, appLinkAction);
                // Forwards everything after the first '?' untouched, rather than values from the
                // parsed map.
                resultParams.put(EXTRA_RAW_QUERY_PARAMS, getRawQueryParameters(url));
                break;

            case 45: {
                if (mapParams != null) {
                    // Unlike code 46, a missing slugs value still launches the page, because
                    // removeBracketsAndQuotes returns null or empty input unchanged.
                    resultParams.put(EXTRA_SPECIFIC_ID_TO_PASS_WEBVIEW, removeBracketsAndQuotes(mapParams.get("slugs")));
                }
                resultParams.put(ACTIVITY_TO_LAUNCH, appLinkAction);
                break;
            }

            case 46:
                if (mapParams != null && mapParams.get("slugs") != null) {
                    String rawConditionId = mapParams.get("slugs");
                    // Example: ["123"] becomes 123.
                    String conditionId = removeBracketsAndQuotes(rawConditionId);
                    resultParams.put(EXTRA_SPECIFIC_ID_TO_PASS_WEBVIEW, conditionId);
                    resultParams.put(ACTIVITY_TO_LAUNCH, appLinkAction);
                } else {
                    resultParams = createErrorIntentParameters(110);
                }
                break;

            case 47:
                resultParams.put(ACTIVITY_TO_LAUNCH, appLinkAction);
                if (mapParams != null) {
                    String token = mapParams.get("authToken");
                    if (token != null) {
                        resultParams.put(EXTRA_MOBILE_CREDENTIALS_TOKEN, token);
                    }
                }
                break;

            case 48: {
                String mktsrc;
                if (mapParams != null) {
                    mktsrc = mapParams.get(MARKETING_SOURCE);
                } else {
                    // With no parsed query the source is an empty string. With a query that lacks
                    // mktsrc it is null, and addExtrasToIntent leaves it off.
                    mktsrc = "";
                }
                resultParams.put(ACTIVITY_TO_LAUNCH, appLinkAction);
                resultParams.put(MARKETING_SOURCE, mktsrc);
                break;
            }

            case 58:
                if (mapParams != null && mapParams.get("slugs") != null) {
                    String rawConditionId = mapParams.get("slugs");
                    String[] conditionParts = removeBracketsAndQuotes(rawConditionId).split("-");
                    // Example: ["zone-7"] becomes zone-7 and then id 7. Without a dash the id is
                    // an empty string.
                    String conditionId = conditionParts.length > 1 ? conditionParts[1] : "";
                    resultParams.put(EXTRA_SPECIFIC_ID_TO_PASS_WEBVIEW, conditionId);
                    resultParams.put(ACTIVITY_TO_LAUNCH, appLinkAction);
                } else {
                    resultParams = createErrorIntentParameters(110);
                }
                break;

            case 37:
            case 67:
            case 68:
            case 69: {
                String carId;
                if (mapParams != null) {
                    carId = mapParams.get(DEVICE);
                } else {
                    carId = null;
                }
                resultParams.put(ACTIVITY_TO_LAUNCH, appLinkAction);
                // A null value here is logged and skipped when the map is copied onto the intent.
                resultParams.put(DEVICE, carId);
                break;
            }

            case 70:
                resultParams.put(ACTIVITY_TO_LAUNCH, appLinkAction);

                String sceneId = null;
                if (mapParams != null) {
                    sceneId = mapParams.get("id");
                }
                if (sceneId != null) {
                    // Boxed as a Long, so addExtrasToIntent writes a long extra; the extra is
                    // absent when no id parameter exists.
                    resultParams.put(EXTRA_SCENE_ID, StringUtils.parseLong(sceneId));
                }
                break;

            case 107: {
                if (mapParams == null) {
                    return createErrorIntentParameters(110);
                }
                String login = mapParams.get("login");
                String key = mapParams.get("key");
                // Both login and key must be non-empty to fill the welcome extras; src and acgn
                // may still be null. Otherwise a null customer token is stored, which
                // addExtrasToIntent logs and omits. This code never sets ACTIVITY_TO_LAUNCH.
                if (!StringUtils.isNullOrEmpty(login) && !StringUtils.isNullOrEmpty(key)) {
                    resultParams.put(EXTRA_WELCOME_LOGIN, login);
                    resultParams.put(EXTRA_WELCOME_CHANGE_PASSWORD_KEY, key);
                    resultParams.put(EXTRA_WELCOME_LINK_SOURCE, mapParams.get("src"));
                    resultParams.put(EXTRA_AMBIENT_CARE_GIVER_NAME, mapParams.get("acgn"));
                } else {
                    resultParams.put(EXTRA_CUSTOMER_TOKEN, null);
                }
                break;
            }

            default:
                break;
        }
        return resultParams;
    }

    /**
     * Add parameters from the URL parameters to the Intent in a properly typed way
     *
     * @param url    source URL that is being launched
     * @param intent destination Intent for the app link to launch
     * @param extras extras of proper type
     */
    public static void addExtrasToIntent(String url, Intent intent, Map<String, Object> extras) {
        // Only Integer, Long, String and Boolean values become extras; boxed int literals such as
        // 108 arrive as Integer. Nulls and other types are logged and skipped, so the intent can
        // carry fewer keys than the map.
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value == null) {
                BaseLogger.w(String.format("Unexpected null value for key-value pair. Key: %s -- url: %s", key, url));
            } else if (value instanceof Integer) {
                intent.putExtra(key, ((Integer) value).intValue());
            } else if (value instanceof Long) {
                intent.putExtra(key, ((Long) value).longValue());
            } else if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, ((Boolean) value).booleanValue());
            } else {
                BaseLogger.w(String.format("Unexpected intent parameter type for key-value pair <%s, %s> -- url: %s", key, value, url));
            }
        }
    }

    private String getAppLinkPortionOfPath(String path) {
        String appLinkPortionOfPath = null;
        // split treats the marker as a regular expression and keeps the segment after the first
        // marker. For example, h/web/deep-redirect/Billing gives Billing. A URL with no marker, or
        // with nothing after it, returns null because split drops trailing empty strings.
        String[] barrierSplit = path.split("web/deep-redirect/");
        if (barrierSplit.length > 1) {
            appLinkPortionOfPath = barrierSplit[1];
        }
        return appLinkPortionOfPath;
    }


    private String getPageEnumToken(String appLinkPortionOfPath) {
        String pageEnumString = appLinkPortionOfPath;
        if (!StringUtils.isNullOrEmpty(pageEnumString)) {
            // Returns the first slash segment, e.g. Billing/abc gives Billing. The input "/"
            // splits to an empty array and is returned as is; null or empty input is also returned
            // unchanged.
            String[] pageEnumArray = appLinkPortionOfPath.split("/");

            if (!ArrayUtils.isEmpty(pageEnumArray)) {
                pageEnumString = pageEnumArray[0];
            }
        }
        return pageEnumString;
    }

    public String getRawQueryParameters(String path) {
        String parameterString = "";
        if (!StringUtils.isNullOrEmpty(path)) {
            // The limit of 2 keeps any later '?' in the result, so a?b=1?c gives b=1?c. No '?' or
            // null input gives an empty string.
            String[] returnValues = path.split("\\?", 2);
            if (returnValues.length > 1) {
                parameterString = returnValues[1];
            }
        }

        return parameterString;
    }

    private CustomerSitePageEnum getAppLinkActionFromPageEnum(String appLinkPortionOfPath) {

        // Null or empty tokens map straight to UNKNOWN. Anything else goes through the
        // case-insensitive lookup, which also falls back to UNKNOWN.
        if (StringUtils.isNullOrEmpty(appLinkPortionOfPath)) {
            return CustomerSitePageEnum.UNKNOWN;
        }

        return CustomerSitePageEnum.getPageEnum(appLinkPortionOfPath);
    }

    private int getLoginAsActionFromPath(Map<String, String> mapParams) {
        int loginAsAction;
        // NOT_SET's value is passed as parseInt's fallback. LAUNCH_ADD_DEVICE maps to 35 and
        // LAUNCH_DOORBELL_INSTALL to 16. The wizard type maps to 44 only when adc_url is present,
        // and every other type gives -1.
        LaunchActionTypeEnum actionType = LaunchActionTypeEnum.fromInt(StringUtils.parseInt(mapParams.get("action"),
                LaunchActionTypeEnum.NOT_SET.getValue()));

        switch (actionType) {
            case LAUNCH_ADD_DEVICE:
                loginAsAction = 35;
                break;
            case LAUNCH_DOORBELL_INSTALL:
                loginAsAction = 16;
                break;

            case LAUNCH_GENERIC_WIZARD_WEBVIEW:
                String url = mapParams.get("adc_url");
                // This is the same adc_url parameter that getLoginAsIntentExtrasMap forwards as
                // EXTRA_WIZARD_URL.
                if (!StringUtils.isNullOrEmpty(url)) {
                    loginAsAction = 44;
                } else {
                    BaseLogger.w("No URL found for login as login to view wizard");
                    loginAsAction = DEFAULT_UNHANDLED_APP_LINK_ACTION;
                }
                break;

            case NOT_SET:
                //nothing to do here
                loginAsAction = DEFAULT_UNHANDLED_APP_LINK_ACTION;
                break;

            default:
                BaseLogger.w("invalid LaunchActionTypeEnum for LoginAs: " + actionType);
                loginAsAction = DEFAULT_UNHANDLED_APP_LINK_ACTION;
                break;
        }
        return loginAsAction;
    }

    private String removeBracketsAndQuotes(String rawConditionId) {
        // Strips every '[', ']' and '"' character, e.g. ["12"] becomes 12. Null and empty input
        // are returned unchanged.
        return StringUtils.isNullOrEmpty(rawConditionId) ? rawConditionId : rawConditionId.replaceAll("\\[|]|\"", "");
    }
}
