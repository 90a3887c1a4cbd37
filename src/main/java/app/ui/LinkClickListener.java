/*
 * When its view is tapped, this listener passes a stored website and package name to the owning
 * fragment's openLink.
 */
package app.ui;

import android.view.View;

public final class LinkClickListener implements View.OnClickListener {
    public final LinksFragment fragment;
    public final String website;
    public final String packageName;
    public final int action;

    public LinkClickListener(LinksFragment fragment, String website, String packageName, int action){
            this.action=action;
            this.fragment = fragment;
            this.website = website;
            this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        // Both branches make the same openLink call, so the stored action value does not change
        // what a click does.
        switch (action) {
            case 0:
                fragment.openLink(website, packageName);
                break;
            default:
                fragment.openLink(website, packageName);
                break;
        }
    }
}
