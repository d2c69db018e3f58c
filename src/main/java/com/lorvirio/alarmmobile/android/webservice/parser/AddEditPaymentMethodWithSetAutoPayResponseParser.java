/*
 * Fills an AddEditPaymentMethodWithSetAutoPayResponse from its reply element. doParse creates an
 * empty response and hands it, with the element name, to parseResponse. The parseAttributes
 * override adds this reply's three results to the base response's attributes.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.AddEditPaymentMethodWithSetAutoPayResponse;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Reads the "aepmr" response element: whether the payment method was saved ("pms"), whether auto
 * pay was set ("aps") and the terms ("tc").
 */
public class AddEditPaymentMethodWithSetAutoPayResponseParser extends BaseResponseParser<AddEditPaymentMethodWithSetAutoPayResponse>
{
    @Override
    protected AddEditPaymentMethodWithSetAutoPayResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        AddEditPaymentMethodWithSetAutoPayResponse response = new AddEditPaymentMethodWithSetAutoPayResponse();

        parseResponse("aepmr", response, parser);

        return response;
    }

    @Override
    protected void parseAttributes(AddEditPaymentMethodWithSetAutoPayResponse response, XmlPullParser parser)
    {
        // Runs first, so whatever the base class reads is kept alongside the fields added here.
        super.parseAttributes(response, parser);
        // A missing flag reads as false, so a reply without it counts as not done; missing terms
        // give an empty string.
        response.setAddEditPaymentMethodSuccess(getBoolean(parser, "pms", false));
        response.setSetAutoPaySuccess(getBoolean(parser, "aps", false));
        response.setTermsAndConditions(getString(parser, "tc", ""));
    }
}
