package app.model;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import nl.garlatro.app.utils.AppConfigUtils;

/**
 * A product as the lists show it (category, brand, search, featured, recommendations): names,
 * prices with and without VAT, label, discount, rating and the stock summary of all its variants. The
 * product page reads the fuller {@link Product2}. The variant and option types are shared by both.
 * Parcels carry the serialized form (see {@link SerializedCreator}).
 */
public class Product implements Parcelable, Serializable {

    private long id;
    private String name;
    private String brand;
    @f4.b_2("brandid")
    private long brandId;
    @f4.b_2("fulltitle")
    private String fullTitle;
    @f4.b_2("imgurl")
    private String imgUrl;
    @f4.b_2("imgurlsmall")
    private String imgUrlSmall;
    @f4.b_2("priceinclvat")
    private double priceInclVat;
    @f4.b_2("priceexclvat")
    private double priceExclVat;
    @f4.b_2("originalpriceinclvat")
    private double originalPriceInclVat;
    @f4.b_2("originalpriceexclvat")
    private double originalPriceExclVat;
    @f4.b_2("manyprices")
    private boolean manyPrices;
    @f4.b_2("productlabelname")
    private String productLabelName;
    @f4.b_2("productlabelcolor")
    private String productLabelColor;
    @f4.b_2("discountpercentage")
    private double discountPercentage;
    @f4.b_2("allvariants")
    private Variants allVariants;
    @f4.b_2("extradata")
    private Media extraData;
    @f4.b_2("averagerating")
    private double averageRating;
    @f4.b_2("numberofreviews")
    private int numberOfReviews;

    /** How many a quick add-to-cart from a list puts in the cart; not part of the reply. */
    private int quantity = 1;

    public Product() {
    }

    /** A list product made from a row of the recently viewed products (enterprise_db). */
    public Product(long id, String name, String brand, String productLabelName,
            String productLabelColor, double priceInclVat, double priceExclVat,
            double originalPriceInclVat, double originalPriceExclVat, String imgUrl,
            String imgUrlSmall) {
        this.id = id;
        this.name = name;
        this.brand = brand;
        this.fullTitle = name;
        this.productLabelName = productLabelName;
        this.productLabelColor = productLabelColor;
        this.priceInclVat = priceInclVat;
        this.priceExclVat = priceExclVat;
        this.originalPriceInclVat = originalPriceInclVat;
        this.originalPriceExclVat = originalPriceExclVat;
        this.imgUrl = imgUrl;
        this.imgUrlSmall = imgUrlSmall;
    }

    /** A list product made from a product line of an order (the recently purchased list). */
    public Product(PaymentResponse.OrderProduct orderProduct) {
        this.id = orderProduct.getId();
        this.name = orderProduct.getName();
        this.brand = orderProduct.getBrand();
        this.fullTitle = orderProduct.getName();
        this.imgUrl = orderProduct.getImgUrl();
        this.imgUrlSmall = orderProduct.getImgUrlSmall();
        this.priceInclVat = orderProduct.getPriceInclVat();
        this.priceExclVat = orderProduct.getPriceExclVat();
        this.originalPriceInclVat = orderProduct.getPriceInclVat();
        this.originalPriceExclVat = orderProduct.getPriceExclVat();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public long getBrandId() {
        return brandId;
    }

    public String getFullTitle() {
        return fullTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgUrlSmall() {
        return imgUrlSmall;
    }

    public double getPriceInclVat() {
        return priceInclVat;
    }

    public double getPriceExclVat() {
        return priceExclVat;
    }

    public double getOriginalPriceInclVat() {
        return originalPriceInclVat;
    }

    public double getOriginalPriceExclVat() {
        return originalPriceExclVat;
    }

    /** The price in the VAT mode the shop shows (see AppConfigUtils.getEffectiveVat). */
    public double getPriceRespectVat() {
        return VatDisplay.isIncluded() ? priceInclVat : priceExclVat;
    }

    /** The original (pre-discount) price in the VAT mode the shop shows. */
    public double getOriginalPriceRespectVat() {
        return VatDisplay.isIncluded() ? originalPriceInclVat : originalPriceExclVat;
    }

    /** True when the variants have different prices, so the list shows "from". */
    public boolean isManyPrices() {
        return manyPrices;
    }

    public String getProductLabelName() {
        return productLabelName;
    }

    public String getProductLabelColor() {
        return productLabelColor;
    }

    /**
     * The label colour as a colour int. A missing or unreadable colour falls back to the shop's
     * sale label colour.
     */
    public int getProductLabelColorInt(Context context) {
        if (productLabelColor != null && !productLabelColor.trim().isEmpty()) {
            try {
                return Color.parseColor(productLabelColor.trim());
            } catch (IllegalArgumentException e) {
                // falls through to the shop colour
            }
        }
        return AppConfigUtils.getSaleLabelColor(context);
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    /**
     * On sale when the discount is above the given percentage (0 or 15 in the layouts). The reply's
     * discountPercentage is a fraction (0.25 for 25%), as CartFormatUtils.formatPercentDiscount reads it.
     */
    public boolean isSale(double percentage) {
        return discountPercentage * 100 > percentage;
    }

    public Variants getAllVariants() {
        return allVariants;
    }

    public Media getExtraData() {
        return extraData;
    }

    public double getAverageRating() {
        return averageRating;
    }

    public int getNumberOfReviews() {
        return numberOfReviews;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /** The same product when the ids are: the lists that gather products drop one they hold already. */
    @Override
    public boolean equals(Object other) {
        return other instanceof Product && ((Product) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    // PARCELABLE

    public static final Creator<Product> CREATOR = new SerializedCreator<>(Product.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    /**
     * The stock summary over all variants of a list product: the total stock and whether any
     * variant can be backordered. The product page takes it over from the list (productAllVariants).
     */
    public static class Variants implements Parcelable, Serializable {

        @f4.b_2("totalstock")
        private int totalStock;
        private boolean backorder;

        public int getTotalStock() {
            return totalStock;
        }

        public boolean isBackorder() {
            return backorder;
        }

        public static final Creator<Variants> CREATOR = new SerializedCreator<>(Variants.class);

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this);
        }
    }

    /**
     * Free extra content of a product; data1 is an image URL shown beside it, data2 a text.
     */
    public static class Media implements Serializable {

        private String data1;
        private String data2;

        public String getData1() {
            return data1;
        }

        public String getData2() {
            return data2;
        }
    }

    /** One image of a product or variant, in the large and the small size. */
    public static class ProductImage implements Parcelable, Serializable {

        @f4.b_2("imgurl")
        private String imgUrl;
        @f4.b_2("imgurlsmall")
        private String imgUrlSmall;

        public ProductImage(String imgUrl, String imgUrlSmall) {
            this.imgUrl = imgUrl;
            this.imgUrlSmall = imgUrlSmall;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrlSmall() {
            return imgUrlSmall;
        }

        public static final Creator<ProductImage> CREATOR = new SerializedCreator<>(ProductImage.class);

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this);
        }
    }

    /** One specification line (name and value) of a product, listed on its own page. */
    public static class Specification implements Parcelable, Serializable {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public static final Creator<Specification> CREATOR = new SerializedCreator<>(Specification.class);

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this);
        }
    }

    /**
     * An option of a product (size, colour ...) with the values a variant can take. A variant
     * names the values it has through its option ids.
     */
    public static class ProductAttribute implements Parcelable, Serializable {

        private String id;
        private String name;
        private ArrayList<AttributeValue> values;

        public ProductAttribute() {
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ArrayList<AttributeValue> getValues() {
            return values;
        }

        public static final Creator<ProductAttribute> CREATOR = new SerializedCreator<>(ProductAttribute.class);

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this);
        }

        /** One value of an option; its id is what the variants' option ids hold. */
        public static class AttributeValue implements Serializable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * One buyable variant: the option values it stands for, its prices, stock, order limits, tax
     * rate, image and quantity discounts.
     */
    public static class ProductVariant implements Parcelable, Serializable {

        private String id;
        private String ean;
        @f4.b_2("isdefault")
        private boolean isDefault;
        @f4.b_2("optionids")
        private ArrayList<String> optionIds;
        @f4.b_2("priceinclvat")
        private double priceInclVat;
        @f4.b_2("priceexclvat")
        private double priceExclVat;
        @f4.b_2("originalpriceinclvat")
        private double originalPriceInclVat;
        @f4.b_2("originalpriceexclvat")
        private double originalPriceExclVat;
        @f4.b_2("instock")
        private int inStock;
        private boolean backorder;
        @f4.b_2("minorderamount")
        private int minOrderAmount;
        @f4.b_2("maxorderamount")
        private int maxOrderAmount;
        @f4.b_2("taxrate")
        private double taxRate;
        private Image image;
        @f4.b_2("quantitydiscounts")
        private ArrayList<QuantityDiscount> quantityDiscounts;

        public String getId() {
            return id;
        }

        public String getEan() {
            return ean;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public ArrayList<String> getOptionIds() {
            return optionIds;
        }

        public double getPriceInclVat() {
            return priceInclVat;
        }

        public double getPriceExclVat() {
            return priceExclVat;
        }

        public double getOriginalPriceInclVat() {
            return originalPriceInclVat;
        }

        public double getOriginalPriceExclVat() {
            return originalPriceExclVat;
        }

        public double getPriceRespectVat() {
            return VatDisplay.isIncluded() ? priceInclVat : priceExclVat;
        }

        public double getOriginalPriceRespectVat() {
            return VatDisplay.isIncluded() ? originalPriceInclVat : originalPriceExclVat;
        }

        public int getInStock() {
            return inStock;
        }

        public boolean isBackorder() {
            return backorder;
        }

        public int getMinOrderAmount() {
            return minOrderAmount;
        }

        public int getMaxOrderAmount() {
            return maxOrderAmount;
        }

        public double getTaxRate() {
            return taxRate;
        }

        public Image getImage() {
            return image;
        }

        public ArrayList<QuantityDiscount> getQuantityDiscounts() {
            return quantityDiscounts;
        }

        /**
         * The discount that applies when buying the given quantity: the one with the highest
         * minimum quantity that the quantity reaches, or null when none applies.
         */
        public QuantityDiscount getQuantityDiscountByQty(int quantity) {
            QuantityDiscount best = null;
            if (quantityDiscounts != null) {
                for (QuantityDiscount discount : quantityDiscounts) {
                    if (discount.getQuantity() <= quantity && (best == null || discount.getQuantity() > best.getQuantity()))
                        best = discount;
                }
            }
            return best;
        }

        public static final Creator<ProductVariant> CREATOR = new SerializedCreator<>(ProductVariant.class);

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this);
        }

        /** The image of a variant in three sizes: full, small and thumbnail. */
        public static class Image implements Serializable {

            private String img;
            @f4.b_2("imgs")
            private String imgS;
            @f4.b_2("imgt")
            private String imgT;

            public String getImg() {
                return img;
            }

            public String getImgS() {
                return imgS;
            }

            public String getImgT() {
                return imgT;
            }
        }

        /** The unit price from a minimum quantity on, with a text that describes it. */
        public static class QuantityDiscount implements Serializable {

            private int quantity;
            @f4.b_2("priceinclvat")
            private double priceInclVat;
            @f4.b_2("priceexclvat")
            private double priceExclVat;
            @f4.b_2("originalpriceinclvat")
            private double originalPriceInclVat;
            @f4.b_2("originalpriceexclvat")
            private double originalPriceExclVat;
            @f4.b_2("descriptioninclvat")
            private String descriptionInclVat;
            @f4.b_2("descriptionexclvat")
            private String descriptionExclVat;

            public int getQuantity() {
                return quantity;
            }

            public double getPriceInclVat() {
                return priceInclVat;
            }

            public double getPriceExclVat() {
                return priceExclVat;
            }

            public double getOriginalPriceInclVat() {
                return originalPriceInclVat;
            }

            public double getOriginalPriceExclVat() {
                return originalPriceExclVat;
            }

            public String getDescriptionRespectVat() {
                return VatDisplay.isIncluded() ? descriptionInclVat : descriptionExclVat;
            }
        }
    }
}
