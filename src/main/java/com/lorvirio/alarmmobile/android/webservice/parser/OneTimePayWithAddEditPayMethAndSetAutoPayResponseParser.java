package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.OneTimePayWithAddEditPayMethAndSetAutoPayResponse;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Reads the "otpr" response element: whether the payment went through ("ops"), the method was
 * saved ("pms") and auto pay set ("aps"), the amount paid ("ap"), the transaction id ("tid") and
 * the terms ("tc").
 */
public class OneTimePayWithAddEditPayMethAndSetAutoPayResponseParser extends BaseResponseParser<OneTimePayWithAddEditPayMethAndSetAutoPayResponse>
{
    @Override
    protected OneTimePayWithAddEditPayMethAndSetAutoPayResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        OneTimePayWithAddEditPayMethAndSetAutoPayResponse response = new OneTimePayWithAddEditPayMethAndSetAutoPayResponse();

        parseResponse("otpr", response, parser);

        return response;
    }

    @Override
    protected void parseAttributes(OneTimePayWithAddEditPayMethAndSetAutoPayResponse response, XmlPullParser parser)
    {
        super.parseAttributes(response, parser);
        response.setOneTimePaymentSuccess(getBoolean(parser, "ops", false));
        response.setAddEditPaymentMethodSuccess(getBoolean(parser, "pms", false));
        response.setSetAutoPaySuccess(getBoolean(parser, "aps", false));
        response.setAmountPaid(getString(parser, "ap", ""));
        response.setTransactionId(getString(parser, "tid", ""));
        response.setTermsAndConditions(getString(parser, "tc", ""));
    }
}
