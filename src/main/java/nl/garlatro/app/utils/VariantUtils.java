package nl.garlatro.app.utils;

import java.util.ArrayList;

import app.model.Product.ProductAttribute;
import app.model.Product.ProductVariant;

/**
 * ProductOptionUtils under the name the cart page and the product options reply use, with the
 * helpers under the cart page's names and the two the cart page needs besides: whether every
 * combination of option values has a variant, and the options of the first variant that can be
 * ordered.
 */
public abstract class VariantUtils extends ProductOptionUtils {

    /** The first variant whose options hold all the ids (findMatchingVariant). */
    public static ProductVariant findVariant(ArrayList<ProductVariant> variants, ArrayList<String> optionIds) {
        return findMatchingVariant(variants, optionIds);
    }

    /** The variant flagged as default (findDefaultVariant). */
    public static ProductVariant getDefaultVariant(ArrayList<ProductVariant> variants) {
        return findDefaultVariant(variants);
    }

    /** The names of the attributes without a chosen value (getUnselectedAttributeNames). */
    public static ArrayList<String> getMissingOptionNames(ArrayList<ProductAttribute> attributes, ArrayList<String> optionIds) {
        return getUnselectedAttributeNames(attributes, optionIds);
    }

    /** The chosen value of the attribute (findValueById). */
    public static ProductAttribute.AttributeValue findSelectedValue(ProductAttribute attribute, ArrayList<String> optionIds) {
        return findValueById(attribute, optionIds);
    }

    /** The names of the chosen values, one per attribute (getSelectedValueNames). */
    public static ArrayList<String> getOptionValues(ArrayList<ProductAttribute> attributes, ArrayList<String> optionIds) {
        return getSelectedValueNames(attributes, optionIds);
    }

    /**
     * True when every combination of one value of each attribute has a variant, so any choice the
     * customer makes can be ordered as a variant.
     */
    public static boolean hasVariantPerCombination(ArrayList<ProductAttribute> attributes, ArrayList<ProductVariant> variants) {
        return hasVariantPerCombination(attributes, 0, new ArrayList<>(), variants);
    }

    private static boolean hasVariantPerCombination(ArrayList<ProductAttribute> attributes, int index, ArrayList<String> combination,
            ArrayList<ProductVariant> variants) {
        if (index == attributes.size()) {
            return findMatchingVariant(variants, combination) != null;
        }
        for (ProductAttribute.AttributeValue value : attributes.get(index).getValues()) {
            combination.add(value.getId());
            boolean found = hasVariantPerCombination(attributes, index + 1, combination, variants);
            combination.remove(combination.size() - 1);
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * The value ids, one per attribute in attribute order, of the first variant in stock or on
     * backorder, else of the first variant; empty without variants.
     */
    public static ArrayList<String> getFirstAvailableOptionIds(ArrayList<ProductAttribute> attributes, ArrayList<ProductVariant> variants) {
        ProductVariant chosen = null;
        for (ProductVariant variant : variants) {
            if (variant.getInStock() > 0 || variant.isBackorder()) {
                chosen = variant;
                break;
            }
        }
        if (chosen == null && !variants.isEmpty()) {
            chosen = variants.get(0);
        }
        ArrayList<String> optionIds = new ArrayList<>();
        if (chosen == null) {
            return optionIds;
        }
        for (ProductAttribute attribute : attributes) {
            ProductAttribute.AttributeValue value = findValueById(attribute, chosen.getOptionIds());
            if (value != null) {
                optionIds.add(value.getId());
            }
        }
        return optionIds;
    }
}
