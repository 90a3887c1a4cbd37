package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import dto.CategoryDto;

/**
 * The product category tree of the shop (startup productcategories). Each {@link CategoryItem}
 * holds its sub categories, so the tree is a list of roots.
 */
public class CategoryListModel implements Serializable {

    /**
     * One category: its name, link, how its products are sorted, how it is shown (products or
     * sub categories), its image, description and sub categories.
     */
    public static class CategoryItem implements Parcelable, Serializable {

        private long id;
        private String name;
        private String url;
        private String sorting;
        @f4.b_2("displaytype")
        private String displayType;
        @f4.b_2("imgurlsmall")
        private String imgUrlSmall;
        private String content;
        @f4.b_2("subcategories")
        private ArrayList<CategoryItem> subCategories;

        /** A category built from a category reply entry (the category and lookbook picker). */
        public CategoryItem(CategoryDto category) {
            this.id = category.getId();
            this.name = category.getName();
            this.url = category.getUrl();
            this.imgUrlSmall = category.getImgUrlSmall();
            this.displayType = DisplayType.PRODUCTS.getId();
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getSorting() {
            return sorting;
        }

        /** The id of a {@link DisplayType}. */
        public String getDisplayType() {
            return displayType;
        }

        public String getImgUrlSmall() {
            return imgUrlSmall;
        }

        /** The category description (HTML, parts split by "--SPLIT--"). */
        public String getContent() {
            return content;
        }

        public ArrayList<CategoryItem> getSubCategories() {
            return subCategories;
        }

        public static final Creator<CategoryItem> CREATOR = new SerializedCreator<>(CategoryItem.class);

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this);
        }

        /** How a category opens: with its products, or with the list of its sub categories. */
        public enum DisplayType {
            PRODUCTS("PRODUCTS"),
            SUBCATEGORIES("SUBCATEGORIES");

            private final String id;

            DisplayType(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }
        }
    }
}
