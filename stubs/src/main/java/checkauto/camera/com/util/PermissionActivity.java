// Stand-in for the business-card recognition SDK, written for this project, that lets the app's code run.
package checkauto.camera.com.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Asks for the card camera's permissions; no card camera here, so it closes at once with no result. */
public class PermissionActivity extends Activity {
    public static void startActivityForResult(Activity activity, int requestCode, String devcode,
            boolean fromCamera, boolean autoCamera, String[] permissions) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra("devcode", devcode);
        intent.putExtra("permissions", permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
