/*
 * Subclass of i4.a_2 that fixes its type argument to Collection<String>.
 */
package nl.garlatro.app.utils;

import java.util.Collection;

class StringCollectionTypeToken extends i4.a_2<Collection<String>> {
    public StringCollectionTypeToken() {}
}
