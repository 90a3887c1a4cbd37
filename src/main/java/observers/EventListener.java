package observers;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;

import app.activity.callbacks.DeepLinkHandler;
import app.notification.NotificationParams;

import menu.MenuModel;

/**
 * The bottom tab bar's selection listener, as BottomNavigationBinder installs its DeepLinkHandler:
 * a selected tab opens its screen through NotificationParams.onMenuItemSelected, which reads the
 * handler from the main activity's tab bar.
 */
public interface EventListener extends NavigationBarView.OnItemSelectedListener {

    @Override
    default boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return new NotificationParams(0, ((DeepLinkHandler) this).activity.bottomNavigation).onMenuItemSelected(new MenuModel() {}, item);
    }
}
