/*
 * Processes the startup configuration for SplashFragment. On success every section is written to
 * its preference key, with an empty object or list standing in for a missing section. Then either
 * a non-cancelable CountryPickerDialog is shown when a shop id must still be chosen, or update
 * flags and load time are recorded, fonts are loaded if needed and the splash moves on. When
 * response.o is 401 with the shop-id picker enabled and no forced reload, shop-id validation is
 * shown; any other failure or thrown error shows the startup dialog.
 */
package app.ui;

import android.app.Dialog;

import app.model.featured.FeaturedProduct;
import app.helpers.CrashReporter;
import app.store.CategoryStore;
import app.store.PreferenceStore;
import app.time.TimeSource;
import app.util.UriHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import nl.garlatro.app.model.gson.startup.ContentBlocks;
import nl.garlatro.app.model.gson.startup.ContentItem;
import nl.garlatro.app.model.gson.startup.Country;
import nl.garlatro.app.model.gson.startup.DataSource;
import nl.garlatro.app.model.gson.startup.MenuItem2;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.model.gson.startup.StartupConfig;
import nl.garlatro.app.model.gson.startup.StartupMessage;
import nl.garlatro.app.model.gson.startup.TabBarItem;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.LogUtils;

/**
 * Callback for the startup data request. Caches the received startup data in the preference store.
 */
public final class StartupLoadCallback implements Z6.g_2 {
    public final SplashFragment home;

    public StartupLoadCallback(SplashFragment home) { this.home = home; }

    @Override
    public void e(Z6.d_2 apiCall, Z6.P_2 apiResponse) {
        if (apiCall.r()) return;
        LogUtils.logNetworkResponse();
        t6.F_2 response = apiResponse.a;

        if (response.e() && apiResponse.b != null) {
            StartupConfig config = (StartupConfig) apiResponse.b;

            // Cache all configs to their preference keys
            PreferenceStore.put("STARTUP_SETTINGS",
                    config.getSettings() != null ? config.getSettings() : new Settings());
            PreferenceStore.putList("STARTUP_MENU",
                    config.getMenu() != null ? config.getMenu() : new ArrayList<MenuItem2>(), true);
            PreferenceStore.putList("STARTUP_TABBAR",
                    config.getTabBar() != null ? config.getTabBar() : new ArrayList<TabBarItem>(), true);
            PreferenceStore.put("STARTUP_CONTENTBLOCKS",
                    config.getContentBlocks() != null ? config.getContentBlocks() : new ContentBlocks());
            PreferenceStore.put("STARTUP_CUSTOMCONTENT",
                    config.getCustomContent() != null ? config.getCustomContent() : new ContentItem());
            PreferenceStore.putList("STARTUP_COUNTRIES",
                    config.getCountries() != null ? config.getCountries() : new ArrayList<Country>(), true);
            // Product categories skip the null substitution and go to CategoryStore exactly as
            // returned.
            CategoryStore.setProductCategories(config.getProductCategories());
            PreferenceStore.putList("STARTUP_BRANDS",
                    config.getBrands() != null ? config.getBrands() : new ArrayList<StartupMessage>(), true);
            PreferenceStore.putList("STARTUP_FEATUREDPRODUCTS",
                    config.getFeaturedProducts() != null ? config.getFeaturedProducts() : new ArrayList<FeaturedProduct>(), true);
            PreferenceStore.put("STARTUP_DATASOURCE",
                    config.getDataSource() != null ? config.getDataSource() : new DataSource());

            // Shop-id selection ends this branch early: the timestamp, update flags, fonts and
            // navigateNext below are skipped here.
            if (SplashFragment.needsShopIdSelection()) {
                CountryPickerDialog dialogFragment = new CountryPickerDialog();
                home.pendingDialog = dialogFragment;
                // The picker gets its own new StartupLoadCallback, bound to the same fragment, as
                // its host.
                dialogFragment.host = new StartupLoadCallback(home);
                dialogFragment.n0 = false;
                Dialog dialog = dialogFragment.s0;
                // The Dialog is made non-cancelable only if it already exists; a null Dialog is
                // left alone.
                if (dialog != null) {
                    dialog.setCancelable(false);
                }
                m0.L_2 fragmentManager = home.F();
                m0.a_2 transaction = new m0.a_2(fragmentManager);
                transaction.f(0, home.pendingDialog, CountryPickerDialog.class.getSimpleName(), 1);
                transaction.e(true);
                return;
            }

            AtomicReference timeReference = TimeSource.current;
            // The load time and the cleared "update_warning_shown" flag are written on every
            // success that needs no shop-id selection.
            CustomerPreferences.putLong(System.currentTimeMillis(), "featured_products_loaded_time");
            CustomerPreferences.removeValue("update_warning_shown");
            // "update_warning_ignored" is cleared only when 9.30 parses higher than the version
            // stored under "update_warning_last_version"; parseVersion receives null when nothing
            // is stored there.
            if (UriHelper.parseVersion("9.30") > UriHelper.parseVersion(
                    CustomerPreferences.getString2("update_warning_last_version", null))) {
                CustomerPreferences.removeValue("update_warning_ignored");
            }

            // Fonts load when no font name is cached, and also on any forced reload even if a name
            // is cached.
            if (!home.fontNameCached || home.forceReloadApp) {
                home.loadFonts(false);
            }

            // The startup step is marked done in fetchStatuses before navigateNext runs.
            home.fetchStatuses.put(LoaderKey.LOAD_STARTUP_DATA, true);
            home.navigateNext();
        } else if (response.o == 401 && home.shopIdPickerEnabled && !home.forceReloadApp) {
            // Views are reset and pending loads cancelled before shop-id validation is shown.
            home.resetViews();
            home.cancelPendingLoads();
            home.showShopIdValidation(true);
        } else {
            // Any other failure, including a successful status with a null body, ends in the
            // startup dialog.
            SplashFragment.showStartupDialog(home);
        }
    }

    @Override
    public void q(Z6.d_2 apiCall, Throwable throwable) {
        if (apiCall.r()) return;
        CrashReporter.report(throwable, throwable);
        // A thrown error leads to the same startup dialog as a failed response.
        SplashFragment.showStartupDialog(home);
    }
}
