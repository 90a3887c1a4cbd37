/*
 * Provides int arrays indexed by enum ordinal, so switch statements can map HomeLayout constants
 * to cases 1 to 7 and MarginType constants to cases 1 and 2. Each array is sized by the enum's
 * value count at class load and filled in the static block, and slots not written stay 0. Every
 * assignment has its own try block that swallows NoSuchFieldError, so a constant missing at run
 * time leaves its slot at 0 instead of failing class initialization.
 */
package app.ui;

/**
 * Ordinal lookup tables for switch statements over startup model enums.
 */
public abstract class SwitchMaps2 {
    /**
     * Sized at declaration, while the MarginType array is created inside the static block.
     */
    public static final int[] $SwitchMap$nl$garlatro$app$model$gson$startup$Design$HomeScreen$HomeLayout = new int[nl.garlatro.app.model.gson.startup.Design.HomeScreen.HomeLayout.values().length];
    public static final int[] $SwitchMap$nl$garlatro$app$model$gson$startup$Settings$Styling$MarginType;

    static {
        try {
            // Example: if HOME_3 has ordinal 2, slot 2 holds 3. A switch reading an unset slot
            // sees 0 and falls to its default branch.
            $SwitchMap$nl$garlatro$app$model$gson$startup$Design$HomeScreen$HomeLayout[nl.garlatro.app.model.gson.startup.Design.HomeScreen.HomeLayout.HOME_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$Design$HomeScreen$HomeLayout[nl.garlatro.app.model.gson.startup.Design.HomeScreen.HomeLayout.HOME_2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$Design$HomeScreen$HomeLayout[nl.garlatro.app.model.gson.startup.Design.HomeScreen.HomeLayout.HOME_3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$Design$HomeScreen$HomeLayout[nl.garlatro.app.model.gson.startup.Design.HomeScreen.HomeLayout.HOME_4.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$Design$HomeScreen$HomeLayout[nl.garlatro.app.model.gson.startup.Design.HomeScreen.HomeLayout.HOME_5.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$Design$HomeScreen$HomeLayout[nl.garlatro.app.model.gson.startup.Design.HomeScreen.HomeLayout.HOME_6.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$Design$HomeScreen$HomeLayout[nl.garlatro.app.model.gson.startup.Design.HomeScreen.HomeLayout.HOME_7.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // Has to be created before the assignments below, which would otherwise write into a null
        // array and throw NullPointerException.
        $SwitchMap$nl$garlatro$app$model$gson$startup$Settings$Styling$MarginType = new int[nl.garlatro.app.model.gson.startup.Settings.Styling.MarginType.values().length];
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$Settings$Styling$MarginType[nl.garlatro.app.model.gson.startup.Settings.Styling.MarginType.MARGIN_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$Settings$Styling$MarginType[nl.garlatro.app.model.gson.startup.Settings.Styling.MarginType.MARGIN_2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
