/*
 * Builds a GetTransactionHistoryResponse by passing a new instance and the element name "gthr" to
 * the inherited parseResponse, then returning it. The parseInnerNode override turns each "ti"
 * child into one TransactionItem appended to the response's list, so items keep the order they
 * have in the reply.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.GetTransactionHistoryResponse;
import com.lorvirio.alarmmobile.android.webservice.response.TransactionItem;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Reads the "gthr" response element: one "ti" element per transaction (id "id", date "d", amount
 * "a", description "ds").
 */
public class GetTransactionHistoryResponseParser extends BaseResponseParser<GetTransactionHistoryResponse>
{
    @Override
    protected GetTransactionHistoryResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        GetTransactionHistoryResponse response = new GetTransactionHistoryResponse();

        parseResponse("gthr", response, parser);

        return response;
    }

    @Override
    protected void parseInnerNode(String nodeName, GetTransactionHistoryResponse response, XmlPullParser parser) throws IOException, XmlPullParserException
    {
        if ("ti".equals(nodeName))
        {
            // Missing attributes give empty strings, except the amount, which falls back to "0"
            // rather than empty.
            response.getTransactionItemList().add(new TransactionItem(getString(parser, "id", ""),
                    getString(parser, "d", ""), getString(parser, "a", "0"), getString(parser, "ds", "")));
        }
        else
        {
            // Any child that is not "ti" keeps the base class's handling by being passed on
            // unchanged.
            super.parseInnerNode(nodeName, response, parser);
        }
    }
}
