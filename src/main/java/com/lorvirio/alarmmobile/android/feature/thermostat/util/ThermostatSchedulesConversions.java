/*
 * Converts weekly thermostat schedules between a nested per-day form and a flat list, and derives
 * display data from them. A schedule is a list of days, and each day is a list of transition
 * items. Each item carries a day index from 0 to 6, an end time counted in 10-minute slots, a
 * setpoint type and value, device ids and combo logic. nestedListToArrayList and
 * arrayListToNestedList flatten a schedule and regroup it by each item's day index.
 * convertToLimits and convertToSendableList change items in place, moving end times across
 * midnight in opposite directions. convertTwoDayToSevenDaySchedule expands a two-entry schedule
 * into seven newly built days, getCalendarViewArray builds a grid of setpoint types, and
 * getSetpoint looks up a setpoint value with defaults that depend on the temperature unit.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.util;

import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatScheduleTransitionItem;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ThermostatSchedulesConversions
{
    /**
     * Builds a grid of setpoint types with one row per day and one column per transition, plus one
     * extra column. The column count comes from the first day only, so every other day needs at
     * least that many transitions or get(transition) throws. An empty outer list throws at get(0).
     * For example, seven days of four transitions give a 7×5 grid.
     */
    public static int[][] getCalendarViewArray(List<List<ThermostatScheduleTransitionItem>> thermostatSchedulesList)
    {
        // Array.newInstance with a dimension array creates a rectangular int[rows][cols], with
        // every cell starting at 0.
        int[] sizeParams = {thermostatSchedulesList.size(), thermostatSchedulesList.get(0).size() + 1};
        int[][]
                calendarViewArrayForThermostatSchedules
                =
                (int[][]) Array.newInstance(int.class, sizeParams); //dimensions are day of week, transition

        int numOfDays = thermostatSchedulesList.size();
        int
                numOfTransitionsForTheFirstDayWhichIsTheSameForEveryDay =
                thermostatSchedulesList.get(0).size();

        for (int dayOfWeek = 0; dayOfWeek < numOfDays; dayOfWeek++)
        {
            for (int transition = 0; transition < numOfTransitionsForTheFirstDayWhichIsTheSameForEveryDay + 1; transition++)
            {
                // The extra last column holds the setpoint type in effect once the next day
                // begins.
                if (transition == numOfTransitionsForTheFirstDayWhichIsTheSameForEveryDay)
                {
                    // With seven days the extra column wraps to the next day, so in a 7×5 grid row
                    // 2, column 4 takes day 3's first transition, and row 6 takes day 0's. With
                    // any other day count, each row repeats its own first transition instead.
                    if (thermostatSchedulesList.size() == 7)
                    {
                        //NOTE: case where the schedule holds all 7 days
                        if ((dayOfWeek + 1) == thermostatSchedulesList.size()) //if the day is Saturday, get first day of week (Sunday) and its first transition
                        {
                            calendarViewArrayForThermostatSchedules[dayOfWeek][transition] = thermostatSchedulesList.get(0).get(0).getSetpointType();
                        }
                        else //get first transition of next day
                        {
                            calendarViewArrayForThermostatSchedules[dayOfWeek][transition] = thermostatSchedulesList.get(dayOfWeek + 1).get(0).getSetpointType();
                        }
                    }
                    else
                    {
                        //NOTE: case where the schedule holds only weekday & weekend schedules
                        calendarViewArrayForThermostatSchedules[dayOfWeek][transition] = thermostatSchedulesList.get(dayOfWeek).get(0).getSetpointType();
                    }
                }
                else
                {
                    calendarViewArrayForThermostatSchedules[dayOfWeek][transition] = thermostatSchedulesList.get(dayOfWeek).get(transition).getSetpointType();
                }
            }
        }

        return calendarViewArrayForThermostatSchedules;
    }


    /**
     * Changes the items in place and returns the same list. Any item ending before slot 24 moves
     * to the previous day and gains 144 slots, so it reads as a time past that day's midnight. For
     * example, day 3 with end time 18 becomes day 2 with end time 162. Items ending at slot 24 or
     * later are left untouched.
     */
    public static List<ThermostatScheduleTransitionItem> convertToLimits(List<ThermostatScheduleTransitionItem> arrayList)
    {
        for (int i = 0; i < arrayList.size(); i++)
        {
            ThermostatScheduleTransitionItem item = arrayList.get(i);
            //NOTE: 24 hours * 6 = 144 10 minute intervals
            if (item.getEndTime() < 24)
            {
                //NOTE: decrement the day if it isn't already sunday, then increment the endTime by 144
                if (item.getDayOfWeek() == 0) //if day of week is sunday, you actually want to set it to saturday
                {
                    item.setDayOfWeek(6);
                    item.setEndTime(item.getEndTime() + 144);
                }
                else
                {
                    //decrements the dayOfWeek
                    item.setDayOfWeek(item.getDayOfWeek() - 1);
                    item.setEndTime(item.getEndTime() + 144);
                }
            }
        }
        return arrayList;
    }

    /**
     * Reverses convertToLimits in place. Any item with an end time of 144 or more moves forward
     * one day and loses 144 slots, so day 2 with end time 162 becomes day 3 with end time 18.
     * Items that wrap from day 6 to day 0 are also moved to the front of the list, in the order
     * they are met.
     */
    public static List<ThermostatScheduleTransitionItem> convertToSendableList(List<ThermostatScheduleTransitionItem> arrayList)
    {
        int listTraversed = 0;

        for (int i = 0; i < arrayList.size(); i++)
        {
            ThermostatScheduleTransitionItem item = arrayList.get(i);
            //NOTE: 24 hours * 6 = 144 10 minute intervals
            if ((item.getEndTime() - 144) >= 0)
            {
                //NOTE: increment the day then decrement the end time by 144
                if (item.getDayOfWeek() == 6)
                {
                    item.setDayOfWeek(0);
                    // remove(Object) drops the first element equal to item. When that element is
                    // the one at index i, re-inserting at listTraversed (never above i) shifts the
                    // elements in between one place right. Index i+1 then still holds the next
                    // unvisited item, so the loop skips nothing.
                    arrayList.remove(item);
                    arrayList.add(listTraversed, item);
                    listTraversed += 1;
                }
                else
                {
                    item.setDayOfWeek(item.getDayOfWeek() + 1);
                }
                // The subtraction runs in both branches, after the day index has been changed.
                item.setEndTime(item.getEndTime() - 144);
            }
        }
        return arrayList;
    }

    /**
     * Returns a simple array list view containing all of the items in the same order as nested list.
     */
    public static List<ThermostatScheduleTransitionItem> nestedListToArrayList(List<List<ThermostatScheduleTransitionItem>> nestedList)
    {
        // The same item objects are added, not copies, so changing them through the flat list also
        // changes them in the nested list.
        ArrayList<ThermostatScheduleTransitionItem> arrayList = new ArrayList<>();
        for (int j = 0; j < nestedList.size(); j++)
        {
            for (int k = 0; k < nestedList.get(j).size(); k++)
            {
                arrayList.add(nestedList.get(j).get(k));
            }
        }
        return arrayList;
    }

    /**
     * Reads entry 0 as the repeated weekday pattern and entry 1 as the other day, and builds new
     * items that copy end time, setpoint, device ids and combo logic. The output always has seven
     * lists: one from entry 1, then five copies of entry 0, then a day-6 list from entry 1. With
     * isWeekendSeparate the list order is days 5, 0–4, 6, which is not day order.
     * arrayListToNestedList restores day order after flattening.
     */
    public static List<List<ThermostatScheduleTransitionItem>> convertTwoDayToSevenDaySchedule(List<List<ThermostatScheduleTransitionItem>> thermostatSchedulesList, boolean
            isWeekendSeparate)
    {
        List<List<ThermostatScheduleTransitionItem>> sevenDayThermostatSchedulesList = new ArrayList<>();

        ArrayList<ThermostatScheduleTransitionItem> firstDayOfSevenDaySchedArrayList = new ArrayList<>();
        for (int i = 0; i < thermostatSchedulesList.get(1).size(); i++)
        {
            ThermostatScheduleTransitionItem scheduleItem = new ThermostatScheduleTransitionItem();
            if (isWeekendSeparate)
            {
                scheduleItem.setDayOfWeek(5);
            }
            else
            {
                scheduleItem.setDayOfWeek(0);
            }
            scheduleItem.setEndTime(thermostatSchedulesList.get(1).get(i).getEndTime());
            // The first item keeps entry 1's end time but takes entry 0's first setpoint, and only
            // when the weekend is separate.
            if (i == 0 && isWeekendSeparate)
            {
                scheduleItem.setSetpointType(thermostatSchedulesList.get(0).get(i).getSetpointType());
                scheduleItem.setSetpointConvertedDecimal(thermostatSchedulesList.get(0).get(i).getSetpointConvertedDecimal());
            }
            else
            {
                scheduleItem.setSetpointType(thermostatSchedulesList.get(1).get(i).getSetpointType());
                scheduleItem.setSetpointConvertedDecimal(thermostatSchedulesList.get(1).get(i).getSetpointConvertedDecimal());
            }
            scheduleItem.setRtsDeviceIdsArray(thermostatSchedulesList.get(1).get(i).getRtsDeviceIdsArray());
            scheduleItem.setComboLogic(thermostatSchedulesList.get(1).get(i).getComboLogic());
            firstDayOfSevenDaySchedArrayList.add(scheduleItem);
        }
        sevenDayThermostatSchedulesList.add(firstDayOfSevenDaySchedArrayList);

        // Both ranges give five days: 0–4 when the weekend is separate, since day 5 was already
        // built from entry 1, or 1–5 otherwise, since day 0 was built from entry 1.
        int forLoopStartPoint;
        if (isWeekendSeparate)
        {
            forLoopStartPoint = 0;
        }
        else
        {
            forLoopStartPoint = 1;
        }
        int forLoopEndPoint;
        if (isWeekendSeparate)
        {
            forLoopEndPoint = 4;
        }
        else
        {
            forLoopEndPoint = 5;
        }
        for (int dayOfWeek = forLoopStartPoint; dayOfWeek <= forLoopEndPoint; dayOfWeek++)
        {
            ArrayList<ThermostatScheduleTransitionItem> weekDayArrayList = new ArrayList<>();
            for (int k = 0; k < thermostatSchedulesList.get(0).size(); k++)
            {
                ThermostatScheduleTransitionItem scheduleItem = new ThermostatScheduleTransitionItem();
                scheduleItem.setDayOfWeek(dayOfWeek);
                scheduleItem.setEndTime(thermostatSchedulesList.get(0).get(k).getEndTime());
                // Only the first day this loop builds takes entry 1's first setpoint. Every later
                // day copies entry 0 unchanged.
                if (dayOfWeek == forLoopStartPoint && k == 0)
                {
                    scheduleItem.setSetpointType(thermostatSchedulesList.get(1).get(k).getSetpointType());
                    scheduleItem.setSetpointConvertedDecimal(thermostatSchedulesList.get(1).get(k).getSetpointConvertedDecimal());
                }
                else
                {
                    scheduleItem.setSetpointType(thermostatSchedulesList.get(0).get(k).getSetpointType());
                    scheduleItem.setSetpointConvertedDecimal(thermostatSchedulesList.get(0).get(k).getSetpointConvertedDecimal());
                }
                scheduleItem.setRtsDeviceIdsArray(thermostatSchedulesList.get(0).get(k).getRtsDeviceIdsArray());
                scheduleItem.setComboLogic(thermostatSchedulesList.get(0).get(k).getComboLogic());
                weekDayArrayList.add(scheduleItem);
            }
            sevenDayThermostatSchedulesList.add(weekDayArrayList);
        }

        ArrayList<ThermostatScheduleTransitionItem> saturdayDayOfSevenDaySchedArrayList = new ArrayList<>();
        for (int i = 0; i < thermostatSchedulesList.get(1).size(); i++)
        {
            ThermostatScheduleTransitionItem scheduleItem = new ThermostatScheduleTransitionItem();
            //saturday
            scheduleItem.setDayOfWeek(6);
            scheduleItem.setEndTime(thermostatSchedulesList.get(1).get(i).getEndTime());
            // Mirrors the swap at the start of the week: day 6 takes entry 0's first setpoint only
            // when the weekend is not separate.
            if (i == 0 && !isWeekendSeparate)
            {
                scheduleItem.setSetpointType(thermostatSchedulesList.get(0).get(i).getSetpointType());
                scheduleItem.setSetpointConvertedDecimal(thermostatSchedulesList.get(0).get(i).getSetpointConvertedDecimal());
            }
            else
            {
                scheduleItem.setSetpointType(thermostatSchedulesList.get(1).get(i).getSetpointType());
                scheduleItem.setSetpointConvertedDecimal(thermostatSchedulesList.get(1).get(i).getSetpointConvertedDecimal());
            }
            scheduleItem.setRtsDeviceIdsArray(thermostatSchedulesList.get(1).get(i).getRtsDeviceIdsArray());
            scheduleItem.setComboLogic(thermostatSchedulesList.get(1).get(i).getComboLogic());
            saturdayDayOfSevenDaySchedArrayList.add(scheduleItem);
        }
        sevenDayThermostatSchedulesList.add(saturdayDayOfSevenDaySchedArrayList);

        return sevenDayThermostatSchedulesList;
    }

    /**
     * Groups items by their own day index, keeping their relative order within each day. A list of
     * 4 or 8 items is read as the two-entry form and gets two buckets, while any other size gets
     * seven. Any day index at or above the bucket count makes get throw, so eight items with day
     * indexes 0 and 1 split into two lists, but one item on day 5 in an eight-item list fails.
     */
    public static List<List<ThermostatScheduleTransitionItem>> arrayListToNestedList(List<ThermostatScheduleTransitionItem> arrayList)
    {
        List<List<ThermostatScheduleTransitionItem>> nestedList = new ArrayList<>();

        int days = 7;
        if ((arrayList.size() == 4) || (arrayList.size() == 8))
        {
            days = 2;
        }

        for (int i = 0; i < days; i++)
        {
            nestedList.add(new ArrayList<>());
        }
        for (int j = 0; j < arrayList.size(); j++)
        {
            ThermostatScheduleTransitionItem item = arrayList.get(j);
            nestedList.get(item.getDayOfWeek()).add(item);
        }
        return nestedList;
    }

    /**
     * Returns the converted value of the first transition whose type matches. If none matches,
     * temperatureUnit 1 gives 64, 72 or 68 for types 1, 2 or any other type, and every other unit
     * gives 17, 22 or 20. An empty list always falls through to these defaults.
     */
    public static double getSetpoint(List<ThermostatScheduleTransitionItem> transitionList, int setpointType, int temperatureUnit)
    {
        for (ThermostatScheduleTransitionItem transition : transitionList)
        {
            if (transition.getSetpointType() == setpointType)
            {
                return transition.getSetpointConvertedDecimal();
            }
        }

        // If there are no transitions with a matching setpoint, we need to return a default setpoint, based off the temperature unit.
        if (temperatureUnit == 1)
        {
            switch (setpointType)
            {
                case 1:
                    return 64;

                case 2:
                    return 72;

                default:
                    return 68;
            }
        }
        else
        {
            switch (setpointType)
            {
                case 1:
                    return 17;

                case 2:
                    return 22;

                default:
                    return 20;
            }
        }
    }
}
