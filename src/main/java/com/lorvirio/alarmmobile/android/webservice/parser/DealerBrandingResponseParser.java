package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.GetDealerBrandingResponse;
import com.lorvirio.alarmmobile.branding.businessobject.PoweredByFooterState;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "dbr" element into a GetDealerBrandingResponse. All branding values are attributes of
 * that element; logos are hex-encoded image data.
 */
public class DealerBrandingResponseParser extends BaseResponseParser<GetDealerBrandingResponse>
{
    @Override
    protected GetDealerBrandingResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        GetDealerBrandingResponse response = new GetDealerBrandingResponse();

        parseResponse("dbr", response, parser);

        return response;
    }

    @Override
    protected void parseAttributes(GetDealerBrandingResponse response, XmlPullParser parser)
    {
        super.parseAttributes(response, parser);

        // Missing messages and names become empty strings; missing logos stay null, which clears a
        // stored logo when the branding is applied.
        response.setLegalAgreementsMessage(getString(parser, "lam", ""));
        response.setInsufficientServicePlanMessage(getString(parser, "ispm", ""));
        response.setApplicationIcon(getString(parser, "ai", null));
        response.setApplicationLogo(getString(parser, "al", null));
        response.setApplicationLogoDark(getString(parser, "ald", null));
        response.setAndroidLoginLogo(getString(parser, "all", null));
        response.setAndroidFooterLogo(getString(parser, "afl", null));
        response.setApplicationRibbonName(getString(parser, "arn", ""));

        // Colours are ARGB integers; a missing colour gives 0.
        response.setPrimaryColor(getInteger(parser, "pc", 0));
        response.setPrimaryColorDark(getInteger(parser, "pcd", 0));
        response.setPrimaryColorHighContrast(getInteger(parser, "pchc", 0));
        response.setPrimaryColorDarkHighContrast(getInteger(parser, "pcdhc", 0));
        response.setAccentColor(getInteger(parser, "ac", 0));
        response.setAccentColorDark(getInteger(parser, "acd", 0));
        response.setAccentColorHighContrast(getInteger(parser, "achc", 0));
        response.setAccentColorDarkHighContrast(getInteger(parser, "acdhc", 0));
        response.setActionColor(getInteger(parser, "acc", 0));
        response.setActionColorDark(getInteger(parser, "accd", 0));
        response.setActionColorHighContrast(getInteger(parser, "acchc", 0));
        response.setActionColorDarkHighContrast(getInteger(parser, "accdhc", 0));
        // A missing toolbar text colour is -1, the branding manager's "none": the toolbar keeps
        // the app's own text colour instead of black.
        response.setToolbarTextColor(getInteger(parser, "ttc", -1));
        response.setApplicationLogoBackgroundColor(getInteger(parser, "albc", 0));
        response.setApplicationLogoBottomBorderColor(getInteger(parser, "albbc", 0));

        response.setDealerId(getInteger(parser, "did", -1));
        response.setDealerName(getString(parser, "dn", ""));
        response.setHashCode(getInteger(parser, "hc", 0));
        response.setFoundNewBranding(getBoolean(parser, "fnb", false));
        response.setPoweredByFooterStateValue(getInteger(parser, "pbfs", PoweredByFooterState.DEFAULT.getValue()));
        response.setCommercial(getBoolean(parser, "ic", false));
    }
}
