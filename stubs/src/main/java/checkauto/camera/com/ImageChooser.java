// Stand-in for the business-card recognition SDK, written for this project, that lets the app's code run.
package checkauto.camera.com;

import android.Manifest;

public class ImageChooser {
    /** The permissions taking and reading card pictures needs. */
    public static final String[] PERMISSION = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
