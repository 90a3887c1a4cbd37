package fragments;

import androidx.activity.result.ActivityResultLauncher;

import java.util.concurrent.atomic.AtomicReference;

import app.permissions.PermissionLauncher;

/**
 * The launcher a fragment holds for a result it registered for: it launches through the launcher
 * the registration put in the shared reference, which exists once the fragment is attached.
 */
public final class ResultLauncherProxy extends PermissionLauncher {
    public final AtomicReference reference;

    public ResultLauncherProxy(AtomicReference reference) {
        super(null);
        this.reference = reference;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void launch(String[] permissions) {
        ActivityResultLauncher<String[]> launcher = (ActivityResultLauncher<String[]>) reference.get();
        if (launcher == null) {
            throw new IllegalStateException("Operation cannot be started before fragment is in created state");
        }
        launcher.launch(permissions);
    }
}
