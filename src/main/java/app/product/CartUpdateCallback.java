/*
 * Keeps the list of chosen option-value ids for one attribute's selection sheet on the product
 * detail screen in step with ProductDetailFragment2. refreshState clears that list and refills it
 * with the automatically chosen single-value ids. It then rebuilds the sheet rows from the
 * fragment's variants and redraws price, stock, images and the add-to-cart controls from the whole
 * product. onItemChanged swaps in the picked value. Once every attribute has a value, it hands the
 * ids to the fragment's add-to-cart or add-and-checkout path and resets the list; otherwise it
 * reopens the option sheet with the partial selection.
 */
package app.product;

import app.filter.FilterChangeListener;
import app.model.Product2;
import app.ui.SelectionDialogFragment;
import app.util.UriHelper;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;

import nl.garlatro.app.model.SelectableItem;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.ProductOptionUtils;

/**
 * cartItems is kept by reference, not copied, so both methods change the caller's own list in
 * place. variantId is the value this sheet replaces whenever an item is picked.
 */
public final class CartUpdateCallback implements FilterChangeListener {
    public final ProductDetailFragment2 fragment;
    public final ArrayList cartItems;
    public final String variantId;
    public final boolean openCheckout;
    public final Context context;
    public final Product2.ProductAttribute selectedVariant;
    public final SelectionDialogFragment sheet;

    public CartUpdateCallback(ProductDetailFragment2 productDetailFragment2, ArrayList arrayList, String variantId, boolean openCheckout, Context context, Product2.ProductAttribute productAttribute, SelectionDialogFragment selectionDialogFragment) {
        this.fragment = productDetailFragment2;
        this.cartItems = arrayList;
        this.variantId = variantId;
        this.openCheckout = openCheckout;
        this.context = context;
        this.selectedVariant = productAttribute;
        this.sheet = selectionDialogFragment;
    }

    @Override
    public final void refreshState() {
        // A copy is taken first because the clear on the next line empties the very list object
        // that was passed in.
        ArrayList selectedAttributeValues = new ArrayList(this.cartItems);
        this.cartItems.clear();
        // The list is refilled only when some attribute has a single value and the single-variant
        // mode is HIDE or PREVIEW. For example, a product sold in one size gets that size id
        // without the user ever picking it.
        if (ProductOptionUtils.hasSingleValueAttribute(this.fragment.selectedOptions, this.fragment.productVariants)
                && (AppConfigUtils.getShowSingleVariant2() == Settings.AppConfig.SingleVariantMode.HIDE
                || AppConfigUtils.getShowSingleVariant2() == Settings.AppConfig.SingleVariantMode.PREVIEW)) {
            this.cartItems.addAll(ProductOptionUtils.getSingleValueOptionIds(this.fragment.selectedOptions, this.fragment.productVariants));
        }
        ArrayList arrayList = this.fragment.productVariants;
        // Builds the rows for this callback's attribute from the fragment's variants. It then
        // updates them against those variants with the arguments 1 and false before they replace
        // the sheet's items.
        ArrayList itemsForProduct = ProductOptionUtils.buildOptionItems(this.selectedVariant, null, arrayList);
        ProductOptionUtils.updateOptionItems(itemsForProduct, this.fragment.productVariants, 1, false);
        // The sheet's list is cleared and refilled rather than reassigned, and the adapter is then
        // told the whole data set changed so it redraws every row.
        this.sheet.items.clear();
        this.sheet.items.addAll(itemsForProduct);
        this.sheet.adapter.notifyDataSetChanged();
        Product2.ProductVariant findMatchingVariant = ProductOptionUtils.findMatchingVariant(this.fragment.productVariants, selectedAttributeValues);
        if (findMatchingVariant != null) {
            findMatchingVariant.getId();
        }
        Product2.ProductVariant findMatchingVariant2 = ProductOptionUtils.findMatchingVariant(this.fragment.productVariants, this.cartItems);
        if (findMatchingVariant2 != null) {
            findMatchingVariant2.getId();
        }
        ProductOptionUtils.getSelectedValueNames(this.fragment.selectedOptions, this.cartItems);
        // Price, stock, images and the button come from the product as a whole, not from one
        // variant, because the selection was just reset.
        this.fragment.updatePrice(this.fragment.product.getOriginalPriceRespectVat(), this.fragment.product.getPriceRespectVat());
        this.fragment.updateStock(this.fragment.product.getDeliveryTimeFrame(), this.fragment.product.getVariants());
        this.fragment.setImages(this.fragment.product.getImages());
        ProductDetailFragment3.updateAddToCart(this.fragment.addToCartButton, this.fragment.product);
        // The overlay shows only when allOutOfStock is false and express checkout is on. The
        // expression !(A || !B) equals !A && B, so either condition failing hides it.
        this.fragment.setOverlayVisible(!(ProductOptionUtils.allOutOfStock(this.fragment.product.getVariants(), true) || !AppConfigUtils.isShowExpressCheckout2()));
        this.fragment.updateStockFromList(this.fragment.product.getVariants());
    }

    @Override
    public final void onItemChanged(SelectableItem selectableItem) {
        Product2.ProductVariant matchingVariant;
        // Snapshot of the ids before the change, used further down for the previous-variant
        // lookup.
        ArrayList previousCartIds = new ArrayList(this.cartItems);
        // Works on a copy: this sheet's variantId is dropped and the picked id added. With
        // variantId "red" and pick "blue", [red, M] becomes [M, blue]. remove drops only the first
        // equal id and does nothing if variantId is absent, in which case the pick is just
        // appended.
        ArrayList cartItems = new ArrayList(this.cartItems);
        cartItems.remove(this.variantId);
        cartItems.add(selectableItem.getId());
        // Both lists are sorted so equals compares them regardless of order; this also reorders
        // the shared list. If the pick equals the current value, the lists match and nothing else
        // happens.
        Collections.sort(cartItems);
        Collections.sort(this.cartItems);
        if (!cartItems.equals(this.cartItems)) {
            this.cartItems.clear();
            this.cartItems.addAll(cartItems);
            // With every attribute chosen, the matching variant is shown and copies of the ids are
            // handed on, because this.cartItems is cleared right afterwards.
            if (ProductOptionUtils.allAttributesSelected(this.fragment.selectedOptions, cartItems)) {
                matchingVariant = ProductOptionUtils.findMatchingVariant(this.fragment.productVariants, cartItems);
                this.fragment.showVariant(matchingVariant, false);
                // openCheckout picks plain add or add-and-checkout; the last argument is true only
                // under the Shopify checkout-sheet payment flow.
                if (!this.openCheckout) {
                    this.fragment.addToCart(new ArrayList<>(cartItems));
                } else {
                    this.fragment.addSelectedToCart(this.context, new ArrayList<>(cartItems), AppConfigUtils.getPaymentFlow2() == Settings.AppConfig.CheckoutMode.SHOPIFY_CHECKOUT_SHEET_KIT);
                }
                // After the hand-off, the selection resets to the auto-selected single-value ids,
                // by the same rule refreshState uses.
                this.cartItems.clear();
                if (ProductOptionUtils.hasSingleValueAttribute(this.fragment.selectedOptions, this.fragment.productVariants) && (AppConfigUtils.getShowSingleVariant2() == Settings.AppConfig.SingleVariantMode.HIDE || AppConfigUtils.getShowSingleVariant2() == Settings.AppConfig.SingleVariantMode.PREVIEW)) {
                    this.cartItems.addAll(ProductOptionUtils.getSingleValueOptionIds(this.fragment.selectedOptions, this.fragment.productVariants));
                }
            } else {
                this.fragment.showOptionSheet(this.context, this.cartItems, this.openCheckout);
            }
            Product2.ProductVariant previousVariant = ProductOptionUtils.findMatchingVariant(this.fragment.productVariants, previousCartIds);
            if (previousVariant != null) {
                previousVariant.getId();
            }
            Product2.ProductVariant currentVariant = ProductOptionUtils.findMatchingVariant(this.fragment.productVariants, this.cartItems);
            if (currentVariant != null) {
                currentVariant.getId();
            }
            ProductOptionUtils.getSelectedValueNames(this.fragment.selectedOptions, this.cartItems);
            // This test reads the fragment's selectedVariants, not this list. While those are
            // incomplete, the images follow the variant matching this list, if any, and stock
            // display is hidden.
            if (!ProductOptionUtils.allAttributesSelected(this.fragment.selectedOptions, this.fragment.selectedVariants)) {
                Product2.ProductVariant matchingVariant2 = ProductOptionUtils.findMatchingVariant(this.fragment.productVariants, this.cartItems);
                if (matchingVariant2 != null) {
                    // A one-image list is used only when the variant has an image and both getImg
                    // and getImgS convert to a Uri; any failure falls back to the product's
                    // images. When no variant matches, the images are left as they were.
                    if (matchingVariant2.getImage() != null) {
                        Uri image = UriHelper.toUri(matchingVariant2.getImage().getImg());
                        if (image != null) {
                            Uri image2 = UriHelper.toUri(matchingVariant2.getImage().getImgS());
                            if (image2 != null) {
                                this.fragment.setImages(new ArrayList<>(Collections.singletonList(new Product2.ProductImage(image.toString(), image2.toString()))));
                            } else {
                                this.fragment.setImages(this.fragment.product.getImages());
                            }
                        } else {
                            this.fragment.setImages(this.fragment.product.getImages());
                        }
                    } else {
                        this.fragment.setImages(this.fragment.product.getImages());
                    }
                }
                this.fragment.setStockVisible(false);
            }
        }
    }
}
