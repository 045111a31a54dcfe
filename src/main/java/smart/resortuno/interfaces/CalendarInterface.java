package smart.resortuno.interfaces;

import java.util.Date;

/**
 * Receives the date picked in a calendar, with its text form.
 */
public interface CalendarInterface {
    void onResponseDate(Date date, String fecha);
}
