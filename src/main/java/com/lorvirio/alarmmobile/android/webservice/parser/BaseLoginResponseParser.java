/*
 * Base for login response parsers. parseResponse walks the XML from the current tag, handing the
 * root tag's attributes to parseAttributes and every other start tag to parseInnerNode; both can
 * be overridden. parseAttributes fills the session token, login result, version status,
 * two-factor, legal-agreement, analytics and engagement fields, and turns the semicolon-separated
 * analytics attribute into a list of integers.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.parser.AmbientCareReceiverDataParser;
import com.lorvirio.alarmmobile.android.feature.userengagement.common.businessobject.UserEngagementStateEnum;
import com.lorvirio.alarmmobile.android.webservice.response.BaseLoginResponse;
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser;
import com.lorvirio.alarmmobile.util.ConversionExtensionsKt;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BaseLoginResponseParser<T extends BaseLoginResponse> extends BaseParser<T>
{
    protected void parseResponse(String rootTag, T response, XmlPullParser parser) throws IOException, XmlPullParserException
    {
        // Must be entered on the root start tag, because its depth is saved and the loop returns
        // only at an end tag of the same depth (XmlPullParser reports an end tag at its start
        // tag's depth). For example, with the root at depth 1 and children at depth 2, a child's
        // end tag continues the loop and the root's end tag returns.
        final int outerElemDepth = parser.getDepth();
        while (true)
        {
            switch (parser.getEventType())
            {
                case XmlPullParser.START_TAG:
                    String tag = parser.getName();

                    // The name is compared at any depth, so a nested tag that shares the root's
                    // name would also be sent to parseAttributes.
                    if (tag.equals(rootTag))
                    {
                        parseAttributes(response, parser);
                    }
                    else
                    {
                        parseInnerNode(tag, response, parser);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getDepth() == outerElemDepth)
                    {
                        return;
                    }
                    break;
            }
            parser.nextTag();
        }
    }

    protected void parseInnerNode(String nodeName, T response, XmlPullParser parser) throws IOException, XmlPullParserException {
        // Only the acr node is read here; any other name is ignored unless a subclass handles it
        // first.
        if ("acr".equals(nodeName)) {
             response.setAmbientCareReceiverData(new AmbientCareReceiverDataParser().parse(parser));
        }
    }

    protected void parseAttributes(T response, XmlPullParser parser)
    {
        response.setSessionToken(getAttributeValue(parser, null, "st", null));
        response.setLoginResult(getInteger(parser, "lr", 2));
        response.setClientVersionStatus(getInteger(parser, "cvs", 0));
        response.setNewVersionDownloadUrl(getAttributeValue(parser, null, "nvdu", null));
        response.setChallengeCodeRequired(getBoolean(parser, "ccr", false));
        response.setTfaInstructionsText(getAttributeValue(parser, null, "tfait", null));
        response.setLegalAgreementsMessage(getAttributeValue(parser, null, "lam", ""));
        // The raw aa value, with an empty-string fallback, is passed to toIntList with ';' as the
        // separator.
        response.setAnalyticsActionsRaw(parseAnalyticsActions(getAttributeValue(parser, null, "aa", "")));
        response.setHasAcceptedLegalAgreements(getBoolean(parser, "hala", false));
        response.setHasLoggedInRecently(getBoolean(parser, "hlir", true));
        response.setUserEngagementStateEnum(UserEngagementStateEnum.fromInt(getInteger(parser, "ms", 0)));
        response.setCanRequestNewTfaCode(getBoolean(parser, "crnc", true));
    }
    private List<Integer> parseAnalyticsActions(String analyticsActionsRaw) {
        return ConversionExtensionsKt.toIntList(analyticsActionsRaw, ";");
    }
}
