package fragments;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import action.ActionCallback;
import app.ui.SearchFragment;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.barcodedetection.LiveBarcodeScanningActivity;
import registry.RegistrySupplier;

/**
 * A fragment's registration for an activity result, made once the fragment is attached
 * (onPreAttached): the contract is registered with the host's registry under a key of the
 * fragment's own, and the launcher goes into the shared reference its proxy launches through.
 * The callback names the screen the result is for: type 20 is the search screen's barcode button,
 * whose granted camera permission opens the scanner (request code 4, as the button does).
 */
public final class ActivityResultRequest {
    public final Fragment fragment;
    public final RegistrySupplier registrySupplier;
    public final AtomicReference reference;
    public final ActivityResultContract contract;
    public final ActionCallback callback;

    public ActivityResultRequest(Fragment fragment, RegistrySupplier registrySupplier, AtomicReference reference, ActivityResultContract contract, ActionCallback callback) {
        this.fragment = fragment;
        this.registrySupplier = registrySupplier;
        this.reference = reference;
        this.contract = contract;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void onPreAttached() {
        String key = "fragment_" + fragment.getClass().getName() + "_" + System.identityHashCode(fragment) + "_rq#" + System.identityHashCode(this);
        ActivityResultCallback<Map<String, Boolean>> onResult = granted -> {
            if (callback.type == 20 && Boolean.TRUE.equals(granted.get("android.permission.CAMERA"))) {
                MainActivity activity = (MainActivity) ((SearchFragment) callback.target).searchListener;
                activity.startActivityForResult(new Intent(activity, LiveBarcodeScanningActivity.class), 4);
            }
        };
        ActivityResultLauncher launcher = registrySupplier.apply(null).register(key, fragment, contract, onResult);
        reference.set(launcher);
    }
}
