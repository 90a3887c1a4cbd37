package G;

import android.view.View;

import androidx.core.app.SharedElementCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * androidx SharedElementCallback under its obfuscated name: onMapSharedElements goes on to d, with
 * the names as a list and the map as an s.e_2 that writes through to the real one.
 */
public abstract class c_2 extends SharedElementCallback
{
	@Override
	public void onMapSharedElements(List<String> names, Map<String, View> sharedElements)
	{
		super.onMapSharedElements(names, sharedElements);
		d(names instanceof ArrayList ? (ArrayList) names : new ArrayList(names), new s.e_2(sharedElements));
	}

	/** onMapSharedElements(List, Map) hook. */
	public void d(ArrayList names, s.e_2 sharedElements)
	{
	}
}
