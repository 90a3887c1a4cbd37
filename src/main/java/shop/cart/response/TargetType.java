package shop.cart.response;

/**
 * What a Storefront discount applies to (DiscountApplicationTargetType).
 */
public enum TargetType {
    LINE_ITEM,
    SHIPPING_LINE,
    UNKNOWN_VALUE;

    /**
     * The constant for a GraphQL enum value; a value this app does not know gives UNKNOWN_VALUE,
     * and null stays null.
     */
    public static TargetType fromGraphQl(String value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case "LINE_ITEM":
                return LINE_ITEM;
            case "SHIPPING_LINE":
                return SHIPPING_LINE;
            default:
                return UNKNOWN_VALUE;
        }
    }
}
