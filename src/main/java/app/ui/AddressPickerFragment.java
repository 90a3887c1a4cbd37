/*
 * Shows a customer's addresses in a RecyclerView with one of them preselected, and keeps its
 * settings across recreation. U casts what E() returns to AddressPickerCallback. V reads the
 * settings, and W builds the views and the adapter. c0 starts the address fetch, and b0 cancels
 * pending work and dismisses the dialog and snackbars. fetchAddresses and showErrorWithRetry use
 * the views created in W, so W must run before either of them. V and d0 share eight Bundle keys,
 * and newInstance writes six of them.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.DialogBuilder;
import app.listing.AddressAdapter;

import app.callbacks.AddressPickerCallback;
import app.customer.CustomerInfo;
import app.decoration.ItemDecorConfig;
import decoration.ItemDecoration;
import fonts.FontLoader;
import fonts.FontWeight;
import app.network.HttpClient;
import app.helpers.CrashReporter;

import java.util.ArrayList;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.AddressUtils;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.StringResources;

public class AddressPickerFragment extends m0.u_2 {
    public static final int NO_SELECTION = 0;

    /**
     * Bundle keys shared by newInstance, V and d0. Renaming one of them breaks the restore of the
     * value it names.
     */
    private static final String KEY_ADDRESS_TYPE = "addressType";
    private static final String KEY_PICKER_TYPE = "pickerType";
    private static final String KEY_BILLING_ID = "billingId";
    private static final String KEY_DELIVERY_ID = "deliveryId";
    private static final String KEY_MODIFY_DEFAULT = "allowModifyDefault";
    private static final String KEY_NEXT_STEP = "nextStep";
    private static final String KEY_LIST = "addressesList";
    private static final String KEY_USER_DATA = "userData";

    public AddressType addressType;
    public PickerType pickerType;
    public String billingId;
    public String deliveryId;
    public boolean allowModifyDefault;
    public ActionType nextStep;

    public AddressPickerCallback callback;
    /**
     * Starts empty and is replaced only from saved state in V, so a freshly created fragment
     * builds its adapter from an empty list.
     */
    public ArrayList<CustomerInfo.Address> addresses = new ArrayList<>();

    public CustomerInfo userData = null;

    /**
     * fetchAddresses stores each new request in addressRequest. b0 cancels both requests whenever
     * they are not null.
     */
    public Z6.d_2 addressRequest;
    public Z6.d_2 pendingRequest;

    /**
     * snackbar holds the offline retry and errorSnackbar holds the failure retry. b0 calls a(3) on
     * each one that is set.
     */
    public T2.h snackbar;
    public T2.h errorSnackbar;
    public CoordinatorLayout coordinatorLayout;

    public AddressAdapter addressAdapter;
    public RecyclerView addressList;
    public M2.i loadingView;
    public TextView messageView;
    public g.e_2 progressDialog;
    public ImageButton backButton;
    public TextView titleView;
    public TextView saveButton;
    public RelativeLayout rootLayout;

    public AddressPickerFragment() {
    }


    /**
     * nextStep is always NONE here, and neither the list nor the customer data goes into the
     * Bundle. Only the six settings reach V through o0.
     */
    public static AddressPickerFragment newInstance(
            AddressType addressType,
            PickerType pickerType,
            String billingId,
            String deliveryId,
            boolean allowModifyDefault) {
        ActionType nextStep = ActionType.NONE;
        AddressPickerFragment fragment = new AddressPickerFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ADDRESS_TYPE, addressType);
        args.putSerializable(KEY_PICKER_TYPE, pickerType);
        args.putString(KEY_BILLING_ID, billingId);
        args.putString(KEY_DELIVERY_ID, deliveryId);
        args.putBoolean(KEY_MODIFY_DEFAULT, allowModifyDefault);
        args.putSerializable(KEY_NEXT_STEP, nextStep);
        fragment.o0(args);
        return fragment;
    }


    /**
     * Fails fast when E() does not return an AddressPickerCallback: the ClassCastException is
     * recorded to Crashlytics and rethrown with a message naming the interface. W later casts
     * callback to MainActivity, so the object must also be a MainActivity.
     */
    @Override
    public final void U(Context context) {
        super.U(context);

        try {
            callback = (AddressPickerCallback) E();
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ClassCastException(E().toString() + " must implement " + AddressPickerCallback.class.getSimpleName());
        }
    }

    /**
     * Saved state wins over q. With a saved Bundle, all eight values come back, including the
     * address list and the customer data. Without one, only the six settings are read from q. With
     * neither, an IllegalArgumentException is thrown.
     */
    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        if (savedInstanceState != null) {
            addressType = (AddressType) savedInstanceState.getSerializable(KEY_ADDRESS_TYPE);
            pickerType = (PickerType) savedInstanceState.getSerializable(KEY_PICKER_TYPE);
            billingId = savedInstanceState.getString(KEY_BILLING_ID);
            deliveryId = savedInstanceState.getString(KEY_DELIVERY_ID);
            allowModifyDefault = savedInstanceState.getBoolean(KEY_MODIFY_DEFAULT);
            nextStep = (ActionType) savedInstanceState.getSerializable(KEY_NEXT_STEP);
            addresses = savedInstanceState.getParcelableArrayList(KEY_LIST);
            userData = savedInstanceState.getParcelable(KEY_USER_DATA);
        } else if (q != null) {
            addressType = (AddressType) q.getSerializable(KEY_ADDRESS_TYPE);
            pickerType = (PickerType) q.getSerializable(KEY_PICKER_TYPE);
            billingId = q.getString(KEY_BILLING_ID);
            deliveryId = q.getString(KEY_DELIVERY_ID);
            allowModifyDefault = q.getBoolean(KEY_MODIFY_DEFAULT);
            nextStep = (ActionType) q.getSerializable(KEY_NEXT_STEP);
        } else {
            throw new IllegalArgumentException("getArguments() == null");
        }
    }

    /**
     * Needs callback to have been set by U and not yet cleared by Z. The back button and the save
     * button get ClickActionListener with modes 0 and 1.
     */
    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        MainActivity activity = (MainActivity) callback;
        CrashReporter.logScreen(activity, false, false, 1);
        activity.setSelectedMenu(-1, null);
        activity.setSelectedItem(null);
        View view = inflater.inflate(2131558454, container, false);
        // The coordinator is looked up on E() rather than on the inflated view, and both snackbar
        // helpers anchor to it.
        coordinatorLayout = E().findViewById(2131362234);

        Context context = inflater.getContext();
        rootLayout = view.findViewById(2131362589);
        rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));

        backButton = view.findViewById(2131362301);
        backButton.setImageResource(2131232086);
        backButton.setOnClickListener(new ClickActionListener(this, 0));

        titleView = view.findViewById(2131362930);
        // A null addressType matches no branch, so the title text is not set here.
        if (addressType == AddressType.BILLING) {
            titleView.setText(StringResources.getString(2131886715));
        } else if (addressType == AddressType.DELIVERY) {
            titleView.setText(StringResources.getString(2131886717));
        } else if (addressType == AddressType.BOTH) {
            titleView.setText(StringResources.getString(2131886714));
        }

        saveButton = view.findViewById(2131361863);
        saveButton.setText(StringResources.getString(2131886115));
        saveButton.setOnClickListener(new ClickActionListener(this, 1));

        titleView.setTypeface(FontLoader.load(FontWeight.BOLD));
        saveButton.setTypeface(FontLoader.load(FontWeight.SEMI_BOLD));

        messageView = view.findViewById(2131362154);
        messageView.setTypeface(FontLoader.load(FontWeight.REGULAR));

        loadingView = view.findViewById(2131362648);

        addressList = view.findViewById(2131361893);
        ArrayList<CustomerInfo.Address> addresses = this.addresses;
        // DELIVERY and BOTH both match against deliveryId; only BILLING uses billingId.
        String selectedId = addressType == AddressType.BILLING ? billingId : deliveryId;
        boolean allowModifyDefault = this.allowModifyDefault;
        AddressAdapter adapter = new AddressAdapter();
        adapter.addresses = AddressUtils.copyOf(addresses);
        // When defaults may not be changed, the default is locked and the first row starts
        // selected if the list has entries. Otherwise the selection is -1 until the loop finds a
        // match.
        adapter.lockDefault = !allowModifyDefault;
        adapter.listener = this;
        adapter.selectedPosition = !allowModifyDefault && !addresses.isEmpty() ? 0 : -1;
        // Defaults count only when allowModifyDefault is false, and a later default overrides an
        // earlier one. An id match stops the loop at once, so it beats any default before it, and
        // defaults after it are never checked. Example: with allowModifyDefault false, the list
        // [A, B default, C] and selectedId matching C, the position goes 0, then 1, then 2, and
        // the loop breaks.
        for (int i = 0; i < addresses.size(); i++) {
            if (!allowModifyDefault && (addresses.get(i).isDefaultBillingAddress()
                    || addresses.get(i).isDefaultDeliveryAddress())) {
                adapter.selectedPosition = i;
            }
            if (AddressUtils.equalIds(addresses.get(i).getId(), selectedId)) {
                adapter.selectedPosition = i;
                break;
            }
        }
        // Move the preselected address to the top of the list
        int selected = adapter.selectedPosition;
        // Positions -1 and 0 need no move. Example: position 2 in [A, B, C] gives [C, A, B] with
        // position 0.
        if (selected > 0) {
            ArrayList list = adapter.addresses;
            if (list != null) {
                list.add(0, list.remove(selected));
            }
            adapter.selectedPosition = 0;
        }
        addressAdapter = adapter;
        // Stable ids are set before setAdapter, because RecyclerView accepts this only while the
        // adapter has no observers.
        adapter.setHasStableIds(true);
        addressList.setAdapter(addressAdapter);
        addressList.setItemAnimator(null);
        CrashReporter.logView(1, addressList);
        addressList.addItemDecoration(new ItemDecoration(context, ItemDecorConfig.DEFAULT.color, ItemDecorConfig.DEFAULT.verticalSpacing, ItemDecorConfig.DEFAULT.verticalSpacing));
        return view;
    }

    /**
     * Clears callback, so W and any other cast of callback must not run after this point.
     */
    @Override
    public final void Z() {
        super.Z();

        callback = null;
    }

    @Override
    public final void b0() {
        super.b0();

        dismissLoadingDialog();

        if (addressRequest != null) {
            addressRequest.cancel();
        }

        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        if (snackbar != null) {
            snackbar.a(3);
        }

        if (errorSnackbar != null) {
            errorSnackbar.a(3);
        }
    }

    /**
     * Fetches the list again each time this runs, using the customer id and identifier from
     * CustomerPreferences.
     */
    @Override
    public final void c0() {
        super.c0();
        fetchAddresses(CustomerPreferences.getCustomerId(), CustomerPreferences.getCustomerIdentifier());
    }

    /**
     * Writes all eight keys that V reads back, including the current list and the customer data.
     */
    @Override
    public final void d0(Bundle outState) {
        outState.putSerializable(KEY_ADDRESS_TYPE, addressType);
        outState.putSerializable(KEY_PICKER_TYPE, pickerType);
        outState.putString(KEY_BILLING_ID, billingId);
        outState.putString(KEY_DELIVERY_ID, deliveryId);
        outState.putBoolean(KEY_MODIFY_DEFAULT, allowModifyDefault);
        outState.putSerializable(KEY_NEXT_STEP, nextStep);
        outState.putParcelableArrayList(KEY_LIST, addresses);
        outState.putParcelable(KEY_USER_DATA, userData);
    }

    /**
     * Offline, it shows a snackbar whose action retries through ItemClickListener3 mode 0 with the
     * same ids, then returns without a request. Online, it swaps the list and the message for the
     * loading view, unless that view is already visible, and hands the request's outcome to
     * AddressCallback2.
     */
    public final void fetchAddresses(String customerId, String customerIdentifier) {
        if (!ApptonizeApplication.connectivity.isConnected()) {
            snackbar = DialogBuilder.makeSnackbar(coordinatorLayout, StringResources.getString(2131886746), -2);
            snackbar.f(StringResources.getString(2131886749), new ItemClickListener3(this, customerId, customerIdentifier, 0));
            snackbar.g();
            return;
        }

        if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
            addressList.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }

        addressRequest = HttpClient.getInstance(0, false)
                .getAddresses(customerId, customerIdentifier);
        addressRequest.q(new AddressCallback2(this, customerId, customerIdentifier));
    }

    /**
     * Shows the error text in place of the list and offers a retry through ItemClickListener3 mode
     * 1. A null errorMessages array shows a generic string. Otherwise the messages are joined by a
     * comma and a newline, so {a, b} becomes a, newline, b.
     */
    public static void showErrorWithRetry(AddressPickerFragment fragment, String customerId, String customerIdentifier, String[] errorMessages) {
        fragment.messageView.setText(errorMessages == null ? StringResources.getString(2131886130) : TextUtils.join(",\n", errorMessages));
        fragment.addressList.setVisibility(View.GONE);
        fragment.messageView.setVisibility(View.VISIBLE);

        fragment.errorSnackbar = DialogBuilder.makeSnackbar(fragment.coordinatorLayout, StringResources.getString(2131886748), -2);
        fragment.errorSnackbar.f(StringResources.getString(2131886749), new ItemClickListener3(fragment, customerId, customerIdentifier, 1));
        fragment.errorSnackbar.g();
    }

    /**
     * Dismisses the dialog only when it exists and is showing, so b0 can call this at any time.
     */
    public final void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
