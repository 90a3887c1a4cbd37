package nl.garlatro.app.utils;

/**
 * StringResources under the name some screens use.
 */
public class TextProvider extends StringResources {
}
