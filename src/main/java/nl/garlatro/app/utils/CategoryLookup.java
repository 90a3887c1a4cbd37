package nl.garlatro.app.utils;

/**
 * CategoryUtils under the name some screens use.
 */
public class CategoryLookup extends CategoryUtils {
}
