package app.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.model.SerializedCreator;
import app.model.VatDisplay;

/**
 * The totals of a purchase order as the shop answers when it is created, refreshed, given a
 * delivery method or a discount code: the order's ids, delivery costs, discount, custom amounts,
 * subtotal, total, tax per rate, the delivery methods to choose from, the loyalty state, and for a
 * web-shop order the checkout URL. The order summary screen keeps its copy up to date through the
 * setters.
 */
public class CheckoutSummary implements Parcelable, Serializable {

    @f4.b_2("purchaseorderid")
    private long purchaseOrderId;
    @f4.b_2("purchaseorderidentifier")
    private String purchaseOrderIdentifier;
    @f4.b_2("deliverycostsinclvat")
    private double deliveryCostsInclVat;
    @f4.b_2("deliverycostsexclvat")
    private double deliveryCostsExclVat;
    @f4.b_2("discountamountinclvat")
    private double discountAmountInclVat;
    @f4.b_2("discountamountexclvat")
    private double discountAmountExclVat;
    @f4.b_2("customamounts")
    private ArrayList<CustomAmount> customAmounts;
    @f4.b_2("subtotalamountinclvat")
    private double subtotalAmountInclVat;
    @f4.b_2("subtotalamountexclvat")
    private double subtotalAmountExclVat;
    @f4.b_2("totalamountinclvat")
    private double totalAmountInclVat;
    @f4.b_2("totalamountexclvat")
    private double totalAmountExclVat;
    @f4.b_2("taxamounts")
    private ArrayList<TaxAmount> taxAmounts;
    @f4.b_2("deliverymethods")
    private ArrayList<DeliveryMethod> deliveryMethods;
    private LoyaltyInfo loyalty;
    @f4.b_2("checkouturl")
    private String checkoutUrl;
    @f4.b_2("skippaymentpage")
    private boolean skipPaymentPage;

    /** A summary kept by the order summary screen, in the order of its update call. */
    public CheckoutSummary(long purchaseOrderId, String purchaseOrderIdentifier, double deliveryCostsInclVat,
            double deliveryCostsExclVat, double discountAmountInclVat, double discountAmountExclVat, ArrayList customAmounts,
            double subtotalAmountInclVat, double subtotalAmountExclVat, double totalAmountInclVat, double totalAmountExclVat,
            ArrayList taxAmounts, ArrayList deliveryMethods, LoyaltyInfo loyalty) {
        this.purchaseOrderId = purchaseOrderId;
        this.purchaseOrderIdentifier = purchaseOrderIdentifier;
        this.deliveryCostsInclVat = deliveryCostsInclVat;
        this.deliveryCostsExclVat = deliveryCostsExclVat;
        this.discountAmountInclVat = discountAmountInclVat;
        this.discountAmountExclVat = discountAmountExclVat;
        this.customAmounts = customAmounts;
        this.subtotalAmountInclVat = subtotalAmountInclVat;
        this.subtotalAmountExclVat = subtotalAmountExclVat;
        this.totalAmountInclVat = totalAmountInclVat;
        this.totalAmountExclVat = totalAmountExclVat;
        this.taxAmounts = taxAmounts;
        this.deliveryMethods = deliveryMethods;
        this.loyalty = loyalty;
    }

    public long getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(long purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public String getPurchaseOrderIdentifier() {
        return purchaseOrderIdentifier;
    }

    public void setPurchaseOrderIdentifier(String purchaseOrderIdentifier) {
        this.purchaseOrderIdentifier = purchaseOrderIdentifier;
    }

    public double getDeliveryCostsInclVat() {
        return deliveryCostsInclVat;
    }

    public void setDeliveryCostsInclVat(double deliveryCostsInclVat) {
        this.deliveryCostsInclVat = deliveryCostsInclVat;
    }

    public double getDeliveryCostsExclVat() {
        return deliveryCostsExclVat;
    }

    public void setDeliveryCostsExclVat(double deliveryCostsExclVat) {
        this.deliveryCostsExclVat = deliveryCostsExclVat;
    }

    public double getDiscountAmountInclVat() {
        return discountAmountInclVat;
    }

    public void setDiscountAmountInclVat(double discountAmountInclVat) {
        this.discountAmountInclVat = discountAmountInclVat;
    }

    public double getDiscountAmountExclVat() {
        return discountAmountExclVat;
    }

    public void setDiscountAmountExclVat(double discountAmountExclVat) {
        this.discountAmountExclVat = discountAmountExclVat;
    }

    /** The discount in the VAT mode the shop shows. */
    public double getDiscountAmountRespectVat() {
        return VatDisplay.isIncluded() ? discountAmountInclVat : discountAmountExclVat;
    }

    /** The list of {@link CustomAmount}. */
    public ArrayList getCustomAmounts() {
        return customAmounts;
    }

    public void setCustomAmounts(ArrayList customAmounts) {
        this.customAmounts = customAmounts;
    }

    public double getSubtotalAmountInclVat() {
        return subtotalAmountInclVat;
    }

    public void setSubtotalAmountInclVat(double subtotalAmountInclVat) {
        this.subtotalAmountInclVat = subtotalAmountInclVat;
    }

    public double getSubtotalAmountExclVat() {
        return subtotalAmountExclVat;
    }

    public void setSubtotalAmountExclVat(double subtotalAmountExclVat) {
        this.subtotalAmountExclVat = subtotalAmountExclVat;
    }

    public double getTotalAmountInclVat() {
        return totalAmountInclVat;
    }

    public void setTotalAmountInclVat(double totalAmountInclVat) {
        this.totalAmountInclVat = totalAmountInclVat;
    }

    public double getTotalAmountExclVat() {
        return totalAmountExclVat;
    }

    public void setTotalAmountExclVat(double totalAmountExclVat) {
        this.totalAmountExclVat = totalAmountExclVat;
    }

    /** The list of {@link TaxAmount}, one per tax rate. */
    public ArrayList getTaxAmounts() {
        return taxAmounts;
    }

    public void setTaxAmounts(ArrayList taxAmounts) {
        this.taxAmounts = taxAmounts;
    }

    /** The list of {@link DeliveryMethod}. */
    public ArrayList<DeliveryMethod> getDeliveryMethods() {
        return deliveryMethods;
    }

    /**
     * The delivery methods; with selectedOnly, just the ones the order has selected.
     */
    public ArrayList getDeliveryMethods(boolean selectedOnly) {
        if (!selectedOnly || deliveryMethods == null)
            return deliveryMethods;
        ArrayList<DeliveryMethod> selected = new ArrayList<>();
        for (Object method : deliveryMethods) {
            if (((DeliveryMethod) method).isSelected())
                selected.add((DeliveryMethod) method);
        }
        return selected;
    }

    public void setDeliveryMethods(ArrayList deliveryMethods) {
        this.deliveryMethods = deliveryMethods;
    }

    public LoyaltyInfo getLoyalty() {
        return loyalty;
    }

    public void setLoyalty(LoyaltyInfo loyalty) {
        this.loyalty = loyalty;
    }

    /** Where a web-shop order is paid, in the browser. */
    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    /** True when the chosen delivery needs no payment page (cash on delivery). */
    public boolean isSkipPaymentPage() {
        return skipPaymentPage;
    }

    public static final Creator<CheckoutSummary> CREATOR = new SerializedCreator<>(CheckoutSummary.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    /** The tax of one rate (a fraction, 0.21 for 21%). */
    public static class TaxAmount implements Serializable {

        @f4.b_2("taxrate")
        private double taxRate;
        @f4.b_2("taxamount")
        private double taxAmount;

        public TaxAmount(double taxRate, double taxAmount) {
            this.taxRate = taxRate;
            this.taxAmount = taxAmount;
        }

        public double getTaxRate() {
            return taxRate;
        }

        public double getTaxAmount() {
            return taxAmount;
        }
    }

    /** An extra amount on the order (a fee or a reduction) with its title. */
    public static class CustomAmount implements Serializable {

        private String title;
        private double amount;

        public String getTitle() {
            return title;
        }

        public double getAmount() {
            return amount;
        }
    }

    /**
     * A way of delivery the order can use, whether the order has it selected, and the options the
     * customer must pick for it (a pick-up point, a time ...). The picks are kept here until they
     * are sent.
     */
    public static class DeliveryMethod implements Serializable {

        @f4.b_2("deliverymethodid")
        private String deliveryMethodId;
        private String name;
        @f4.b_2("priceinclvat")
        private double priceInclVat;
        @f4.b_2("priceexclvat")
        private double priceExclVat;
        private boolean selected;
        private ArrayList<Option> options;
        private HashMap<String, String> selectedOptions;

        public String getDeliveryMethodId() {
            return deliveryMethodId;
        }

        public String getName() {
            return name;
        }

        public double getPriceInclVat() {
            return priceInclVat;
        }

        public double getPriceExclVat() {
            return priceExclVat;
        }

        public boolean isSelected() {
            return selected;
        }

        public ArrayList<Option> getOptions() {
            return options;
        }

        /** The picked options: option key to the picked payload; at first those the shop sent back as picked for the order. */
        public HashMap<String, String> getSelectedOptions() {
            if (selectedOptions == null) {
                selectedOptions = new HashMap<>();
                if (options != null) {
                    for (Option option : options) {
                        if (option.value != null)
                            selectedOptions.put(option.getKey(), option.value);
                    }
                }
            }
            return selectedOptions;
        }

        /** True when every option has been picked (always, for a method without options). */
        public boolean isAllOptionsSelected() {
            if (options != null) {
                for (Option option : options) {
                    if (!getSelectedOptions().containsKey(option.getKey()))
                        return false;
                }
            }
            return true;
        }

        /** One option of a delivery method: its key, its name and its choices. */
        public static class Option implements Serializable {

            private String key;
            private String name;
            private String payload;
            private ArrayList<Value> values;
            /** The key of the choice picked for the order, as the shop sends it back. */
            private String value;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public String getPayload() {
                return payload;
            }

            /** The choices of the option (for example the pick-up points); one is picked. */
            public ArrayList<Value> getValues() {
                return values;
            }

            /** One choice of an option: the key sent when it is picked, and its name. */
            public static class Value implements Serializable {

                private String key;
                private String name;

                public String getKey() {
                    return key;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }

    /** The loyalty state of the order: whether points are redeemed on it. */
    public static class LoyaltyInfo implements Serializable {

        @f4.b_2("redeempoints")
        private boolean redeemPoints;

        public boolean isRedeemPoints() {
            return redeemPoints;
        }
    }
}
