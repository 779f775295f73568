/*
 * Deprecated type whose constructor accepts a date, a gender, a string set, a location flag and a
 * location, but keeps none of them, so instances hold no state.
 */
package unnamed;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import java.util.Date;
import java.util.Set;

@Deprecated
public class TrackingInfo
{
    public TrackingInfo(@RecentlyNonNull Date date,
                        @RecentlyNonNull Gender gender,
                        @RecentlyNonNull Set<String> set,
                        boolean isAllowDeviceLocation,
                        @RecentlyNonNull Location location)
    {
    }
}
