/*
 * Shows a newsletter sign-up form and posts the typed address. W inflates and styles the form,
 * then wires the back button, the keyboard action and the submit button to listener objects.
 * submitEmail validates the address, checks connectivity and sends it as JSON, blanking and
 * disabling the submit button while the post runs; resetSubmitButton restores it. The started call
 * and any no-internet message are kept in pendingCall and pendingRequest so that b0 can act on
 * them. W relies on the listener set in U and casts it to MainActivity.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.helpers.CrashReporter;
import fonts.FontLoader;
import fonts.FontWeight;
import app.home.rows.ClickAction;
import app.listeners.EmailFragmentListener;
import app.listing.ItemClickListener;
import app.network.HttpClient;
import app.util.DialogBuilder;

import java.util.regex.Pattern;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailFragment extends m0.u_2 {
    /**
     * Zero, handed to the SearchActionListener that W builds for the email field's editor action.
     */
    public static final int STATE_NONE = 0;
    public EmailFragmentListener listener;

    // view elements
    public CoordinatorLayout coordinatorLayout;
    public RelativeLayout rootLayout;
    public ImageButton backButton;
    public TextView titleView;
    public TextView errorView;
    public TextView subtitleView;
    public TextView descriptionView;
    public EditText emailField;
    public Button submitButton;
    public M2.i progressIndicator;

    /**
     * Last no-internet message built in submitEmail; b0 calls a(3) on it when it is present.
     */
    public T2.h pendingRequest;
    /**
     * Last HTTP call started by submitEmail; each new submit replaces the reference, and b0
     * cancels whatever it holds.
     */
    public Z6.d_2 pendingCall;

    @Override
    public final void U(Context context) {
        super.U(context);

        // Fails fast when E() does not return an EmailFragmentListener: the cast error is recorded
        // with Crashlytics, then rethrown with a message naming the required interface.
        try {
            listener = (EmailFragmentListener) E();
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ClassCastException(E().toString() + " must implement " + EmailFragmentListener.class.getSimpleName());
        }
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        // The listener must also be a MainActivity or these casts throw ClassCastException; they
        // set up the toolbar and clear the selected menu and tab.
        CrashReporter.setupToolbar((MainActivity) listener, false, false, 1);
        ((MainActivity) listener).setSelectedMenu(-1L, null);
        ((MainActivity) listener).setSelectedTab(null);

        // inflate layout
        View rootView = inflater.inflate(R.layout.fragment_email, container, false);

        // Looked up through E() rather than in rootView; submitEmail anchors the no-internet
        // message to this view.
        coordinatorLayout = E().findViewById(R.id.coordinator_layout);

        // get view elements
        rootLayout = rootView.findViewById(R.id.main_content);
        backButton = rootView.findViewById(R.id.button_close_overlay);
        titleView = rootView.findViewById(R.id.title);
        errorView = rootView.findViewById(R.id.email_warning);
        subtitleView = rootView.findViewById(R.id.subtitle);
        descriptionView = rootView.findViewById(R.id.description);
        emailField = rootView.findViewById(R.id.email);
        submitButton = rootView.findViewById(R.id.submit_btn);
        progressIndicator = rootView.findViewById(R.id.progress_indicator);

        // set view elements
        Context context = inflater.getContext();
        rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        backButton.setImageResource(R.drawable.ic_check_out_close_24dp);
        titleView.setText(StringResources.get(R.string.subscribe_newsletter));
        errorView.setText(StringResources.get(R.string.popup_email_warning));
        emailField.setHint(StringResources.get(R.string.form_email_hint));
        descriptionView.setText(StringResources.get(R.string.emailpage_description));
        subtitleView.setText(StringResources.get(R.string.subscription_header));
        submitButton.setText(StringResources.get(R.string.subscribe_now));

        // The warning text is set but starts hidden, so the form first shows without an error.
        errorView.setVisibility(View.GONE);

        // set fonts
        titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        errorView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        descriptionView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        emailField.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        submitButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

        // add listeners
        backButton.setOnClickListener(new ClickAction(16, this));
        emailField.setOnEditorActionListener(new SearchActionListener(this, context, STATE_NONE));
        submitButton.setOnClickListener(new ItemClickListener(this, 9, context));

        return rootView;
    }

    @Override
    public final void Z() {
        N = true;
        listener = null;
    }

    @Override
    public final void b0() {
        N = true;

        // Stops work started by submitEmail: the pending HTTP call is cancelled and any
        // no-internet message gets a(3); either field may be null if submit never got that far.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        if (pendingRequest != null) {
            pendingRequest.a(3);
        }
    }

    /**
     * Restores the idle state that submitEmail sets before posting: hides the indicator and gives
     * the button back its label and clickability. It acts only when the indicator exists and is
     * not already GONE, so a second call changes nothing.
     */
    public static void resetSubmitButton(EmailFragment fragment) {
        View progressIndicator = fragment.progressIndicator;
        if (progressIndicator != null && progressIndicator.getVisibility() != View.GONE) {
            fragment.progressIndicator.setVisibility(View.GONE);

            fragment.submitButton.setText(StringResources.get(R.string.subscribe_now));
            fragment.submitButton.setClickable(true);
        }
    }

    /**
     * The field's error is cleared first so a message from an earlier attempt does not stay after
     * the user corrects the address.
     */
    public final void submitEmail(final Context context) {
        emailField.setError(null);
        boolean validationError = false;
        View focusView = null;
        String value = CrashReporter.getText(emailField);

        // The pattern check reads the text through CrashReporter.getText, while the empty check
        // below trims the field text directly.
        if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            emailField.setError(StringResources.get(R.string.error_invalid_email));
            validationError = true;
            focusView = emailField;
        }

        // check if email is empty
        if (TextUtils.isEmpty(emailField.getText().toString().trim())) {
            emailField.setError(StringResources.get(R.string.error_field_required));
            validationError = true;
            focusView = emailField;
        }

        if (validationError) {
            // focus the field with the error
            focusView.requestFocus();
        } else {
            // Without a connection nothing is sent and the busy state is never entered, so the
            // button stays usable.
            if (!ApptonizeApplication.networkState.isConnected()) {
                // no network connection
                pendingRequest = DialogBuilder.make(coordinatorLayout, StringResources.get(R.string.message_no_internet), -1);
                pendingRequest.g();
                return;
            }

            String email = CrashReporter.getText(emailField);

            // Enters the busy state only once: the label is cleared and taps are ignored until
            // resetSubmitButton runs.
            if (progressIndicator != null && progressIndicator.getVisibility() != View.VISIBLE) {
                submitButton.setText("");
                submitButton.setClickable(false);
                progressIndicator.setVisibility(View.VISIBLE);
            }

            // create new request body
            JSONObject jsonData = new JSONObject();
            t6.C_2 body;
            try {
                // A JSONException is only logged; the body is still built from whatever jsonData
                // holds.
                jsonData.put("email", email);
            } catch (JSONException e) {
                CrashReporter.logException(e);
            }
            Pattern mediaTypePattern = t6.w_2.d;
            // Serializes the JSON object as the request body, with a UTF-8 JSON media type.
            body = e2.h.a(jsonData.toString(), d3.a_2.b("application/json; charset=utf-8"));

            // send the request
            pendingCall = HttpClient.create(0, false).postEmail(body);
            pendingCall.q(new ResultHandler(this, context, 4));
        }
    }
}
