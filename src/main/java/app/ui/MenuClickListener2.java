/*
 * Click handler for the home screen with two actions, chosen by type.
 */
package app.ui;

import android.view.View;

import nl.garlatro.app.activity.MainActivity;

public final class MenuClickListener2 implements View.OnClickListener {
    public final int type;
    public final HomeFragment host;

    public MenuClickListener2(HomeFragment homeFragment, int i) {
        this.type = i;
        this.host = homeFragment;
    }

    @Override
    public final void onClick(View issue) {
        HomeFragment homeFragment = this.host;
        // Type 0 shows a new SplashFragment through the host's listener, which must be a
        // MainActivity. Type 1 and any other value start a refresh of the home content.
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) homeFragment.listener;
                mainActivity.showFragment(SplashFragment.newInstance(false, true));
                break;
            case 1:
            default:
                homeFragment.startHomeRefresh();
                break;
        }
    }
}
