/*
 * Builds a LockUnlockLocksResponse from a server XML reply whose element is named "lulr". doParse
 * creates the empty response and passes it to the base parseResponse. parseAttributes fills it
 * from the base attributes, an error message and a semicolon-separated list of validated lock ids.
 */
package com.lorvirio.alarmmobile.android.feature.locks.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.locks.webservice.response.LockUnlockLocksResponse;
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser;
import com.lorvirio.alarmmobile.core.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LockUnlockLocksResponseParser extends BaseResponseParser<LockUnlockLocksResponse>
{
    @Override
    protected LockUnlockLocksResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        LockUnlockLocksResponse lockUnlockLocksResponse = new LockUnlockLocksResponse();

        parseResponse("lulr", lockUnlockLocksResponse, parser);

        return lockUnlockLocksResponse;
    }

    @Override
    protected void parseAttributes(LockUnlockLocksResponse lockUnlockLocksResponse, XmlPullParser parser)
    {
        super.parseAttributes(lockUnlockLocksResponse, parser);

        String errorMessage = parser.getAttributeValue(null, "em");
        lockUnlockLocksResponse.setErrorMessage(errorMessage);

        String validatedLockIds = parser.getAttributeValue(null, "vlid");

        // When "vlid" is absent or empty, the validated id list is left unset. For example,
        // "12;40" becomes [12, 40].
        if (!StringUtils.isNullOrEmpty(validatedLockIds))
        {
            String[] split = validatedLockIds.split(";");

            if (split.length > 0)
            {
                List<Integer> managedObjectIds = new ArrayList<>(split.length);

                for (String str : split)
                {
                    // Each piece must parse as an integer, or Integer.valueOf throws
                    // NumberFormatException, as for the empty middle piece of "12;;40". Trailing
                    // empty pieces are already dropped by split.
                    int id = Integer.valueOf(str);
                    managedObjectIds.add(id);
                }

                lockUnlockLocksResponse.setValidatedLockIds(managedObjectIds);
            }
        }
    }
}
