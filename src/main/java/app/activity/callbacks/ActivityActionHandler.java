/*
 * Stops the main activity's request task when f is invoked. Each branch of the mode switch runs
 * the same steps, so every mode gives the same result. The null and isRunning checks skip cancel
 * when there is no task or it is no longer running.
 */
package app.activity.callbacks;

import android.view.View;

import m0.L_2;
import m0.u_2;

import nl.garlatro.app.activity.MainActivity;

import tasks.RequestTask;

// Cancels the main activity's request task while it is running
public final class ActivityActionHandler extends m0.H_2 {
	public final MainActivity activity;
	public final int mode;

	public ActivityActionHandler(MainActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void f(L_2 cls, u_2 fragments, View view) {
		switch (mode) {
			case 0:
				MainActivity activity0 = this.activity;
				RequestTask task0 = activity0.requestTask;
				if (task0 != null && task0.isRunning()) {
					activity0.requestTask.cancel();
				}
				break;

			default:
				MainActivity activity1 = this.activity;
				RequestTask task1 = activity1.requestTask;
				if (task1 != null && task1.isRunning()) {
					activity1.requestTask.cancel();
				}
		}
	}
}
