/*
 * Subclass of i4.a_2 that fixes its type argument to Collection<Long>.
 */
package nl.garlatro.app.utils;

import java.util.Collection;

class LongCollectionTypeToken extends i4.a_2<Collection<Long>> {
    public LongCollectionTypeToken() {}
}
