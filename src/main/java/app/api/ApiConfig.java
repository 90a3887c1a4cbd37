package app.api;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.R;
import nl.garlatro.app.utils.CustomerPreferences;

/**
 * The shop the app's requests are for; app.network.HttpClient sends it with every request as the
 * header X-Shop-Id. It is the shop picked last: the one set here by the country picker or the demo
 * shop-id dialog, else the one they stored (selected_country_shop_id, demo_shop_id; picking one
 * clears the other), else the app's own shop (R.string.default_shop_id).
 */
public class ApiConfig
{
	private static String shopId;

	/** Sends the following requests to shop id. */
	public static void setShopId(String id)
	{
		shopId = id;
	}

	/** The shop the next request is for. */
	public static String getShopId()
	{
		if (shopId != null)
		{
			return shopId;
		}
		String stored = CustomerPreferences.getString("selected_country_shop_id", null);
		if (stored == null)
		{
			stored = CustomerPreferences.getString("demo_shop_id", null);
		}
		return stored != null ? stored : ApptonizeApplication.instance.getString(R.string.default_shop_id);
	}
}
