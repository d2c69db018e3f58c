/*
 * Builds one CameraListItem from a camera element and its children in a pull-parser stream.
 * doParse walks events from the current start tag up to the matching end tag at the same depth.
 * The element named by elementName goes to parseAttributes, and each recognized child tag goes to
 * its own sub-parser, whose result is stored on the item. parseAttributes reads the flat
 * attributes, packing the device identity and command-timing values into a VideoDeviceInfo and
 * setting the rest directly on the item.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.video.webservice.parser.BatteryInformationParser;
import com.lorvirio.alarmmobile.android.feature.video.webservice.parser.CameraCalibrationInfoParser;
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem;
import com.lorvirio.alarmmobile.android.webservice.response.VideoDeviceInfo;
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CameraListItemParser extends BaseParser<CameraListItem> {

    /**
     * Tag name of the camera element itself; its start tag is the one whose attributes fill the
     * item, so it must match the element the parser sits on when parsing begins.
     */
    private String elementName;

    public CameraListItemParser(String elementName) {
        this.elementName = elementName;
    }

    @Override
    protected CameraListItem doParse(XmlPullParser parser) throws XmlPullParserException, IOException {
        CameraListItem cameraListItem = new CameraListItem();

        // XmlPullParser reports the same depth for an element's start and end tags, so the loop
        // ends exactly on this element's closing tag. The parser is expected to sit on the camera
        // element's start tag when this runs.
        int depth = parser.getDepth();
        for (int eventType = parser.getEventType(); !((eventType == 3) && (parser.getDepth() == depth));
                eventType = parser.getEventType()) {
            // Event 2 is XmlPullParser.START_TAG and 3 is END_TAG. Tags not listed here are not
            // skipped as a unit; nextTag steps into them, so their children pass through this same
            // dispatch.
            if (eventType == 2) {
                String tag = parser.getName();
                if (tag.equals(elementName)) {
                    parseAttributes(cameraListItem, parser);
                } else if (tag.equals("ptp")) {
                    // Parsed to consume the element; the result is not stored.
                    new PanTiltPresetsListParser().parse(parser);
                } else if (tag.equals("ptpi")) {
                    cameraListItem.setPanTiltPresetItems(new PanTiltPresetListParser().parse(parser));
                } else if (tag.equals("duav")) {
                    cameraListItem.setDefaultUpstreamAudioVolume(new CameraVolumeInformationParser().parse(parser));
                } else if (tag.equals("cci")) {
                    cameraListItem.setCameraCalibrationInfo(new CameraCalibrationInfoParser().parse(parser));
                } else if (tag.equals("BatteryInformation")) {
                    cameraListItem.setBatteryInfo(new BatteryInformationParser().parse(parser));
                }
            }

            // Advances to the next start or end tag, skipping whitespace; the loop condition then
            // reads the new event type.
            parser.nextTag();
        }

        return cameraListItem;
    }

    protected void parseAttributes(CameraListItem cameraListItem, XmlPullParser xml) {
        // The device id goes through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException out of the parse.
        Integer deviceId = Integer.parseInt(getAttributeValue(xml, null, "did", -1));
        // Raw getAttributeValue returns null when the attribute is absent, so the mac address and
        // description may be null, unlike the getString fields below, which fall back to an empty
        // string.
        String macAddress = xml.getAttributeValue(null, "ma");
        String cameraDescription = xml.getAttributeValue(null, "cd");
        // Timing fallbacks when the attributes are absent: a 3000 ms frame delay, and 200 seconds
        // for both command response windows.
        Integer videoFrameDelayMs = getInteger(xml, "vfdm", 3000);
        Boolean downstreamCommandsEnabled = getBoolean(xml, "dcmw", false);
        Integer downstreamCommandResponseVideoSeconds = getInteger(xml, "bfmrvs", 200);
        Integer downstreamCommandResponseDockSeconds = getInteger(xml, "bfmrds", 200);
        VideoDeviceInfo videoDeviceInfo = new VideoDeviceInfo(
                deviceId,
                macAddress,
                cameraDescription,
                videoFrameDelayMs,
                downstreamCommandsEnabled,
                downstreamCommandResponseVideoSeconds,
                downstreamCommandResponseDockSeconds);

        cameraListItem.setVideoDeviceInfo(videoDeviceInfo);

        // Boolean.parseBoolean yields true only for "true" in any letter case; an absent attribute
        // (null) or any other text gives false.
        cameraListItem.setSupportsPanTilt(Boolean.parseBoolean(xml.getAttributeValue(null, "spt")));
        cameraListItem.setVpnEndpoint(xml.getAttributeValue(null, "ve"));
        cameraListItem.setLogin(xml.getAttributeValue(null, "l"));
        cameraListItem.setPassword(xml.getAttributeValue(null, "p"));
        cameraListItem.setSupportsRecordNow(Boolean.parseBoolean(xml.getAttributeValue(null, "srn")));
        cameraListItem.setSupportsCenterCamera(Boolean.parseBoolean(xml.getAttributeValue(null, "scc")));
        cameraListItem.setUnitId(getInteger(xml, "UnitId", -1));
        cameraListItem.setCameraSessionToken(getString(xml, "sid", ""));
        cameraListItem.setVpnRtspEndpoint(getString(xml, "re", ""));
        cameraListItem.setVpnUpstreamAudioEndpoint(getString(xml, "uae", ""));
        // The streaming support flags default to true, so a camera element without "srt" or "smj"
        // counts as supporting both RTSP and MJPEG streaming; most other flags default to false.
        cameraListItem.setSupportsRtspStreaming(getBoolean(xml, "srt", true));
        cameraListItem.setSupportsMJpegStreaming(getBoolean(xml, "smj", true));
        cameraListItem.setDoorbellCamera(getBoolean(xml, "idc", false));

        cameraListItem.setCameraSessionTokenExpirationTimeUtc(getString(xml, "cstet", ""));

        cameraListItem.setSupportsDownStreamAudio(getBoolean(xml, "sdsa", false));
        cameraListItem.setSupportsUpstreamAudio(getBoolean(xml, "susa", false));
        cameraListItem.setStreamConnectionType(getInteger(xml, "sct", 0));
        cameraListItem.setSupportsMobileResolutionCommands(getBoolean(xml, "sclvrfm", true));

        cameraListItem.setDirectEndpoint(getString(xml, "de", ""));
        cameraListItem.setRtspDirectEndpoint(getString(xml, "dre", ""));
        cameraListItem.setDirectUpstreamAudioEndpoint(getString(xml, "duae", ""));

        cameraListItem.setSupportsEnhancedMode(getBoolean(xml, "sem", false));
        // A missing zoom threshold is stored as -1.0.
        cameraListItem.setEnhancedModeZoomThreshold(getDouble(xml, "emzt", -1.0));
        cameraListItem.setInEnhancedMode(getBoolean(xml, "iiem", false));

        cameraListItem.setSupportsSeasonalOverlay(getBoolean(xml, "ssob", false));
        cameraListItem.setHasLiveVideoFrameThumbnailUrl(getBoolean(xml, "hlft", false));
        cameraListItem.setLiveVideoFrameThumbnailUrl(getString(xml, "lftu", ""));
        cameraListItem.setSupportsFullDuplex(getBoolean(xml, "sfd", false));
        cameraListItem.setNestCamera(getBoolean(xml, "IsNestCamera", false));
        cameraListItem.setThirdPartyDeviceID(getString(xml, "ThirdPartyDeviceID", ""));
        cameraListItem.setSupportsWebRTC(getBoolean(xml, "SupportsWebRTC", false));
        cameraListItem.setSupportsSavedClips(getBoolean(xml, "SupportsSavedClips", false));
        cameraListItem.setStreamProtocol(getInteger(xml, "StreamProtocol", 0));
        cameraListItem.setShouldDisplayTimestamp(getBoolean(xml, "ShouldDisplayTimestamp", false));
        cameraListItem.setSupportsCameraLight(getBoolean(xml, "IsLightGuardDevice", false));
        cameraListItem.setSupportsSignalStrength(getBoolean(xml, "HasSignalStrength", false));
        cameraListItem.setSupportsPrivacyZones(getBoolean(xml, "SupportsPrivacyZones", false));
        cameraListItem.setSupportsSdCardInfo(getBoolean(xml, "SupportsOnboardRecording", false));
        cameraListItem.setHasRecordingDevice(getBoolean(xml, "HasRecordingDevice", false));
        cameraListItem.setModel(getString(xml, "model", ""));
        cameraListItem.setDrone(getBoolean(xml, "IsDroneCamera", false));
    }
}
