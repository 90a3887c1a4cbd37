package app.customer;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import app.model.SerializedCreator;
import nl.garlatro.app.model.gson.startup.Country;
import nl.garlatro.app.model.gson.startup.Settings.StartupField;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CountryLookup;
import nl.garlatro.app.utils.ScreenType;

/**
 * A customer as the shop answers for the profile, login, registration and address requests: the
 * two ids that stand for the login, the customer's own fields, the addresses, the loyalty points
 * and the newsletter choice. The customer and each address are flat maps keyed by the startup
 * fields' apiFieldName (read by AddressesUtils' deserializers).
 */
public class CustomerInfo implements Parcelable, Serializable {

    @f4.b_2("customerid")
    private String customerId;
    @f4.b_2("customeridentifier")
    private String customerIdentifier;
    private Customer customer;
    private ArrayList<Address> addresses;
    private Loyalty loyalty;
    private boolean newsletter;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerIdentifier() {
        return customerIdentifier;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public ArrayList<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses;
    }

    public Loyalty getLoyalty() {
        return loyalty;
    }

    public boolean isNewsletter() {
        return newsletter;
    }

    public void setNewsletter(boolean newsletter) {
        this.newsletter = newsletter;
    }

    public static final Creator<CustomerInfo> CREATOR = new SerializedCreator<>(CustomerInfo.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    /**
     * Joins the values of the given fields in their order, leaving out empty values and the
     * password. Countries and regions are shown by name.
     */
    static String format(HashMap<String, String> parameters, ArrayList<StartupField> fields, String separator) {
        StringBuilder text = new StringBuilder();
        String countryCode = null;
        for (StartupField field : fields) {
            if (field.getFieldType() == StartupField.FieldType.COUNTRY)
                countryCode = parameters.get(field.getApiFieldName());
        }
        for (StartupField field : fields) {
            String value = parameters.get(field.getApiFieldName());
            if (value == null || value.trim().isEmpty() || field.getFieldType() == StartupField.FieldType.PASSWORD)
                continue;
            if (field.getFieldType() == StartupField.FieldType.COUNTRY) {
                Country country = CountryLookup.findCountryByCode(value);
                value = country != null ? country.getName() : value;
            } else if (field.getFieldType() == StartupField.FieldType.REGION) {
                Country country = countryCode != null ? CountryLookup.findCountryByCode(countryCode) : null;
                if (country != null && country.getRegions() != null) {
                    for (Country.Region region : country.getRegions()) {
                        if (value.equalsIgnoreCase(region.getCode()))
                            value = region.getName();
                    }
                }
            }
            if (text.length() > 0)
                text.append(separator);
            text.append(value.trim());
        }
        return text.toString();
    }

    /** The map as a JSON object of strings. */
    static JSONObject toJson(HashMap<String, String> parameters) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : parameters.entrySet())
                json.put(entry.getKey(), entry.getValue());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** The loyalty points the customer has saved. */
    public static class Loyalty implements Serializable {

        @f4.b_2("loyaltypoints")
        private int loyaltyPoints;

        public int getLoyaltyPoints() {
            return loyaltyPoints;
        }
    }

    /** The customer's own fields (name, e-mail, phone ...), keyed by apiFieldName. */
    public static class Customer implements Parcelable, Serializable {

        /** The field types that are not part of the name line. */
        private static final EnumSet<StartupField.FieldType> NOT_NAME_TYPES = EnumSet.of(
                StartupField.FieldType.EMAIL, StartupField.FieldType.PASSWORD, StartupField.FieldType.PHONENUMBER,
                StartupField.FieldType.COUNTRY, StartupField.FieldType.REGION, StartupField.FieldType.GENDER,
                StartupField.FieldType.DATE, StartupField.FieldType.CUSTOMERTYPE);

        private HashMap<String, String> parameters;

        public Customer() {
            this(new HashMap<>());
        }

        public Customer(HashMap<String, String> parameters) {
            this.parameters = parameters;
        }

        public HashMap<String, String> getParameters() {
            return parameters;
        }

        public JSONObject toJson() {
            return CustomerInfo.toJson(parameters);
        }

        /**
         * The customer's name as the profile shows it: the fields of the edit layout other than
         * e-mail, password, phone, country, region, gender, date and customer type, separated by
         * spaces.
         */
        public String toFormattedString() {
            ArrayList<StartupField> nameFields = new ArrayList<>();
            for (Object item : AppConfigUtils.resolveCustomerFields(config.AnalyticsTracker.getSettings().getCustomerFieldLayouts().getEdit())) {
                StartupField field = (StartupField) item;
                if (!NOT_NAME_TYPES.contains(field.getFieldType()))
                    nameFields.add(field);
            }
            return format(parameters, nameFields, " ");
        }

        public static final Creator<Customer> CREATOR = new SerializedCreator<>(Customer.class);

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
     * One address of the customer, keyed by apiFieldName, with its id and whether it is the
     * default billing and/or delivery address.
     */
    public static class Address implements Parcelable, Serializable {

        private static final String ID = "id";
        private static final String DEFAULT_BILLING = "isdefaultbilling";
        private static final String DEFAULT_DELIVERY = "isdefaultdelivery";

        private HashMap<String, String> parameters;

        public Address() {
            this(new HashMap<>());
        }

        public Address(HashMap<String, String> parameters) {
            this.parameters = parameters;
        }

        public String getId() {
            return parameters.get(ID);
        }

        public HashMap<String, String> getParameters() {
            return parameters;
        }

        public boolean isDefaultBillingAddress() {
            return Boolean.parseBoolean(parameters.get(DEFAULT_BILLING));
        }

        public void setDefaultBillingAddress(boolean defaultBilling) {
            parameters.put(DEFAULT_BILLING, String.valueOf(defaultBilling));
        }

        public boolean isDefaultDeliveryAddress() {
            return Boolean.parseBoolean(parameters.get(DEFAULT_DELIVERY));
        }

        public void setDefaultDeliveryAddress(boolean defaultDelivery) {
            parameters.put(DEFAULT_DELIVERY, String.valueOf(defaultDelivery));
        }

        /** All fields as they are, for an order's billing or delivery address. */
        public JSONObject toJson() {
            return CustomerInfo.toJson(parameters);
        }

        /** All fields with the default flags set as given, for saving the customer's addresses. */
        public JSONObject toJson(boolean defaultBilling, boolean defaultDelivery) {
            JSONObject json = toJson();
            try {
                json.put(DEFAULT_BILLING, defaultBilling);
                json.put(DEFAULT_DELIVERY, defaultDelivery);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return json;
        }

        /**
         * The address as lines, in the order of the address form: the guest form's for a guest
         * order, the customer's address form otherwise.
         */
        public String toFormattedString(ScreenType screenType) {
            ArrayList fields = screenType == ScreenType.GUEST_ORDER
                    ? AppConfigUtils.resolveCustomerFields(config.AnalyticsTracker.getSettings().getCustomerFieldLayouts().getGuestAddressEdit())
                    : AppConfigUtils.getAddressEditFields();
            return format(parameters, fields, "\n");
        }

        /**
         * Two addresses are the same address when their ids are equal; without an id, when their
         * fields other than the default flags are (a guest's billing and delivery copies).
         */
        @Override
        public boolean equals(Object other) {
            if (this == other)
                return true;
            if (!(other instanceof Address))
                return false;
            String id = getId();
            return id != null ? id.equals(((Address) other).getId()) : fields().equals(((Address) other).fields());
        }

        @Override
        public int hashCode() {
            String id = getId();
            return id != null ? id.hashCode() : fields().hashCode();
        }

        /** The fields without the default flags, by which addresses without an id compare. */
        private HashMap<String, String> fields() {
            HashMap<String, String> fields = new HashMap<>(parameters);
            fields.remove(DEFAULT_BILLING);
            fields.remove(DEFAULT_DELIVERY);
            return fields;
        }

        public static final Creator<Address> CREATOR = new SerializedCreator<>(Address.class);

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this);
        }
    }
}
