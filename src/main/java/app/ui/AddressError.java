package app.ui;

/**
 * The address picker reasons under the name the missing-address dialog uses.
 */
public interface AddressError {

    /** PickerType.MISSING_DEFAULT_ADDRESS as MissingAddressDialogListener names it. */
    PickerType MISSING_DEFAULT_ADDRESS = PickerType.MISSING_DEFAULT_ADDRESS;
}
