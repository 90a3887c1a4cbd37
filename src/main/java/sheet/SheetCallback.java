package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A callback for a bottom sheet's slides and state changes (BottomSheetBehavior.BottomSheetCallback).
 */
public abstract class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
}
