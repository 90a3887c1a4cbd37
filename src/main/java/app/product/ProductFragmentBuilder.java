package app.product;

import app.model.Product;

/**
 * The product page arguments under the names the product page base uses when it opens a related
 * product, and the home screen when it opens a product (the setters under its names hand on to the
 * same ones); each setter hands on to {@link ProductArgsBuilder}, which picks the page type.
 */
public final class ProductFragmentBuilder {
    public final ProductArgsBuilder args = new ProductArgsBuilder();

    public void setId(long id) {
        args.setProductId(id);
    }

    /**
     * The URL of the product's image, shown while the page loads.
     */
    public void setUrl(String imageUrl) {
        args.setProductImageUrl(imageUrl);
    }

    public void setBrand(String brand) {
        args.setProductBrand(brand);
    }

    public void setName(String name) {
        args.setProductName(name);
    }

    public void setFullTitle(String fullTitle) {
        args.setProductFullTitle(fullTitle);
    }

    public void setPrice(double price) {
        args.setProductPrice(price);
    }

    public void setOriginalPrice(double originalPrice) {
        args.setProductOriginalPrice(originalPrice);
    }

    public void setManyPrices(boolean manyPrices) {
        args.setProductIsManyPrices(manyPrices);
    }

    public void setAllVariants(Product.Variants variants) {
        args.setProductAllVariants(variants);
    }

    public void setLabelName(String labelName) {
        args.setBadgeProductLabelName(labelName);
    }

    public void setLabelColor(int labelColor) {
        args.setBadgeProductLabelColor(labelColor);
    }

    public void setSale(boolean sale) {
        args.setBadgeIsSale(sale);
    }

    public void setDiscountPercentage(double discountPercentage) {
        args.setBadgeDiscountPercentage(discountPercentage);
    }

    public void enableTransition() {
        args.setSupportSharedTransitionAnim();
    }

    public ProductDetailFragment3 build() {
        return args.createFragment();
    }

    /** {@link #setUrl}. */
    public void setImageUrl(String imageUrl) {
        setUrl(imageUrl);
    }

    /** {@link #setPrice}. */
    public void setPriceRespectVat(double price) {
        setPrice(price);
    }

    /** {@link #setOriginalPrice}. */
    public void setOriginalPriceRespectVat(double originalPrice) {
        setOriginalPrice(originalPrice);
    }

    /** {@link #setLabelName}. */
    public void setProductLabelName(String labelName) {
        setLabelName(labelName);
    }

    /** {@link #setLabelColor}. */
    public void setProductLabelColor(int labelColor) {
        setLabelColor(labelColor);
    }

    /** {@link #enableTransition}. */
    public void enableSharedTransition() {
        enableTransition();
    }

    /** {@link #setUrl}, under the name the wishlist screen calls. */
    public void setProductUrl(String imageUrl) {
        setUrl(imageUrl);
    }

    /** {@link #enableTransition}, under the name the wishlist screen calls. */
    public void prepare() {
        enableTransition();
    }
}
