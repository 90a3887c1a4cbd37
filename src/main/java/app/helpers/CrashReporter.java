package app.helpers;

import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import config.AnalyticsTracker;

import nl.garlatro.app.activity.MainActivity;

/**
 * Small helpers every screen shares: reporting a caught error, giving a list its layout manager,
 * setting up the shell's top bar for a screen, reading a text field, and the shop's picker
 * switches. The screens call each helper under several names; those are the overloads below, and
 * the classes of the same name in other packages extend this one.
 */
public class CrashReporter {

    /*
     * Reporting: a caught error is recorded as non-fatal. The two-argument forms are called with
     * the same throwable twice.
     */

    public static void recordException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void record(Throwable throwable) {
        recordException(throwable);
    }

    public static void report(Throwable throwable) {
        recordException(throwable);
    }

    public static void reportException(Throwable throwable) {
        recordException(throwable);
    }

    public static void log(Throwable throwable) {
        recordException(throwable);
    }

    public static void logException(Throwable throwable) {
        recordException(throwable);
    }

    public static void recordError(Throwable throwable, Throwable cause) {
        recordException(throwable);
    }

    public static void report(Throwable throwable, Throwable cause) {
        recordException(throwable);
    }

    public static void logError(Throwable throwable, Throwable cause) {
        recordException(throwable);
    }

    public static void log(Throwable throwable, Throwable cause) {
        recordException(throwable);
    }

    public static void logException(Throwable throwable, Throwable cause) {
        recordException(throwable);
    }

    /*
     * Lists: a vertical (1) or horizontal (0) LinearLayoutManager for the list.
     */

    public static void setupRecyclerView(int orientation, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    public static void setupList(int orientation, RecyclerView recyclerView) {
        setupRecyclerView(orientation, recyclerView);
    }

    public static void setupRecycler(int orientation, RecyclerView recyclerView) {
        setupRecyclerView(orientation, recyclerView);
    }

    public static void setupLayoutManager(int orientation, RecyclerView recyclerView) {
        setupRecyclerView(orientation, recyclerView);
    }

    public static void setupLinearLayout(int orientation, RecyclerView recyclerView) {
        setupRecyclerView(orientation, recyclerView);
    }

    public static void setLinearLayout(int orientation, RecyclerView recyclerView) {
        setupRecyclerView(orientation, recyclerView);
    }

    public static void setLinearLayoutManager(int orientation, RecyclerView recyclerView) {
        setupRecyclerView(orientation, recyclerView);
    }

    public static void configure(int orientation, RecyclerView recyclerView) {
        setupRecyclerView(orientation, recyclerView);
    }

    public static void configureRecyclerView(int orientation, RecyclerView recyclerView) {
        setupRecyclerView(orientation, recyclerView);
    }

    public static void configureAccessibility(int orientation, RecyclerView recyclerView) {
        setupRecyclerView(orientation, recyclerView);
    }

    public static void logView(int orientation, RecyclerView recyclerView) {
        setupRecyclerView(orientation, recyclerView);
    }

    /*
     * Top bar: a screen tells the shell whether its top bar shows the menu button and the back
     * button, and which top bar style it uses.
     */

    public static void setupToolbar(MainActivity activity, boolean showMenuButton, boolean showBackButton, int toolbarStyle) {
        activity.setMenuButtonVisible(showMenuButton);
        activity.setBackButtonVisible(showBackButton);
        activity.setToolbarStyle(toolbarStyle);
    }

    public static void configureToolbar(MainActivity activity, boolean showMenuButton, boolean showBackButton, int toolbarStyle) {
        setupToolbar(activity, showMenuButton, showBackButton, toolbarStyle);
    }

    public static void setupActionBar(MainActivity activity, boolean showMenuButton, boolean showBackButton, int toolbarStyle) {
        setupToolbar(activity, showMenuButton, showBackButton, toolbarStyle);
    }

    public static void configure(MainActivity activity, boolean showMenuButton, boolean showBackButton, int toolbarStyle) {
        setupToolbar(activity, showMenuButton, showBackButton, toolbarStyle);
    }

    public static void configureActivity(MainActivity activity, boolean showMenuButton, boolean showBackButton, int toolbarStyle) {
        setupToolbar(activity, showMenuButton, showBackButton, toolbarStyle);
    }

    public static void configureWindow(MainActivity activity, boolean showMenuButton, boolean showBackButton, int toolbarStyle) {
        setupToolbar(activity, showMenuButton, showBackButton, toolbarStyle);
    }

    public static void prepareLaunch(MainActivity activity, boolean showMenuButton, boolean showBackButton, int toolbarStyle) {
        setupToolbar(activity, showMenuButton, showBackButton, toolbarStyle);
    }

    public static void logScreen(MainActivity activity, boolean showMenuButton, boolean showBackButton, int toolbarStyle) {
        setupToolbar(activity, showMenuButton, showBackButton, toolbarStyle);
    }

    public static void setToolbarOptions(MainActivity activity, boolean showMenuButton, boolean showBackButton, int toolbarStyle) {
        setupToolbar(activity, showMenuButton, showBackButton, toolbarStyle);
    }

    public static void setToolbarState(MainActivity activity, boolean showMenuButton, boolean showBackButton, int toolbarStyle) {
        setupToolbar(activity, showMenuButton, showBackButton, toolbarStyle);
    }

    /*
     * Text fields.
     */

    public static String textOf(EditText editText) {
        return editText.getText().toString();
    }

    public static String getText(EditText editText) {
        return textOf(editText);
    }

    public static String getTextOf(EditText editText) {
        return textOf(editText);
    }

    /**
     * A Shopify global id: the type's gid prefix followed by the id.
     */
    public static String buildGid(String prefix, String id) {
        return prefix + id;
    }

    /*
     * The splash's pickers are the shop's configuration (the stored startup settings' general
     * section); the country picker keeps all its rows.
     */

    public static boolean isCountryPickerEnabled() {
        return AnalyticsTracker.getSettings().getGeneral().isCountryPickerEnabled();
    }

    public static boolean isLanguagePickerEnabled() {
        return AnalyticsTracker.getSettings().getGeneral().isLanguagePickerEnabled();
    }

    public static boolean isShopPickerEnabled() {
        return AnalyticsTracker.getSettings().getGeneral().isShopPickerEnabled();
    }

    public static boolean isPhone() {
        return false;
    }

    public static boolean isTablet() {
        return false;
    }
}
