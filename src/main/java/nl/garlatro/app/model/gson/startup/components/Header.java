/*
 * Gives the header layout constants a second home under Header.Template. Every field is the same
 * HeaderLayoutType instance, so code switching on either name sees identical values, and values()
 * returns the enum's own full array.
 */
package nl.garlatro.app.model.gson.startup.components;

import nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType;

/**
 * The header layouts as EnumSwitchMaps2 names them.
 */
public interface Header {

    /** HeaderLayoutType as EnumSwitchMaps2 names it. */
    interface Template {
        HeaderLayoutType HEADER_IMAGE_1 = HeaderLayoutType.HEADER_IMAGE_1;
        HeaderLayoutType HEADER_LEFT_1 = HeaderLayoutType.HEADER_LEFT_1;
        HeaderLayoutType HEADER_LEFT_2 = HeaderLayoutType.HEADER_LEFT_2;
        HeaderLayoutType HEADER_LEFT_3 = HeaderLayoutType.HEADER_LEFT_3;
        HeaderLayoutType HEADER_CENTER_1 = HeaderLayoutType.HEADER_CENTER_1;
        HeaderLayoutType HEADER_CENTER_2 = HeaderLayoutType.HEADER_CENTER_2;
        HeaderLayoutType HEADER_CENTER_3 = HeaderLayoutType.HEADER_CENTER_3;
        HeaderLayoutType HEADER_CENTER_DIVIDER_1 = HeaderLayoutType.HEADER_CENTER_DIVIDER_1;
        HeaderLayoutType HEADER_CENTER_DIVIDER_2 = HeaderLayoutType.HEADER_CENTER_DIVIDER_2;
        HeaderLayoutType HEADER_CENTER_DIVIDER_3 = HeaderLayoutType.HEADER_CENTER_DIVIDER_3;
        HeaderLayoutType HEADER_1 = HeaderLayoutType.HEADER_1;
        HeaderLayoutType HEADER_2 = HeaderLayoutType.HEADER_2;
        /**
         * Kept under the enum's exact spelling, so the alias and the enum constant must be renamed
         * together or this line stops compiling.
         */
        HeaderLayoutType HEADER_31_DUPLICATE_OF_HEADER_2 = HeaderLayoutType.HEADER_31_DUPLICATE_OF_HEADER_2;
        HeaderLayoutType HEADER_32 = HeaderLayoutType.HEADER_32;
        HeaderLayoutType HEADER_33 = HeaderLayoutType.HEADER_33;
        HeaderLayoutType HEADER_35 = HeaderLayoutType.HEADER_35;

        /**
         * Each call returns a fresh copy of HeaderLayoutType.values(), so callers may change it
         * without affecting anyone else.
         */
        static HeaderLayoutType[] values() {
            return HeaderLayoutType.values();
        }
    }
}
