// Stands in for material's package-private MonthsPagerAdapter as a shrunk build names it ("B"):
// one page per month from the first month of its range, titled with the month's long name.
package com.google.android.material.datepicker;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class B {
    public final Context context;
    public final Range range;

    public B(Context context, Calendar firstMonth) {
        this.context = context;
        range = new Range(new MonthRef(firstMonth));
    }

    /** The month on page position. */
    public MonthRef getPageMonth(int position) {
        return range.start.monthsLater(position);
    }

    /** The range of months shown; start is the first. */
    public static class Range {
        public final MonthRef start;

        public Range(MonthRef start) {
            this.start = start;
        }
    }

    /** One month, kept as a UTC calendar on its first day. */
    public static class MonthRef {
        public final Calendar firstDay;

        public MonthRef(Calendar calendar) {
            firstDay = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            firstDay.clear();
            firstDay.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        }

        /** The month `months` later. */
        public MonthRef monthsLater(int months) {
            Calendar later = (Calendar) firstDay.clone();
            later.add(Calendar.MONTH, months);
            return new MonthRef(later);
        }

        /** The long name, e.g. "March 2024". */
        public String getLongName(Context context) {
            Locale locale = context.getResources().getConfiguration().locale;
            SimpleDateFormat format = new SimpleDateFormat("LLLL yyyy", locale);
            format.setTimeZone(firstDay.getTimeZone());
            return format.format(firstDay.getTime());
        }
    }
}
