package app.ui;

/**
 * Where the address picker was opened from; kept in the picker's arguments and saved state.
 * The order page opens it to choose the billing or delivery address of the order.
 */
public enum PickerType
{
	ORDER_PAGE
}
