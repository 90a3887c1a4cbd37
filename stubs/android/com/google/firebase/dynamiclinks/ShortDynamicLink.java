package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Stand-in for the result of a short-link request of Firebase Dynamic Links (served by no
 * registry here).
 */
public interface ShortDynamicLink
{
	/**
	 * The link to share.
	 */
	Uri getShortLink();
}
