/*
 * Builds seven int tables, one for each enum type from the startup model packages. Each table is
 * indexed by a constant's ordinal and holds a small positive case number, so a switch can branch
 * on table[value.ordinal()] with fixed integer labels. Every table is sized from its enum's
 * values().length. The first is allocated in its field initializer, and the other six are
 * allocated and filled in order inside the static block. Within a table the numbers run 1, 2, 3
 * and so on in the order the constants are listed here, and any slot not written stays 0.
 */
package nl.garlatro.app.utils;

import nl.garlatro.app.model.gson.startup.NavigationItem;
import nl.garlatro.app.model.gson.startup.components.FormField;
import nl.garlatro.app.model.gson.startup.components.Header;
import nl.garlatro.app.model.gson.startup.components.Search;
import nl.garlatro.app.model.gson.startup.components.SortFilter;
import nl.garlatro.app.model.gson.startup.components.Topbar;

// Lookup tables mapping enum ordinals to switch case numbers.
public abstract class EnumSwitchMaps2 {
    /**
     * Sizing from values().length makes every ordinal of NavigationItem.Type a valid index. This
     * initializer runs before the static block below because static initializers run in textual
     * order, so the table exists before the block writes into it. Initialising this class calls
     * NavigationItem.Type.values(), which in turn initialises that enum.
     */
    public static final int[] $SwitchMap$nl$garlatro$app$model$gson$startup$NavigationItem$Type = new int[NavigationItem.Type.values().length];
    /**
     * Declared final with no initializer, so the static block must assign it exactly once; the
     * same holds for the five fields below. Each is allocated immediately before its own entries
     * are written.
     */
    public static final int[] $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template;
    /**
     * Table for Search.ScaleType, the smallest here: only FIT_CENTER (1) and CENTER_CROP (2) get
     * case numbers.
     */
    public static final int[] $SwitchMap$nl$garlatro$app$model$gson$startup$components$Search$ScaleType;
    /**
     * Table for Header.Template, filled with case numbers 1 to 16.
     */
    public static final int[] $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template;
    /**
     * Table for SortFilter.Template, filled with case numbers 1 to 8.
     */
    public static final int[] $SwitchMap$nl$garlatro$app$model$gson$startup$components$SortFilter$Template;
    /**
     * Search has a second table of its own for its Template enum, separate from the ScaleType
     * table above; it holds case numbers 1 to 10.
     */
    public static final int[] $SwitchMap$nl$garlatro$app$model$gson$startup$components$Search$Template;
    /**
     * Table for FormField.Type, filled with case numbers 1 to 10 and allocated last in the static
     * block.
     */
    public static final int[] $SwitchMap$nl$garlatro$app$model$gson$startup$components$FormField$Type;

    static {
        // Each assignment sits in its own try block. A NoSuchFieldError for one constant, thrown
        // when the enum loaded at run time lacks it, then leaves only that slot at 0. The
        // remaining entries and the later tables are still filled, and class initialisation still
        // completes.
        try {
            // The index is HOME's ordinal and the value is HOME's position in this list. If HOME
            // had ordinal 4, slot 4 would hold 1, so the case number follows this list, not the
            // enum's declaration order.
            $SwitchMap$nl$garlatro$app$model$gson$startup$NavigationItem$Type[NavigationItem.Type.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            // MENU is second in the list and gets 2, whatever its ordinal; two constants never
            // share a number because each list position is used once.
            $SwitchMap$nl$garlatro$app$model$gson$startup$NavigationItem$Type[NavigationItem.Type.MENU.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$NavigationItem$Type[NavigationItem.Type.WISHLIST.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$NavigationItem$Type[NavigationItem.Type.SEARCH.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$NavigationItem$Type[NavigationItem.Type.CART.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$NavigationItem$Type[NavigationItem.Type.PROFILE.ordinal()] = 6;
        } catch (NoSuchFieldError e1) {}
        try {
            // WHATSAPP gets 7 and MESSENGER gets 8 by list position, so reordering these try
            // blocks would change which case label each constant maps to.
            $SwitchMap$nl$garlatro$app$model$gson$startup$NavigationItem$Type[NavigationItem.Type.WHATSAPP.ordinal()] = 7;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$NavigationItem$Type[NavigationItem.Type.MESSENGER.ordinal()] = 8;
        } catch (NoSuchFieldError e1) {}
        try {
            // LOOKBOOKS is the ninth and last NavigationItem.Type entry, so this table holds only
            // 0 to 9, and any constant beyond these nine keeps 0.
            $SwitchMap$nl$garlatro$app$model$gson$startup$NavigationItem$Type[NavigationItem.Type.LOOKBOOKS.ordinal()] = 9;
        } catch (NoSuchFieldError e1) {}
        // The Topbar table is allocated only after every NavigationItem entry is written and
        // before any Topbar entry. Writing into it above this line would not compile, because a
        // blank final must be definitely assigned before its value is read.
        $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template = new int[Topbar.Template.values().length];
        try {
            // Topbar entries are numbered purely by their order in this list, starting at 1 for
            // TOPBAR_1.
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_1.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_2.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_3.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_4.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_5.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_6.ordinal()] = 6;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_7.ordinal()] = 7;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_8.ordinal()] = 8;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_9.ordinal()] = 9;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_10.ordinal()] = 10;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_11.ordinal()] = 11;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_12.ordinal()] = 12;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_13.ordinal()] = 13;
        } catch (NoSuchFieldError e1) {}
        try {
            // TOPBAR_14_HOME follows TOPBAR_13 in the list and so gets 14; the suffix does not
            // affect its number.
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_14_HOME.ordinal()] = 14;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_15.ordinal()] = 15;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_16.ordinal()] = 16;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_17.ordinal()] = 17;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_18.ordinal()] = 18;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_19.ordinal()] = 19;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_20.ordinal()] = 20;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_21.ordinal()] = 21;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_22.ordinal()] = 22;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_23.ordinal()] = 23;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_24.ordinal()] = 24;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_25.ordinal()] = 25;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_26_HOME.ordinal()] = 26;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_27.ordinal()] = 27;
        } catch (NoSuchFieldError e1) {}
        try {
            // TOPBAR_28_DUPLICATE_OF_TOPBAR_21 gets its own number, 28, distinct from TOPBAR_21's
            // 21. A switch over this table sees two different case values for the two constants.
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_28_DUPLICATE_OF_TOPBAR_21.ordinal()] = 28;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_29_HOME.ordinal()] = 29;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_30.ordinal()] = 30;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_31.ordinal()] = 31;
        } catch (NoSuchFieldError e1) {}
        try {
            // TOPBAR_32_DUPLICATE_OF_TOPBAR_2 likewise gets 32, separate from TOPBAR_2's 2.
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_32_DUPLICATE_OF_TOPBAR_2.ordinal()] = 32;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_33.ordinal()] = 33;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_34.ordinal()] = 34;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_35.ordinal()] = 35;
        } catch (NoSuchFieldError e1) {}
        try {
            // No TOPBAR_36 is listed, so TOPBAR_37 takes the next free number, 36, not 37. Code
            // matching this constant must use case 36, and 36 is the highest Topbar value.
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Topbar$Template[Topbar.Template.TOPBAR_37.ordinal()] = 36;
        } catch (NoSuchFieldError e1) {}
        // The ScaleType table is allocated only after all Topbar entries are written, and it
        // shares nothing with the Topbar table.
        $SwitchMap$nl$garlatro$app$model$gson$startup$components$Search$ScaleType = new int[Search.ScaleType.values().length];
        try {
            // FIT_CENTER gets 1 and CENTER_CROP gets 2; any other ScaleType constant keeps 0.
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Search$ScaleType[Search.ScaleType.FIT_CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Search$ScaleType[Search.ScaleType.CENTER_CROP.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        // Header numbering is positional too. HEADER_IMAGE_1 is 1, and the LEFT, CENTER and
        // CENTER_DIVIDER groups take 2 to 10 before HEADER_1 gets 11.
        $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template = new int[Header.Template.values().length];
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template[Header.Template.HEADER_IMAGE_1.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template[Header.Template.HEADER_LEFT_1.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template[Header.Template.HEADER_LEFT_2.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template[Header.Template.HEADER_LEFT_3.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template[Header.Template.HEADER_CENTER_1.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template[Header.Template.HEADER_CENTER_2.ordinal()] = 6;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template[Header.Template.HEADER_CENTER_3.ordinal()] = 7;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template[Header.Template.HEADER_CENTER_DIVIDER_1.ordinal()] = 8;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template[Header.Template.HEADER_CENTER_DIVIDER_2.ordinal()] = 9;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template[Header.Template.HEADER_CENTER_DIVIDER_3.ordinal()] = 10;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template[Header.Template.HEADER_1.ordinal()] = 11;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template[Header.Template.HEADER_2.ordinal()] = 12;
        } catch (NoSuchFieldError e1) {}
        try {
            // HEADER_31_DUPLICATE_OF_HEADER_2 gets 13, one more than HEADER_2's 12, so the two
            // constants yield different case numbers.
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template[Header.Template.HEADER_31_DUPLICATE_OF_HEADER_2.ordinal()] = 13;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template[Header.Template.HEADER_32.ordinal()] = 14;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template[Header.Template.HEADER_33.ordinal()] = 15;
        } catch (NoSuchFieldError e1) {}
        // HEADER_35 follows HEADER_33 and gets 16, the highest Header value; no HEADER_34 is
        // listed.
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template[Header.Template.HEADER_35.ordinal()] = 16;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$nl$garlatro$app$model$gson$startup$components$SortFilter$Template = new int[SortFilter.Template.values().length];
        try {
            // The SortFilter list starts at SORTFILTER_2, which gets 1. Each number here is
            // therefore one less than the digit in the name; SORTFILTER_9 maps to 8, and unlisted
            // constants keep 0.
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$SortFilter$Template[SortFilter.Template.SORTFILTER_2.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$SortFilter$Template[SortFilter.Template.SORTFILTER_3.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$SortFilter$Template[SortFilter.Template.SORTFILTER_4.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$SortFilter$Template[SortFilter.Template.SORTFILTER_5.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$SortFilter$Template[SortFilter.Template.SORTFILTER_6.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$SortFilter$Template[SortFilter.Template.SORTFILTER_7.ordinal()] = 6;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$SortFilter$Template[SortFilter.Template.SORTFILTER_8.ordinal()] = 7;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$SortFilter$Template[SortFilter.Template.SORTFILTER_9.ordinal()] = 8;
        } catch (NoSuchFieldError e1) {}
        // The Search.Template table is allocated here and is separate from the Search.ScaleType
        // table filled earlier.
        $SwitchMap$nl$garlatro$app$model$gson$startup$components$Search$Template = new int[Search.Template.values().length];
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Search$Template[Search.Template.SEARCH_3.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            // SEARCH_5_DUPLICATE_OF_SEARCH_3 comes right after SEARCH_3 and takes 2, which pushes
            // SEARCH_4 to 3. From here on the numbers do not match the digits in the names.
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Search$Template[Search.Template.SEARCH_5_DUPLICATE_OF_SEARCH_3.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Search$Template[Search.Template.SEARCH_4.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Search$Template[Search.Template.SEARCH_6.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Search$Template[Search.Template.SEARCH_7.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Search$Template[Search.Template.SEARCH_8.ordinal()] = 6;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Search$Template[Search.Template.SEARCH_9.ordinal()] = 7;
        } catch (NoSuchFieldError e1) {}
        try {
            // SEARCH_10_OVERVIEW gets 8, and SEARCH_12 follows as 9 because no SEARCH_11 is
            // listed, so the numbers stay consecutive.
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Search$Template[Search.Template.SEARCH_10_OVERVIEW.ordinal()] = 8;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Search$Template[Search.Template.SEARCH_12.ordinal()] = 9;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$Search$Template[Search.Template.SEARCH_13.ordinal()] = 10;
        } catch (NoSuchFieldError e1) {}
        // The FormField table is allocated last, after every Search.Template entry is written.
        $SwitchMap$nl$garlatro$app$model$gson$startup$components$FormField$Type = new int[FormField.Type.values().length];
        try {
            // CUSTOMERTYPE is first in the list and gets 1; FormField numbering follows this
            // list's order like the other tables.
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$FormField$Type[FormField.Type.CUSTOMERTYPE.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$FormField$Type[FormField.Type.COUNTRY.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$FormField$Type[FormField.Type.REGION.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            // DATE gets 4 only because it is fourth in this list, after CUSTOMERTYPE, COUNTRY and
            // REGION.
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$FormField$Type[FormField.Type.DATE.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$FormField$Type[FormField.Type.GENDER.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$FormField$Type[FormField.Type.PHONENUMBER.ordinal()] = 6;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$FormField$Type[FormField.Type.EMAIL.ordinal()] = 7;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$FormField$Type[FormField.Type.PASSWORD.ordinal()] = 8;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$FormField$Type[FormField.Type.TEXT.ordinal()] = 9;
        } catch (NoSuchFieldError e1) {}
        try {
            // NUMBER gets 10, the last assignment in the static block. Once it runs, all seven
            // tables are filled and class initialisation finishes. A NoSuchFieldError anywhere
            // above has left only its own slot at 0.
            $SwitchMap$nl$garlatro$app$model$gson$startup$components$FormField$Type[FormField.Type.NUMBER.ordinal()] = 10;
        } catch (NoSuchFieldError e1) {}
    }
}
