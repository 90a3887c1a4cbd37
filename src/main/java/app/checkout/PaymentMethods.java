package app.checkout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The payment methods a purchase order can be paid with (the payment page's list).
 */
public class PaymentMethods implements Serializable {

    /**
     * One payment method of a payment provider, with its icon and the options the customer must
     * pick (a bank ...). The selection and the picks are kept here until the payment starts.
     */
    public static class PaymentMethod implements Serializable {

        @f4.b_2("providerid")
        private String providerId;
        @f4.b_2("methodid")
        private String methodId;
        private String name;
        private String icon;
        private ArrayList<PaymentOption> options;
        private boolean selected;
        private HashMap<String, String> selectedOptions;

        public String getProviderId() {
            return providerId;
        }

        public String getMethodId() {
            return methodId;
        }

        public String getName() {
            return name;
        }

        /** The URL of the method's icon. */
        public String getIcon() {
            return icon;
        }

        public ArrayList<PaymentOption> getOptions() {
            return options;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /** The picked options: option key to the picked payload. */
        public HashMap<String, String> getSelectedOptions() {
            if (selectedOptions == null)
                selectedOptions = new HashMap<>();
            return selectedOptions;
        }

        public void resetSelectedOptions() {
            getSelectedOptions().clear();
        }

        /** True when every option has been picked (always, for a method without options). */
        public boolean isAllOptionsSelected() {
            if (options != null) {
                for (PaymentOption option : options) {
                    if (!getSelectedOptions().containsKey(option.getKey()))
                        return false;
                }
            }
            return true;
        }

        /** One option of a method: its key, its name and the value sent when picked. */
        public static class PaymentOption implements Serializable {

            private String key;
            private String payload;
            private String name;

            public String getKey() {
                return key;
            }

            public String getPayload() {
                return payload;
            }

            public String getName() {
                return name;
            }
        }
    }
}
