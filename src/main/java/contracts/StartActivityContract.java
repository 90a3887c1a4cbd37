package contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

/**
 * The activity-result contract the search screen registers for its barcode button (kind 0): the
 * request of runtime permissions, answered with each permission and whether it was granted. It
 * hands every step to ActivityResultContracts.RequestMultiplePermissions.
 */
public final class StartActivityContract extends ActivityResultContract<String[], Map<String, Boolean>> {
    private final ActivityResultContracts.RequestMultiplePermissions permissions = new ActivityResultContracts.RequestMultiplePermissions();
    public final int kind;

    public StartActivityContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, String[] input) {
        return permissions.createIntent(context, input);
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        return permissions.parseResult(resultCode, intent);
    }

    @Override
    public ActivityResultContract.SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        return permissions.getSynchronousResult(context, input);
    }
}
