/*
 * Declares an empty abstract class with no fields or methods.
 */
package nl.garlatro.app.model.gson.startup;

public abstract class BottomBarStyleMap {
}
