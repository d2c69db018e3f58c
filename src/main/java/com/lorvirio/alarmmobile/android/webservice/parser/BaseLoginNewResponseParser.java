/*
 * Base parser for login responses that carry account data beyond the session fields. A subclass
 * names its root tag in the constructor and supplies the response object through
 * createLoginNewResponse. doParse then runs the inherited tag walk, which sends the root tag's
 * attributes to parseAttributes and every other start tag to parseInnerNode. Both overrides add
 * fields here and defer to the login base class for the rest.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.automaticcallerid.webservices.parser.CallerIDPhoneMappingListParser;
import com.lorvirio.alarmmobile.android.feature.enterprise.webservice.parser.EnterprisePropertiesParser;
import com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.webservice.parser.NewUserSetupDataParser;
import com.lorvirio.alarmmobile.android.webservice.response.LoginNewResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BaseLoginNewResponseParser<T extends LoginNewResponse> extends BaseLoginResponseParser<T>
{

    private final String mRootTag;

    public BaseLoginNewResponseParser(String rootTag){
        mRootTag = rootTag;
    }

    @Override
    protected T doParse(XmlPullParser parser) throws XmlPullParserException,
            IOException
    {
        T loginResponse = createLoginNewResponse();
        // parseResponse returns only at the end tag whose depth matches the depth the parser was
        // on when this was called.
        parseResponse(mRootTag, loginResponse, parser);
        return loginResponse;
    }

    @Override
    protected void parseInnerNode(String nodeName, T response,
                                  XmlPullParser parser) throws IOException, XmlPullParserException
    {
        switch (nodeName)
        {
            case "ep":
                response.setEnterpriseProperties(new EnterprisePropertiesParser().parse(parser));
                break;
            case "cli":
                response.setCustomerLoginInfo(new CustomerLoginInfoParser().parse(parser));
                break;
            case "cpl":
                response.setCustomerPermissions(new CustomerPermissionItemListParser().parse(parser));
                break;
            case "nusd":
                response.setNewUserSetupData(new NewUserSetupDataParser().parse(parser));
                break;
            case "pgdl":
                response.setPushGeoDevices(new PushGeoDeviceItemListParser().parse(parser));
                break;
            case "cidma":
                response.setCallerIDPhoneMapping(new CallerIDPhoneMappingListParser().parse(parser));
                break;
            // Tags not listed here go to the base class, which reads the acr node and ignores the
            // rest.
            default:
                super.parseInnerNode(nodeName, response, parser);
                break;
        }
    }

    @Override
    protected void parseAttributes(T response, XmlPullParser parser)
    {
        // The base fields are set first, then the four extra ones read here.
        super.parseAttributes(response, parser);

        // The token and the setup URL take null as their fallback, unlike the numeric ids, which
        // take -1.
        response.setSeamlessLoginToken(getAttributeValue(parser, null, "slt", null));
        response.setDefaultCustomerId(getInteger(parser, "dcid", -1));
        response.setLoginId(getInteger(parser, "lid", -1));
        response.setAccountSetupUrl(getAttributeValue(parser, null, "asu", null));
    }

    protected abstract T createLoginNewResponse();
}
