package registry;

import androidx.activity.result.ActivityResultRegistry;
import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;

/**
 * Gives a fragment's activity-result registry when the fragment registers for a result (kind 18:
 * the owner is the fragment, whose host activity holds the registry).
 */
public final class RegistrySupplier implements Function<Void, ActivityResultRegistry> {
    public final int kind;
    public final Object owner;

    public RegistrySupplier(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final ActivityResultRegistry apply(Void input) {
        return ((Fragment) owner).requireActivity().getActivityResultRegistry();
    }
}
