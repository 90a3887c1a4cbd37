package app.permissions;

import androidx.activity.result.ActivityResultLauncher;

/**
 * launchers.PermissionLauncher under the package the search screen's barcode button names it by.
 */
public class PermissionLauncher extends launchers.PermissionLauncher {

    public PermissionLauncher(ActivityResultLauncher<String[]> launcher) {
        super(launcher);
    }
}
