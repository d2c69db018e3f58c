/*
 * Presents a weather forecast tile built from a list of daily forecast summaries and a display
 * mode. The tile-level members return fixed values: type 4, span 2, constant tile and customer
 * ids, and null for every behavior, screen and dialog. The per-day getters index into the forecast
 * list after a bounds check and return neutral defaults for a missing day. Icon file names from
 * each forecast are mapped to glyph constants.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import androidx.fragment.app.DialogFragment;

import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.webservice.response.WeatherForecastSummaryItem;
import com.lorvirio.alarmmobile.util.CollectionUtilsKt;

import java.util.ArrayList;

public class WeatherPresentable implements TilePresentable {
    public enum WeatherMode {
        NOT_SET(0),
        CURRENT_SUMMARY(1),
        FORECAST_SUMMARY(2),
        COMBINED_SUMMARY(3);

        private final int mValue;

        WeatherMode(int value) {
            this.mValue = value;
        }
    }

    private boolean mHideFromDrawerPeek;
    private ArrayList<WeatherForecastSummaryItem> mDailyWeatherForecasts;
    private WeatherMode mWeatherMode;

    public WeatherPresentable(ArrayList<WeatherForecastSummaryItem> forecastSummaryItems, WeatherMode mode, boolean hideFromDrawerPeek) {
        this.mDailyWeatherForecasts = forecastSummaryItems;
        this.mWeatherMode = mode;
        this.mHideFromDrawerPeek = hideFromDrawerPeek;
    }

    /**
     * Copies field values only; the forecast list reference is shared, so both instances see the
     * same list.
     */
    public WeatherPresentable(WeatherPresentable presentable) {
        this.mDailyWeatherForecasts = presentable.mDailyWeatherForecasts;
        this.mWeatherMode = presentable.mWeatherMode;
        this.mHideFromDrawerPeek = presentable.mHideFromDrawerPeek;
    }

    @Override
    public int getPresentableType() {
        return 4;
    }

    @Override
    public int getSpan() {
        // Span is fixed at 2, and setSpan ignores its argument, so this value never changes.
        return 2;
    }

    @Override
    public void setSpan(int span) {
        //no-op
    }

    @Override
    public int getTileId() {
        // A constant, the same for every instance.
        return -123;
    }


    @Override
    public int getCustomerId() {
        return -1;
    }

    @Override
    public Behavior getOnClickBehavior() {
        // no-op
        return null;
    }

    @Override
    public Behavior getOnLongClickBehavior() {
        // no-op
        return null;
    }

    @Override
    public Behavior getOnDialogFinishedBehavior() {
        //no-op
        return null;
    }

    @Override
    public AlarmFragment getFeatureScreenFragment() {
        //no-op
        return null;
    }

    @Override
    public DialogFragment getDialogFragment(int fragId, String tag) {
        //no-op
        return null;
    }

    @Override
    public boolean isHiddenFromPeek() {
        // Returns the flag given at construction or copied from another instance; nothing else
        // changes it.
        return mHideFromDrawerPeek;
    }

    /**************** Presenter Methods **********************/
    public int getDaysOfForecastSummary() {
        return mDailyWeatherForecasts.size();
    }

    public int getGivenDayWeatherIcon(int day) {
        // An out-of-range day returns NONE_GLYPH here, an empty string from the date and
        // description getters, and 0 from the temperature getters. For example, with 3 forecasts,
        // day 3 or -1 gets these defaults.
        return isValidDay(day) ? getWeatherIconDrawableRes(mDailyWeatherForecasts.get(day).getWeatherIcon()) : GlyphConstants.NONE_GLYPH;
    }

    public String getGivenDayWeatherDate(int day) {
        return isValidDay(day) ? mDailyWeatherForecasts.get(day).getWeatherDate() : "";
    }

    public String getGivenDayWeatherDesc(int day) {
        return isValidDay(day) ? mDailyWeatherForecasts.get(day).getWeatherDesc() : "";
    }

    public short getGivenDayLowTemp(int day) {
        return isValidDay(day) ? mDailyWeatherForecasts.get(day).getMinTemp() : 0;
    }

    public short getGivenDayHighTemp(int day) {
        return isValidDay(day) ? mDailyWeatherForecasts.get(day).getMaxTemp() : 0;
    }

    private boolean isValidDay(int day) {
        // The null-or-empty check runs first, so getDaysOfForecastSummary is never reached with a
        // null list; then day must lie between 0 and size minus 1.
        return !CollectionUtilsKt.isNullOrEmpty(mDailyWeatherForecasts) && (day >= 0 && day < getDaysOfForecastSummary());
    }

    public void setWeatherMode(WeatherMode weatherMode) {
        this.mWeatherMode = weatherMode;
    }

    public WeatherMode getWeatherMode() {
        return mWeatherMode;
    }

    private int getWeatherIconDrawableRes(String weatherIcon) {
        // Matching is exact and case-sensitive on the file name. Both cloudy variants share one
        // glyph, and any unlisted name gives NONE_GLYPH.
        switch (weatherIcon) {
            case "fog.png":
                return GlyphConstants.WEATHER_FOG;


            case "cloudy_mostly.png":
                return GlyphConstants.WEATHER_CLOUDY;

            case "cloudy_partly.png":
                return GlyphConstants.WEATHER_CLOUDY;
            case "sun_partly.png":
                return GlyphConstants.WEATHER_PARTLY_CLOUDY;

            case "rain_light.png":
                return GlyphConstants.WEATHER_DRIZZLE;

            case "snow_flurries.png":
                return GlyphConstants.WEATHER_FLURRIES;

            case "snow_heavy.png":
                return GlyphConstants.WEATHER_SNOW;

            case "freezing_wintry_precip.png":
                return GlyphConstants.WEATHER_WINTER_MIX;

            case "tstorms.png":
                return GlyphConstants.WEATHER_THUNDER_STORM;

            case "temperature_hot.png":
                return GlyphConstants.WEATHER_HOT;

            case "sun.png":
                return GlyphConstants.WEATHER_SUNNY;

            case "rain_heavy.png":
                return GlyphConstants.WEATHER_RAIN;

            case "temperature_cold.png":
                return GlyphConstants.WEATHER_COLD;

            case "wind_strong_blustery.png":
                return GlyphConstants.WEATHER_WINDY;

            default:
                return GlyphConstants.NONE_GLYPH;
        }
    }
}
