package nl.garlatro.app.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.customer.CustomerInfo;
import nl.garlatro.app.model.gson.startup.Settings.StartupField;

/**
 * Utils class containing methods for ease of use regarding addresses and customer fields.
 */
public abstract class AddressUtils {

    /**
     * Searches the ArrayList<Address> passed as argument and finds the default billing address in that list.
     * @param addresses the list of addresses that is to be searched for the default billing address.
     * @return the default billing address if it exists in the list. Otherwise, null is returned.
     */
    public static CustomerInfo.Address findDefaultBillingAddress(ArrayList<CustomerInfo.Address> addresses) {
        CustomerInfo.Address defaultBillingAddress = null;
        if (addresses != null && !addresses.isEmpty()) {
            for (CustomerInfo.Address customerAddress : addresses) {
                // There is no break, so if several addresses are flagged as default billing, the
                // last one in the list is returned. A null element in the list throws here.
                if (customerAddress.isDefaultBillingAddress())
                    defaultBillingAddress = customerAddress;
            }
        }

        return defaultBillingAddress;
    }

    /**
     * Searches the ArrayList<Address> passed as argument and finds the default delivery address in that list.
     * @param addresses the list of addresses that is to be searched for the default delivery address.
     * @return the default delivery address if it exists in the list. Otherwise, null is returned.
     */
    public static CustomerInfo.Address findDefaultDeliveryAddress(ArrayList<CustomerInfo.Address> addresses) {
        CustomerInfo.Address defaultDeliveryAddress = null;
        if (addresses != null && !addresses.isEmpty()) {
            for (CustomerInfo.Address customerAddress : addresses) {
                // There is no break, so the last address flagged as default delivery wins. A null
                // element throws here.
                if (customerAddress.isDefaultDeliveryAddress())
                    defaultDeliveryAddress = customerAddress;
            }
        }

        return defaultDeliveryAddress;
    }

    /**
     * Finds the missing required fields in a given Address, based on a List<StartupField> that defines all required/default fields
     * for either a billing or a delivery address.
     * @param address the address to check for missing required fields. If null is given, the function returns an empty ArrayList.
     * @param addressType the startup fields of the delivery or billing address, based on the given 'address' argument. Must not be null.
     * @return an ArrayList with all required fields that are missing in the given Address. If no required fields are missing,
     * the size of the returned ArrayList is 0.
     */
    public static ArrayList<StartupField> getMissingRequiredFields(CustomerInfo.Address address, ArrayList<StartupField> addressType) {
        ArrayList<StartupField> requiredFields = new ArrayList<>();

        // A null address yields an empty list, but addressType is iterated unconditionally, so a
        // null addressType throws even then.
        if (address != null) {
            StartupField countryField = null;
            StartupField regionField = null;

            //create list with all required fields
            for (StartupField field : addressType) {
                // If several fields share the COUNTRY or REGION type, the last one seen is used
                // for the region check below.
                if (field.getFieldType() == StartupField.FieldType.COUNTRY)
                    countryField = field;

                if (field.getFieldType() == StartupField.FieldType.REGION)
                    regionField = field;

                if (field.getValidation().isRequired()) {
                    requiredFields.add(field);
                }
            }

            //remove fields that are correct
            Iterator<StartupField> it = requiredFields.iterator();
            while (it.hasNext()) {
                StartupField field = it.next();

                // A field counts as filled only when its parameter is non-null and not blank after
                // trimming. For example, "  " is still reported as missing.
                if (address.getParameters().get(field.getApiFieldName()) != null &&
                        !address.getParameters().get(field.getApiFieldName()).trim().isEmpty())
                    it.remove();
            }

            //if the regions field is not marked 'required', but the selected country does have regions, we should
            //still add it to the list of missing required fields.
            if (countryField != null && regionField != null && countryField.getValidation().isRequired() && !regionField.getValidation().isRequired()) {
                // The region is added only when it is optional itself but the country is required.
                // A required region is already handled by the generic pass above, so this cannot
                // add it twice.
                if (CountryLookup.findCountryByCode(address.getParameters().get(countryField.getApiFieldName())) != null &&
                    CountryLookup.findCountryByCode(address.getParameters().get(countryField.getApiFieldName())).hasRegions()) {

                    // This runs after the removal pass, so the region field appended here stays in
                    // the result.
                    if (address.getParameters().get(regionField.getApiFieldName()) == null || address.getParameters().get(regionField.getApiFieldName()).trim().isEmpty())
                        requiredFields.add(regionField);
                }
            }
        }

        return requiredFields;
    }

    /**
     * Finds all required fields in a Customer that are missing (i.e. null or empty String). Fields of type
     * CUSTOMERTYPE are skipped.
     * @param customer the customer that should be checked.
     * @param basicFields the basic startup fields.
     * @param customFields the custom startup fields. This object MUST NOT be null.
     * @return an ArrayList containing all required fields that were not entered. If no required fields are missing the size of this ArrayList is 0.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<StartupField> getMissingRequiredCustomerFields(CustomerInfo.Customer customer, ArrayList<StartupField> basicFields, ArrayList<StartupField> customFields) {
        //a temp list to save all (required) fields for later removal of the fields that are correct.
        ArrayList<StartupField> requiredFields = new ArrayList<>();
        // Both basicFields and customer are dereferenced without checks, so neither may be null.
        // The result lists basic fields first, then custom fields, in their original order.
        for (StartupField field : basicFields) {
            if (field.getFieldType() != StartupField.FieldType.CUSTOMERTYPE) {
                if (field.getValidation().isRequired())
                    requiredFields.add(field);
            }
        }
        for (StartupField field : customFields) {
            if (field.getFieldType() != StartupField.FieldType.CUSTOMERTYPE) {
                if (field.getValidation().isRequired())
                    requiredFields.add(field);
            }
        }

        //remove fields with correct/any data field.
        Iterator<StartupField> it = requiredFields.iterator();
        while (it.hasNext()) {
            StartupField field = it.next();

            // Uses the same rule as for addresses: null or whitespace-only values count as
            // missing.
            if ( customer.getParameters().get(field.getApiFieldName()) != null && !customer.getParameters().get(field.getApiFieldName()).trim().isEmpty())
                    it.remove();
        }
        return requiredFields;
    }

    /**
     * Compares two values case-insensitively, ignoring everything from the first '|' on.
     * @param city1 the first value that should be compared to the second.
     * @param city2 the second value that should be compared against the first.
     * @return true if both values are the same, otherwise false.
     */
    public static boolean equalsIgnoringSuffix(String city1, String city2) {
        //if no suffix is available on either city1 or city2, simply check for equality.
        if (!city1.contains("|") && !city2.contains("|")) {
            return city1.equalsIgnoreCase(city2);
        }
        else {
            // Only the text before the first '|' is compared. For example, "Utrecht|2" equals
            // "utrecht" and "UTRECHT|9". Null arguments throw.
            String prefix1 = city1.contains("|") ? city1.substring(0, city1.indexOf("|")) : city1;
            String prefix2 = city2.contains("|") ? city2.substring(0, city2.indexOf("|")) : city2;
            return prefix1.equalsIgnoreCase(prefix2);
        }
    }

    /**
     * Converts a JsonObject into a map of its keys to their string values. Values that are not
     * JSON primitives are mapped to null.
     * @param element the object to convert.
     * @return the resulting map.
     */
    public static HashMap toStringMap(JsonObject element) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (Map.Entry<String, JsonElement> entry : element.entrySet()) {
            // A JSON null is a JsonNull, not a primitive, so it maps to null just like nested
            // objects and arrays. Numbers and booleans become their string form.
            map.put(entry.getKey(), (entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : null));
        }

        return map;
    }

    /**
     * Sorts an ArrayList in descending order of priority.
     * @param inputArray the ArrayList to sort. May be null, in which case it will simply be returned.
     * @return the sorted ArrayList.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList sortDescending(ArrayList inputArray) {
        if (inputArray == null)
            return inputArray;

        // This sorts the given list in place and returns the same instance, so callers see their
        // own list reordered.
        Collections.sort(inputArray, Collections.reverseOrder(new Comparators.PriorityComparator()));
        return inputArray;
    }

    // The names the cart, checkout and order summary screens call the methods above by.

    public static CustomerInfo.Address findBillingAddress(ArrayList<CustomerInfo.Address> addresses) {
        return findDefaultBillingAddress(addresses);
    }

    public static CustomerInfo.Address getBillingAddress(ArrayList<CustomerInfo.Address> addresses) {
        return findDefaultBillingAddress(addresses);
    }

    public static CustomerInfo.Address findDeliveryAddress(ArrayList<CustomerInfo.Address> addresses) {
        return findDefaultDeliveryAddress(addresses);
    }

    public static CustomerInfo.Address findShippingAddress(ArrayList<CustomerInfo.Address> addresses) {
        return findDefaultDeliveryAddress(addresses);
    }

    public static CustomerInfo.Address getDeliveryAddress(ArrayList<CustomerInfo.Address> addresses) {
        return findDefaultDeliveryAddress(addresses);
    }

    public static ArrayList<StartupField> findMissingFields(CustomerInfo.Address address, ArrayList<StartupField> addressType) {
        return getMissingRequiredFields(address, addressType);
    }

    public static ArrayList<StartupField> findMissingCustomerFields(CustomerInfo.Customer customer, ArrayList<StartupField> basicFields, ArrayList<StartupField> customFields) {
        return getMissingRequiredCustomerFields(customer, basicFields, customFields);
    }
}
