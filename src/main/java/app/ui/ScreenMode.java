/*
 * Two constants, OVERVIEW and SEARCH, naming a screen mode.
 */
package app.ui;

public enum ScreenMode {
   OVERVIEW,
   SEARCH;
}
