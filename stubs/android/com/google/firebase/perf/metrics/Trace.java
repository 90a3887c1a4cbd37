package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a Firebase Performance trace (Performance Monitoring is served by no registry
 * here): a named span of time with counters, attributes, subtraces and sessions. Nothing is sent;
 * the app's own encoder reads the fields under the names it uses: {@code o} name, {@code v} start,
 * {@code w} end, {@code p} counters by name, {@code s} subtraces, {@code r} sessions.
 */
public class Trace
{
	public final String o;

	public Timer v;

	public Timer w;

	public final Map<String, Object> p = new ConcurrentHashMap<>();

	public final List<Trace> s = new ArrayList<>();

	public final List<Object> r = Collections.synchronizedList(new ArrayList<>());

	private final Map<String, String> attributes = new ConcurrentHashMap<>();

	public Trace(String name)
	{
		this.o = name;
	}

	/**
	 * Starts measuring.
	 */
	public void start()
	{
		v = new Timer();
	}

	/**
	 * Stops measuring; the trace then spans from {@code v} to {@code w}.
	 */
	public void stop()
	{
		w = new Timer();
	}

	public void putAttribute(String attribute, String value)
	{
		attributes.put(attribute, value);
	}

	/**
	 * A copy of the custom attributes.
	 */
	public Map<String, String> getAttributes()
	{
		return new HashMap<>(attributes);
	}
}
