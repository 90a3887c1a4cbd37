package sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet screen: Material's BottomSheetDialogFragment whose screens build their view in
 * onCreateView(LayoutInflater, ViewGroup) and read their arguments from the arguments field.
 */
public class SheetFragment extends BottomSheetDialogFragment {

    /** The arguments, as getArguments() gives them. */
    public Bundle arguments;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.arguments = args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /**
     * Builds the sheet's view; the saved state is not passed on.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * Closes the sheet (dismiss()).
     */
    public final void x0() {
        dismiss();
    }
}
