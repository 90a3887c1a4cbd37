/*
 * Keeps the customer's login data and guest addresses in one private SharedPreferences file,
 * through static synchronized methods on a lazily created singleton. The file is opened on first
 * use from the application field, which must be set before any read or write or getPreferences
 * throws. Guest addresses are stored as JSON objects of string pairs and rebuilt into Address
 * objects marked as the default billing or delivery address. Login state, customer number and
 * price visibility all come from the stored customer id and identifier. Writes use apply, so they
 * are queued rather than written to disk before the call returns.
 */
package nl.garlatro.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Iterator;

import app.ui.AddressType;

import app.customer.CustomerInfo.Address;
import app.customer.CustomerInfo.Customer;

import nl.garlatro.ApptonizeApplication;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerPreferences {
    public static final String CUSTOMER_ID_KEY = "customer_id";
    public static final String CUSTOMER_EMAIL_KEY = "customer_email";
    public static final String CUSTOMER_IDENTIFIER_KEY = "customer_identifier";
    public static final String GUEST_BILLING_DATA_KEY = "guest_billing_data";
    public static final String GUEST_DELIVERY_DATA_KEY = "guest_delivery_data";

    public static CustomerPreferences instance;
    /**
     * Must be non-null before the first preference access; it is read only while preferences is
     * still null.
     */
    public ApptonizeApplication application;
    /**
     * Cached after the first open, so later calls skip the application lookup.
     */
    public SharedPreferences preferences;

    /**
     * Wipe all stored preferences.
     */
    public static synchronized void clearPreferences() {
        getPreferences().edit().clear().apply();
    }

    /**
     * Removes only the two guest address keys; the customer id, email and identifier stay stored.
     */
    public static synchronized void clearGuestData() {
        removeValue(GUEST_BILLING_DATA_KEY);
        removeValue(GUEST_DELIVERY_DATA_KEY);
    }

    /**
     * A missing key reads as false; setFlag can only store true, so removeValue is the way back to
     * false.
     */
    public static synchronized boolean getFlag(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static synchronized String getCustomerEmail() {
        return getString(CUSTOMER_EMAIL_KEY, null);
    }

    public static synchronized String getCustomerId() {
        return getString(CUSTOMER_ID_KEY, null);
    }

    public static synchronized String getCustomerIdentifier() {
        return getString(CUSTOMER_IDENTIFIER_KEY, null);
    }

    /**
     * A missing key falls back to "{}", which gives an empty map. On a JSONException the error
     * goes to Crashlytics, and the pairs already read stay in the map, so an Address is still
     * returned.
     */
    public static synchronized Address getGuestAddress(AddressType type) {
        HashMap<String, String> map = new HashMap<>();

        try {
            // Any type other than BILLING reads the delivery key.
            JSONObject json = new JSONObject(getString(type == AddressType.BILLING ? GUEST_BILLING_DATA_KEY : GUEST_DELIVERY_DATA_KEY, new JSONObject().toString()));

            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = json.getString(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        Address address = new Address(map);
        // The default flag is set only for BILLING or DELIVERY; any other type gets delivery data
        // with no flag.
        if (type == AddressType.BILLING) {
            address.setDefaultBillingAddress(true);
        } else if (type == AddressType.DELIVERY) {
            address.setDefaultDeliveryAddress(true);
        }

        return address;
    }

    /**
     * Always holds two entries, billing first and then delivery, even when nothing is stored.
     */
    public static synchronized AddressList getGuestAddresses() {
        AddressList list = new AddressList();
        list.add(getGuestAddress(AddressType.BILLING));
        list.add(getGuestAddress(AddressType.DELIVERY));

        return list;
    }

    public static synchronized Customer getBillingParameters() {
        Address address = getGuestAddress(AddressType.BILLING);
        return new Customer(address.getParameters());
    }

    public static synchronized CustomerPreferences getInstance() {
        if (instance == null) {
            instance = new CustomerPreferences();
        }

        return instance;
    }

    /**
     * Returns 0 when the key is absent.
     */
    public static synchronized long getLong(String key) {
        return getPreferences().getLong(key, 0);
    }

    /**
     * Not synchronized itself; every caller in this class holds the class lock, and getInstance is
     * synchronized.
     */
    public static SharedPreferences getPreferences() {
        if (getInstance().preferences == null) {
            if (getInstance().application == null) {
                throw new NullPointerException("Call init() first");
            }

            getInstance().preferences = getInstance().application.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE);
        }

        return getInstance().preferences;
    }

    /**
     * Returns the part of the customer id after the last "|", or the whole id if it has none.
     */
    public static synchronized String getCustomerNumber() {
        // For example, "A|B|42" gives "42", "42" stays "42", and null stays null.
        String customerId = getCustomerId();

        if (customerId != null && customerId.contains("|")) {
            return customerId.substring(customerId.lastIndexOf("|") + 1);
        }

        return customerId;
    }

    public static synchronized String getString(String key, String def) {
        return getPreferences().getString(key, def);
    }

    /**
     * Both the id and the identifier must be stored; the email is not checked.
     */
    public static synchronized boolean isLoggedIn() {
        return getString(CUSTOMER_ID_KEY, null) != null && getString(CUSTOMER_IDENTIFIER_KEY, null) != null;
    }

    public static synchronized void setFlag(String key) {
        getPreferences().edit().putBoolean(key, true).apply();
    }

    /**
     * The value comes before the key, unlike setString.
     */
    public static synchronized void setLong(long value, String key) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static synchronized void setString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static synchronized void removeValue(String key) {
        getPreferences().edit().remove(key).apply();
    }

    // The names other screens call the methods above by.

    public static synchronized void putString(String key, String value) {
        setString(key, value);
    }

    public static synchronized String getString2(String key, String def) {
        return getString(key, def);
    }

    /**
     * Keeps setLong's order of value first, then key.
     */
    public static synchronized void putLong(long value, String key) {
        setLong(value, key);
    }

    public static synchronized long getLong2(String key) {
        return getLong(key);
    }

    public static synchronized void remove(String key) {
        removeValue(key);
    }

    public static synchronized String getEmail() {
        return getCustomerEmail();
    }

    public static synchronized Address getGuestBillingAddress() {
        return getGuestAddress(AddressType.BILLING);
    }

    public static synchronized Address getGuestDeliveryAddress() {
        return getGuestAddress(AddressType.DELIVERY);
    }

    /**
     * Masked prices are shown in full only to a logged-in customer.
     */
    public static synchronized boolean canSeePrices() {
        // Logged in means both the customer id and the identifier are stored, as isLoggedIn
        // checks.
        return isLoggedIn();
    }

    /**
     * Restricted old prices are shown only to a logged-in customer.
     */
    public static synchronized boolean canSeeOldPrice() {
        // Uses the same test as canSeePrices, so both return the same answer.
        return isLoggedIn();
    }
}
