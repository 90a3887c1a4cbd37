package app.ui;

/**
 * Where the address picker was opened from; kept in the picker's arguments and saved state.
 * The order page opens it to choose the billing or delivery address of the order; an order for
 * a customer without a default address opens it with MISSING_DEFAULT_ADDRESS.
 */
public enum PickerType
{
	ORDER_PAGE,
	MISSING_DEFAULT_ADDRESS
}
