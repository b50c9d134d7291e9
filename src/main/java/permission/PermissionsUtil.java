/*
 * Checks a set of permissions and, if any is denied, asks PermissionsActivity to handle them with
 * request code 876 while returning true to the caller.
 */
package permission;

import android.app.Activity;

public class PermissionsUtil {
    private static PermissionsChecker mPermissionsChecker;


    public  static boolean PermissionChecker(Activity ctx, String[] permissions){
        boolean lackPermission=false;
        mPermissionsChecker=new PermissionsChecker(ctx);
        // Any exception is printed and swallowed; if it comes from starting the activity, true is
        // still returned.
        try {
            if (mPermissionsChecker.lacksPermissions(permissions)) {
                lackPermission=true;
                PermissionsActivity.startActivityForResult(ctx, 876, permissions);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  lackPermission;
    }


}
