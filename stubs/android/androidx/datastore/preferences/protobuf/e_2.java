package androidx.datastore.preferences.protobuf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in under the name of an R8 outline holder that sits in the datastore package but is none of it:
 * static helpers that calls all over the code were outlined into (layout inflation, the n-th list item
 * from the end, and the steps of the Firebase-encoder field descriptors).
 */
public final class e_2
{
	private e_2()
	{
	}

	/** Inflates layout with the inflater of parent's context into root, attached or not. */
	public static View g(ViewGroup parent, int layout, ViewGroup root, boolean attach)
	{
		return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
	}

	/** The item n places from the end of list: 1 is the last one. */
	public static Object k(int n, List list)
	{
		return list.get(list.size() - n);
	}

	/** A new property map holding value under its annotation type (a descriptor's withProperty). */
	public static HashMap t(Class<?> annotationType, Object value)
	{
		HashMap properties = new HashMap();
		properties.put(annotationType, value);
		return properties;
	}

	/** The properties paired with the field number they belong to, one level of the descriptor tree. */
	public static Map h(Object properties, int number)
	{
		return Collections.singletonMap(number, properties);
	}

	/** The finished descriptor tree: an unmodifiable view of the outermost property map. */
	public static Map A(Object properties)
	{
		return Collections.unmodifiableMap((Map) properties);
	}

	/**
	 * The exception an encoder throws for source: these outlined encoders write nothing, so every
	 * encode call ends in it.
	 */
	public static RuntimeException j(Object source)
	{
		return new UnsupportedOperationException("No encoding for " + (source == null ? "null" : source.getClass().getName()));
	}
}
