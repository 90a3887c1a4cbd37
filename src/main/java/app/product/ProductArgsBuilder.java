/*
 * Collects product display values in a Bundle under fixed string keys. It then creates the product
 * page fragment for the configured layout and hands it the bundle. Setters can be called in any
 * order before createFragment. A repeated setter call overwrites the earlier value under the same
 * key. Fragments reading these values must use the same key strings.
 */
package app.product;

import android.os.Bundle;

import app.model.Product;

import nl.garlatro.app.utils.AppConfigUtils;

public final class ProductArgsBuilder {
    /**
     * One Bundle per builder, filled by the setters and passed whole to the created fragment.
     */
    public final Bundle arguments = new Bundle();

    public ProductArgsBuilder() {

    }

    public void setProductAllVariants(Product.Variants productAllVariants) {
        arguments.putParcelable("productAllVariants", productAllVariants);
    }

    public void setProductIsManyPrices(boolean productIsManyPrices) {
        arguments.putBoolean("productIsManyPrices", productIsManyPrices);
    }

    public void setProductFullTitle(String productFullTitle) {
        arguments.putString("productFullTitle", productFullTitle);
    }

    public void setProductBrand(String productBrand) {
        arguments.putString("productBrand", productBrand);
    }

    public void setProductOriginalPrice(double productOriginalPrice) {
        arguments.putDouble("productOriginalPrice", productOriginalPrice);
    }

    public void setProductPrice(double productPrice) {
        arguments.putDouble("productPrice", productPrice);
    }

    public void setProductName(String productName) {
        arguments.putString("productName", productName);
    }

    public void setProductImageUrl(String productImageUrl) {
        arguments.putString("productImageUrl", productImageUrl);
    }

    public void setProductId(long productId) {
        arguments.putLong("productId", productId);
    }

    public void setBadgeProductLabelName(String badgeProductLabelName) {
        arguments.putString("badgeProductLabelName", badgeProductLabelName);
    }

    public void setBadgeIsSale(boolean badgeIsSale) {
        arguments.putBoolean("badgeIsSale", badgeIsSale);
    }

    public void setBadgeProductLabelColor(int badgeProductLabelColor) {
        arguments.putInt("badgeProductLabelColor", badgeProductLabelColor);
    }

    public void setBadgeDiscountPercentage(double badgeDiscountPercentage) {
        arguments.putDouble("badgeDiscountPercentage", badgeDiscountPercentage);
    }

    /**
     * The setter only ever stores true. A fragment that never had it called finds no such key.
     */
    public void setSupportSharedTransitionAnim() {
        arguments.putBoolean("supportSharedTransitionAnim", true);
    }

    public ProductDetailFragment3 createFragment() {
        ProductDetailFragment3 frag;
        // Layouts with no case here get ProductDetailFragment, the same as PRODUCT_PAGE_1. Every
        // class created must be assignable to ProductDetailFragment3.
        switch (AppConfigUtils.getProductPageLayout()) {
            case PRODUCT_PAGE_1:
                frag = new ProductDetailFragment();
                break;
            case PRODUCT_PAGE_3:
                frag = new ProductDetailFragment2();
                break;
            case PRODUCT_PAGE_9:
                frag = new ProductDetailFragment4();
                break;
            case PRODUCT_PAGE_17:
                frag = new ProductFragment3();
                break;
            case PRODUCT_PAGE_18:
                frag = new ProductFragment();
                break;
            case PRODUCT_PAGE_20:
                frag = new ProductFragment2();
                break;
            default:
                frag = new ProductDetailFragment();
                break;
        }
        frag.o0(arguments);
        return frag;
    }
}
