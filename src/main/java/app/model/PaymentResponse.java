package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import app.checkout.CheckoutSummary;
import app.customer.CustomerInfo;
import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.R;

/**
 * One order of the customer as the order page and the recently purchased list read it: number,
 * date, payment and shipping status, comments, the totals, tax per rate, the products, the two
 * addresses and where it can still be paid.
 */
public class PaymentResponse implements Parcelable, Serializable {

    @f4.b_2("ordernumber")
    private String orderNumber;
    @f4.b_2("dateadd")
    private String dateAdd;
    @f4.b_2("paymentstatus")
    private String paymentStatus;
    @f4.b_2("shippingstatus")
    private String shippingStatus;
    @f4.b_2("usercomments")
    private String userComments;
    @f4.b_2("deliverycostsinclvat")
    private double deliveryCostsInclVat;
    @f4.b_2("deliverycostsexclvat")
    private double deliveryCostsExclVat;
    @f4.b_2("discountamountinclvat")
    private double discountAmountInclVat;
    @f4.b_2("discountamountexclvat")
    private double discountAmountExclVat;
    @f4.b_2("subtotalamountexclvat")
    private double subtotalAmountExclVat;
    @f4.b_2("totalamountinclvat")
    private double totalAmountInclVat;
    @f4.b_2("taxamounts")
    private ArrayList<CheckoutSummary.TaxAmount> taxAmounts;
    private ArrayList<OrderProduct> products;
    @f4.b_2("deliveryaddress")
    private CustomerInfo.Address deliveryAddress;
    @f4.b_2("billingaddress")
    private CustomerInfo.Address billingAddress;
    @f4.b_2("paymenturl")
    private String paymentUrl;

    public String getOrderNumber() {
        return orderNumber;
    }

    /** When the order was placed ("yyyy-MM-dd'T'HH:mm:ssZ"). */
    public String getDateAdd() {
        return dateAdd;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    /** The payment status as a known state, or null when the text is not one. */
    public PaymentResult.PaymentInfo.PaymentState getPaymentStatusParsed() {
        return PaymentResult.PaymentInfo.PaymentState.parse(paymentStatus);
    }

    public String getShippingStatus() {
        return shippingStatus;
    }

    /** The shipping status as a known state, or null when the text is not one. */
    public ShippingStatus getShippingStatusParsed() {
        for (ShippingStatus status : ShippingStatus.values()) {
            if (status.name().equalsIgnoreCase(shippingStatus))
                return status;
        }
        return null;
    }

    public String getUserComments() {
        return userComments;
    }

    public double getDeliveryCostsRespectVat() {
        return VatDisplay.isIncluded() ? deliveryCostsInclVat : deliveryCostsExclVat;
    }

    public double getDiscountAmountRespectVat() {
        return VatDisplay.isIncluded() ? discountAmountInclVat : discountAmountExclVat;
    }

    public double getSubtotalAmountExclVat() {
        return subtotalAmountExclVat;
    }

    public double getTotalAmountInclVat() {
        return totalAmountInclVat;
    }

    public ArrayList<CheckoutSummary.TaxAmount> getTaxAmounts() {
        return taxAmounts;
    }

    public ArrayList<OrderProduct> getProducts() {
        return products;
    }

    public CustomerInfo.Address getDeliveryAddress() {
        return deliveryAddress;
    }

    public CustomerInfo.Address getBillingAddress() {
        return billingAddress;
    }

    /** Where the order can still be paid when it is not paid yet. */
    public String getPaymentUrl() {
        return paymentUrl;
    }

    public static final Creator<PaymentResponse> CREATOR = new SerializedCreator<>(PaymentResponse.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    /** One product line of the order: the product as it was bought. */
    public static class OrderProduct implements Serializable {

        private long id;
        private String name;
        private String brand;
        @f4.b_2("imgurl")
        private String imgUrl;
        @f4.b_2("imgurlsmall")
        private String imgUrlSmall;
        @f4.b_2("priceinclvat")
        private double priceInclVat;
        @f4.b_2("priceexclvat")
        private double priceExclVat;
        private int quantity;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBrand() {
            return brand;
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

        public int getQuantity() {
            return quantity;
        }
    }

    /** Where the shipment of an order is. */
    public enum ShippingStatus {
        NOT_SHIPPED(R.string.shipping_status_not_shipped),
        SHIPPED(R.string.shipping_status_shipped),
        DELIVERED(R.string.shipping_status_delivered);

        private final int text;

        ShippingStatus(int text) {
            this.text = text;
        }

        /** The state as the order page shows it. */
        public String textCode() {
            return ApptonizeApplication.instance.getString(text);
        }
    }
}
