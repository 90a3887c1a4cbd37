package app.model;

import java.io.Serializable;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.R;

/**
 * The payment status of a purchase order, as the shop answers while the app waits for a payment.
 */
public class PaymentResult implements Serializable {

    @f4.b_2("paymentstatus")
    private PaymentInfo paymentStatus;

    public PaymentInfo getPaymentStatus() {
        return paymentStatus;
    }

    /** The state of the payment, or the message of why it could not be read. */
    public static class PaymentInfo implements Serializable {

        @f4.b_2("paymentstatus")
        private PaymentState paymentStatus;
        @f4.b_2("errormessage")
        private String errorMessage;

        public PaymentState getPaymentStatus() {
            return paymentStatus;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        /** Where a payment is: waiting for the customer or the bank, paid, or cancelled. */
        public enum PaymentState {
            AWAITING(R.string.payment_status_awaiting),
            PAID(R.string.payment_status_paid),
            CANCELLED(R.string.payment_status_cancelled);

            private final int text;

            PaymentState(int text) {
                this.text = text;
            }

            /** The state as the order page shows it. */
            public String textCode() {
                return ApptonizeApplication.instance.getString(text);
            }

            /** The state named by the text (in any case), or null for an unknown text. */
            public static PaymentState parse(String value) {
                for (PaymentState state : values()) {
                    if (state.name().equalsIgnoreCase(value))
                        return state;
                }
                return null;
            }
        }
    }
}
