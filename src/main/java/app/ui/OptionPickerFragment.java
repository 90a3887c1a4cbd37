package app.ui;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * The option picker of the product list's quick add: the selection sheet (SelectionDialogFragment)
 * listing the values of one product option, opened under this name.
 */
public class OptionPickerFragment extends SelectionDialogFragment {

    /**
     * The sheet for one option: its title, its values (SelectableItems) and whether the reset
     * button shows. The arguments are those of SelectionDialogFragment.newInstance.
     */
    public static OptionPickerFragment newInstance(String title, ArrayList items, boolean isResetVisible) {
        OptionPickerFragment fragment = new OptionPickerFragment();
        fragment.setArguments(SelectionDialogFragment.newInstance(title, items, isResetVisible).arguments);
        return fragment;
    }
}
