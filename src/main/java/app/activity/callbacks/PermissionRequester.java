/*
 * Either clears the activity's exitPending flag (mode 0) or, for any other mode, asks for the
 * notification permission when it is still needed.
 */
package app.activity.callbacks;

import android.os.Build;

import androidx.core.content.ContextCompat;

import launchers.PermissionLauncher;

import nl.garlatro.app.activity.MainActivity;

/**
 * Clears the pending-exit flag (mode 0) or asks for the notification permission.
 */
public final class PermissionRequester implements Runnable {

	public final int mode;
	public final MainActivity activity;

	public PermissionRequester(MainActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void run() {

		MainActivity activity = this.activity;
		switch (this.mode) {

			case 0:
				activity.exitPending = false;
				break;
			default: {
				int defaultFlags = MainActivity.defaultFlags;
				// Below API 33 nothing happens. Otherwise the request is launched only for a live
				// activity that lacks the permission (0 is PERMISSION_GRANTED) and has a launcher
				// set.
				if(Build.VERSION.SDK_INT >= 33) {

					if (!activity.isFinishing() && !activity.isDestroyed() && ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
						PermissionLauncher launcher = activity.activityResultLauncher;
						if (launcher != null) {
							launcher.launch(new String[]{"android.permission.POST_NOTIFICATIONS"});
						}
					}
				}
			}

		}

	}
}
