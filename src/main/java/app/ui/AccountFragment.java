package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import app.customer.CustomerInfo;
import app.dialog.AppDialog;
import app.fragment.FragmentBase;
import app.helpers.CrashReporter;
import app.network.ApiCall;
import app.network.HttpClient;
import app.network.MediaTypes;
import app.network.RequestBodies;
import app.util.ProgressDialogFactory;
import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.FormFieldManager;
import nl.garlatro.app.utils.StringResources;

/**
 * The profile screen: the customer's personal fields and, for corporate accounts, the company
 * fields, each on its own tab (ProfilePagerAdapter builds the pages from userData). Save checks
 * the pages' fields and sends them with updateProfile; ResultHandler kind 3 closes the progress
 * dialog and goes back when the save succeeds. Opened from the account menu, and with
 * focusRequiredPhoneFields when an order needs a phone number.
 */
public class AccountFragment extends FragmentBase {

    public CustomerInfo userData;
    public boolean focusRequiredPhoneFields;

    /** The activity while attached; ResultHandler goes back through it. */
    public Object host;

    public AppDialog progressDialog;
    public ApiCall pendingSaveCall;
    public ProfilePagerAdapter pagerAdapter;

    @Override
    public void onAttach2(Context context) {
        this.host = context;
    }

    /**
     * Saved state takes precedence over the arguments.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        Bundle source = savedInstanceState != null ? savedInstanceState : this.arguments;
        if (source != null) {
            this.userData = (CustomerInfo) source.getParcelable("userData");
            this.focusRequiredPhoneFields = source.getBoolean("focusRequiredPhoneFields");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.profile_screen, container, false);
        ImageButton backButton = view.findViewById(R.id.back_btn);
        TextView titleText = view.findViewById(R.id.toolbarTitle);
        TextView saveText = view.findViewById(R.id.actionText);
        TabLayout tabs = view.findViewById(R.id.tabs);
        ViewPager2 pager = view.findViewById(R.id.viewPager);

        backButton.setImageResource(2131232086);
        backButton.setOnClickListener(v -> ((MainActivity) host).onBackPressed());
        titleText.setText(StringResources.get(R.string.profile_title));
        saveText.setText(StringResources.get(R.string.save));
        saveText.setOnClickListener(v -> saveProfile());

        this.pagerAdapter = new ProfilePagerAdapter(this, getChildFragmentManager(), getLifecycle());
        pager.setAdapter(this.pagerAdapter);
        // A single page needs no tab row.
        tabs.setVisibility(this.pagerAdapter.getItemCount() > 1 ? View.VISIBLE : View.GONE);
        new TabLayoutMediator(tabs, pager, (tab, position) -> tab.setText(
                StringResources.get(position == 0 ? R.string.s169_personal : R.string.s142_business))).attach();
        return view;
    }

    @Override
    public void b0() {
        ApiCall call = this.pendingSaveCall;
        if (call != null) {
            call.cancel();
        }
        dismissProgress(this);
    }

    @Override
    public void d0(Bundle outState) {
        outState.putParcelable("userData", this.userData);
        outState.putBoolean("focusRequiredPhoneFields", this.focusRequiredPhoneFields);
    }

    /**
     * Closes the progress dialog of a save, if one is showing.
     */
    public static void dismissProgress(AccountFragment fragment) {
        Dialog dialog = fragment.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Checks every built page; when all pass, sends the customer's fields with the pages' values
     * on top, keeping the newsletter choice as it is.
     */
    public final void saveProfile() {
        FormFieldManager personal = this.pagerAdapter.personalDetailsPage != null ? this.pagerAdapter.personalDetailsPage.formHelper : null;
        FormFieldManager company = this.pagerAdapter.companyDetailsPage != null ? this.pagerAdapter.companyDetailsPage.formController : null;
        boolean valid = personal == null || personal.validateFields(null);
        valid = (company == null || company.validateFields(null)) && valid;
        if (!valid || this.userData == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            JSONObject customer = this.userData.getCustomer() != null ? this.userData.getCustomer().toJson() : new JSONObject();
            putAll(customer, personal);
            putAll(customer, company);
            body.put("customerid", CustomerPreferences.getCustomerId());
            body.put("customeridentifier", CustomerPreferences.getCustomerIdentifier());
            body.put("customer", customer);
            body.put("newsletter", this.userData.isNewsletter());
        } catch (JSONException e) {
            CrashReporter.log(e);
        }
        dismissProgress(this);
        this.progressDialog = ProgressDialogFactory.create(getHostContext(), StringResources.get(R.string.please_wait));
        this.progressDialog.show();
        this.pendingSaveCall = HttpClient.create(0, false).updateProfile(
                RequestBodies.create(body.toString(), MediaTypes.parse("application/json; charset=utf-8")));
        this.pendingSaveCall.enqueue(new ResultHandler(this, getHostContext(), 3));
    }

    /** Copies a page's field values into the customer object. */
    private static void putAll(JSONObject customer, FormFieldManager page) throws JSONException {
        if (page == null) {
            return;
        }
        JSONObject values = page.toJson();
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            customer.put(key, values.get(key));
        }
    }
}
