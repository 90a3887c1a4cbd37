package constraint;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.HashMap;
import java.util.Map;

/**
 * A ConstraintSet with the names the screens use to copy a layout's constraints, and shared
 * element transition names that are set on the views when the set is applied.
 */
public class ConstraintSetHelper extends ConstraintSet {

    private final HashMap<Integer, String> transitionNames = new HashMap<>();

    public void cloneFrom(ConstraintLayout layout) {
        clone(layout);
    }

    public void copyFrom(ConstraintLayout layout) {
        clone(layout);
    }

    public void setTransitionName(int viewId, String name) {
        transitionNames.put(viewId, name);
    }

    @Override
    public void applyTo(ConstraintLayout layout) {
        super.applyTo(layout);
        for (Map.Entry<Integer, String> entry : transitionNames.entrySet()) {
            View view = layout.findViewById(entry.getKey());
            if (view != null) {
                view.setTransitionName(entry.getValue());
            }
        }
    }
}
