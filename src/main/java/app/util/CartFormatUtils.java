/*
 * Turns cart data into display text: a diagnostic dump of a cart-create response, a negative
 * percent label, variant descriptions from string resources, and prices with the configured
 * currency symbol. All locale-sensitive formatters share getDefaultLocale. Prices become dashes
 * when masking is on and the customer may not see prices.
 */
package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import collections.ListJoiner;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.StringResources;
import shop.cart.response.CartCost;
import shop.cart.response.CartCreateData;
import shop.cart.response.CartCreatePayload;
import shop.cart.response.CartPayload;
import shop.cart.response.CartTotalAmount;
import shop.cart.response.CheckoutSuccess;
import shop.cart.response.ErrorFormat;

public abstract class CartFormatUtils {

    /**
     * Lists a fixed header, the joined user errors, the raw error list and the hasErrors flag,
     * then one line per step from data down to the amount. result and its userErrors are read
     * unchecked and must be non-null. Every later step is null-guarded, so a missing link prints
     * "null" on its own line and on each deeper line.
     */
    public static String buildCartCreateError(CheckoutSuccess result, CartCreateData data) {
        ArrayList<String> errorLines = new ArrayList<>();
        String defaultMsg = "Shopify Cart API Error: During 'Create' - Expected 'user_errors' array missing or invalid in response.";
        errorLines.add(defaultMsg);

        String errors = ListJoiner.joinToString(result.userErrors.errors, "\n", null, null, ErrorFormat.INSTANCE, 30);
        errorLines.add("formatted error message: " + errors);
        errorLines.add("errors array: " + result.userErrors.errors);
        errorLines.add("has errors: " + result.userErrors.hasErrors);

        errorLines.add("data: " + (data == null ? "null" : data.toString()));

        CartCreatePayload cartCreatePayload = data != null ? data.getCartCreate() : null;
        errorLines.add("    .getCartCreate(): " + (cartCreatePayload == null ? "null" : cartCreatePayload.toString()));

        CartPayload cart = cartCreatePayload != null ? cartCreatePayload.getCart() : null;
        errorLines.add("    .getCart(): " + (cart == null ? "null" : cart.toString()));

        Object cartId = cart != null ? cart.getId() : null;
        errorLines.add("    .getId(): " + (cartId == null ? "null" : cartId));

        CartCost amount = cart != null ? cart.getCost() : null;
        errorLines.add("    .getCost(): " + (amount == null ? "null" : amount.toString()));

        CartTotalAmount totalAmount = amount != null ? amount.getTotalAmount() : null;
        errorLines.add("    .getTotalAmount(): " + (totalAmount == null ? "null" : totalAmount.toString()));

        String totalAmountValue = totalAmount != null ? totalAmount.getAmount() : null;
        errorLines.add("    .getAmount(): " + (totalAmountValue == null ? "null" : totalAmountValue));

        StringBuilder errorMsg = new StringBuilder();
        for (String line : errorLines) {
            errorMsg.append(line).append("\n");
        }
        // Each line got a trailing newline, so trim drops the one after the last line; it also
        // strips outer whitespace from the whole message.
        return errorMsg.toString().trim();
    }

    public static String formatPercentDiscount(double percent) {
        // movePointRight(2) turns the fraction into a whole percent and intValue truncates, so
        // 0.15 becomes "-15%". valueOf works from the double's decimal text, so 0.29 gives 29,
        // whereas 0.29 * 100 as a double is 28.999999999999996 and would truncate to 28.
        return String.format(getDefaultLocale(), "-%d", BigDecimal.valueOf(percent).movePointRight(2).intValue()) + "%";
    }

    public static String formatVariantOptions(String productName, ArrayList<String> optionValues) {
        // An empty list, or a single value containing "default" after trim and lowercasing (like
        // "Default Title"), uses the name-only resource. A list like ["Red", "XL"] fills the other
        // resource with the name and "Red, XL".
        if (optionValues.isEmpty() || (optionValues.size() == 1 && optionValues.get(0).trim().toLowerCase().contains("default"))) {
            return String.format(StringResources.getString(2131886667), productName);
        } else {
            return String.format(StringResources.getString(2131886671), productName, TextUtils.join(", ", optionValues));
        }
    }

    /**
     * Texts come in requested-id order, then item order, separated by a blank line. Ids match
     * ignoring case, repeated ids repeat their text, and no match gives an empty string.
     */
    public static String buildVariantSummary(ArrayList<CartItem> defaultItems, ArrayList<String> variantIds) {
        StringBuilder result = new StringBuilder();
        for (String variantId : variantIds) {
            for (CartItem item : defaultItems) {
                if (item.getSelectedVariantId() != null && item.getSelectedVariantId().equalsIgnoreCase(variantId)) {
                    if (result.length() > 0) {
                        result.append("\n\n");
                    }
                    String variantText = formatVariantOptions(item.getName(), item.getSelectedOptionsValues());
                    result.append(variantText);
                }
            }
        }
        return result.toString();
    }
    
    public static Locale getDefaultLocale() {
        Locale locale = Locale.getDefault();
        // A null default locale is replaced by English, so String.format always gets a locale.
        return locale == null ? Locale.ENGLISH : locale;
    }

    public static String formatPriceWithSymbol(double price) {
        String fmt;
        if (AppConfigUtils.isPriceMaskingEnabled() && !CustomerPreferences.canSeePrices()) {
            fmt = String.format(
                getDefaultLocale(),
                "%s %.2f",
                AppConfigUtils.getCurrencySymbol(),
                9.99f
            );
            // The digits of a fixed sample 9.99 become en dashes, so no real price reaches the
            // text. With symbol "€" in an English locale this gives "€ –.––", with a space that
            // the unmasked form lacks.
            return fmt.replaceAll("\\d", "\u2013");
        } else {
            // Two decimals, rounded half up, with no space after the symbol: 12.5 gives the symbol
            // then "12.50".
            return String.format(
                getDefaultLocale(),
                "%s%.2f",
                AppConfigUtils.getCurrencySymbol(),
                (double) price
            );
        }
    }

    /** The price with the currency symbol, as the cart page calls formatPriceWithSymbol. */
    public static String formatPrice(double price) {
        return formatPriceWithSymbol(price);
    }

    public static String formatPriceWhole(double price) {
        // %.0f rounds half up: 12.5 prints as the symbol then "13", and 12.49 as the symbol then
        // "12".
        return String.format(
                getDefaultLocale(),
                "%s%.0f",
                AppConfigUtils.getCurrencySymbol(),
                (double) price
        );
    }
}
