package app.product;

import java.util.ArrayList;

import app.model.Product;

/**
 * A list of product variants: the placeholder variant list a product page gives its variant picker
 * while the product loads.
 */
public final class VariantList extends ArrayList<Product.ProductVariant> {
}
