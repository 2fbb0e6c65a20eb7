// Stand-in for the business-card recognition SDK, written for this project, that lets the app's code run.
package checkauto.camera.com;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

/**
 * No card camera here: on opening, the capture recognises the card a run sets with
 * {@link RecogOpera#setCard} (no picture is taken, so the picture path is null), then the screen
 * closes. With no card set, it closes with no result.
 */
public class CameraActivity extends Activity {
    /** Folder, ending in a separator, where card pictures are kept. */
    public static String path = Environment.getExternalStorageDirectory().getPath() + "/checkauto/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecogOpera.recognise(null);
        setResult(RESULT_CANCELED);
        finish();
    }
}
