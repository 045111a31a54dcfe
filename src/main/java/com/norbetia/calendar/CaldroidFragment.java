/*
 * Builds its whole layout in code: a header with two arrows around the month title, a row of
 * weekday names, and a ViewPager of month grids. Only four MonthGrid views exist; pager positions
 * are virtual and counted from OFFSET, and refreshMonths turns a position into a month (startMonth
 * plus position minus OFFSET) and loads that month and its two neighbours into the grids their
 * positions fold onto. Arrows and swipes both move the pager, so month changes reach refreshMonths
 * through onPageSelected. setContext and setStartDayOfWeek are read in onCreateView, so they
 * belong before the dialog is shown.
 */
package com.norbetia.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.lib.UtilsDates;

/**
 * Month calendar shown as a dialog. The months scroll sideways without end (or with the arrows),
 * weeks start on the chosen day, and tapping a day hands it to the calendar screen on show
 * (ManagerInterno.interfaceCalendar) and closes the dialog.
 */
public class CaldroidFragment extends DialogFragment {

    /**
     * Calendar's own day numbers (SUNDAY is 1 up to SATURDAY 7), which getDaysOfWeek and
     * MonthGrid.setMonth count on.
     */
    public static final int SUNDAY = Calendar.SUNDAY;
    public static final int MONDAY = Calendar.MONDAY;
    public static final int TUESDAY = Calendar.TUESDAY;
    public static final int WEDNESDAY = Calendar.WEDNESDAY;
    public static final int THURSDAY = Calendar.THURSDAY;
    public static final int FRIDAY = Calendar.FRIDAY;
    public static final int SATURDAY = Calendar.SATURDAY;

    /** Pages kept by the pager; the infinite adapter folds every position onto them. */
    private static final int NUMBER_OF_PAGES = 4;
    /** Virtual position of the starting month, far from 0 so it can go back as well. */
    private static final int OFFSET = 1000;

    private Context context;
    /**
     * Day that opens each week row, one of the constants above; read by getDaysOfWeek and by every
     * setMonth.
     */
    private int startDayOfWeek = SUNDAY;
    /**
     * The month on show when the dialog opens; every other month is derived from a clone of it, so
     * it is never moved itself.
     */
    private final Calendar startMonth = Calendar.getInstance();
    /**
     * The four grids reused by the pager, indexed by virtual position modulo NUMBER_OF_PAGES.
     */
    private final MonthGrid[] grids = new MonthGrid[NUMBER_OF_PAGES];
    private TextView monthTitle;
    private ViewPager pager;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setStartDayOfWeek(int startDayOfWeek) {
        this.startDayOfWeek = startDayOfWeek;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A context given by setContext wins over the hosting activity.
        Context ctx = context != null ? context : getActivity();
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Pins the day to the 1st, so each month derived by adding months also lands on its own
        // first day.
        startMonth.set(Calendar.DAY_OF_MONTH, 1);
        float density = ctx.getResources().getDisplayMetrics().density;
        // Eight density-independent pixels, for example 16 px on a density of 2.
        int padding = (int) (8 * density);

        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(ctx);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        // The two header arrows are characters, not images.
        TextView previous = arrow(ctx, "\u2039");
        TextView next = arrow(ctx, "\u203A");
        monthTitle = new TextView(ctx);
        monthTitle.setGravity(Gravity.CENTER);
        monthTitle.setTextSize(18);
        monthTitle.setTypeface(Typeface.DEFAULT_BOLD);
        monthTitle.setTextColor(Color.BLACK);
        // Weights 1, 5 and 1 give the title five sevenths of the header width.
        header.addView(previous, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(monthTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 5f));
        header.addView(next, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(header);

        GridView weekdays = new GridView(ctx);
        weekdays.setNumColumns(7);
        // Weekday names start on startDayOfWeek, in the same column order as the day cells.
        weekdays.setAdapter(new WeekdayArrayAdapter(ctx, android.R.layout.simple_list_item_1, getDaysOfWeek()));
        root.addView(weekdays, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < NUMBER_OF_PAGES; i++) {
            // The grids are built before the adapter so instantiateItem always finds one.
            grids[i] = new MonthGrid(ctx);
        }
        pager = new ViewPager(ctx);
        pager.setAdapter(new InfinitePagerAdapter(new MonthPagerAdapter()));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshMonths(position);
            }
        });
        // A cell is a seventh of 90% of the screen width, and the pager is six cells high for six
        // weeks; with 1080 px width a cell is 138 px and the pager 828 px.
        int cellSide = (int) (ctx.getResources().getDisplayMetrics().widthPixels * 0.9f / 7);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSide * 6));
        // Starts at OFFSET, far from 0, so the user can page back as well as forward.
        pager.setCurrentItem(OFFSET, false);
        // Fills the first months and the title at once instead of waiting for the listener.
        refreshMonths(OFFSET);

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the pager one virtual position, which fires onPageSelected and so
                // refreshMonths.
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        return root;
    }

    private static TextView arrow(Context ctx, String text) {
        TextView arrow = new TextView(ctx);
        arrow.setText(text);
        arrow.setTextSize(28);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextColor(Color.DKGRAY);
        return arrow;
    }

    /** Short weekday names starting on startDayOfWeek. */
    private ArrayList<String> getDaysOfWeek() {
        // getShortWeekdays is indexed by the Calendar day numbers, 1 to 7.
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        ArrayList<String> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Wraps the day number through 1 to 7; with MONDAY (2), i = 0 gives 2 (Monday) and i =
            // 6 gives 7 % 7 + 1 = 1 (Sunday).
            int day = (startDayOfWeek - 1 + i) % 7 + 1;
            days.add(names[day].toUpperCase(Locale.getDefault()));
        }
        return days;
    }

    /** Shows in the pages around position the months they stand for. */
    private void refreshMonths(int position) {
        // Loads the page itself and the one on each side, so a swipe reveals an already filled
        // grid.
        for (int offset = -1; offset <= 1; offset++) {
            int virtual = position + offset;
            Calendar month = (Calendar) startMonth.clone();
            month.add(Calendar.MONTH, virtual - OFFSET);
            // The double modulo keeps the index in 0 to 3 for negative positions too; positions
            // 999, 1000 and 1001 use grids 3, 0 and 1.
            grids[((virtual % NUMBER_OF_PAGES) + NUMBER_OF_PAGES) % NUMBER_OF_PAGES].setMonth(month);
        }
        Calendar shown = (Calendar) startMonth.clone();
        shown.add(Calendar.MONTH, position - OFFSET);
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(shown.getTime()));
    }

    private void onDateSelected(Date date) {
        // Hands over the date object and its text form from UtilsDates, then closes the dialog.
        ManagerInterno.interfaceCalendar(date, UtilsDates.getStrDateActualByDate(date));
        dismiss();
    }

    private class MonthPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return NUMBER_OF_PAGES;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same grid view is returned each time its page comes back.
            MonthGrid grid = grids[position];
            // A view cannot be added to a second parent, so a grid still attached is not added
            // again.
            if (grid.getParent() == null) {
                container.addView(grid);
            }
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /** Six weeks of one month; days of the nearby months are shown greyed and cannot be picked. */
    private class MonthGrid extends GridView {

        private final ArrayList<Date> dates = new ArrayList<>();
        /**
         * Calendar month of the grid's own month, used to tell its days from the greyed
         * neighbours.
         */
        private int month;

        MonthGrid(Context ctx) {
            super(ctx);
            setNumColumns(7);
            setAdapter(new DaysAdapter());
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Calendar day = Calendar.getInstance();
                    day.setTime(dates.get(position));
                    // Only days of the grid's own month are picked; taps on the greyed days do
                    // nothing.
                    if (day.get(Calendar.MONTH) == month) {
                        onDateSelected(dates.get(position));
                    }
                }
            });
        }

        void setMonth(Calendar firstOfMonth) {
            month = firstOfMonth.get(Calendar.MONTH);
            dates.clear();
            Calendar day = (Calendar) firstOfMonth.clone();
            day.set(Calendar.DAY_OF_MONTH, 1);
            // Days of the previous month before the 1st; with the 1st on a Wednesday (4) and weeks
            // starting Monday (2), (4 - 2 + 7) % 7 = 2.
            int lead = (day.get(Calendar.DAY_OF_WEEK) - startDayOfWeek + 7) % 7;
            day.add(Calendar.DAY_OF_MONTH, -lead);
            // Always 42 days, six full weeks, whatever the month length, matching the pager height
            // of six cells.
            for (int i = 0; i < 42; i++) {
                dates.add(day.getTime());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }

        private class DaysAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return dates.size();
            }

            @Override
            public Object getItem(int position) {
                return dates.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when it is a SquareTextView.
                SquareTextView cell = convertView instanceof SquareTextView ? (SquareTextView) convertView
                        : new SquareTextView(parent.getContext());
                Calendar day = Calendar.getInstance();
                day.setTime(dates.get(position));
                Calendar today = Calendar.getInstance();
                boolean inMonth = day.get(Calendar.MONTH) == month;
                // Today is matched on year and day of year, so the same date in another year is
                // not marked.
                boolean isToday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
                cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                cell.setGravity(Gravity.CENTER);
                cell.setTextColor(inMonth ? Color.BLACK : Color.LTGRAY);
                cell.setTypeface(isToday ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                cell.setBackgroundColor(isToday ? 0xFFDDDDDD : Color.TRANSPARENT);
                return cell;
            }
        }
    }
}
