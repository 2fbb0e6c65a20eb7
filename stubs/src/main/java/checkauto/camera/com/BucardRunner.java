// Stand-in for the business-card recognition SDK, written for this project, that lets the app's code run.
package checkauto.camera.com;

import android.app.Activity;
import android.os.Bundle;

/** No card camera or recognition engine here: the screen closes at once with no result. */
public class BucardRunner extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
