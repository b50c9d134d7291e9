/*
 * Tests runtime permissions against the application context, either as a single yes/no answer or
 * by listing which ones are denied.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsChecker {
        private final Context mContext;

        public PermissionsChecker(Context context) {
            // Holding the application context rather than the given one keeps the checker from
            // retaining an activity.
            mContext = context.getApplicationContext();
        }

        /**
         * Stops at the first denied permission; an empty argument list returns false.
         */
        public boolean lacksPermissions(String... permissions) {
            for (String permission : permissions) {
                if (lacksPermission(permission)) {
                    return true;
                }
            }
            return false;
        }

        public boolean lacksPermission(String permission) {
            return ContextCompat.checkSelfPermission(mContext, permission) ==
                    PackageManager.PERMISSION_DENIED;
        }

      /**
       * Returns the denied permissions in argument order, or null rather than an empty array when
       * none are denied, so callers must check for null.
       */
      public String[] lacksPartPermissions(String... permissions){
          List<String> list=new ArrayList<>();
          for (String permission : permissions) {
              if (lacksPermission(permission)){
                  list.add(permission);
              }
          }
          if (!list.isEmpty()) {
              return  list.toArray(new String[list.size()]);
          }
          return null;
      }
}
