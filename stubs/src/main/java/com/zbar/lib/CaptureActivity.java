// Stand-in for the ZBar QR code scanner, written for this project, that lets the app's code run.
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;

/** No camera scanner here: the screen closes at once with no result. */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
