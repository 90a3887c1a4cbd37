package catalog;

import java.io.Serializable;
import java.util.ArrayList;

import app.model.Product;

/**
 * One page of the products of a category, a brand or a search, with the category or brand name
 * and the number of products found in all.
 */
public class CategoryData implements Serializable {

    @f4.b_2("categoryname")
    private String categoryName;
    @f4.b_2("brandname")
    private String brandName;
    private ArrayList<Product> products;
    private int total;

    public String getCategoryName() {
        return categoryName;
    }

    public String getBrandName() {
        return brandName;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public int getTotal() {
        return total;
    }
}
