/*
 * Builds the product search screen. It restores the typed text, loaded hints and barcode flag from
 * saved state or from the arguments set by newInstance. It registers an activity result launcher,
 * inflates and wires the views, and fills a SearchAdapter with the hints and recent searches.
 * performSearch records the term in the SQLite search history, then opens a ProductListFragment
 * configured for search through MainActivity. Pending requests and handler messages are cancelled
 * in onPause. The listener and launcher are cleared when the fragment detaches or its view is
 * destroyed.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.listing.SearchAdapter;
import app.listing.SearchTextWatcher;
import config.AnalyticsTracker;
import app.util.FavoriteIcons;

import contracts.StartActivityContract;
import registry.RegistrySupplier;
import actions.ActionCallback;
import app.actions.DeferredAction;
import fonts.FontLoader;
import fonts.FontWeight;
import decoration.SpacingItemDecoration;
import app.decoration.ItemDecorConfig;
import app.network.ApiCall;
import fragments.ActivityResultRequest;
import fragments.FragmentBase;
import fragments.ResultLauncherProxy;
import listeners.SearchListener;
import app.helpers.CrashReporter;
import startup.StartupConfig;
import timing.TimeSource;

import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.NativeMenuItem;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.model.gson.startup.TabBarItem;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.SearchHistoryDatabase;
import nl.garlatro.app.utils.StringResources;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fragment for the product search screen.
 */
public class SearchFragment extends FragmentBase {

	/** The search listener. */
	public SearchListener searchListener;

	public static final int DEFAULT_STATE = 0;

	public TextView headerText;

	public RelativeLayout searchRoot;

	/** The search text field. */
	public EditText searchInput;

	public RecyclerView resultsList;

	public LinearLayout clearContainer;
	public ImageView emptyIcon;

	public ImageButton backButton;

	public ImageButton barcodeButton;

	/** The loaded product hints. */
	public ArrayList<String> loadedHints = new ArrayList<>();

	/**
	 * Created anew in each onCreateView; onPause drops every callback and message queued on it.
	 */
	public Handler handler;

	public SearchAdapter searchAdapter;

	/** Whether the barcode scanner is enabled. */
	public boolean barcodeScannerEnabled;

	/**
	 * Also serves as the lock in performSearch, so history inserts and updates from this fragment
	 * do not interleave.
	 */
	public SearchHistoryDatabase historyDatabase;

	/**
	 * Written to and restored from the saved state bundle under userInput, then handed to the
	 * adapter as its query.
	 */
	public String userInput = "";
	/**
	 * Cancelled in onPause if set; nothing in this class assigns it.
	 */
	public ApiCall pendingRequest;

	/**
	 * Wraps the reference that the activity result request fills in; set to null in onDestroyView.
	 */
	public ResultLauncherProxy resultLauncher;

	/**
	 * Instantiates a new SearchFragment instance.
	 *
	 * @param enableBarcodeScanner whether the barcode scanner is enabled
	 *
	 * @return a new SearchFragment
	 */
	public static SearchFragment newInstance(boolean enableBarcodeScanner) {
		// The flag travels in the arguments bundle, so onCreate2 can read it back when no saved
		// state exists.
		SearchFragment fragment = new SearchFragment();
		Bundle         args     = new Bundle();
		args.putBoolean("enableBarcodeScanner", enableBarcodeScanner);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onAttach2(Context fragmentContext) {
		super.onAttach2(fragmentContext);

		// Make sure main activity implements proper listener
		try {
			// The host must implement SearchListener. On failure the cast error is recorded in
			// Crashlytics and a new ClassCastException naming the host is thrown, so attaching
			// fails.
			searchListener = (SearchListener) requireHost();
		} catch (ClassCastException classCastException) {
			FirebaseCrashlytics.getInstance().recordException(classCastException);
			throw new ClassCastException(
				requireHost().toString() + " must implement " + SearchListener.class.getSimpleName());
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);

		// Set current user input
		if (savedInstanceState != null) {
			// getStringArrayList returns null when the key is absent, which leaves loadedHints
			// null; the adapter setup treats null as no hints.
			userInput = savedInstanceState.getString("userInput");
			loadedHints = savedInstanceState.getStringArrayList("loadedHints");

			barcodeScannerEnabled = savedInstanceState.getBoolean("enableBarcodeScanner");
		} else {
			// Arguments set by newInstance
			BaseBundle arguments = this.arguments;
			// Without saved state the arguments are required; a fragment not made by newInstance
			// fails here.
			if (arguments == null) {
				throw new IllegalArgumentException("getArguments() == null");
			}
			barcodeScannerEnabled = arguments.getBoolean("enableBarcodeScanner");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {

		StartActivityContract contract = new StartActivityContract(0);

		ActionCallback resultCallback = new ActionCallback(20, this);

		RegistrySupplier registrySupplier = new RegistrySupplier(18, this);

		// Register the activity result launcher; only allowed before the fragment is created
		if (getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
			String message = "Fragment " + this
				+ " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).";
			throw new IllegalStateException(message);
		}
		AtomicReference reference = new AtomicReference<>();
		ActivityResultRequest request = new ActivityResultRequest(this, registrySupplier, reference, contract, resultCallback);
		// Before the fragment is attached, the request waits for the fragment's creation and runs
		// then instead of now.
		if (getHost() != null) {
			request.onPreAttached();
		} else {
			getLifecycle().addObserver((androidx.lifecycle.LifecycleEventObserver) (owner, event) -> { if (event == androidx.lifecycle.Lifecycle.Event.ON_CREATE) request.onPreAttached(); });
		}
		// The proxy shares the reference with the request, so it can launch through whatever
		// launcher the request puts there.
		resultLauncher = new ResultLauncherProxy(reference);

		// Reset action bar
		MainActivity mainActivity        = (MainActivity) searchListener;
		final int    NO_SELECTED_MENU_ID = -1;
		CrashReporter.configureWindow(mainActivity, false, false, 1);
		mainActivity.setSelectedMenu(NO_SELECTED_MENU_ID, NativeMenuItem.MenuType.URL_SEARCH);
		// The SEARCH tab is selected only when the navigation menu exists and contains it;
		// otherwise no tab is selected.
		mainActivity.setSelectedTab(mainActivity.navigationMenu != null && mainActivity.navigationMenu.containsDestination(TabBarItem.TabDestination.SEARCH)
			? TabBarItem.TabDestination.SEARCH : null);

		// Inflate layout
		final View rootView = inflater.inflate(R.layout.app_view_search, container, false);

		// Find views
		Context requireContext = inflater.getContext();
		historyDatabase = new SearchHistoryDatabase(requireContext);

		this.searchRoot = rootView.findViewById(R.id.searchRoot);
		this.backButton = rootView.findViewById(R.id.searchBackButton);
		this.searchInput = rootView.findViewById(R.id.searchInput);

		this.barcodeButton = rootView.findViewById(R.id.barcodeButton);
		this.clearContainer = rootView.findViewById(R.id.clearContainer);
		this.emptyIcon = rootView.findViewById(R.id.emptyIcon);
		this.headerText = rootView.findViewById(R.id.headerText);

		this.resultsList = rootView.findViewById(R.id.resultsList);

		// Set background color
		requireContext = inflater.getContext();
		this.searchRoot.setBackgroundColor(AppConfigUtils.getBackgroundColor(requireContext));

		// Load images every time you load this fragment
		this.backButton.setImageResource(R.drawable.icon_back);
		// The barcode icon is chosen by the scanner flag on every view creation, so the choice
		// survives re-inflation.
		this.barcodeButton.setImageResource(this.barcodeScannerEnabled ? R.drawable.ic_barcode_no_title : R.drawable.ic_barcode);

		emptyIcon.setImageResource(FavoriteIcons.getEmptyIcon());

		// Set clear button visibility based on search field
		if (!this.searchInput.getText().toString().trim().isEmpty()) {
			clearContainer.setVisibility(View.VISIBLE);

			// Only change the barcode button while the scanner is disabled
			if (!barcodeScannerEnabled) {
				this.barcodeButton.setVisibility(View.VISIBLE);
				this.barcodeButton.setClickable(true);
			}
		} else {
			clearContainer.setVisibility(View.GONE);

			// Only change the barcode button while the scanner is disabled
			if (!barcodeScannerEnabled) {
				this.barcodeButton.setVisibility(View.INVISIBLE);
				this.barcodeButton.setClickable(false);
			}
		}

		requireContext = inflater.getContext();
		// Set localized strings
		this.searchInput.setHint(StringResources.getString(R.string.search_products));

		this.searchInput.setTypeface(FontLoader.load(FontWeight.REGULAR));
		this.headerText.setTypeface(FontLoader.load(FontWeight.REGULAR));

		// Prepare handler for search hint calls
		this.handler = new Handler();

		final var hintList = loadedHints;
		var recent = this.historyDatabase.getRecentSearches();
		var search = this.userInput;

		SearchAdapter adapter = new SearchAdapter();
		adapter.suggestionItems = hintList;
		adapter.historyItems = recent;
		adapter.searchManager = this;
		adapter.query = search;
		// The history shows whenever no hints are loaded, including when loadedHints was restored
		// as null.
		adapter.showingHistory = (hintList == null || hintList.isEmpty()) ? true : false;
		this.searchAdapter = adapter;
		this.searchAdapter.setHasStableIds(true);
		this.resultsList.setAdapter(this.searchAdapter);

		// Removing the item animator means adapter updates change the rows without animation.
		this.resultsList.setItemAnimator(null);
		var recyclerView = this.resultsList;
		int direction = 1;
		CrashReporter.configureRecyclerView(direction, recyclerView);

		this.resultsList.addItemDecoration(
				new SpacingItemDecoration(requireContext,
						ItemDecorConfig.DEFAULT.spacing,
						ItemDecorConfig.DEFAULT.edge,
						ItemDecorConfig.DEFAULT.edge
				)
		);

		// View.post queues the action on the UI thread, so it runs after this method returns and
		// the view is attached.
		this.searchInput.post(new DeferredAction(10, this));
		this.searchInput.addTextChangedListener(new SearchTextWatcher(4, this));

		this.searchInput.setOnEditorActionListener(new SearchEditorListener(2, this));

		// One listener class serves three controls, told apart by the index: 0 for clear, 1 for
		// back, 2 for barcode.
		var clearHandler = new SearchClickListener2(this, 0);
		this.clearContainer.setOnClickListener(clearHandler);

		var backBtn = new SearchClickListener2(this, 1);
		this.backButton.setOnClickListener(backBtn);

		var barcodeBtn = new SearchClickListener2(this, 2);
		this.barcodeButton.setOnClickListener(barcodeBtn);

		// Return inflated view

		return rootView;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Dropping the proxy keeps no launcher tied to the destroyed view; onCreateView registers
		// a new one.
		this.resultLauncher = null;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// Cleared on detach; performSearch and onCreateView cast this field and need a fresh
		// attach first.
		this.searchListener = null;
	}

	@Override
	public final void onPause() {
		super.onPause();
		var request = this.pendingRequest;
		if (request != null) {
			request.cancel();
		}

		var searchHandler = this.handler;
		if (searchHandler != null) {
			// Passing null removes every pending callback and message on this handler, so no
			// queued hint work runs while paused.
			searchHandler.removeCallbacksAndMessages(null);
		}

	}

	@Override
	public final void onSaveInstanceState(Bundle outputBundle) {
		// Store user input
		outputBundle.putString("userInput", userInput);
		// Written even when null, which is why restoring loadedHints can yield null.
		outputBundle.putStringArrayList("loadedHints", loadedHints);
		outputBundle.putBoolean("enableBarcodeScanner", barcodeScannerEnabled);
	}
	/**
	 * Search / link event handler
	 *
	 * @param typedTerm The term typed
	 */
	public final void performSearch(String typedTerm) {

		((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

		// Log user action
		Bundle eventBundle = new Bundle();
		eventBundle.putString("search_term", typedTerm);
		AnalyticsTracker.logEvent(requireContext(), "search", eventBundle);

		// Insert search event into history, or refresh its timestamp if it already exists
		SearchHistoryDatabase historyDatabase = this.historyDatabase;
		synchronized (historyDatabase) {
			// Whitespace runs collapse and the ends are trimmed before lookup, so "  red   shoes "
			// is stored and matched as "red shoes". The raw term is still what goes to analytics
			// and the product list.
			String normalizedTerm = typedTerm.replaceAll("\\s+", " ").trim();
			// A new term is inserted with the current time; an existing one only has date_time_ms
			// refreshed, so repeated searches move up without being duplicated.
			if (!historyDatabase.containsSearch(normalizedTerm)) {
				ContentValues values = new ContentValues();
				SQLiteDatabase writableDatabase = historyDatabase.getWritableDatabase();
				AtomicReference timeSource = TimeSource.current;
				values.put("date_time_ms", Long.valueOf(System.currentTimeMillis()));
				values.put("search_input", normalizedTerm);
				writableDatabase.insert("recent_search_history_table", null, values);
				LogUtils.logInfo();
				// Each branch closes the writable database it opened, inside the lock.
				writableDatabase.close();
			} else {
				SQLiteDatabase writableDatabase = historyDatabase.getWritableDatabase();
				ContentValues values = new ContentValues();
				AtomicReference timeSource = TimeSource.current;
				values.put("date_time_ms", Long.valueOf(System.currentTimeMillis()));
				writableDatabase.update("recent_search_history_table", values, "search_input = ?", new String[]{normalizedTerm});
				LogUtils.logInfo();
				writableDatabase.close();
			}
		}

		// Get main activity
		final MainActivity mainActivity = (MainActivity) searchListener;

		// Set the default arguments of the Product List fragment, this includes the sorting type
		final Bundle bundle = new Bundle();

		// Use the first configured preview layout for products
		mainActivity.productsPreviewType = AppConfigUtils.getPreviewTypes()[0];
		bundle.putSerializable("productsPreviewType", mainActivity.productsPreviewType);

		ArrayList<Settings.OverviewLayout.SortOption> categorySortOptions = StartupConfig.getSettings().getSearchPage().getSortOptions();
		String defaultSortOptionValue = null;
		// The first option is the fallback, replaced by the first one marked default. For example,
		// options A, B (default), C yield B; with none marked the result is A; a null or empty
		// list leaves null.
		if (categorySortOptions != null && !categorySortOptions.isEmpty()) {
			defaultSortOptionValue = categorySortOptions.get(0).getValue();
			for (Settings.OverviewLayout.SortOption sortOption : categorySortOptions) {
				if (sortOption.isDefault()) {
					defaultSortOptionValue = sortOption.getValue();
					break;
				}
			}
		}

		mainActivity.productsSortingType = defaultSortOptionValue;
		bundle.putString("productsSortingType", mainActivity.productsSortingType);

		// Set products loading type
		mainActivity.productsLoadingType = ProductListType.BY_SEARCH_INPUT;
		bundle.putSerializable("productsLoadingType", mainActivity.productsLoadingType);

		// Create product list with search input
		bundle.putSerializable("pageType", ScreenMode.SEARCH);
		// -1 marks that no navigation drawer item is selected for this list.
		bundle.putLong("selectedNavDrawerId", -1L);
		bundle.putString("searchInput", typedTerm);
		// The title is the localized prefix followed by the raw term in quotes.
		bundle.putString("toolbarTitle",
			StringResources.getString(R.string.nav_drawer__search_for) + " \"" + typedTerm + "\"");

		// Prepare fragment
		StartupConfig.clearCache();

		m0.u_2 fragment = new ProductListFragment();
		fragment.setArguments(bundle);

		// The new fragment is shown through MainActivity with the bundle built above as its
		// arguments.
		mainActivity.openFragment(fragment, null);
	}
}
