package app.product;

import java.util.ArrayList;

import app.model.Product;

/**
 * A list of product options: the placeholder option list a product page gives its variant picker
 * while the product loads.
 */
public final class AttributeList extends ArrayList<Product.ProductAttribute> {
}
