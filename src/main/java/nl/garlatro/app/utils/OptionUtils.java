package nl.garlatro.app.utils;

import java.util.ArrayList;

import app.model.Product.ProductAttribute;
import app.model.Product.ProductVariant;
import nl.garlatro.app.model.SelectableItem;

/**
 * ProductOptionUtils under the name the product list's quick add uses, with the helpers it calls
 * under other names.
 */
public abstract class OptionUtils extends ProductOptionUtils {

    /** Whether one of the option's values is in the selection (hasSelectedValue). */
    public static boolean isOptionSelected(ProductAttribute option, ArrayList<String> selectedValues) {
        return hasSelectedValue(option, selectedValues);
    }

    /** The option's value that is in the selection, or null (findValueById). */
    public static ProductAttribute.AttributeValue getSelectedValue(ProductAttribute option, ArrayList<String> selectedValues) {
        return findValueById(option, selectedValues);
    }

    /** The option's values as selectable items, the given one selected (buildOptionItems). */
    public static ArrayList<SelectableItem> getAvailableValues(ProductAttribute option, String selectedValueId, ArrayList<ProductVariant> variants) {
        return buildOptionItems(option, selectedValueId, variants);
    }

    /** The variants that carry every selected value, or null when none does (filterVariants). */
    public static ArrayList<ProductVariant> findMatchingVariants(ArrayList<ProductVariant> variants, ArrayList<String> selectedValues) {
        return filterVariants(variants, selectedValues);
    }

    /** The first variant that carries every selected value, or null (findMatchingVariant). */
    public static ProductVariant findVariant(ArrayList<ProductVariant> variants, ArrayList<String> selectedValues) {
        return findMatchingVariant(variants, selectedValues);
    }

    /**
     * Rates each item as available or not for the other selected values: against all variants
     * when nothing else is selected, else against the matching ones (updateOptionItemsForAttributes;
     * the selection stands where that method reads the attributes, as only its emptiness counts).
     */
    @SuppressWarnings("unchecked")
    public static void markAvailability(ArrayList otherValues, ArrayList<SelectableItem> items, ArrayList<ProductVariant> variants,
            ArrayList<ProductVariant> matchingVariants, int productPage, boolean allowBackorder) {
        updateOptionItemsForAttributes(otherValues, items, variants, matchingVariants, productPage, allowBackorder);
    }
}
