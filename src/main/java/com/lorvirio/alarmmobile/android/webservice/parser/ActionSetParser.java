/*
 * Builds an ActionSet from an XML element. The attributes of the actn tag fill its scalar fields,
 * and each known child list tag is handed to its own list parser, whose result is stored on the
 * set. Locks, garages, gates, water devices and access doors share SimpleActionListParser, each
 * told which item tag to read.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.audio.webservice.parser.ActionAudioZoneListParser;
import com.lorvirio.alarmmobile.android.feature.shades.webservice.parser.ActionShadeListParser;
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet;
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser for {@link ActionSet}
 */
public class ActionSetParser extends BaseParser<ActionSet> {

    @Override
    protected ActionSet doParse(XmlPullParser parser) throws XmlPullParserException, IOException {

        ActionSet actionSet = new ActionSet();

        // The depth at entry marks the element being parsed. For example, if entered on a start
        // tag at depth 2, end tags of its children at depth 3 keep the loop going, and the end tag
        // back at depth 2 returns the set.
        final int innerElemDepth = parser.getDepth();
        while (true) {
            switch (parser.getEventType()) {
                case XmlPullParser.START_TAG:
                    String tagName = parser.getName();

                    // Tag names are matched at any depth. A start tag not in this chain is
                    // skipped, but its children are still visited because nextTag steps into them.
                    if (tagName.equals("actn")) {
                        parseAttributes(actionSet, parser);
                    } else if (tagName.equals("apd")) {
                        actionSet.setActionPartitions(new ActionPartitionListParser().parse(parser));
                    } else if (tagName.equals("ald")) {
                        actionSet.setActionLocks(new SimpleActionListParser("aldi").parse(parser));
                    } else if (tagName.equals("agd")) {
                        actionSet.setActionGarages(new SimpleActionListParser("agdi").parse(parser));
                    } else if (tagName.equals("agad")) {
                        actionSet.setActionGates(new SimpleActionListParser("agadi").parse(parser));
                    } else if (tagName.equals("awd")) {
                        actionSet.setActionWaters(new SimpleActionListParser("awdi").parse(parser));
                    } else if (tagName.equals("alid")) {
                        actionSet.setActionLights(new ActionLightListParser().parse(parser));
                    } else if (tagName.equals("atd")) {
                        actionSet.setActionThermostats(new ActionThermostatListParser().parse(parser));
                    } else if (tagName.equals("aazd")) {
                        actionSet.setActionAudioZones(new ActionAudioZoneListParser().parse(parser));
                    } else if (tagName.equals("acd")) {
                        actionSet.setActionAccessControlDoors(new SimpleActionListParser("acdi").parse(parser));
                    } else if (tagName.equals("ashd")) {
                        actionSet.setActionShades(new ActionShadeListParser().parse(parser));
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (parser.getDepth() == innerElemDepth) {
                        return actionSet;
                    }
                    break;
            }
            // nextTag skips whitespace text and fails on any other text, so the element may hold
            // only tags; after a sub-parser returns, this moves on from wherever that parser left
            // the position.
            parser.nextTag();
        }
    }

    protected void parseAttributes(ActionSet actionSet, XmlPullParser parser) {
        // Each getter is given a fallback: id -1, empty name and image, type and preset 0,
        // editable and Android Auto support true, and code prompt and secure action false.
        actionSet.setActionSetId(getLong(parser, "aid", -1L));
        actionSet.setActionSetName(getString(parser, "aname", ""));
        actionSet.setActionSetType(getInteger(parser, "atype", 0));
        actionSet.setActionSetImage(getString(parser, "in", ""));
        actionSet.setThermostatPresetType(getInteger(parser, "tpt", 0));
        actionSet.setIsEditable(getBoolean(parser, "ie", true));
        actionSet.setIsUserCodePromptRequired(getBoolean(parser, "iucpr", false));
        // The color attribute gets DEFAULT's own color value as its fallback, which is then mapped
        // back through fromColorEnum.
        actionSet.setActionSetColorEnum(ActionSetColorEnum.fromColorEnum(getInteger(parser, "ric", ActionSetColorEnum.DEFAULT.getColor())));
        actionSet.setSupportsAndroidAuto(getBoolean(parser, "saa", true));
        actionSet.setContainsSecureAction(getBoolean(parser, "csa", false));
    }
}
