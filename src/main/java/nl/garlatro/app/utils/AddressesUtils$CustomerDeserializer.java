/*
 * Builds a CustomerInfo.Customer from a p_2 element by converting json.d() to a string map. Any
 * other element yields an empty Customer.
 */
package nl.garlatro.app.utils;

import com.google.gson.m_2;
import com.google.gson.n_2;
import com.google.gson.p_2;

import app.customer.CustomerInfo;

public class AddressesUtils$CustomerDeserializer implements m_2 {
    @Override
    public final Object a(n_2 json) {
        if (json instanceof p_2)
            return new CustomerInfo.Customer(AddressUtils.toStringMap(json.d()));

        return new CustomerInfo.Customer();
    }
}
