/*
 * Base for webservice response parsers. parseResponse walks tags from the element it is entered
 * on, sending the root tag's attributes to parseAttributes and every other start tag to
 * parseInnerNode, and stops at the end tag at its starting depth. The defaults read the token
 * status, seamless-login flag, URL token, success flag, error message and two shared child nodes.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base XML webservice response parser
 */
public abstract class BaseResponseParser<T extends BaseResponse> extends BaseParser<T>
{
    protected void parseResponse(String rootTag, T response, XmlPullParser parser) throws IOException, XmlPullParserException
    {
        final int outerElemDepth = parser.getDepth();
        while (true)
        {
            switch (parser.getEventType())
            {
                case XmlPullParser.START_TAG:
                    String tag = parser.getName();

                    // Any start tag with the root's name, even a nested one, is read as the root.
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

    protected void parseAttributes(T response, XmlPullParser parser)
    {
        // The token status is given 3 as its fallback, the flags false, and the strings an empty
        // value.
        response.setTokenStatus(getInteger(parser, "ts", 3));
        response.setDidSeamlesslyLogin(getBoolean(parser, "dsl", false));
        response.setUrlToken(getString(parser, "tru", ""));
        response.setSuccess(getBoolean(parser, "s", false));
        response.setErrorMessage(getString(parser, "em", ""));
    }

    protected void parseInnerNode(String nodeName, T response, XmlPullParser parser) throws IOException, XmlPullParserException
    {
        switch (nodeName)
        {
            case "sld":
                response.setSeamlessLoginData(new SeamlessLoginDataParser().parse(parser));
                break;
            case "scp":
                // The permission parser is handed the node name, so it is built with "scp". Other
                // names are ignored here; subclasses override this method and can call it for the
                // names they do not handle.
                response.setSelectedCustomerPermissions(new CustomerPermissionItemParser(nodeName).parse(parser));
                break;
        }
    }
}
