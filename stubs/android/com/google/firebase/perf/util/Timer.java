package com.google.firebase.perf.util;

/**
 * Stand-in for Firebase Performance's clock reading (Performance Monitoring is served by no
 * registry here): the wall-clock time of the reading in microseconds, and a monotonic reading to
 * measure durations with. Its members carry the names the app's trace encoder reads.
 */
public class Timer
{
	/**
	 * Wall-clock time of the reading, in microseconds since the epoch.
	 */
	public final long l;

	private final long elapsedNanos;

	public Timer()
	{
		this.l = System.currentTimeMillis() * 1000L;
		this.elapsedNanos = System.nanoTime();
	}

	/**
	 * Microseconds from this reading to a later one.
	 */
	public long c(Timer end)
	{
		return (end.elapsedNanos - elapsedNanos) / 1000L;
	}
}
