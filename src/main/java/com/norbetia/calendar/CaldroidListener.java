/*
 * Callback base for calendar events: selecting a date logs it and, when a CalendarInterface is
 * held, passes the date and its UtilsDates string on; the other hooks do nothing unless
 * overridden.
 */
package com.norbetia.calendar;

import android.view.View;

import java.util.Date;

import smart.resortuno.interfaces.CalendarInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsDates;

public abstract class CaldroidListener {

    private CalendarInterface calendarInterface;

    public void onCaldroidViewCreated() {

    }

    public void onSelectDate(Date date, View view) {
        Logger.debugSR1_Full("TURN_CALENDAR","*********UtilsDates.getStrDateActualByDate(date)******"+UtilsDates.getStrDateActualByDate(date),"");
        // The field starts null, so selection only logs until an interface is assigned.
        if (calendarInterface != null) {
            calendarInterface.onResponseDate(date, UtilsDates.getStrDateActualByDate(date));
        }
    }

    public void onChangeMonth(int month, int year) {

    }

    public void onLongClickDate(Date date, View view) {

    }

}
