package base;

import android.content.Context;

/**
 * An alert dialog of the app (g.e_2, androidx's AlertDialog under its obfuscated name).
 */
public class AppAlertDialog extends g.e_2 {

    public AppAlertDialog(Context context) {
        super(context, 0);
    }
}
