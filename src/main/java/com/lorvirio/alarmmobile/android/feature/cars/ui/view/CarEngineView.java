/*
 * Compound view showing whether the engine is on, when that state was recorded, and a spoken
 * description of both. setEngineState is the only public entry. It sets the title and icon tint,
 * then the date subtitle, then the content description. That order must hold, because the
 * description reads the title already set. The date passed in must not be null, since each step
 * reads its time, and today's dates are spoken without a date label while other days get a
 * full-month date.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cars.util.CarUtils;
import com.lorvirio.alarmmobile.android.util.AccessibilityExtensionsKt;
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils;
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils;
import com.lorvirio.alarmmobile.core.util.BaseDateUtils;

import java.util.Date;

public class CarEngineView extends RelativeLayout {
    private Context mContext;
    private ImageView image;
    private TextView title;
    private TextView subTitle;
    private View container;

    public CarEngineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.car_engine_layout, this);
        mContext = context;
        container = view.findViewById(R.id.car_detail_container);
        image = view.findViewById(R.id.car_detail_image);
        title = view.findViewById(R.id.car_detail_text);
        subTitle = view.findViewById(R.id.car_more_detail_text);
    }

    private void setEngineOn(boolean isEngineOn) {
        title.setText(mContext.getString(isEngineOn ? R.string.car_detail_engine_on : R.string.car_detail_engine_off));

        // Tint switches between the on and off engine colors; the title text set above is what the
        // accessibility description later repeats.
        BaseBrandingUtils.setImageViewTint(
                image,
                isEngineOn ? ContextCompat.getColor(mContext, R.color.car_engine_on) : ContextCompat.getColor(mContext, R.color.car_engine_off));
    }

    public void setEngineState(boolean isEngineOn, Date engineStateDate) {
        setEngineOn(isEngineOn);
        setEngineDate(engineStateDate);
        setAccessibilityInfo(engineStateDate);
    }

    private void setEngineDate(Date engineStateDate) {
        // Subtitle text comes from CarUtils as a formatted date for the state's timestamp in
        // milliseconds.
        String engineDateText = CarUtils.getCarEngineDateFormatted(mContext, engineStateDate.getTime());
        subTitle.setText(engineDateText);
    }

    private void setAccessibilityInfo(Date engineStateDate) {
        // The recorded-on phrase is the default; a state from today switches to the recorded-today
        // phrase.
        int recordedResource = R.string.car_accessibility_recorded_on;
        if (DateUtils.isToday(engineStateDate.getTime())) {
            recordedResource = R.string.car_accessibility_recorded_today;
        }
        // The literal token dateTime stands in for the time so that String.format, which would
        // drop spans, only handles plain text; the token is then swapped for the spanned talkback
        // text.
        String tokenizedAccessibilityString = String.format(mContext.getString(recordedResource), title.getText().toString(), "dateTime");
        SpannableStringBuilder builder = new SpannableStringBuilder(tokenizedAccessibilityString);
        // The end index adds 8, the length of dateTime, so exactly the token and nothing around it
        // is replaced.
        builder.replace(tokenizedAccessibilityString.indexOf("dateTime"),
                tokenizedAccessibilityString.indexOf("dateTime") + 8,
                getEngineDateTalkBack(engineStateDate,
                        AlarmDateUtils.getTimeFormatted(engineStateDate.getTime(),
                                false,
                                BaseDateUtils.is24HourFormat(mContext))));
        container.setContentDescription(builder);
    }

    private SpannableStringBuilder getEngineDateTalkBack(Date engineDate, String time) {
        // Empty label for today, so only the spoken time remains; otherwise a full-month date
        // comes before it.
        String dateLabel = DateUtils.isToday(engineDate.getTime()) ? "" : CarUtils.getCarTripDateFormattedFullMonth(mContext, engineDate.getTime());

        SpannableString tripTimeTalkBack = CarUtils.getCarTripTimeTalkBack(mContext, engineDate, time);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        AccessibilityExtensionsKt.appendWithSpace(spannableStringBuilder, dateLabel);
        spannableStringBuilder.append(tripTimeTalkBack);

        return spannableStringBuilder;
    }
}
