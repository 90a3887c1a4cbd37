package nl.garlatro.app.utils;

import java.util.ArrayList;

import app.customer.CustomerInfo.Address;

/**
 * TypeDef for an ArrayList of Address.
 */
@SuppressWarnings("serial")
public final class AddressList extends ArrayList<Address> {
}
