/*
 * Fragment that lists gift products in a two-column grid and lets the user put one of them in the
 * cart. It reads a price and a list of gift groups from saved state or its arguments. It flattens
 * every product of every group into CartItem rows carrying the group's id and from-amount, and
 * gives them to a GiftAdapter that also receives the price. Choosing goes through
 * showOptionDialogs, which opens a selection dialog for the first option without a value.
 * addGiftToCart then resolves the variant, resets the cart helper, adds the item and goes back.
 */
package app.ui;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Iterator;

import dto.CartData;
import fonts.FontLoader;
import fonts.FontWeight;
import app.helpers.CrashReporter;
import app.home.rows.ClickAction;
import app.listeners.GiftListener;
import app.listing.GiftAdapter;
import app.model.Product;
import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.model.gson.startup.TabBarItem;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.BottomNavigationBinder;
import nl.garlatro.app.utils.CartHelper;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.StringResources;

public class GiftProductsFragment extends m0.u_2 {
    /**
     * Gift groups; W casts each element to CartData.Gift, and d0 writes the list to saved state
     * under "gifts".
     */
    public ArrayList gifts;
    /**
     * Read together with the gifts and passed to the GiftAdapter; restored from the "price" key.
     */
    public double price;
    public RelativeLayout rootLayout;
    public ImageButton backButton;
    public TextView titleText;
    public RecyclerView recyclerView;
    public GiftAdapter adapter;
    /**
     * Created anew each time W builds the view; addGiftToCart calls reset on it before addItem.
     */
    public CartHelper cartHelper;
    /**
     * Set in U from E() and cast to MainActivity wherever it is used, so the attaching context
     * must be both a GiftListener and a MainActivity.
     */
    public GiftListener listener;

    public GiftProductsFragment() {
    }

    @Override
    public final void Y() {
        N = true;
    }

    @Override
    public final void Z() {
        N = true;
        // The listener stays null until U sets it again on the next attach.
        listener = null;
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        // W relies on the listener set in U, so U must have run before the view is built.
        MainActivity activity = (MainActivity) listener;
        BottomNavigationBinder bottomNavigation = activity.bottomNavigation;
        // The second argument is true only when a bottom navigation exists and contains the MENU
        // destination.
        CrashReporter.setupToolbar(activity, bottomNavigation != null && bottomNavigation.containsDestination(TabBarItem.TabDestination.MENU), true, 1);
        activity.selectCategory(-1L, null);
        activity.selectTab(TabBarItem.TabDestination.CART);
        View view = inflater.inflate(2131558472, container, false);

        cartHelper = new CartHelper(inflater.getContext());
        rootLayout = view.findViewById(R.id.root_layout);
        backButton = view.findViewById(R.id.ib_back);
        titleText = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.rv_layers);

        Context context = inflater.getContext();
        rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        backButton.setImageResource(2131232086);
        titleText.setText(StringResources.get(R.string.offers_page));
        titleText.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));

        // The adapter must exist before the gift rows are copied into its items list further down.
        adapter = new GiftAdapter(price, this);
        adapter.setHasStableIds(true);

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));

        backButton.setOnClickListener(new ClickAction(17, this));

        // One cart item per product of every gift group
        ArrayList cartItems = new ArrayList();
        // V must have set gifts; a null list throws NullPointerException here. For example, a
        // group with two products and a group with three give five rows, each carrying its own
        // group's id and from-amount.
        Iterator groupIterator = gifts.iterator();

        while (groupIterator.hasNext()) {
            CartData.Gift group = (CartData.Gift) groupIterator.next();
            Iterator productIterator = group.getProducts().iterator();

            while (productIterator.hasNext()) {
                app.model.Product2 groupProduct = (app.model.Product2) productIterator.next();
                cartItems.add(new CartItem(
                        groupProduct,
                        group.getId(),
                        group.getFromAmount()
                ));
            }
        }

        // The adapter's own list is refilled in place, then a full refresh is signalled because
        // any row may have changed.
        ArrayList items = adapter.items;
        items.clear();
        items.addAll(cartItems);
        adapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);

        // Saved state takes precedence, so values written by d0 survive recreation. Without saved
        // state, the arguments held in q are required, and their absence throws
        // IllegalArgumentException.
        if (savedInstanceState != null) {
            price = savedInstanceState.getDouble("price");
            gifts = savedInstanceState.getParcelableArrayList("gifts");
        } else {
            BaseBundle arguments = this.q;
            if (arguments == null) {
                throw new IllegalArgumentException("getArguments() == null");
            } else {
                price = arguments.getDouble("price");
                gifts = this.q.getParcelableArrayList("gifts");
            }
        }
    }

    @Override
    public final void U(Context context) {
        super.U(context);

        // A context that is not a GiftListener is recorded to Crashlytics and rethrown with a
        // message naming the required interface.
        try {
            listener = (GiftListener) E();
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ClassCastException(E().toString() + " must implement " + GiftListener.class.getSimpleName());
        }
    }

    @Override
    public final void d0(Bundle outState) {
        outState.putDouble("price", price);
        outState.putParcelableArrayList("gifts", gifts);
    }

    /**
     * Looks up the variant that matches the chosen option ids and stores an empty string as the
     * variant id when none matches. The quantity is fixed at 1, and the cart helper is reset
     * before the item is added. The screen then closes through a back press.
     */
    public final void addGiftToCart(CartItem cartItem, ArrayList selectedOptionIds) {
        Product.ProductVariant variant = ProductOptionUtils
                .findMatchingVariant(
                        cartItem.getVariants(),
                        selectedOptionIds
                );

        cartItem.setSelectedVariantId(variant == null ? "" : variant.getId());
        cartItem.setSelectedOptionsIds(selectedOptionIds);
        cartItem.setQuantity(1);
        cartHelper.reset();
        cartHelper.addItem(cartItem);
        ((MainActivity) listener).onBackPressed();
    }

    /**
     * Walks the item's options in order and stops at the first one for which hasSelectedValue is
     * false, so each call opens at most one dialog. When every option already has a value, nothing
     * happens. When the option list built for the first unselected option is empty, the method
     * returns without a dialog.
     */
    public final void showOptionDialogs(CartItem cartItem, ArrayList selectedOptionsIds) {
        Iterator iterator = cartItem.getOptions().iterator();

        while (iterator.hasNext()) {
            final Product.ProductAttribute item = (Product.ProductAttribute) iterator.next();
            if (!ProductOptionUtils.hasSelectedValue(item, selectedOptionsIds)) {
                final Product.ProductAttribute.AttributeValue value = ProductOptionUtils.findValueById(item, selectedOptionsIds);
                String attributeValueId = value == null ? null : value.getId();
                ArrayList variantsByAttributeValueId = ProductOptionUtils.buildOptionItems(item, attributeValueId, cartItem.getVariants());

                if (!variantsByAttributeValueId.isEmpty()) {
                    // The variants are filtered against a copy without this option's current value
                    // id, so the choices reflect only the other selections. The original list is
                    // what the SelectionListener receives. When attributeValueId is null, remove
                    // only matches a null entry.
                    ArrayList selectedOptionsIdsCopy = new ArrayList(selectedOptionsIds);
                    selectedOptionsIdsCopy.remove(attributeValueId);
                    ArrayList availableOptionIds = ProductOptionUtils.filterVariants(
                            cartItem.getVariants(),
                            selectedOptionsIdsCopy
                    );

                    ProductOptionUtils.updateOptionItemsForAttributes(
                            selectedOptionsIdsCopy,
                            variantsByAttributeValueId,
                            cartItem.getVariants(),
                            availableOptionIds,
                            2,
                            false
                    );

                    SelectionDialogFragment dialogFragment = SelectionDialogFragment.newInstance(
                            item.getName(),
                            variantsByAttributeValueId,
                            false
                    );

                    dialogFragment.listener = new SelectionListener(
                            this,
                            selectedOptionsIds,
                            attributeValueId,
                            cartItem,
                            dialogFragment
                    );

                    // The dialog is added under the simple name of SelectionDialogFragment as its
                    // tag.
                    m0.L_2 fragmentManager = F();
                    m0.a_2 fragmentTransaction = new m0.a_2(fragmentManager);
                    fragmentTransaction
                            .f(
                                    0,
                                    dialogFragment,
                                    SelectionDialogFragment.class.getSimpleName(),
                                    1
                            );
                    fragmentTransaction.e(true);
                }

                return;
            }
        }

    }
}
