package shop.cart.response;

/**
 * How a Shop Pay payment request is delivered (ShopPayPaymentRequestDeliveryMethodType).
 */
public enum DeliveryMethodType {
    PICKUP,
    SHIPPING,
    UNKNOWN_VALUE
}
