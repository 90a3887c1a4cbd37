package s;

import android.view.View;

import java.util.Map;

/**
 * androidx ArrayMap under its obfuscated name, as the shared-element map G.c_2 hands the app: writes
 * go straight to the real map of the transition.
 */
public final class e_2
{
	private final Map<String, View> map;

	public e_2(Map<String, View> map)
	{
		this.map = map;
	}

	/** Map.put(String, View). */
	public View put(String name, View view)
	{
		return map.put(name, view);
	}

	/** Map.clear(). */
	public void clear()
	{
		map.clear();
	}
}
