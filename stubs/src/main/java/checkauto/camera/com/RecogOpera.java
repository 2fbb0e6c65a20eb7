// Stand-in for the business-card recognition SDK, written for this project, that lets the app's code run.
package checkauto.camera.com;

import android.app.Activity;

/** No recognition engine here: nothing is recognised, so no result is returned. */
public class RecogOpera {
    public RecogOpera(int type, Activity activity) {
    }

    public void startActivityRecog(String devcode, String options, int left, int top, String imagePath) {
    }
}
