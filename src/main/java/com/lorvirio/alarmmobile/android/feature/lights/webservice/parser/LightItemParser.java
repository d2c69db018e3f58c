/*
 * Builds one LightItem from the attributes of the element the pull parser is currently on. doParse
 * creates the item and fills it through parseAttributes. parseAttributes first lets
 * BaseDeviceParser fill the shared device fields, then reads the light-specific attributes.
 */
package com.lorvirio.alarmmobile.android.feature.lights.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.basedevice.BaseDeviceParser;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;

import org.xmlpull.v1.XmlPullParser;

public class LightItemParser extends BaseDeviceParser<LightItem>
{
    @Override
    protected LightItem doParse(XmlPullParser parser)
    {
        final LightItem lightItem = new LightItem();

        parseAttributes(lightItem, parser);

        return lightItem;
    }

    protected void parseAttributes(LightItem baseDevice, XmlPullParser parser)
    {
        super.parseAttributes(baseDevice, parser);

        // Integer.parseInt throws NumberFormatException for any value that is not a plain decimal
        // integer, so a malformed numeric attribute stops parsing of this item.
        baseDevice.setLightId(Integer.parseInt(getAttributeValue(parser, null, "lid", -2)));
        baseDevice.setLightName(getAttributeValue(parser, null, "name", null));
        // Boolean.parseBoolean gives true only for "true", in any letter case; null or any other
        // text gives false.
        baseDevice.setSupportsDimming(Boolean.parseBoolean(getAttributeValue(parser, null, "sd", null)));
        final String lightLevel = getAttributeValue(parser, null, "ll", null);
        // When ll is absent the level is never set and stays at the int default of zero; lcf below
        // follows the same pattern.
        if (lightLevel != null)
        {
            baseDevice.setLightLevel(Integer.parseInt(lightLevel));
        }
        baseDevice.setHasStatus(Boolean.parseBoolean(getAttributeValue(parser, null, "hs", null)));
        baseDevice.setLightOnState(Boolean.parseBoolean(getAttributeValue(parser, null, "los", false)));
        baseDevice.setLightSubType(Integer.parseInt(getAttributeValue(parser, null, "lst", -1)));
        baseDevice.setIsPushButton(Boolean.parseBoolean(getAttributeValue(parser, null, "ipb", false)));
        baseDevice.setLastCommand(Integer.parseInt(getAttributeValue(parser, null, "lc", -1)));
        baseDevice.setSupportsColorControl(Boolean.parseBoolean(getAttributeValue(parser, null, "scc", false)));
        baseDevice.setSupportsRGBColorControl(Boolean.parseBoolean(getAttributeValue(parser, null, "rgbcc", false)));
        baseDevice.setSupportsWhiteLightColorControl(Boolean.parseBoolean(getAttributeValue(parser, null, "wcc", false)));
        baseDevice.setHexStringColorCode(getAttributeValue(parser, null, "hcc", null));
        baseDevice.setKelvinPercentage(Integer.parseInt(getAttributeValue(parser, null, "kp", 0)));
        final String lightColorFormat = getAttributeValue(parser, null, "lcf", null);
        if (lightColorFormat != null)
        {
            baseDevice.setLightColorFormat(Integer.parseInt(lightColorFormat));
        }
        baseDevice.setRGBPresetHistory(getAttributeValue(parser, null, "rgbp", null));
        baseDevice.setShowDimmerIfSupported(Boolean.parseBoolean(getAttributeValue(parser, null, "sdis", false)));
        // Clears the flag on every parse, so getItemStatus reports a state only if hs was true,
        // until something later calls setLightStateSet(true).
        baseDevice.setLightStateSet(false);
    }
}
