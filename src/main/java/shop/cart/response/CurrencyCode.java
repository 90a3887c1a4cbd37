package shop.cart.response;

import java.util.Currency;

/**
 * A Storefront currency code (the CurrencyCode enum): one of the ISO 4217 codes, or UNKNOWN_VALUE
 * for a code this platform does not know.
 */
public final class CurrencyCode {

    public static final CurrencyCode UNKNOWN_VALUE = new CurrencyCode("UNKNOWN_VALUE");

    private final String code;

    private CurrencyCode(String code) {
        this.code = code;
    }

    /**
     * The code for a GraphQL enum value; null stays null.
     */
    public static CurrencyCode fromGraphQl(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new CurrencyCode(Currency.getInstance(value).getCurrencyCode());
        } catch (IllegalArgumentException e) {
            return UNKNOWN_VALUE;
        }
    }

    @Override
    public String toString() {
        return code;
    }
}
