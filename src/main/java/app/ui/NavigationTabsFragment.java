/*
 * Shows an account area as tabs in a ViewPager2. It is configured by a navigation drawer id, an
 * optional next ActionType and a guest-ordering flag, all passed through newInstance. onCreate
 * reads these from saved state or, on first creation, from the arguments, and onSaveInstanceState
 * writes them back under the same keys. onCreateView sets up the hosting MainActivity's toolbar
 * and selections, colours the view from AppConfigUtils, and links a TabPagerAdapter to the
 * TabLayout through a TabLayoutMediator. onDestroyView detaches the mediator and clears the
 * adapter so the next onCreateView can rebuild both.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.callbacks.SelectorCallback;
import fonts.FontLoader;
import fonts.FontWeight;
import app.fragment.FragmentBase;
import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.FragmentManager;
import app.imagecache.CacheStrategy;
import app.imaging.ImageRequestOptions;
import app.listeners.AccountTabsListener;
import com.google.android.material.tabs.TabLayoutMediator;
import app.util.ColorHelper;
import app.util.TabLayoutUtils;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.NavDrawerItem;
import nl.garlatro.app.model.gson.startup.TabItem;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.BottomNavigationBinder;

public class NavigationTabsFragment extends FragmentBase {

    public RelativeLayout rootLayout;

    public ConstraintLayout contentLayout;

    public ImageButton menuButton;

    public ImageView logoImage;

    public FrameLayout emptyStateLayout;

    public ViewPager2 viewPager;

    public TabLayout tabLayout;

    public TabLayoutMediator tabLayoutMediator;

    /**
     * Set in onAttach and cleared in onDetach; onCreateView also casts it to MainActivity.
     */
    public AccountTabsListener listener;

    /**
     * Passed to the activity to highlight the matching drawer entry.
     */
    public long selectedNavDrawerId;

    /**
     * May be null. Any value other than OPEN_HOMEPAGE, null included, shows the back button;
     * OPEN_HOMEPAGE hides both the back and menu buttons.
     */
    public ActionType nextStep;

    /**
     * Carried through the arguments and saved state alongside the other two values.
     */
    public boolean isOrderAsAGuestPossible;

    public NavigationTabsFragment() {
    }

    /**
     * Packs the three values into the arguments bundle that onCreate requires; the bare
     * constructor leaves that bundle unset.
     */
    public static NavigationTabsFragment newInstance(final long selectedNavDrawerId, @Nullable final ActionType nextStep, final boolean isOrderAsAGuestPossible) {
        final NavigationTabsFragment fragment = new NavigationTabsFragment();

        Bundle args = new Bundle();
        args.putLong(SELECTED_NAV_DRAWER_ID, selectedNavDrawerId);
        // A null nextStep is stored as null and comes back as null.
        args.putSerializable(NEXT_STEP, nextStep);
        args.putBoolean(IS_ORDER_AS_GUEST_POSSIBLE, isOrderAsAGuestPossible);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is reported to Crashlytics and rethrown, naming the activity and the
            // required interface.
            this.listener = (AccountTabsListener) getActivity();
        } catch (final ClassCastException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            throw new ClassCastException(getActivity().toString() + " must implement " + AccountTabsListener.class.getSimpleName());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments when present.
        if (savedInstanceState != null) {
            selectedNavDrawerId = savedInstanceState.getLong(SELECTED_NAV_DRAWER_ID);
            nextStep = (ActionType) savedInstanceState.getSerializable(NEXT_STEP);
            isOrderAsAGuestPossible = savedInstanceState.getBoolean(IS_ORDER_AS_GUEST_POSSIBLE);
            return;
        }
        Bundle args = this.arguments;
        if (args == null) {
            throw new IllegalArgumentException("getArguments() == null");
        }
        selectedNavDrawerId = args.getLong(SELECTED_NAV_DRAWER_ID);
        nextStep = (ActionType) args.getSerializable(NEXT_STEP);
        isOrderAsAGuestPossible = args.getBoolean(IS_ORDER_AS_GUEST_POSSIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        final MainActivity activity = (MainActivity) this.listener;
        final ActionType openHomepage = ActionType.OPEN_HOMEPAGE;
        BottomNavigationBinder tabBar;
        // The menu button is only shown when not opening the homepage and the tab bar has a menu tab
        final boolean showMenuButton = this.nextStep != openHomepage
                && (tabBar = activity.tabBar) != null
                && tabBar.containsDestination(TabItem.Type.MENU);
        // tabBar is read only when nextStep is not OPEN_HOMEPAGE, and a null tabBar hides the menu
        // button.
        activity.setMenuButtonVisible(showMenuButton);
        activity.setBackButtonVisible(this.nextStep != openHomepage);
        activity.setToolbarStyle(1);
        // Highlights the drawer entry for selectedNavDrawerId as an account URL item and marks the
        // profile tab as selected.
        activity.setSelectedMenu(this.selectedNavDrawerId, NavDrawerItem.Type.URL_ACCOUNT);
        activity.setSelectedTab(TabItem.Type.PROFILE);

        final View view = inflater.inflate(2131558501, container, false);

        rootLayout = view.findViewById(R.id.rootLayout);
        contentLayout = view.findViewById(R.id.content_layout);
        emptyStateLayout = view.findViewById(R.id.empty_state_layout);
        logoImage = view.findViewById(R.id.logo_img);
        menuButton = view.findViewById(R.id.menu_btn);
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabs);

        Context context = inflater.getContext();
        rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));

        menuButton.setImageResource(2131232086);

        // On a custom opening page the placeholder layout is shown and this fragment's own menu
        // button is hidden; otherwise the reverse.
        if (AppConfigUtils.isOpeningPageCustom()) {
            emptyStateLayout.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.GONE);
        } else {
            emptyStateLayout.setVisibility(View.GONE);
            menuButton.setVisibility(View.VISIBLE);
        }
        contentLayout.setBackgroundColor(AppConfigUtils.getTopBarColor(context));
        //App bar
        tabLayout.setBackgroundColor(AppConfigUtils.getTopBarColor(context));
        // TabLayout takes the unselected colour first and the selected colour second. Here the
        // selected colour is the top bar text colour passed through ColorHelper.withAlpha with
        // 0.85.
        tabLayout.setTabTextColors(AppConfigUtils.getTopBarTextColor(context),
                ColorHelper.withAlpha(0.85f, AppConfigUtils.getTopBarTextColor(context)));
        tabLayout.setSelectedTabIndicatorColor(AppConfigUtils.getMainColor(context));
        if (AppConfigUtils.isOpeningPageCustom()) {
            final String logoUrl = AppConfigUtils.getLogoUrl();
            // The logo loads only on a custom opening page and only when the configured URL has
            // non-blank text; otherwise the image view keeps its layout content.
            if (logoUrl != null && !logoUrl.trim().isEmpty()) {
                Glide.with(logoImage.getContext()).load(logoUrl)
                        .apply(new ImageRequestOptions().fitCenter().dontAnimate().diskCacheStrategy(CacheStrategy.DEFAULT))
                        .into(logoImage);
            }
        }

        // Set up the ViewPager with the adapter
        final FragmentManager host = getChildFragmentManager();
        final LifecycleOwner viewOwner = getViewLifecycleOwner();
        if (viewOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        viewOwner.getLifecycle();
        // The adapter's pages are tied to the view's lifecycle, so they are torn down with the
        // view rather than with the fragment.
        final TabPagerAdapter adapter = new TabPagerAdapter(this,
                host, viewOwner.getLifecycle());

        viewPager.setAdapter(adapter);
        // Starts on the first tab without a scroll animation.
        viewPager.setCurrentItem(0, false);
        // Keeps one page on each side of the current one created off screen.
        viewPager.setOffscreenPageLimit(1);

        // Set up the TabLayout with the ViewPager
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new SelectorCallback(16));

        // TabLayoutMediator requires the ViewPager2 to have its adapter before attach, so this
        // must follow setAdapter. Attaching is what creates the tabs.
        tabLayoutMediator.attach();

        // Applied after attach so that the tabs the mediator created get the medium font.
        TabLayoutUtils.setTypeface(tabLayout, FontLoader.getTypeface(FontWeight.MEDIUM));

        menuButton.setOnClickListener(new app.home.rows.ClickAction(21,this));

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both the mediator and the adapter are rebuilt on the next onCreateView.
        // tabLayoutMediator stays null between onDestroyView and then.
        tabLayoutMediator.detach();
        tabLayoutMediator = null;
        viewPager.setAdapter(null);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    private static final String SELECTED_NAV_DRAWER_ID = "selectedNavDrawerId";

    private static final String NEXT_STEP = "nextStep";

    private static final String IS_ORDER_AS_GUEST_POSSIBLE = "isOrderAsAGuestPossible";

    @Override
    public final void onSaveInstanceState(@NonNull final Bundle outState) {
        // Writes the same three keys that onCreate restores from.
        outState.putLong(SELECTED_NAV_DRAWER_ID, selectedNavDrawerId);
        outState.putSerializable(NEXT_STEP, nextStep);
        outState.putBoolean(IS_ORDER_AS_GUEST_POSSIBLE, isOrderAsAGuestPossible);
    }
}
