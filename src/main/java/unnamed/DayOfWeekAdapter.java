/*
 * Supplies one TextView per weekday, ordered so that position 0 is the calendar's first day of the
 * week. Every row uses the same Calendar: getView sets its DAY_OF_WEEK and then reads both display
 * names from it. convertToCalendarDay maps positions to days for both getItem and getView.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvirel.whatismyipaddress.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * An adapter showing day of week names, starting from {@link Calendar#getFirstDayOfWeek()}.
 */
public class DayOfWeekAdapter extends BaseAdapter {
  // Narrow day names from API 26 on, short ones below.
  public static final int DAY_NAME_STYLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    ? Calendar.NARROW_FORMAT
    : Calendar.SHORT;

  /**
   * Shared by every getView call, which changes only its DAY_OF_WEEK field.
   */
  public final Calendar calendar;
  public final int daysInWeek;
  public final int firstDayOfWeek;

  public DayOfWeekAdapter() {
    calendar = CalendarUtils.today();
    // The largest DAY_OF_WEEK value the calendar allows, which is 7 for a Gregorian calendar, so
    // getCount is 7 there.
    daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
    firstDayOfWeek = calendar.getFirstDayOfWeek();
  }

  @Override
  public int getCount() {
    return daysInWeek;
  }

  @Override
  public Object getItem(int position) {
    // Returns the boxed Calendar day constant, or null past the last column.
    return position >= daysInWeek
        ? null
        : convertToCalendarDay(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }
  @SuppressLint("WrongConstant")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled view is reused as is; a new one is inflated only when convertView is null.
    TextView dayOfWeek = (TextView) convertView;
    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      dayOfWeek =
          (TextView)
              inflater.inflate(R.layout.mtrl_calendar_day_of_week, parent, /* attachToRoot= */ false);
    }
    int day = convertToCalendarDay(position);
    calendar.set(Calendar.DAY_OF_WEEK, day);
    Locale locale = dayOfWeek.getResources().getConfiguration().locale;
    dayOfWeek.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, DAY_NAME_STYLE, locale));
    // The visible name follows the view's resource locale, but the description uses the default
    // locale and the long name.
    dayOfWeek.setContentDescription(String.format(
            parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header),
            calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
    ));
    return dayOfWeek;
  }
  private int convertToCalendarDay(int position) {
    // Wraps past the end: with firstDayOfWeek 2 and 7 days, position 0 gives 2 and position 6
    // gives 8 - 7 = 1.
    int day = position + firstDayOfWeek;
    if (day > daysInWeek) {
      return day - daysInWeek;
    }
    return day;
  }
}
