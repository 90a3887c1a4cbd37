package app.ui;

import android.content.Context;
import android.content.Intent;

import nl.garlatro.app.activity.MainActivity;

/**
 * The order history under the name the account screen opens it by (OrdersFragment), with the link
 * action of its LinkClickListener: an app opens by its package name when it is installed, else the
 * website does.
 */
public class LinksFragment extends OrdersFragment {

    /** Opens the app with the given package when it is installed, else the website. */
    public final void openLink(String website, String packageName) {
        Context context = G();
        Intent launch = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            startActivity(launch);
            return;
        }
        ((MainActivity) E()).openUrl(website);
    }
}
