package com.lorvirio.alarmmobile.android.feature.trouble.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.TroubleItem;
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads one trouble condition ("ti") from its attributes: the device ("did"), the condition type
 * ("tct"), its description ("d") and summary ("tcs"), whether it can be acted on ("ia") and whether
 * the panel beeps for it ("ib").
 */
public class TroubleItemParser extends BaseParser<TroubleItem>
{
    @Override
    protected TroubleItem doParse(XmlPullParser parser)
    {
        TroubleItem item = new TroubleItem();
        item.setDeviceId(getInteger(parser, "did", 0));
        item.setTroubleConditionType(getInteger(parser, "tct", 0));
        item.setTroubleDescription(getString(parser, "d", ""));
        item.setTroubleConditionSummary(getString(parser, "tcs", ""));
        item.setIsActionable(getBoolean(parser, "ia", false));
        item.setIsBeeperTroubleCondition(getBoolean(parser, "ib", false));
        return item;
    }
}
