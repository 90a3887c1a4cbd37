package nl.garlatro.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import app.model.Product;
import app.model.Product2;
import app.model.SerializedCreator;
import app.model.VatDisplay;

import nl.garlatro.app.utils.VariantUtils;

/**
 * One line of the shopping cart as the cart database (products_shoppingcart_table) stores it: the
 * product, the chosen variant and option values, the quantity, the prices and tax rate taken at
 * the time, and for a gift line the gift and the amount it starts from. The product's options and
 * variants are filled in from the cart reply; they are not stored.
 */
public class CartItem implements Parcelable, Serializable {

    private long id;
    private String name;
    private String imgUrl;
    private String imgUrlSmall;
    private double priceInclVat;
    private double priceExclVat;
    private double originalPriceInclVat;
    private double originalPriceExclVat;
    private int quantity;
    private String selectedVariantId;
    private ArrayList<String> selectedOptionsIds;
    private ArrayList<String> selectedOptionsValues;
    private double taxRateManually;
    private boolean gift;
    private long giftId;
    private double giftFromAmount;
    private ArrayList<Product.ProductVariant> variants;
    private ArrayList<Product.ProductAttribute> options;

    /** A cart line as read back from the cart database. */
    public CartItem(long id, String name, String imgUrl, String imgUrlSmall, double priceInclVat, double priceExclVat,
            double originalPriceInclVat, double originalPriceExclVat, int quantity, String selectedVariantId,
            ArrayList<String> selectedOptionsIds, ArrayList<String> selectedOptionsValues, double taxRateManually,
            boolean gift, long giftId, double giftFromAmount) {
        this.id = id;
        this.name = name;
        this.imgUrl = imgUrl;
        this.imgUrlSmall = imgUrlSmall;
        this.priceInclVat = priceInclVat;
        this.priceExclVat = priceExclVat;
        this.originalPriceInclVat = originalPriceInclVat;
        this.originalPriceExclVat = originalPriceExclVat;
        this.quantity = quantity;
        this.selectedVariantId = selectedVariantId;
        this.selectedOptionsIds = selectedOptionsIds;
        this.selectedOptionsValues = selectedOptionsValues;
        this.taxRateManually = taxRateManually;
        this.gift = gift;
        this.giftId = giftId;
        this.giftFromAmount = giftFromAmount;
    }

    /**
     * A gift line for one product of a gift: one piece, no variant chosen yet, with the product's
     * options and variants to choose from.
     */
    public CartItem(Product2 product, long giftId, double giftFromAmount) {
        this(product.getId(), product.getName(), product.getImgUrl(), product.getImgUrlSmall(), product.getPriceInclVat(),
                product.getPriceExclVat(), product.getOriginalPriceInclVat(), product.getOriginalPriceExclVat(), 1, "",
                new ArrayList<>(), new ArrayList<>(), product.getTaxRate(), true, giftId, giftFromAmount);
        this.variants = product.getVariants();
        this.options = product.getOptions();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrlSmall() {
        return imgUrlSmall;
    }

    public void setImgUrlSmall(String imgUrlSmall) {
        this.imgUrlSmall = imgUrlSmall;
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

    /** The unit price in the VAT mode the shop shows. */
    public double getPriceRespectVat() {
        return VatDisplay.isIncluded() ? priceInclVat : priceExclVat;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSelectedVariantId() {
        return selectedVariantId;
    }

    public void setSelectedVariantId(String selectedVariantId) {
        this.selectedVariantId = selectedVariantId;
    }

    public ArrayList<String> getSelectedOptionsIds() {
        return selectedOptionsIds;
    }

    /** Sets the chosen option values; with the product's options at hand (a gift picked), their names with them. */
    public void setSelectedOptionsIds(ArrayList<String> selectedOptionsIds) {
        this.selectedOptionsIds = selectedOptionsIds;
        if (options != null) {
            this.selectedOptionsValues = VariantUtils.getOptionValues(options, selectedOptionsIds);
        }
    }

    /** The names of the chosen option values, in the order of the options. */
    public ArrayList<String> getSelectedOptionsValues() {
        return selectedOptionsValues;
    }

    /** The tax rate (a fraction) stored with the line, used to sum the cart's tax. */
    public double getTaxRateManually() {
        return taxRateManually;
    }

    public boolean isGift() {
        return gift;
    }

    public long getGiftId() {
        return giftId;
    }

    public double getGiftFromAmount() {
        return giftFromAmount;
    }

    public void setGiftFromAmount(double giftFromAmount) {
        this.giftFromAmount = giftFromAmount;
    }

    public ArrayList<Product.ProductVariant> getVariants() {
        return variants;
    }

    public void setVariants(ArrayList<Product.ProductVariant> variants) {
        this.variants = variants;
    }

    public ArrayList<Product.ProductAttribute> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<Product.ProductAttribute> options) {
        this.options = options;
    }

    public static final Creator<CartItem> CREATOR = new SerializedCreator<>(CartItem.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
