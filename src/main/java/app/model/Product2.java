package app.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

import helper.HtmlUtils;

/**
 * A product as its page shows it: the list fields of {@link Product} plus the description,
 * images, options and variants, recommendations, specifications, categories and the
 * stock messages. The cart's product reply and its gift products have the same shape.
 */
public class Product2 extends Product {

    /** Marks where the description is split into parts (the part index of the formatter). */
    private static final String SPLIT_MARKER = "--SPLIT--";

    @f4.b_2("shortdescription")
    private String shortDescription;
    private String description;
    @f4.b_2("websiteurl")
    private String websiteUrl;
    private ArrayList<ProductImage> images;
    @f4.b_2("deliverytimeframe")
    private StockInfo deliveryTimeFrame;
    private ArrayList<Specification> specifications;
    @f4.b_2("productcategories")
    private ArrayList<CategoryListModel.CategoryItem> productCategories;
    private ArrayList<Product> recommendations;
    @f4.b_2("taxrate")
    private double taxRate;
    private ArrayList<ProductAttribute> options;
    private ArrayList<ProductVariant> variants;

    public Product2() {
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getDescription() {
        return description;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    /** The length of the description text, 0 when there is none. */
    public int getDescriptionLength() {
        return description == null ? 0 : description.trim().length();
    }

    /**
     * The description as a whole HTML page in the app's style. The description may be made of
     * parts separated by "--SPLIT--"; index picks the part (0 is the first), and an index past the
     * last part gives an empty page.
     */
    public String getHTMLDescriptionFormatted(Context context, int index) {
        String[] parts = (description == null ? "" : description).split(SPLIT_MARKER, -1);
        String part = index >= 0 && index < parts.length ? parts[index].trim() : "";
        return HtmlUtils.wrap(context, part, true);
    }

    public ArrayList<ProductImage> getImages() {
        return images;
    }

    /** The in-stock and out-of-stock messages of the product page. */
    public StockInfo getDeliveryTimeFrame() {
        return deliveryTimeFrame;
    }

    public ArrayList<Specification> getSpecifications() {
        return specifications;
    }

    public ArrayList<CategoryListModel.CategoryItem> getProductCategories() {
        return productCategories;
    }

    /** One of the product's categories at random (for analytics and history), or null. */
    public CategoryListModel.CategoryItem getRandomProductCategory() {
        if (productCategories == null || productCategories.isEmpty())
            return null;
        return productCategories.get(new Random().nextInt(productCategories.size()));
    }

    public ArrayList<Product> getRecommendations() {
        return recommendations;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public ArrayList<ProductAttribute> getOptions() {
        return options;
    }

    public ArrayList<ProductVariant> getVariants() {
        return variants;
    }

    // PARCELABLE

    public static final Creator<Product2> CREATOR = new SerializedCreator<>(Product2.class);

    /** The messages the product page shows under the stock state. */
    public static class StockInfo implements java.io.Serializable {

        @f4.b_2("instockmessage")
        private String inStockMessage;
        @f4.b_2("outofstockmessage")
        private String outOfStockMessage;

        public String getInStockMessage() {
            return inStockMessage;
        }

        public String getOutOfStockMessage() {
            return outOfStockMessage;
        }
    }
}
