package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.model.shared.webservice.response.SubmitTwoFactorChallengeCodeResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "stfccr" response element into a SubmitTwoFactorChallengeCodeResponse.
 */
public class SubmitTwoFactorChallengeCodeResponseParser extends BaseResponseParser<SubmitTwoFactorChallengeCodeResponse>
{
    @Override
    protected SubmitTwoFactorChallengeCodeResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        SubmitTwoFactorChallengeCodeResponse response = new SubmitTwoFactorChallengeCodeResponse();

        parseResponse("stfccr", response, parser);

        return response;
    }

    @Override
    protected void parseAttributes(SubmitTwoFactorChallengeCodeResponse response, XmlPullParser parser)
    {
        super.parseAttributes(response, parser);

        // "tfs" is the two-factor status: 0 when the code was accepted. A missing status gives -1,
        // which reads as not accepted.
        response.setTwoFactorStatus(getInteger(parser, "tfs", -1));
        // The message shown when the code is refused; empty when absent.
        response.setStatusMessage(getString(parser, "sm", ""));
    }
}
