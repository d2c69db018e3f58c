/*
 * Maps the icon names that scenes and related controls are saved with to glyph codes. A static map
 * is filled once when the class loads and is only read after that. The single lookup method
 * returns the default scene icon whenever a name is null or not in the map, so callers always get
 * a usable glyph. The class has no state beyond this map and cannot be instantiated.
 */
package com.lorvirio.alarmmobile.android.util;

import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the icon name a scene is saved with (e.g. "adc-scenes-home") into its glyph.
 */
public final class GlyphConstantsConverter {

    /**
     * Keys must match exactly and are case-sensitive, so "ADC-SCENES-HOME" finds nothing and falls
     * back to the default.
     */
    private static final Map<String, Integer> GLYPHS = new HashMap<>();

    static {
        // The default icon also has its own entry, so its name and an unknown name both give
        // SCENE_DEFAULT_ICON.
        GLYPHS.put("adc-scenes-default-icon", GlyphConstants.SCENE_DEFAULT_ICON);
        GLYPHS.put("adc-scenes-home", GlyphConstants.SCENE_HOME);
        GLYPHS.put("adc-scenes-away", GlyphConstants.SCENE_AWAY);
        GLYPHS.put("adc-scenes-sleep", GlyphConstants.SCENE_SLEEP);
        GLYPHS.put("adc-scenes-wake-up", GlyphConstants.SCENE_WAKE_UP);
        GLYPHS.put("adc-scenes-security", GlyphConstants.SCENE_SECURITY);
        GLYPHS.put("adc-scenes-commercial-open", GlyphConstants.SCENE_COMMERCIAL_OPEN);
        GLYPHS.put("adc-scenes-commercial-closed", GlyphConstants.SCENE_COMMERCIAL_CLOSED);
        GLYPHS.put("adc-scenes-commercial-occupied", GlyphConstants.SCENE_COMMERCIAL_OCCUPIED);
        GLYPHS.put("adc-scenes-padlock-closed", GlyphConstants.SCENE_PADLOCK_CLOSED);
        GLYPHS.put("adc-scenes-padlock-open", GlyphConstants.SCENE_PADLOCK_OPEN);
        GLYPHS.put("adc-scenes-garage-closed", GlyphConstants.SCENE_GARAGE_CLOSED);
        GLYPHS.put("adc-scenes-garage-open", GlyphConstants.SCENE_GARAGE_OPENED);
        GLYPHS.put("adc-scenes-light-on", GlyphConstants.SCENE_LIGHT_ON);
        GLYPHS.put("adc-scenes-light-off", GlyphConstants.SCENE_LIGHT_OFF);
        GLYPHS.put("adc-scenes-savings", GlyphConstants.SCENE_SAVINGS);
        GLYPHS.put("adc-scenes-daylight", GlyphConstants.SCENE_DAYLIGHT);
        // Key and constant names need not match word for word: "adc-scenes-travel" gives
        // SCENE_VACATION.
        GLYPHS.put("adc-scenes-travel", GlyphConstants.SCENE_VACATION);
        GLYPHS.put("adc-scenes-movie", GlyphConstants.SCENE_MOVIE);
        GLYPHS.put("adc-scenes-thermostat", GlyphConstants.SCENE_THERMOSTAT);
        GLYPHS.put("adc-scenes-game", GlyphConstants.SCENE_GAME);
        GLYPHS.put("adc-scenes-romantic", GlyphConstants.SCENE_ROMANTIC);
        GLYPHS.put("adc-scenes-pets", GlyphConstants.SCENE_PETS);
        GLYPHS.put("adc-scenes-party", GlyphConstants.SCENE_PARTY);
        GLYPHS.put("adc-scenes-study", GlyphConstants.SCENE_STUDY);
        GLYPHS.put("adc-scenes-dinner", GlyphConstants.SCENE_DINNER);
        GLYPHS.put("adc-scenes-car", GlyphConstants.SCENE_CAR);
        GLYPHS.put("adc-scenes-generic-1", GlyphConstants.SCENE_GENERIC_1);
        GLYPHS.put("adc-scenes-generic-2", GlyphConstants.SCENE_GENERIC_2);
        GLYPHS.put("adc-scenes-generic-3", GlyphConstants.SCENE_GENERIC_3);
        GLYPHS.put("adc-scenes-shade-open", GlyphConstants.SCENE_SHADE_OPEN);
        GLYPHS.put("adc-scenes-shade-closed", GlyphConstants.SCENE_SHADE_CLOSED);
        GLYPHS.put("adc-scenes-gate-closed", GlyphConstants.SCENE_GATE_CLOSED);
        GLYPHS.put("adc-scenes-gate-open", GlyphConstants.SCENE_GATE_OPENED);
        // These last names are not scene icons (a speaker, play, sound levels and modes), but they
        // use the same lookup and the same default.
        GLYPHS.put("adc-feature-speaker", GlyphConstants.SCENE_FEATURE_SPEAKER);
        GLYPHS.put("adc-circle-play", GlyphConstants.CIRCLE_PLAY);
        // Plain "adc-sound", with no suffix, stands for the high level.
        GLYPHS.put("adc-sound", GlyphConstants.SOUND_HIGH);
        GLYPHS.put("adc-sound-low", GlyphConstants.SOUND_LOW);
        GLYPHS.put("adc-sound-mute", GlyphConstants.SOUND_MUTE);
        GLYPHS.put("adc-sound-off", GlyphConstants.SOUND_OFF);
        GLYPHS.put("adc-mode-away", GlyphConstants.MODE_AWAY);
        GLYPHS.put("adc-mode-home", GlyphConstants.MODE_HOME);
        GLYPHS.put("adc-mode-sleep", GlyphConstants.MODE_SLEEP);
    }

    /**
     * Private so that all use goes through the static lookup.
     */
    private GlyphConstantsConverter() {
    }

    /**
     * The glyph of the icon name; an unknown or missing name gives the default scene icon.
     */
    public static int GlyphConstantFromName(String name) {
        // A null name skips the map. An unmapped name such as "adc-scenes-pool" makes get return
        // null.
        Integer glyph = name != null ? GLYPHS.get(name) : null;
        // The Integer is unboxed only when it is non-null, so a missing entry cannot throw a
        // NullPointerException.
        return glyph != null ? glyph : GlyphConstants.SCENE_DEFAULT_ICON;
    }
}
