/*
 * Holds a log tag made by WorkManager's Logger and a ComponentName that points at SystemJobService
 * inside this application's package.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;

public class JobInfoConverter {
   public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");
   public final ComponentName componentName;

   public JobInfoConverter(Context context) {
      // The application context supplies the package name, and the component keeps only that name
      // and the service class name.
      context = context.getApplicationContext();
      this.componentName = new ComponentName(context, SystemJobService.class);
   }
}
