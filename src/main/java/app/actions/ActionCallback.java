package app.actions;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ui.LoaderKey;
import app.ui.SplashFragment;

/**
 * {@link action.ActionCallback} under the name SplashFragment creates it by. Type 21 is the end of
 * the splash's remote config fetch (target the SplashFragment): whatever its outcome, the fetch
 * counts as done and the splash moves on once everything else has loaded too.
 */
public class ActionCallback extends action.ActionCallback implements OnCompleteListener<Boolean> {
    public ActionCallback(int type, Object target) {
        super(type, target);
    }

    @Override
    public final void onComplete(@NonNull Task<Boolean> task) {
        if (type == 21) {
            SplashFragment splash = (SplashFragment) target;
            splash.fetchStatuses.put(LoaderKey.FIREBASE_REMOTE_CONFIG, Boolean.TRUE);
            splash.navigateNext();
        }
    }
}
