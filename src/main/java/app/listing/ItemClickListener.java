package app.listing;

import android.content.Context;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;

import app.helpers.CrashReporter;
import app.network.HttpClient;
import app.product.ProductDetailFragment;
import app.product.ProductDetailFragment4;
import app.product.ProductFragment;
import app.product.ProductFragment2;
import app.product.ProductFragment3;
import app.checkout.PaymentMethods.PaymentMethod;
import app.model.Product;
import app.product.ProductFragmentBuilder;
import app.ui.CheckoutFormFragment2;
import app.ui.CheckoutLoginFragment;
import app.ui.CustomerDetailsFragment;
import app.ui.CustomerLoginCallback;
import app.ui.EmailFragment;
import app.ui.LoginCallback;
import app.ui.PageDetailFragment;
import app.ui.PaymentFragment2;
import app.ui.ProductListFragment;
import app.ui.ProductRatingFragment;
import app.ui.ResultHandler;
import app.ui.SharedElementMapper;
import app.ui.ShopIdFragment;
import app.ui.TransitionDispatcher;
import app.ui.WebPageFragment;
import app.ui.WishlistFragment2;
import app.util.DialogFactory;
import app.util.DialogBuilder;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings.OverviewPage.AnimationType;
import nl.garlatro.app.model.gson.startup.settings.ProductPageSettings.ProductPageType;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.AppSettings;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.StringResources;

import transition.SharedElementMap;

import org.json.JSONException;
import org.json.JSONObject;

import support.ResultCallback;

/**
 * The click of a view or a snackbar action, acting on the screen that set it up with one value it
 * keeps (a URL, a context ...); kind says what owner is and what the click does. Kind 1 opens the
 * product page of a tapped product list row (ProductViewHolder, with the row's view). Kind 5 sends
 * the review written on the rating screen (ProductRatingFragment, with its context). Kind 10 logs
 * in with the checkout login form (CheckoutLoginFragment), kind 14 registers with the registration
 * form (CheckoutFormFragment2) and kind 12 pays with the method chosen on the payment screen
 * (PaymentFragment2), each with its context. Kind 7 changes the login e-mail and password
 * (CustomerDetailsFragment) and kind 9 signs an e-mail up for the newsletter (EmailFragment), each
 * with its context. Kind 17 saves the id typed in the shop-id dialog (ShopIdFragment, with its
 * context). Kind 19 puts every product of the wishlist page into
 * the cart (WishlistFragment2, "add all"). Kind 11 is the retry of a content page's offline
 * snackbar for a link in the page (PageDetailFragment, with the link), kind 18 that of a web page
 * (WebPageFragment, with its URL). Kinds 21 to 25 are the retry of a product page's offline
 * snackbar for a link in the product description: the link is resolved again (21 PAGE_17, 22
 * PAGE_18, 23 PAGE_1, 24 PAGE_20, 25 PAGE_9). The other kinds belong to the list rows and to the
 * account, checkout, payment and web screens and come with their screens.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object value;

    public ItemClickListener(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                openProduct((ProductViewHolder) owner, (View) value);
                return;
            case 5:
                sendReview((ProductRatingFragment) owner, (Context) value);
                return;
            case 7:
                changeLogin((CustomerDetailsFragment) owner, (Context) value);
                return;
            case 9:
                ((EmailFragment) owner).submitEmail((Context) value);
                return;
            case 10:
                logIn((CheckoutLoginFragment) owner, (Context) value);
                return;
            case 11:
                ((PageDetailFragment) owner).search((String) value);
                return;
            case 12:
                pay((PaymentFragment2) owner, (Context) value);
                return;
            case 14:
                register((CheckoutFormFragment2) owner, (Context) value);
                return;
            case 17: {
                // The confirm button of the shop-id dialog: as the keyboard's Done does
                // (SearchActionListener kind 2), the typed id without surrounding spaces.
                ShopIdFragment dialog = (ShopIdFragment) owner;
                dialog.saveShopId((Context) value, dialog.shopIdInput.getText().toString().trim());
                return;
            }
            case 18:
                ((WebPageFragment) owner).loadDescription((String) value);
                return;
            case 19:
                ((WishlistFragment2) owner).addProductsToCart(((WishlistFragment2) owner).loadedProducts.toArray(new Product[0]));
                return;
            case 21:
                ((ProductFragment3) owner).subscribeStockNotification((String) value);
                return;
            case 22:
                ((ProductFragment) owner).fetchProduct((String) value);
                return;
            case 23:
                ((ProductDetailFragment) owner).loadProductByUrl((String) value);
                return;
            case 24:
                ((ProductFragment2) owner).subscribeToAlert((String) value);
                return;
            case 25:
                ((ProductDetailFragment4) owner).fetchProductVideo((String) value);
                return;
            default:
                throw new UnsupportedOperationException("click kind " + kind + " comes with " + owner.getClass().getName());
        }
    }

    /**
     * Opens the product page of the product list row that was tapped, with the row's data so the
     * page shows at once while it loads. When product pages open with the shared-element
     * transition, the row's image moves to the page and the list keeps which row was opened, so
     * the image can move back when the user returns (ImageLoadListener, SharedElementMapper 1).
     * A row that is no longer in the list does nothing.
     */
    private static void openProduct(ProductViewHolder holder, View itemView) {
        int position = holder.b();
        if (position == -1) {
            return;
        }
        OverviewAdapter adapter = holder.adapter;
        ProductListFragment fragment = adapter.pageHelper;
        Product product = (Product) adapter.items.get(position);
        Context context = itemView.getContext();
        fragment.openedItemAdapterPosition = position;
        if (AppSettings.isTransitionEnabled() && AppSettings.getTransitionAnimation() == AnimationType.ANIMATION_2
                && AppSettings.isTransitionSupported()) {
            fragment.productWasOpened.set(true);
            fragment.p0(new SharedElementMapper(1, fragment));
            Transition transition = TransitionInflater.from(context).inflateTransition(R.transition.shared_element_transition);
            transition.addListener(new TransitionDispatcher(2, fragment));
            fragment.q0(transition);
        }
        ProductFragmentBuilder builder = new ProductFragmentBuilder();
        builder.setId(product.getId());
        builder.setImageUrl(OverviewAdapter.getImageUrl(adapter, position));
        builder.setBrand(product.getBrand());
        builder.setName(product.getName());
        builder.setFullTitle(product.getFullTitle());
        builder.setPriceRespectVat(product.getPriceRespectVat());
        builder.setOriginalPriceRespectVat(product.getOriginalPriceRespectVat());
        builder.setManyPrices(product.isManyPrices());
        builder.setAllVariants(product.getAllVariants());
        builder.setProductLabelName(product.getProductLabelName());
        builder.setProductLabelColor(product.getProductLabelColorInt(context));
        builder.setSale(product.isSale(AppConfigUtils.getProductPageLayout() == ProductPageType.PRODUCT_PAGE_9 ? 0.0 : 15.0));
        builder.setDiscountPercentage(product.getDiscountPercentage());
        builder.enableSharedTransition();
        SharedElementMap sharedViews = new SharedElementMap();
        sharedViews.put(holder.imageView.getTransitionName(), holder.imageView);
        ((MainActivity) fragment.mainActivityCallback).openFragment(builder.build(), sharedViews);
    }

    /**
     * Sends the rating (whole stars), the comment and the first name of the logged-in customer's
     * review of the product. While it is under way the button shows the loading view and takes no
     * taps; offline, only a message is shown.
     */
    private static void sendReview(ProductRatingFragment fragment, Context context) {
        if (!ApptonizeApplication.connectivity.isOnline()) {
            fragment.pendingRequest = DialogBuilder.make(fragment.coordinatorLayout, StringResources.getString(R.string.no_internet), -1);
            fragment.pendingRequest.show();
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("productid", fragment.productId);
            payload.put("customerid", CustomerPreferences.getCustomerId());
            payload.put("customeridentifier", CustomerPreferences.getCustomerIdentifier());
            payload.put("rating", Math.round(fragment.ratingValue));
            payload.put("comment", fragment.commentInput.getText().toString());
            payload.put("firstname", fragment.secondInput.getText().toString());
        } catch (JSONException e) {
            CrashReporter.report(e);
        }
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.submitButton.setText("");
        fragment.submitButton.setClickable(false);
        t6.C_2 body = e2.h.a(payload.toString(), d3.a_2.b("application/json; charset=utf-8"));
        fragment.pendingCall = HttpClient.create(0, false).postReview(body);
        fragment.pendingCall.q(new ResultCallback(fragment, fragment.productId, 5));
    }

    /**
     * Sends the new login e-mail and password typed on the login change screen (those left empty
     * stay as they are); CustomerLoginCallback stores the new ids. While the request is under way
     * the progress view stands in for the action; offline, only a message is shown.
     */
    private static void changeLogin(CustomerDetailsFragment fragment, Context context) {
        if (!ApptonizeApplication.connectivity.isOnline()) {
            material.Snackbar snackbar = DialogBuilder.make(fragment.coordinatorLayout, StringResources.getString(R.string.no_internet), -1);
            fragment.pendingDialog = snackbar;
            snackbar.show();
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("customerid", CustomerPreferences.getCustomerId());
            payload.put("customeridentifier", CustomerPreferences.getCustomerIdentifier());
            String email = fragment.emailInput.getText().toString().trim();
            String password = fragment.passwordInput.getText().toString();
            if (!email.isEmpty()) {
                payload.put("email", email);
            }
            if (!password.isEmpty()) {
                payload.put("password", password);
            }
        } catch (JSONException e) {
            CrashReporter.report(e);
        }
        fragment.progressView.setVisibility(View.VISIBLE);
        fragment.actionText.setVisibility(View.INVISIBLE);
        fragment.actionText.setClickable(false);
        t6.C_2 body = e2.h.a(payload.toString(), d3.a_2.b("application/json; charset=utf-8"));
        fragment.pendingRequest = HttpClient.create(0, false).changeLogin(body);
        fragment.pendingRequest.q(new CustomerLoginCallback(fragment, context));
    }

    /**
     * Logs in with the login form's fields once they pass their checks. While the request is under
     * way the button shows the loading view and takes no taps; offline, only a message is shown.
     */
    private static void logIn(CheckoutLoginFragment fragment, Context context) {
        if (!ApptonizeApplication.connectivity.isOnline()) {
            fragment.pendingRequest = DialogBuilder.make(fragment.coordinatorLayout, StringResources.getString(R.string.no_internet), -1);
            fragment.pendingRequest.show();
            return;
        }
        if (!fragment.inputForm.validateFields(null)) {
            return;
        }
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.submitButton.setText("");
        fragment.submitButton.setClickable(false);
        t6.C_2 body = e2.h.a(fragment.inputForm.toJson().toString(), d3.a_2.b("application/json; charset=utf-8"));
        fragment.pendingCall = HttpClient.create(0, false).login(body);
        fragment.pendingCall.q(new LoginCallback(fragment, context));
    }

    /**
     * Registers a customer with the registration form's fields ({"customer": fields}) once they
     * pass their checks; the reply goes to ResultHandler 9. Offline, only a message is shown.
     */
    private static void register(CheckoutFormFragment2 fragment, Context context) {
        if (!ApptonizeApplication.connectivity.isOnline()) {
            fragment.requestManager = DialogBuilder.make(fragment.coordinatorLayout, StringResources.getString(R.string.no_internet), -1);
            fragment.requestManager.g();
            return;
        }
        if (!fragment.formHelper.validateFields(null)) {
            return;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("customer", fragment.formHelper.toJson());
        } catch (JSONException e) {
            CrashReporter.report(e);
        }
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.submitButton.setText("");
        fragment.submitButton.setClickable(false);
        t6.C_2 body = e2.h.a(payload.toString(), d3.a_2.b("application/json; charset=utf-8"));
        fragment.pendingCall = HttpClient.create(0, false).register(body);
        fragment.pendingCall.q(new ResultHandler(fragment, context, 9));
    }

    /**
     * Pays with the payment method chosen on the payment screen, once each of its options has a
     * choice; without a method, or with an option still open, a message says so.
     */
    private static void pay(PaymentFragment2 fragment, Context context) {
        PaymentMethod method = fragment.optionsAdapter.getSelectedItem();
        if (method == null) {
            DialogFactory.create(context, StringResources.getString(R.string.checkout_select_payment_method)).show();
            return;
        }
        if (!method.isAllOptionsSelected()) {
            DialogFactory.create(context, StringResources.getString(R.string.messages_select_most_options)).show();
            return;
        }
        fragment.requestPayment(context, fragment.purchaseOrderId, fragment.purchaseOrderIdentifier, method.getProviderId(),
                method.getMethodId(), true, method.getOptions() == null || method.getOptions().isEmpty() ? null : method.getSelectedOptions());
    }
}
