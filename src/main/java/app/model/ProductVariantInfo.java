package app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The options and variants of one product, as the product-variants request answers them (a list
 * whose first element is used). The option pickers of the lists, the wishlist and the recently
 * purchased page work on it.
 */
public class ProductVariantInfo implements Serializable {

    private ArrayList<Product.ProductAttribute> options;
    private ArrayList<Product.ProductVariant> variants;

    public ArrayList<Product.ProductAttribute> getOptions() {
        return options;
    }

    public ArrayList<Product.ProductVariant> getVariants() {
        return variants;
    }
}
