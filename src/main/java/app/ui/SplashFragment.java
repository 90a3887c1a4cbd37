package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.actions.ActionCallback;
import app.activity.callbacks.MultiActionDialogListener;
import app.activity.callbacks.PermissionRequester;
import app.network.ApiCall;
import app.callbacks.StartupCallback;
import app.collections.StatusMap;
import app.helpers.CrashReporter;
import app.data.AnalyticsTracker;
import app.data.PreferenceStore;
import app.fonts.FontFetchTask;
import app.fonts.FontRequest;
import app.fonts.FontSlot;
import fonts.FontWeight;
import app.network.HttpClient;
import app.util.DialogFactory;
import app.util.UriHelper;
import app.util.WindowUtils;
import app.progress.LoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.model.gson.startup.Settings.General.OpeningPageLayout;
import nl.garlatro.app.model.gson.startup.AppConfig.UpdateWarning;
import nl.garlatro.app.model.gson.startup.ImageStyles.ImageResizingType;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.FontUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * Splash screen that requests remote config, startup data and three layout fonts in parallel. It
 * hands over to the main view through navigateNext only when every tracked status is true.
 */
public class SplashFragment extends m0.u_2
{
	public static final int DEFAULT_STATE = 0;

	public ConstraintLayout rootLayout;

	public ImageView splashImage;

	public LoadingView fallbackView;

	/**
	 * The {@link StartupCallback} that this Fragment uses to interact with its parent {@link Activity}.
	 */
	public StartupCallback callback;

	public ApiCall fetchTask;

	public StatusMap<LoaderKey, Boolean> fetchStatuses;

	public StatusMap<FontSlot, Boolean> fontStatuses;

	public ArrayList fontLoaders;

	public PromoCodeDialog accessDialog = null;

	public CountryPickerDialog pendingDialog = null;

	public ShopIdFragment shopIdDialog = null;

	public g.e_2 startupDialog = null;

	public g.e_2 updateDialog = null;

	public boolean shopIdPickerEnabled = false;

	public boolean forceReloadApp = false;

	public boolean fontNameCached = false;

	public boolean appLaunched = false;

	/**
	 * These argument keys must match the ones V reads back and d0 saves, or the flags are lost on
	 * recreation.
	 */
	public static SplashFragment newInstance(boolean isShopIdPickerEnabled, boolean isForceReloadApp)
	{
		final SplashFragment fragment = new SplashFragment();
		final Bundle args = new Bundle();
		args.putBoolean("isShopIdPickerEnabled", isShopIdPickerEnabled);
		args.putBoolean("isForceReloadApp", isForceReloadApp);
		fragment.o0(args);
		return fragment;
	}

	/**
	 * Whether the user still has to pick a shop before the startup data can be loaded.
	 */
	public static boolean needsShopIdSelection()
	{
		// Both conditions must hold. Once a shop id is stored this returns false, whatever the
		// picker settings are.
		return (CrashReporter.isCountryPickerEnabled() || CrashReporter.isLanguagePickerEnabled() || CrashReporter.isShopPickerEnabled())
				&& (CustomerPreferences.getString("selected_country_shop_id", null) == null);
	}

	/**
	 * Hides everything on screen, cancels pending loads and shows the startup dialog, unless it is already visible.
	 *
	 * @param fragment The fragment that shows the dialog.
	 */
	public static void showStartupDialog(final SplashFragment fragment)
	{
		// Views and loads are reset before the early return, so pending loads are cancelled even
		// when the dialog is already on screen.
		fragment.resetViews();
		fragment.cancelPendingLoads();

		final String title = StringResources.getString(2131886289, AnalyticsTracker.getSettings().getTexts(), fragment.L(2131886289));
		final String message = StringResources.getString(2131886288, AnalyticsTracker.getSettings().getTexts(), fragment.L(2131886288));

		final Dialog startupDialog = fragment.startupDialog;
		// An already showing dialog is kept rather than stacking a second one.
		if ((startupDialog != null) && startupDialog.isShowing())
		{
			return;
		}

		final Uri websiteUri = UriHelper.parse(AnalyticsTracker.getSettings().getGeneral().getWebsiteUrl());
		// The website button is only offered when the configured URL parses; otherwise a
		// two-button dialog with its own listener kinds is built.
		if (websiteUri != null)
		{
			// three buttons, one of them opens the website
			final Context context = fragment.G();
			final String websiteLabel = StringResources.getString(2131886133, AnalyticsTracker.getSettings().getTexts(), fragment.L(2131886133));
			final MultiActionDialogListener websiteListener = new MultiActionDialogListener(fragment, 1, websiteUri);
			final String okLabel = StringResources.getString(R.string.ok, AnalyticsTracker.getSettings().getTexts(), fragment.L(R.string.ok));
			final MainDialogClickListener okListener = new MainDialogClickListener(fragment, 1);
			final String neutralLabel = StringResources.getString(2131886136, AnalyticsTracker.getSettings().getTexts(), fragment.L(2131886136));
			final MainDialogClickListener neutralListener = new MainDialogClickListener(fragment, 2);
			final C2.b_2 builder = new C2.b_2(context);
			final g.b_2 params = (g.b_2) builder.m;
			params.d = title;
			params.f = message;
			params.k = websiteLabel;
			params.l = websiteListener;
			params.i = okLabel;
			params.j = okListener;
			builder.c(neutralLabel, neutralListener);
			params.m = false;
			fragment.startupDialog = builder.b();
		}
		else
		{
			fragment.startupDialog = DialogFactory.create(fragment.G(), title, message,
					StringResources.getString(R.string.ok, AnalyticsTracker.getSettings().getTexts(), fragment.L(R.string.ok)),
					new MainDialogClickListener(fragment, 3),
					StringResources.getString(2131886136, AnalyticsTracker.getSettings().getTexts(), fragment.L(2131886136)),
					new MainDialogClickListener(fragment, 4));
		}
		fragment.startupDialog.show();
	}

	@Override
	public final void U(final Context context)
	{
		super.U(context);
		try
		{
			// The host must implement StartupCallback. A mismatch is recorded and rethrown with a
			// message naming the host.
			final StartupCallback callback = (StartupCallback) this.E();
			this.callback = callback;
			if (callback != null)
			{
				// The callback is also cast to MainActivity, so any other implementation fails
				// here and is handled by the same catch.
				final Activity activity = (MainActivity) callback;
				final int sdkVersion = Build.VERSION.SDK_INT;
				WindowUtils.prepareSystemBars(activity.getWindow());
				// On API 27 and later the navigation bar colour is set and the method returns;
				// older versions take the legacy path only.
				if (sdkVersion >= 27)
				{
					WindowUtils.setNavigationBarColor(activity.getWindow(), -1);
					return;
				}
				WindowUtils.applyLegacyNavigationBar(activity.getWindow());
			}
		}
		catch (final ClassCastException e)
		{
			FirebaseCrashlytics.getInstance().recordException(e);
			throw new ClassCastException(this.E().toString() + " must implement " + StartupCallback.class.getSimpleName());
		}
	}

	@Override
	public final void V(final Bundle savedInstanceState)
	{
		// Saved state takes precedence over arguments. fontNameCached comes only from saved state,
		// so a fresh instance starts with false until c0 sets it.
		super.V(savedInstanceState);

		// get arguments
		if (savedInstanceState != null)
		{
			// restore fragment when it's recreated after process death
			this.shopIdPickerEnabled = savedInstanceState.getBoolean("isShopIdPickerEnabled");
			this.forceReloadApp = savedInstanceState.getBoolean("isForceReloadApp");
			this.fontNameCached = savedInstanceState.getBoolean("isFontNameCached");
		}
		else
		{
			// handle arguments supplied during construction
			final BaseBundle args = this.q;
			if (args != null)
			{
				this.shopIdPickerEnabled = args.getBoolean("isShopIdPickerEnabled", false);
				this.forceReloadApp = this.q.getBoolean("isForceReloadApp", false);
			}
			else
			{
				// A fragment built without newInstance has no arguments and fails fast here.
				throw new IllegalArgumentException("getArguments() == null");
			}
		}
	}

	@Override
	public final View W(final LayoutInflater inflater, final ViewGroup container)
	{
		// Relies on U having stored the host; the callback is cleared only in Z.
		final MainActivity activity = (MainActivity) this.callback;
		activity.splashScreenFinished = false;
		CrashReporter.prepareLaunch(activity, false, false, 1);
		activity.setSelectedMenu(-1L, null);
		activity.setSelectedTab(null);

		// init view
		final View fragmentView = inflater.inflate(R.layout.fragment_splash_screen, container, false);

		// find views
		this.rootLayout = (ConstraintLayout) fragmentView.findViewById(R.id.main_content);
		this.splashImage = (ImageView) fragmentView.findViewById(R.id.splash_image);
		this.fallbackView = (LoadingView) fragmentView.findViewById(R.id.cs_loading_fallback);

		// set background color
		this.rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(inflater.getContext()));

		// keep track of async fetch statuses
		final StatusMap<LoaderKey, Boolean> fetchStatuses = new StatusMap<>();
		// Every key starts false and navigateNext proceeds only when all are true. A new loader
		// needs a key here and must set it true when it completes.
		fetchStatuses.put(LoaderKey.FIREBASE_REMOTE_CONFIG, Boolean.FALSE);
		fetchStatuses.put(LoaderKey.LOAD_STARTUP_DATA, Boolean.FALSE);
		this.fetchStatuses = fetchStatuses;

		// keep track of font loading statuses
		final StatusMap<FontSlot, Boolean> fontStatuses = new StatusMap<>();
		// The three font slots follow the same rule; loadFont sets a slot true at once when its
		// font name is empty.
		fontStatuses.put(FontSlot.FIRST, Boolean.FALSE);
		fontStatuses.put(FontSlot.SECOND, Boolean.FALSE);
		fontStatuses.put(FontSlot.THIRD, Boolean.FALSE);
		this.fontStatuses = fontStatuses;

		// prepare loaders for async font fetching
		this.fontLoaders = new ArrayList<>();

		return fragmentView;
	}

	@Override
	public final void Y()
	{
		this.N = true;
	}

	@Override
	public final void Z()
	{
		this.N = true;
		final MainActivity activity = (MainActivity) this.callback;
		activity.unconfigureSystemBars();

		// The permission request runs 1500 ms later and holds its own activity reference, so it
		// still runs after the callback is cleared below.
		new Handler().postDelayed(new PermissionRequester(activity, 1), 1500L);

		// With the callback cleared, a later navigateNext records an exception instead of
		// launching.
		this.callback = null;
	}

	@Override
	public final void b0()
	{
		// Cancelling here keeps HTTP and font results from updating statuses after this point.
		this.N = true;

		// hide dialogs
		this.resetViews();

		// cancel any pending requests
		this.cancelPendingLoads();
	}

	@Override
	public final void c0()
	{
		this.N = true;

		// cache the current settings
		final Settings cachedSettings = AnalyticsTracker.getSettings();
		// The settings are read before clearSettings so the same instance can be saved again under
		// "STARTUP_SETTINGS".
		this.fontNameCached = !cachedSettings.getLayout().isFontNull();
		PreferenceStore.clearSettings();
		PreferenceStore.saveObject("STARTUP_SETTINGS", cachedSettings);

		// either show the shop ID picker or load the startup data
		if (this.shopIdPickerEnabled && !this.forceReloadApp)
		{
			this.showShopIdValidation(false);
		}
		else
		{
			this.loadStartupData(this.forceReloadApp);
		}
	}

	@Override
	public final void d0(final Bundle outState)
	{
		// save any ready state, such as arguments
		outState.putBoolean("isShopIdPickerEnabled", this.shopIdPickerEnabled);
		outState.putBoolean("isForceReloadApp", this.forceReloadApp);
		outState.putBoolean("isFontNameCached", this.fontNameCached);
	}

	/**
	 * Hide any displayed Views and any displayed dialogs.
	 */
	public final void resetViews()
	{
		// hide the loading fallback and show the splash image
		final View fallbackView = this.fallbackView;
		// The fallback and the splash image are kept in opposite visibility; they are swapped only
		// when the fallback is showing.
		if ((fallbackView != null) && (fallbackView.getVisibility() != View.GONE))
		{
			this.fallbackView.setVisibility(View.GONE);
			this.splashImage.setVisibility(View.VISIBLE);
		}

		// check all dialogs
		final m0.m_2 accessDialog = this.accessDialog;
		if (accessDialog != null)
		{
			accessDialog.t0(false, false);
		}

		final m0.m_2 pendingDialog = this.pendingDialog;
		if (pendingDialog != null)
		{
			pendingDialog.t0(false, false);
		}

		final m0.m_2 shopIdDialog = this.shopIdDialog;
		if (shopIdDialog != null)
		{
			shopIdDialog.t0(false, false);
		}

		final Dialog startupDialog = this.startupDialog;
		if ((startupDialog != null) && startupDialog.isShowing())
		{
			this.startupDialog.dismiss();
		}

		final Dialog updateDialog = this.updateDialog;
		if ((updateDialog != null) && updateDialog.isShowing())
		{
			this.updateDialog.dismiss();
		}
	}

	/**
	 * Shows the shop ID dialog, which cannot be cancelled.
	 *
	 * @param isValidationFailed A value {@code true} or {@code false} indicating whether the shop ID validation request failed or not.
	 */
	public final void showShopIdValidation(final boolean isValidationFailed)
	{
		// prepare dialog arguments
		final Bundle bundle = new Bundle();
		bundle.putBoolean("isShopIdValidationFailed", isValidationFailed);

		// initialize fragment
		final ShopIdFragment shopIdFragment = new ShopIdFragment();
		shopIdFragment.o0(bundle);

		// The field is set before the transaction so resetViews can find the dialog.
		this.shopIdDialog = shopIdFragment;

		shopIdFragment.listener = new SplashDialogListener(this);
		shopIdFragment.n0 = false;
		final Dialog dialog = shopIdFragment.s0;
		if (dialog != null)
		{
			dialog.setCancelable(false);
		}

		// show fragment in dialog box
		final m0.L_2 fm = this.F();
		final m0.a_2 ft = new m0.a_2(fm);
		ft.f(0, this.shopIdDialog, ShopIdFragment.class.getSimpleName(), 1);
		ft.e(true);
	}

	/**
	 * Cancels the running font loads and loads the three layout fonts again.
	 *
	 * @param useCachedSettings Which settings the font names come from; both currently read the same settings.
	 */
	public final void loadFonts(final boolean useCachedSettings)
	{
		// cancel font loading requests
		if (this.fontLoaders != null)
		{
			// Same cancellation as cancelPendingLoads: dropping the callback stops late results
			// from marking slots complete.
			for (final Object item : this.fontLoaders)
			{
				final FontRequest fontLoader = (FontRequest) item;
				fontLoader.cancelled = true;
				fontLoader.callback = null;

				final Handler handler = fontLoader.handler;
				if (handler != null)
				{
					handler.removeCallbacksAndMessages(null);
					handler.getLooper().quitSafely();
				}
			}
			this.fontLoaders.clear();
			// loadFont recreates the list on first use.
			this.fontLoaders = null;
		}

		// reset font statuses
		this.fontStatuses.put(FontSlot.FIRST, Boolean.FALSE);
		this.fontStatuses.put(FontSlot.SECOND, Boolean.FALSE);
		this.fontStatuses.put(FontSlot.THIRD, Boolean.FALSE);

		this.loadFont(FontSlot.FIRST, useCachedSettings ? AnalyticsTracker.getSettings().getLayout().getFont() : AnalyticsTracker.getSettings().getLayout().getFont());
		this.loadFont(FontSlot.SECOND, useCachedSettings ? AnalyticsTracker.getSettings().getLayout().getSecondFont() : AnalyticsTracker.getSettings().getLayout().getSecondFont());
		this.loadFont(FontSlot.THIRD, useCachedSettings ? AnalyticsTracker.getSettings().getLayout().getThirdFont() : AnalyticsTracker.getSettings().getLayout().getThirdFont());
	}

	/**
	 * Loads the latest available {@link Settings}, and if forcing an update of the data then ignore the locally cached items.
	 *
	 * @param forceLoad A value {@code true} or {@code false} indicating whether to force an update of the settings.
	 */
	public final void loadStartupData(final boolean forceLoad)
	{
		// reset view
		this.resetViews();

		// if the country code option is enabled and the country has yet to be selected
		if (needsShopIdSelection())
		{
			// show current default splash screen
			this.loadSplashImage(null, null);
		}
		else
		{
			// refresh splash screen
			final String defaultUrl = forceLoad ? null : AnalyticsTracker.getSettings().getImages().getSplashImage().getDefault().getUrl();
			final ImageResizingType imageResizing = forceLoad ? null : AnalyticsTracker.getSettings().getImages().getSplashImage().getImageResizing();
			this.loadSplashImage(defaultUrl, imageResizing);

			// start data fetch from Firebase Remote Config, and wait for call to the onComplete listener callback function
			this.fetchStatuses.put(LoaderKey.FIREBASE_REMOTE_CONFIG, Boolean.FALSE);

			final com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseRemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();

			final com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder settingsBuilder = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder();
			settingsBuilder.setFetchTimeoutInSeconds(60L);
			settingsBuilder.setMinimumFetchIntervalInSeconds(W3.h.i);
			final long minimumFetchInterval = W3.h.i;
			if (minimumFetchInterval < 0L)
			{
				throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
						+ minimumFetchInterval + " is an invalid argument");
			}
			settingsBuilder.setMinimumFetchIntervalInSeconds(minimumFetchInterval);
			settingsBuilder.setFetchTimeoutInSeconds(20L);

			final com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings settings = settingsBuilder.build();

			firebaseRemoteConfig.setConfigSettingsAsync(settings);

			final com.google.android.gms.tasks.Task<Boolean> configFetch = firebaseRemoteConfig.fetchAndActivate();
			final g.g_2 activity = this.E();
			final com.google.android.gms.tasks.OnCompleteListener<Boolean> listener = new ActionCallback(21, this);
			configFetch.addOnCompleteListener(activity, listener);

			// Fonts are requested only when the saved settings had a font and the load is not
			// forced. Otherwise this method starts no font loads.
			if (this.fontNameCached && !forceLoad)
			{
				this.loadFonts(true);
			}
		}

		// enable async calls to PHP
		{
			// Startup data is requested on every call, even while a shop still has to be selected.
			this.fetchStatuses.put(LoaderKey.LOAD_STARTUP_DATA, Boolean.FALSE);

			// create request
			this.fetchTask = HttpClient.create(0, false).request("9.30");

			// start async
			this.fetchTask.enqueue(new StartupLoadCallback(this));
		}
	}

	/**
	 * Loads an image from the provided {@code url} and displays it in {@link #splashImage}.
	 *
	 * @param url The <strong><em>URL</em></strong> of the image.
	 * @param imagingType How the image is scaled, or {@code null} for the default.
	 */
	public final void loadSplashImage(final String url, final ImageResizingType imagingType)
	{
		// A null, empty or whitespace-only URL shows the fallback instead of loading an image.
		if ((url == null) || url.trim().isEmpty())
		{
			// show loading screen fallback on invalid URL
			final View fallbackView = this.fallbackView;
			if ((fallbackView != null) && (fallbackView.getVisibility() != View.VISIBLE))
			{
				this.splashImage.setVisibility(View.GONE);
				this.fallbackView.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			final f1.a_2 options = (f1.f_2) ((f1.f_2) new f1.f_2().h()).g(P0.l_2.b);

			// apply the scale type
			if (imagingType != null)
			{
				// Resizing types other than FIT_CENTER and CENTER_CROP keep the default options.
				switch (imagingType)
				{
					case FIT_CENTER:
						options.l();
						break;
					case CENTER_CROP:
						options.d();
						break;
					default:
						break;
				}
			}

			// load with applied options
			com.bumptech.glide.c_2.c(this.splashImage.getContext()).t(url).R(new SplashImageListener()).M_3(options).P(this.splashImage);
		}
	}

	/**
	 * Cancels any pending async tasks like cached requests or HTTP requests.
	 */
	public final void cancelPendingLoads()
	{
		// cancel HTTP requests
		final ApiCall fetchTask = this.fetchTask;
		if (fetchTask != null)
		{
			fetchTask.cancel();
		}

		// cancel font loading requests
		if (this.fontLoaders != null)
		{
			// Walks the loaders from last to first; an empty list exits on the first check.
			int i = this.fontLoaders.size();
			do
			{
				i--;
				if (i < 0)
				{
					break;
				}
				final FontRequest fontLoader = (FontRequest) this.fontLoaders.get(i);
				fontLoader.cancelled = true;
				fontLoader.callback = null;

				final Handler handler = fontLoader.handler;
				if (handler != null)
				{
					handler.removeCallbacksAndMessages(null);
					handler.getLooper().quitSafely();
				}
			} while (true);
			this.fontLoaders.clear();
			// Nulling the list makes loadFont start a fresh one.
			this.fontLoaders = null;
		}
	}

	/**
	 * Once all data and fonts are loaded, shows the access or update dialog when needed, or else launches the main view.
	 */
	public final void navigateNext()
	{
		// only navigate when all data was completely fetched
		boolean isFinishedLoading = true;
		// A loader counts as finished only when its value is true.
		for (final Map.Entry<LoaderKey, Boolean> entry : this.fetchStatuses.entrySet())
		{
			if (!entry.getValue())
			{
				isFinishedLoading = false;
				break;
			}
		}

		// also only navigate when fonts were loaded. So Splashscreen dismisses after everything is loaded
		for (final Map.Entry<FontSlot, Boolean> entry : this.fontStatuses.entrySet())
		{
			if (!entry.getValue())
			{
				return;
			}
		}

		if (isFinishedLoading)
		{
			// check app layout type
			if ((AppConfigUtils.getOpeningPageLayout() == OpeningPageLayout.OPENINGPAGE_6) && !CustomerPreferences.getFlag("app_access_granted"))
			{
				final PromoCodeDialog accessDialog = new PromoCodeDialog();
				this.accessDialog = accessDialog;
				accessDialog.listener = new SplashDialogListener(this);
				accessDialog.n0 = false;
				final Dialog dialog = accessDialog.s0;
				if (dialog != null)
				{
					dialog.setCancelable(false);
				}

				final m0.L_2 fm = this.F();
				final m0.a_2 ft = new m0.a_2(fm);
				ft.f(0, this.accessDialog, PromoCodeDialog.class.getSimpleName(), 1);
				ft.e(true);
			}
			// check app update warning settings
			else if ((AnalyticsTracker.getSettings().getGeneral().getUpdateWarning() == UpdateWarning.BLOCK) || ((AnalyticsTracker.getSettings().getGeneral().getUpdateWarning() == UpdateWarning.WARN) && !CustomerPreferences.getFlag("update_warning_shown") && !CustomerPreferences.getFlag("update_warning_ignored")))
			{
				final UpdateWarning updateWarning = AnalyticsTracker.getSettings().getGeneral().getUpdateWarning();
				switch (updateWarning)
				{
					case WARN:
						final Context context = this.G();
						final C2.b_2 builder = new C2.b_2(context);
						final g.b_2 params = (g.b_2) builder.m;
						params.d = StringResources.getString(R.string.UpdateWarningTitle);
						params.f = StringResources.getString(R.string.UpdateWarningMessage);
						params.k = StringResources.getString(R.string.PositiveUpdateWarning);
						params.l = new MainDialogClickListener(this, 5);
						params.i = StringResources.getString(R.string.NegativeUpdateWarning);
						params.j = new MainDialogClickListener(this, 6);
						builder.c(StringResources.getString(R.string.NeutralUpdateWarning), new MainDialogClickListener(this, 7));
						params.m = false;
						this.updateDialog = builder.b();
						this.updateDialog.show();
						break;

					case BLOCK:
						this.updateDialog = DialogFactory.create(this.G(), StringResources.getString(2131886695), StringResources.getString(R.string.UpdateBlockWarningMessage), StringResources.getString(R.string.ok), new MainDialogClickListener(this, 8), StringResources.getString(2131886113), new MainDialogClickListener(this, 0));
						this.updateDialog.show();
						break;

					default:
						break;
				}
			}
			// launch the main view
			else
			{
				final StartupCallback callback = this.callback;
				// Without a host the launch is skipped and the exception is only recorded, not
				// thrown. appLaunched tells whether an earlier launch already happened.
				if (callback != null)
				{
					// appLaunched is set before initMainView is called.
					this.appLaunched = true;
					((MainActivity) callback).initMainView();
				}
				else
				{
					final NullPointerException xe = new NullPointerException("L2: mCallback is NULL, isAppLaunched=" + this.appLaunched);
					FirebaseCrashlytics.getInstance().recordException(xe);
					xe.printStackTrace();
				}
			}
		}
	}

	/**
	 * Load the font with the given {@code name} for the provided {@code slot}. When the {@code name} is <code>null</code> or empty then mark the loading of the {@code slot} font as complete.
	 *
	 * @param slot The {@link FontSlot} to load.
	 * @param name The unique name of the font, or {@code null} or empty {@link String}.
	 */
	public final void loadFont(final FontSlot slot, final String name)
	{
		// populate loaders
		if (this.fontLoaders == null)
		{
			this.fontLoaders = new ArrayList<>();
		}
		final ArrayList fontLoaders = this.fontLoaders;
		final Context context = this.G();
		final FontRequest newLoader = new FontRequest();
		newLoader.handler = null;
		newLoader.cancelled = false;
		newLoader.context = context;
		newLoader.callback = new ResultHandler(this, slot, 12);
		fontLoaders.add(newLoader);

		// handle font name
		final FontRequest fontLoader = (FontRequest) androidx.datastore.preferences.protobuf.e_2.k(1, this.fontLoaders);
		// A blank name completes the slot synchronously and calls navigateNext from inside this
		// call. That call returns early while any other slot is still false.
		if ((name == null) || name.trim().isEmpty())
		{
			// nothing to load, mark the slot as complete
			final ResultHandler loaderCallback = fontLoader.callback;
			if (loaderCallback != null)
			{
				final SplashFragment target = (SplashFragment) loaderCallback.target;
				target.fontStatuses.put((FontSlot) loaderCallback.context, Boolean.TRUE);

				target.navigateNext();
			}
		}
		else
		{
			// add all possible font weights which can be searched for
			final StatusMap weights = new StatusMap();
			weights.put(FontWeight.THIN, null);
			weights.put(FontWeight.EXTRA_LIGHT, null);
			weights.put(FontWeight.LIGHT, null);
			weights.put(FontWeight.REGULAR, null);
			weights.put(FontWeight.MEDIUM, null);
			weights.put(FontWeight.SEMI_BOLD, null);
			weights.put(FontWeight.BOLD, null);
			weights.put(FontWeight.EXTRA_BOLD, null);
			weights.put(FontWeight.BLACK, null);
			fontLoader.weights = weights;
			fontLoader.cancelled = false;

			// request every weight
			for (final FontWeight weight : FontWeight.values())
			{
				final int weightValue = weight.weight;
				final Integer weightInteger = weightValue;
				final Boolean bestEffort = Boolean.TRUE;
				// The weight must lie in 1..999; a value outside that range throws before any
				// request is made for it.
				if ((weightValue <= 0) || (weightValue >= 1000))
				{
					throw new IllegalArgumentException("Weight must be between 0 and 1000 (exclusive)");
				}
				// For example, name "Sans" with weight 400 gives
				// "name=Sans&weight=400&besteffort=true".
				final String query = "name=" + name + "&weight=" + weightInteger + "&besteffort=" + bestEffort;
				FontUtils.prepare();
				final P.d_2 request = new P.d_2(query);
				final FontFetchTask fetchTask = new FontFetchTask(fontLoader, name, weightInteger, weight);

				// fonts are fetched on a dedicated background thread
				if (fontLoader.handler == null)
				{
					final HandlerThread thread = new HandlerThread("fonts");
					thread.start();
					final Looper looper = thread.getLooper();
					fontLoader.handler = new Handler(looper);
				}

				final Handler handler = fontLoader.handler;

				// results are delivered on the current looper, or the main looper if there is none
				final Handler callbackHandler;
				// A thread without a looper cannot back a plain Handler, so results then go to the
				// main looper.
				if (Looper.myLooper() == null)
				{
					callbackHandler = new Handler(Looper.getMainLooper());
				}
				else
				{
					callbackHandler = new Handler();
				}

				final A0.w0_2 callback = new A0.w0_2(fetchTask, 22, new P.l_2(callbackHandler));
				final P.l_2 fetchExecutor = new P.l_2(handler);
				final Context applicationContext = fontLoader.context.getApplicationContext();
				final ArrayList requests = new ArrayList<>(1);
				requests.add(Objects.requireNonNull(request));
				P.h.c(applicationContext, Collections.unmodifiableList(requests), 0, fetchExecutor, callback);
			}
		}
	}
}
