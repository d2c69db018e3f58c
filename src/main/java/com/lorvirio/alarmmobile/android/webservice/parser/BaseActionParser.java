/*
 * Shared base for action parsers that reads the device fields common to every action from the
 * current tag's attributes; subclasses call parseAttributes with their own action type.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.BaseAction;
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser;
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum;
import com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BaseActionParser<T extends BaseAction> extends BaseParser<T> {

    protected void parseAttributes(T action, XmlPullParser parser) throws
            IOException, XmlPullParserException {
        action.setDeviceId(getInteger(parser, "devid", -1));
        action.setDeviceName(getString(parser, "dname", ""));
        // Device type and custom icon are mapped to enums. Device id and type are given -1 as
        // their fallback, while the icon's fallback is NOT_SET's own value.
        action.setDeviceType(DeviceTypeEnumForActions.fromInt(getInteger(parser, "dt", -1)));
        action.setIsInMalfunction(getBoolean(parser, "malf", false));
        action.setRequiresPolling(getBoolean(parser, "rp", false));
        action.setCustomIcon(BackendImagesEnum.fromInt(getInteger(parser, "ci", BackendImagesEnum.NOT_SET.getValue())));
    }
}
