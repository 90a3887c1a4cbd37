package app.model;

import java.io.Serializable;

/**
 * A payment the shop started for a purchase order: the page the customer pays on and the order
 * the payment is for.
 */
public class PaymentSession implements Serializable {

    @f4.b_2("paymenturl")
    private String paymentUrl;
    @f4.b_2("orderid")
    private String orderId;

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getOrderId() {
        return orderId;
    }
}
