/*
 * Immutable pair of a possibly null time in milliseconds and a possibly null TimeZone; EMPTY has
 * both set to null.
 */
package unnamed;

import java.util.TimeZone;

public class DateZoneKey {
   public static final DateZoneKey EMPTY = new DateZoneKey(null, null);
   public final Long timeMillis;
   public final TimeZone timeZone;

   public DateZoneKey(Long timeInMillis, TimeZone timeZone) {
      this.timeMillis = timeInMillis;
      this.timeZone = timeZone;
   }
}
