/*
 * Untyped HashMap subclass with no members of its own, giving search parameters a distinct type.
 */
package app.activity.callbacks;

import java.util.HashMap;

public final class SearchParamMap extends HashMap {
}
