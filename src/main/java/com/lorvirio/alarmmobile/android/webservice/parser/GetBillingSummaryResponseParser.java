package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.GetBillingSummaryResponse;
import com.lorvirio.alarmmobile.android.webservice.response.PaymentMethodInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "gbsr" response element into a GetBillingSummaryResponse: the base response attributes,
 * the currency code ("cc"), auto pay ("ape"), whether the terms must be accepted ("mat"), and the
 * saved payment method: its type ("pmt", missing when there is none), nickname ("pmn"), bank
 * account number ("aan") and card number ("ccn"); the balance due ("bd"), its due date ("dd"), whether
 * it is past due ("pd") and the next auto pay date ("npd").
 */
public class GetBillingSummaryResponseParser extends BaseResponseParser<GetBillingSummaryResponse>
{
    @Override
    protected GetBillingSummaryResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        GetBillingSummaryResponse response = new GetBillingSummaryResponse();

        parseResponse("gbsr", response, parser);

        return response;
    }

    @Override
    protected void parseAttributes(GetBillingSummaryResponse response, XmlPullParser parser)
    {
        super.parseAttributes(response, parser);
        response.setCurrencyCode(getString(parser, "cc", ""));
        response.setAutoPayEnabled(getBoolean(parser, "ape", false));
        response.setMustAcceptTerms(getBoolean(parser, "mat", false));
        response.setBalanceDue(getString(parser, "bd", "0"));
        response.setDueDate(getString(parser, "dd", ""));
        response.setNextPaymentDate(getString(parser, "npd", ""));
        response.setPastDue(getBoolean(parser, "pd", false));

        int paymentMethodType = getInteger(parser, "pmt", -1);
        if (paymentMethodType >= 0)
        {
            response.setPaymentMethodInfo(new PaymentMethodInfo(paymentMethodType,
                    getString(parser, "pmn", ""),
                    getString(parser, "aan", ""),
                    getString(parser, "ccn", "")));
        }
    }
}
