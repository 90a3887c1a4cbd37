package nl.garlatro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection, read from the ConnectivityManager at each
 * call. The screens reach the one instance through ApptonizeApplication under several names and
 * ask it under several names; all of them give the same answer.
 */
public final class Connectivity
{
	private final Context context;

	public Connectivity(Context context)
	{
		this.context = context.getApplicationContext();
	}

	/**
	 * True when the active network is connected (or connecting is done); false without a network.
	 */
	public boolean isConnected()
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
		return network != null && network.isConnected();
	}

	public boolean isOnline()
	{
		return isConnected();
	}

	public boolean isAvailable()
	{
		return isConnected();
	}

	public boolean isReady()
	{
		return isConnected();
	}
}
