/*
 * History list entry for business hour events that builds its own description and time label. The
 * description is built once and cached: it starts from the event's description and, when the
 * parsed comment has an "ew" entry, formats both into the business_hour_who_is string.
 * getBusinessHourRelativeTime puts the formatted time first, then labels the day as today,
 * yesterday or a full date by comparing days of the week in the app's time zone.
 */
package com.lorvirio.alarmmobile.android.view;

import android.content.Context;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils;
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem;
import com.lorvirio.alarmmobile.commonui.view.controller.DrawerController;
import com.lorvirio.alarmmobile.core.util.BaseDateUtils;
import com.lorvirio.alarmmobile.core.util.StringUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * The type Business hour item.
 */
public class BusinessHourItem extends HistoryItem {
    /**
     * Cache for getEventDescription; null means not built yet.
     */
    private String mEventDescription;
    private final Context mContext;

    /**
     * Instantiates a new Business Hour Item.
     *
     * @param eventHistoryItem The EventHistoryItem.
     * @param formattedDate    The formatted date and time.
     * @param context          The context.
     * @param controller       The controller.
     */
    public BusinessHourItem(EventHistoryItem eventHistoryItem, String formattedDate, Context context, DrawerController controller) {
        super(eventHistoryItem, formattedDate, context, false, null, null, controller);
        mContext = context;
    }

    @Override
    public String getEventDescription() {
        if (mEventDescription == null) {
            String employeeWho = null;

            if (getEventHistoryItem().getParsedComment() != null) {
                employeeWho = getEventHistoryItem().getParsedComment().get("ew");
            }

            mEventDescription = getEventHistoryItem().getEventDescription();

            if (!StringUtils.isNullOrEmpty(employeeWho)) {
                mEventDescription = String.format(mContext.getString(R.string.business_hour_who_is), mEventDescription, employeeWho);
            }
        }
        return mEventDescription;
    }

    public String getBusinessHourRelativeTime(Date formattedDate, Context context) {
        String timeString = AlarmDateUtils.getTimeFormatted(formattedDate.getTime(),
                false, BaseDateUtils.is24HourFormat(context)) + ", ";
        Date currentTime = new Date();
        // Milliseconds since the event; future times give a negative value and fall into the
        // under-one-day branch.
        Long dateDifference = currentTime.getTime() - formattedDate.getTime();
        int currentDate;
        int historyDate;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(AlarmDateUtils.getTimeZone());
        calendar.setTime(currentTime);
        currentDate = calendar.get(Calendar.DAY_OF_WEEK);

        calendar.setTime(formattedDate);
        historyDate = calendar.get(Calendar.DAY_OF_WEEK);

        // 86400000 ms is one day
        if (dateDifference < 86400000L) {
            // Within 24 hours, the same weekday means today and any other means yesterday; for
            // example, an event at 23:00 seen at 08:00 the next day is 9 hours old but on a
            // different weekday, so it is yesterday.
            if (currentDate == historyDate) {
                return timeString + context.getResources().getString(R.string.today_tab_title);
            } else {
                return timeString + context.getResources().getString(R.string.yesterday_tab_title);
            }
        } else if (dateDifference > 86400000L && dateDifference < 172800000L && isNextDay(historyDate, currentDate)) {
            // Between 24 and 48 hours it is still yesterday only if the event's weekday directly
            // precedes today's. A gap of exactly 86400000 ms matches neither range and gets the
            // full date.
            return timeString + context.getResources().getString(R.string.yesterday_tab_title);
        }
        {
            // Every remaining case gets the time plus a full date, using AlarmDateUtils format 26.
            return timeString + AlarmDateUtils.getDateFormatted(context, formattedDate.getTime(), 26);
        }
    }

    private boolean isNextDay(int historyDate, int currentDate) {
        // Calendar numbers the days Sunday as 1 through Saturday as 7, so the day before Sunday
        // wraps to Saturday. Otherwise the days must differ by exactly one, for example Wednesday
        // (4) after Tuesday (3).
        if (currentDate == Calendar.SUNDAY) {
            return historyDate == Calendar.SATURDAY;
        } else {
            return currentDate - historyDate == 1;
        }
    }
}
