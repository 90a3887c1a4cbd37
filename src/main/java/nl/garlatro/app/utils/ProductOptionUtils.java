package nl.garlatro.app.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import app.model.Product.ProductAttribute;
import app.model.Product.ProductVariant;

import nl.garlatro.R;
import nl.garlatro.app.model.SelectableItem;

import tracking.AnalyticsTracker;

/**
 * Stateless helpers shared by the product and cart pages for turning attributes and variants into
 * selectable option items. Ids are compared ignoring case where equalsIgnoreCase is used and
 * exactly where sets or retainAll are used, so ids must keep one casing throughout.
 */
public abstract class ProductOptionUtils {

    /**
     * Builds up a list of SelectableItems based on the given attribute values.
     *
     * @param strippedAttribute the strippedAttribute to build the SelectableItems for
     * @param optionId          the optionId of the item that's currently selected
     * @param variants          the variants to find the matching variant of each item in
     *
     * @return the created list
     */
    public static ArrayList<SelectableItem> buildOptionItems(ProductAttribute strippedAttribute, String optionId,
            ArrayList<ProductVariant> variants) {
        ArrayList<SelectableItem> selectableItems = new ArrayList<>();

        for (ProductAttribute.AttributeValue value : strippedAttribute.getValues()) {
            // Each value is looked up by its own id only, so the attached variant is the first one
            // in the list that carries this value, whatever the other attributes are set to. The
            // item is selected when optionId equals the value id ignoring case; a null optionId
            // leaves every item unselected.
            SelectableItem item = new SelectableItem(
                    value.getId(),
                    value.getName(),
                    optionId != null && optionId.equalsIgnoreCase(value.getId()),
                    findMatchingVariant(variants, new ArrayList<>(Collections.singletonList(value.getId()))));

            selectableItems.add(item);
        }

        return selectableItems;
    }

    /**
     * Returns the default defined variant from the returned products, or null if there was no default defined.
     *
     * @return the default defined variant from the returned products, or null if there was no default defined
     */
    public static ProductVariant findDefaultVariant(ArrayList<ProductVariant> variants) {
        // The first variant flagged as default wins; later defaults are ignored.
        for (ProductVariant variant : variants) {
            if (variant.isDefault()) {
                return variant;
            }
        }

        return null;
    }

    /**
     * Find the first variant whose options contain all of the given optionIds.
     *
     * @param variants  the variants to search through
     * @param optionIds the options to find a match for
     * @return the matching ProductVariant, or null if none was found
     */
    public static ProductVariant findMatchingVariant(ArrayList<ProductVariant> variants,
            ArrayList<String> optionIds) {
        // An empty or null selection gives null rather than the first variant, because containsAll
        // on an empty set would match every variant.
        if (optionIds == null || optionIds.isEmpty()) {
            return null;
        }

        // The set comparison ignores order and duplicates but compares ids exactly. For example,
        // variant options [red, M] match [M, red] and [red], but not [red, L].
        HashSet<String> optionIdsSet = new HashSet<>(optionIds);
        // List order decides the result when several variants match.
        for (ProductVariant variant : variants) {
            HashSet<String> vOptionSet = new HashSet<>(variant.getOptionIds());
            if (vOptionSet.containsAll(optionIdsSet)) {
                return variant;
            }
        }
        return null;
    }

    /**
     * Search through all option ids and determine which variants match them.
     *
     * @param optionIds the selected/user chosen options id's
     * @param variants  all variants to filter on
     * @return the variants whose options contain all the given option id's, or null if there are none
     */
    @Nullable
    public static ArrayList<ProductVariant> filterVariants(ArrayList<ProductVariant> variants,
            ArrayList<String> optionIds) {
        // This follows the same empty-selection rule as findMatchingVariant; without it every
        // variant would pass the filter.
        if (optionIds.isEmpty()) {
            return null;
        }

        ArrayList<ProductVariant> filterVariants = new ArrayList<>();

        HashSet<String> optionIdsSet = new HashSet<>(optionIds);
        for (ProductVariant variant : variants) {
            HashSet<String> vOptionSet = new HashSet<>(variant.getOptionIds());
            if (vOptionSet.containsAll(optionIdsSet)) {
                filterVariants.add(variant);
            }
        }

        // No match gives null, not an empty list. updateOptionItemsForAttributes reads null as "no
        // intersection" and disables every item.
        return (filterVariants.size() != 0 ? filterVariants : null);
    }

    /**
     * Returns the option ids of the first variant whose EAN equals ean ignoring case, or null when
     * none does. Variants without an EAN are skipped.
     */
    public static ArrayList<String> findOptionIdsByEan(String ean, ArrayList<ProductVariant> variants) {
        for (ProductVariant variant : variants) {
            if (variant.getEan() != null && variant.getEan().equalsIgnoreCase(ean)) {
                return variant.getOptionIds();
            }
        }

        return null;
    }

    /**
     * Get all attributes with just 1 possible value.
     *
     * @param attributes  all the attributes of a product
     * @param optionIdSet all the currently selected options
     * @return the option ids of the single values, empty if there is no single value attribute or no selection
     */
    @NonNull
    public static ArrayList<String> getSingleValueOptionIds(ArrayList<ProductAttribute> attributes,
            ArrayList<?> optionIdSet) {
        ArrayList<String> singleValueOptionIds = new ArrayList<>();

        // Without any selection the result stays empty even if single-value attributes exist. For
        // example, attributes colour [red] and size [S, M] with selection [S] give the id of red;
        // with an empty selection they give an empty list.
        if (!hasSingleValueAttribute(attributes, optionIdSet)) {
            return singleValueOptionIds;
        }

        for (ProductAttribute attribute : attributes) {
            if (attribute.getValues().size() == 1) {
                singleValueOptionIds.add(attribute.getValues().get(0).getId());
            }
        }

        return singleValueOptionIds;
    }

    /**
     * Get all attributes with more than 1 value.
     *
     * @return the multi value attributes, empty if there is no single value attribute or no selection
     */
    public static ArrayList<ProductAttribute> getMultiValueAttributes(ArrayList<ProductAttribute> attributes,
            ArrayList<String> optionIdSet) {
        ArrayList<ProductAttribute> dataAttributes = new ArrayList<>();

        // Collecting only goes ahead when at least one single-value attribute exists and a
        // selection is present, which gives the documented empty result otherwise.
        if (!hasSingleValueAttribute(attributes, optionIdSet)) {
            return dataAttributes;
        }

        for (ProductAttribute attribute : attributes) {
            // Attributes with zero or one value are left out.
            if (attribute.getValues().size() > 1) {
                dataAttributes.add(attribute);
            }
        }

        return dataAttributes;
    }

    /**
     * Finds the selected option
     *
     * @param attribute The attribute to find the selected value in
     *
     * @return the selected product attribute value, or null if there was none
     */
    public static ProductAttribute.AttributeValue findValueById(ProductAttribute attribute,
            ArrayList<String> optionIdSet) {
        if (optionIdSet == null || optionIdSet.isEmpty()) {
            return null;
        }

        // Values are checked in attribute order, so when the selection holds several ids of one
        // attribute, the earliest value in the attribute wins, not the earliest selected id.
        for (ProductAttribute.AttributeValue value : attribute.getValues()) {
            for (String optionId : optionIdSet) {
                if (value.getId().equalsIgnoreCase(optionId)) {
                    return value;
                }
            }
        }

        return null;
    }

    /**
     * Find all the names of the selected attributes.
     *
     * @param optionIdSet the currently selected options
     *
     * @return the list of names
     */
    public static ArrayList<String> getSelectedValueNames(ArrayList<ProductAttribute> attributes,
            ArrayList<String> optionIdSet) {
        ArrayList<String> selectedValueNames = new ArrayList<>();
        ArrayList<ProductAttribute.AttributeValue> selectedValues = new ArrayList<>();

        // Gives at most one name per attribute, in attribute order. Attributes with no selected
        // value add nothing.
        for (ProductAttribute attribute : attributes) {
            ProductAttribute.AttributeValue foundItem = findValueById(attribute, optionIdSet);
            if (foundItem != null) {
                selectedValues.add(foundItem);
            }
        }

        for (ProductAttribute.AttributeValue value : selectedValues) {
            selectedValueNames.add(value.getName());
        }

        return selectedValueNames;
    }

    /**
     * Find all the names of the unselected attributes.
     *
     * @param optionIdSet the currently selected options
     *
     * @return the list of names
     */
    public static ArrayList<String> getUnselectedAttributeNames(ArrayList<ProductAttribute> attributes,
            ArrayList<String> optionIdSet) {
        ArrayList<String> unSelectedAttributeNames = new ArrayList<>();

        for (ProductAttribute attribute : attributes) {
            if (!hasSelectedValue(attribute, optionIdSet)) {
                unSelectedAttributeNames.add(attribute.getName());
            }
        }

        return unSelectedAttributeNames;
    }

    /**
     * Determines whether all the attributes of this product only have 1 value.
     *
     * @param optionIdSet the currently known optionId's, or null if there is none
     *
     * @return true if it only has one value, false if otherwise
     */
    public static boolean isSingleValueOnly(final ArrayList<ProductAttribute> attributes,
            final ArrayList<?> optionIdSet) {
        // An unknown or empty selection counts as "not single-value only", even when every
        // attribute has one value.
        if (attributes == null || attributes.isEmpty() || optionIdSet == null || optionIdSet.isEmpty()) {
            return false;
        }

        for (ProductAttribute attribute : attributes) {
            // An attribute with no values passes this check, as only more than one value fails it.
            if (attribute.getValues().size() > 1) {
                return false;
            }
        }

        return true;
    }

    /**
     * Determines whether all the attributes of this product have a selected value.
     *
     * @param optionIdSet the currently known optionId's, or null if there is none
     *
     * @return true if all attributes have a selected value, false if otherwise
     */
    public static boolean allAttributesSelected(ArrayList<ProductAttribute> attributes,
            ArrayList<String> optionIdSet) {
        // An empty attribute list gives true. A null or empty selection gives false as soon as one
        // attribute exists.
        for (ProductAttribute attribute : attributes) {
            if (!hasSelectedValue(attribute, optionIdSet)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Determines whether this product is in stock, or whether it must be backordered
     *
     * @param allowBackorder true if the product is backorderable, false if not
     *
     * @return true if this product is out of stock, false if otherwise
     */
    public static boolean allOutOfStock(ArrayList<ProductVariant> variants, boolean allowBackorder) {
        // No variants at all count as out of stock.
        if (variants == null || variants.isEmpty()) {
            return true;
        }

        for (ProductVariant variant : variants) {
            // A backorder variant only counts as available when allowBackorder is true. With it
            // false, a variant with zero stock is out of stock even if it is flagged for
            // backorder.
            if (variant.getInStock() > 0 || (allowBackorder && variant.isBackorder())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Determines whether the given ProductAttribute has a selected value.
     *
     * @param optionIdSet the currently known optionId's, or null if there is none
     *
     * @return true if it has a selected value, false if otherwise
     */
    public static boolean hasSelectedValue(ProductAttribute attribute, ArrayList<String> optionIdSet) {
        if (optionIdSet == null || optionIdSet.isEmpty()) {
            return false;
        }

        // create a list containing all the value ids, then keep only the selected ids
        // if any are left, a selected value was found
        ArrayList<String> allIds = new ArrayList<>();
        for (ProductAttribute.AttributeValue value : attribute.getValues()) {
            allIds.add(value.getId());
        }
        // retainAll compares with equals, so an id that differs from the value id only in case
        // does not count as selected here, unlike in findValueById.
        allIds.retainAll(optionIdSet);

        return allIds.size() >= 1;
    }

    public static boolean hasSingleValueAttribute(final ArrayList<ProductAttribute> attributes,
            final ArrayList<?> optionIdSet) {
        // This is also false when nothing is selected, which makes the single-value and
        // multi-value getters return empty lists.
        if (attributes == null || attributes.isEmpty() || optionIdSet == null || optionIdSet.isEmpty()) {
            return false;
        }

        for (ProductAttribute attribute : attributes) {
            if (attribute.getValues().size() == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Renews the state of the option items
     *
     * @param productPage   the current type of page this is called for
     */
    public static void updateOptionItems(ArrayList<SelectableItem> currentOptionItems,
            ArrayList<ProductVariant> productVariants, int productPage, boolean allowBackorder) {
        // Each item is rated against every variant passed in, with no filtering on other
        // attributes.
        for (SelectableItem item : currentOptionItems) {
            updateOptionItemState(productVariants, item, productPage, allowBackorder);
        }
    }

    /**
     * Updates the state of a single SelectableItem.
     *
     * @param filteredVariants the currently filtered variants based on the state of all other attributes
     * @param targetItem       the target item that this is about
     * @param productPage      the current type of page this is called for: 1 for the product page, 2 for the cart
     */
    public static void updateOptionItemState(ArrayList<ProductVariant> filteredVariants,
            SelectableItem targetItem, int productPage, boolean allowBackorder) {
        // default state
        targetItem.setActiveType(SelectableItem.ActiveState.NOT_ACTIVE, null);

        // Variants that do not carry the item's id are skipped. Each remaining variant overwrites
        // the state, so a non-active result can still be replaced by a later variant. The loop
        // stops at the first variant that leaves the item ACTIVE, so a later out-of-stock variant
        // never downgrades it. With no matching variant the item stays NOT_ACTIVE.
        for (ProductVariant variant : filteredVariants) {
            if (!variant.getOptionIds().contains(targetItem.getId())) {
                continue;
            }

            boolean keepSearching = false;
            // Only pages 1 and 2 are handled. Any other value leaves the item NOT_ACTIVE for every
            // variant and never ends the loop early.
            switch (productPage) {
                case 1: // product page
                    // The stock layout from the product page configuration decides which text, if
                    // any, goes with the state. An unknown layout leaves the state as it was.
                    switch (AnalyticsTracker.getConfiguration().getProductPage().getStockLayout()) {
                        case PRODUCT_STOCK_1:
                            // Zero or negative stock is active only when the variant is
                            // backorderable; otherwise the item stays clickable but not active.
                            if (variant.getInStock() < 1) {
                                if (variant.isBackorder()) {
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE, null);
                                } else {
                                    targetItem.setActiveType(SelectableItem.ActiveState.NOT_ACTIVE_CLICKABLE, null);
                                    keepSearching = allowBackorder;
                                }
                            } else {
                                targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE, null);
                            }

                            break;

                        case PRODUCT_STOCK_2:
                            if (variant.getInStock() < 1) {
                                if (variant.isBackorder()) {
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE, null);
                                } else {
                                    targetItem.setActiveType(SelectableItem.ActiveState.NOT_ACTIVE_CLICKABLE, null);
                                    keepSearching = allowBackorder;
                                }
                            } else if (variant.getInStock() == 1) { // one piece in stock
                                targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                        StringResources.getString(R.string.product_options_one_piece_in_stock));
                            } else if (variant.getInStock() >= 2 && variant.getInStock() <= 3) { // two or three pieces in stock
                                targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                        String.format(
                                                StringResources.getString(R.string.product_options_available_amount_in_stock),
                                                variant.getInStock()));
                            } else if (variant.getInStock() > 3) {
                                targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE, null);
                            }

                            break;

                        case PRODUCT_STOCK_3:
                            if (variant.getInStock() < 1) {
                                if (variant.isBackorder()) {
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            StringResources.getString(R.string.backorder_data));
                                } else {
                                    targetItem.setActiveType(SelectableItem.ActiveState.NOT_ACTIVE_CLICKABLE,
                                            StringResources.getString(R.string.disabled_product_out_of_stock));
                                    keepSearching = allowBackorder;
                                }
                            } else { // enough stock

                                // Above 3 pieces, a generic in-stock text takes the place of the
                                // count.
                                if (variant.getInStock() == 1) { // one piece in stock
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            StringResources.getString(R.string.product_options_one_piece_in_stock));
                                } else if (variant.getInStock() >= 2 && variant.getInStock() <= 3) { // two or three pieces in stock
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            String.format(
                                                    StringResources.getString(R.string.product_options_available_amount_in_stock),
                                                    variant.getInStock()));
                                } else if (variant.getInStock() > 3) {
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            StringResources.getString(R.string.product_options_instock));
                                }
                            }

                            break;

                        case PRODUCT_STOCK_4:
                            if (variant.getInStock() < 1) {
                                if (variant.isBackorder()) {
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            StringResources.getString(R.string.backorder_data));
                                } else {
                                    targetItem.setActiveType(SelectableItem.ActiveState.NOT_ACTIVE_CLICKABLE,
                                            StringResources.getString(R.string.disabled_product_out_of_stock));
                                    keepSearching = allowBackorder;
                                }
                            } else if (variant.getInStock() >= 1) { // any amount
                                // This layout shows the same in-stock text for any positive stock,
                                // so exact counts are never shown.
                                targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                        StringResources.getString(R.string.product_options_instock));
                            }

                            break;

                        case PRODUCT_STOCK_5:
                            if (variant.getInStock() < 1) {
                                if (variant.isBackorder()) {
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            StringResources.getString(R.string.backorder_data));
                                } else {
                                    targetItem.setActiveType(SelectableItem.ActiveState.NOT_ACTIVE_CLICKABLE,
                                            StringResources.getString(R.string.disabled_product_out_of_stock));
                                    keepSearching = allowBackorder;
                                }
                            } else { // enough stock

                                // This layout shows the exact count from 4 upward as well; for
                                // example, stock 12 is formatted into the product detail stock
                                // text.
                                if (variant.getInStock() == 1) { // one piece in stock
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            StringResources.getString(R.string.product_options_one_piece_in_stock));
                                } else if (variant.getInStock() >= 2 && variant.getInStock() <= 3) { // two or three pieces in stock
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            String.format(
                                                    StringResources.getString(R.string.product_options_available_amount_in_stock),
                                                    variant.getInStock()));
                                } else if (variant.getInStock() > 3) {
                                    // specific amount of stock
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            String.format(StringResources.getString(R.string.productdetail_stock),
                                                    variant.getInStock()));
                                }
                            }

                            break;

                        default:
                            break;
                    }

                    break;

                case 2: // cart page
                    // The cart page reads its own layout setting. Its five layouts mirror the
                    // product page ones, except that layout 5 uses a different string for stock
                    // above 3.
                    switch (AnalyticsTracker.getConfiguration().getCartPage().getStockLayout()) {
                        case CART_STOCK_1:
                            if (variant.getInStock() < 1) {
                                if (variant.isBackorder()) {
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE, null);
                                } else {
                                    targetItem.setActiveType(SelectableItem.ActiveState.NOT_ACTIVE_CLICKABLE, null);
                                    keepSearching = allowBackorder;
                                }
                            } else {
                                targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE, null);
                            }

                            break;

                        case CART_STOCK_2:
                            if (variant.getInStock() < 1) {
                                if (variant.isBackorder()) {
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE, null);
                                } else {
                                    targetItem.setActiveType(SelectableItem.ActiveState.NOT_ACTIVE_CLICKABLE, null);
                                    keepSearching = allowBackorder;
                                }
                            } else if (variant.getInStock() == 1) { // one piece in stock
                                targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                        StringResources.getString(R.string.product_options_one_piece_in_stock));
                            } else if (variant.getInStock() >= 2 && variant.getInStock() <= 3) { // two or three pieces in stock
                                targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                        String.format(
                                                StringResources.getString(R.string.product_options_available_amount_in_stock),
                                                variant.getInStock()));
                            } else if (variant.getInStock() > 3) {
                                targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE, null);
                            }

                            break;

                        case CART_STOCK_3:
                            if (variant.getInStock() < 1) {
                                if (variant.isBackorder()) {
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            StringResources.getString(R.string.backorder_data));
                                } else {
                                    targetItem.setActiveType(SelectableItem.ActiveState.NOT_ACTIVE_CLICKABLE,
                                            StringResources.getString(R.string.disabled_product_out_of_stock));
                                    keepSearching = allowBackorder;
                                }
                            } else { // enough stock

                                if (variant.getInStock() == 1) { // one piece in stock
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            StringResources.getString(R.string.product_options_one_piece_in_stock));
                                } else if (variant.getInStock() >= 2 && variant.getInStock() <= 3) { // two or three pieces in stock
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            String.format(
                                                    StringResources.getString(R.string.product_options_available_amount_in_stock),
                                                    variant.getInStock()));
                                } else if (variant.getInStock() > 3) {
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            StringResources.getString(R.string.product_options_instock));
                                }
                            }

                            break;

                        case CART_STOCK_4:
                            if (variant.getInStock() < 1) {
                                if (variant.isBackorder()) {
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            StringResources.getString(R.string.backorder_data));
                                } else {
                                    targetItem.setActiveType(SelectableItem.ActiveState.NOT_ACTIVE_CLICKABLE,
                                            StringResources.getString(R.string.disabled_product_out_of_stock));
                                    keepSearching = allowBackorder;
                                }
                            } else if (variant.getInStock() >= 1) { // any amount
                                targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                        StringResources.getString(R.string.product_options_instock));
                            }

                            break;

                        case CART_STOCK_5:
                            if (variant.getInStock() < 1) {
                                if (variant.isBackorder()) {
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            StringResources.getString(R.string.backorder_data));
                                } else {
                                    targetItem.setActiveType(SelectableItem.ActiveState.NOT_ACTIVE_CLICKABLE,
                                            StringResources.getString(R.string.disabled_product_out_of_stock));
                                    keepSearching = allowBackorder;
                                }
                            } else { // enough stock

                                if (variant.getInStock() == 1) { // one piece in stock
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            StringResources.getString(R.string.product_options_one_piece_in_stock));
                                } else if (variant.getInStock() >= 2 && variant.getInStock() <= 3) { // two or three pieces in stock
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            String.format(
                                                    StringResources.getString(R.string.product_options_available_amount_in_stock),
                                                    variant.getInStock()));
                                } else if (variant.getInStock() > 3) {
                                    // specific amount of stock
                                    targetItem.setActiveType(SelectableItem.ActiveState.ACTIVE,
                                            String.format(StringResources.getString(R.string.product_detail_page_extra_layer_stock_text),
                                                    variant.getInStock()));
                                }
                            }
                            break;

                        default:
                            break;
                    }

                    break;
            }

            // an active item ends the search
            if (targetItem.getActiveType() == SelectableItem.ActiveState.ACTIVE && !keepSearching) {
                break;
            }
        }
    }

    /**
     * Renews the state of the option items
     */
    public static void updateOptionItemsForAttributes(ArrayList<ProductAttribute> attributes,
            ArrayList<SelectableItem> currentOptionsItems, ArrayList<ProductVariant> productVariants,
            ArrayList<ProductVariant> filteredVariants, int productPage, boolean allowBackorder) {
        boolean allOptionsEmpty = attributes.isEmpty();

        // With no attributes there is nothing to filter on, so every variant is used.
        if (allOptionsEmpty) {
            updateOptionItems(currentOptionsItems, productVariants, productPage, allowBackorder);
        } else { // there were options, this may have changed the in stock state of the other
            // filteredVariants is expected to come from filterVariants, where null means no
            // variant fits the current selection.
            if (filteredVariants != null) {
                for (SelectableItem item : currentOptionsItems) {
                    updateOptionItemState(filteredVariants, item, productPage, allowBackorder);
                }
            } else {
                // no intersection after filtering, set all options to unselected
                for (SelectableItem item : currentOptionsItems) {
                    item.setActiveType(SelectableItem.ActiveState.NOT_ACTIVE, null);
                }
            }
        }
    }
}
