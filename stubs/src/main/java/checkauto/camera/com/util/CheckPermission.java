// Stand-in for the business-card recognition SDK, written for this project, that lets the app's code run.
package checkauto.camera.com.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckPermission {
    private final Context context;

    public CheckPermission(Context context) {
        this.context = context;
    }

    /** True when any of the permissions is not yet granted. */
    public boolean permissionSet(String[] permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
