package app.ui;

import android.content.Context;
import android.view.View;

import app.helpers.CrashReporter;
import app.customer.CustomerInfo.Address;

import java.util.Iterator;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.CustomerPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An implementation of a {@link View.OnClickListener} interface that allows click interactivity with navigational buttons in an {@link AddressFragment}.
 */
public final class NavigationClickListener implements View.OnClickListener
{
	/**
	 * 0 for the back action and 1 for the save action, fixed by the constructor used.
	 */
	public final int kind;
	public final AddressFragment host;

	/**
	 * Initializes a new instance for the back action.
	 *
	 * @param host The {@link AddressFragment} host.
	 */
	public NavigationClickListener(final AddressFragment host)
	{
		// The one-argument constructor always makes a back action.
		kind = 0;
		this.host = host;
	}

	@Override
	public final void onClick(final View view)
	{
		switch (kind)
		{
			case 0:
				((MainActivity) this.host.host).onBackPressed();
				return;

			default:
				final AddressType billedAddressType = AddressType.BILLING;
				final AddressFragment host = this.host;
				Address address;
				if (host.formHelper.validateFields(null))
				{
					// get old address information (if available)
					JSONObject mergedFields = new JSONObject();
					try
					{
						// Non-billing types read the delivery data. Stored JSON that cannot be
						// parsed is logged and replaced by an empty object, so the merge starts
						// fresh.
						mergedFields = new JSONObject(CustomerPreferences.getString((host.addressType == billedAddressType) ? "guest_billing_data" : "guest_delivery_data", new JSONObject().toString()));
					}
					catch (final JSONException e)
					{
						CrashReporter.logException(e);
					}

					// add new data to old data
					final JSONObject newFields = host.formHelper.toJson();
					// New values overwrite stored keys of the same name; keys present only in the
					// stored data are kept.
					Iterator<String> fieldNames = newFields.keys();
					while (fieldNames.hasNext())
					{
						try
						{
							// get key and set data in original object
							final String key = (String) fieldNames.next();
							mergedFields.put(key, newFields.get(key));
						}
						catch (final JSONException e)
						{
							CrashReporter.logException(e);
						}
					}

					// save new data
					final AddressType addressType = host.addressType;
					// Only DELIVERY and BILLING are written; any other type saves nothing but is
					// still looked up below.
					if (addressType == AddressType.DELIVERY)
					{
						CustomerPreferences.setString("guest_delivery_data", mergedFields.toString());
					}
					else if (addressType == billedAddressType)
					{
						CustomerPreferences.setString("guest_billing_data", mergedFields.toString());
					}

					// pass address
					address = CustomerPreferences.getGuestAddress(host.addressType);
				}
				else
				{
					// Failed validation leaves the address null, so no navigation happens.
					address = null;
				}

				// when there is valid information
				if (address != null)
				{
					final MainActivity activity = (MainActivity) host.host;
					// Ordinal 0 goes back, ordinal 2 opens checkout at step 2, and other ordinals
					// do nothing.
					final int ordinal = host.nextStep.ordinal();
					if (ordinal != 0)
					{
						if (ordinal == 2)
						{
							activity.setCheckoutStep(2);
							activity.showFragment(CheckoutFragment.newInstance(CustomerPreferences.getGuestBillingAddress(),
									CustomerPreferences.getGuestDeliveryAddress(), activity.checkoutShippingMethod,
									activity.checkoutPaymentMethod, activity.checkoutComment), null);
						}
					}
					else
					{
						activity.onBackPressed();
					}
				}
				return;
		}
	}

	/**
	 * Initializes a new instance for the save action.
	 *
	 * @param host The {@link AddressFragment} host.
	 * @param context The caller's context; it is not used.
	 */
	public NavigationClickListener(final AddressFragment host,
	                               final Context context)
	{
		// The two-argument constructor always makes a save action, whatever the context is.
		this.kind = 1;
		this.host = host;
	}
}
