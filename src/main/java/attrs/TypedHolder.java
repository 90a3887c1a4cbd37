package attrs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * A styled-attribute array together with the context it was read in, so that colour lists given
 * as resource ids resolve through AppCompat (as AppCompat's own tinted widgets read them).
 */
public class TypedHolder {

    /** The styled-attribute array read from. */
    public final TypedArray wrapped;
    private final Context context;

    public TypedHolder(Context context, TypedArray wrapped) {
        this.context = context;
        this.wrapped = wrapped;
    }

    /**
     * The colour state list at index: a resource id goes through AppCompat, an inline colour to
     * the array itself.
     */
    public ColorStateList getColorStateList(int index) {
        if (wrapped.hasValue(index)) {
            int resId = wrapped.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList(context, resId);
                if (list != null) {
                    return list;
                }
            }
        }
        return wrapped.getColorStateList(index);
    }
}
