/*
 * Describes the "LockUnlockLocks" web service call, which asks the server to move the given locks
 * of a customer to a desired state. The XML reply is turned into a LockUnlockLocksResponse through
 * LockUnlockLocksResponseParser. Every input is written into post data in the constructor, so one
 * instance carries one fixed command.
 */
package com.lorvirio.alarmmobile.android.feature.locks.webservice.request;

import com.lorvirio.alarmmobile.android.feature.locks.webservice.parser.LockUnlockLocksResponseParser;
import com.lorvirio.alarmmobile.android.feature.locks.webservice.response.LockUnlockLocksResponse;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LockUnlockLocksRequest extends BaseTokenRequest<LockUnlockLocksResponse>
{
    private static final String ACTION = "LockUnlockLocks";

    public LockUnlockLocksRequest(int customerId, ArrayList<Integer> lockIds, int desiredState, boolean addToPendingCommands)
    {
        super(customerId);
        // StringUtils.buildIntegerList joins the lock ids into one string. The desired state is
        // sent as decimal text and the flag as "true" or "false".
        setPostData("LocksList", StringUtils.buildIntegerList(lockIds));
        setPostData("DesiredStatus", Integer.toString(desiredState));
        setPostData("AddToPendingCommands", Boolean.toString(addToPendingCommands));
    }

    @Override
    protected LockUnlockLocksResponse doParseXml(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        LockUnlockLocksResponseParser lockUnlockLocksResponseParser = new LockUnlockLocksResponseParser();

        return lockUnlockLocksResponseParser.parse(parser);
    }

    @Override
    protected String getAction()
    {
        return ACTION;
    }
}
