/*
 * Applies the result of a newsletter change request to AccountFragment2. Both callbacks return at
 * once when call.r() is true, and otherwise dismiss the progress dialog first. An accepted
 * response writes the returned flag into userData and the switch. An error response or a Throwable
 * shows a message and sets the switch to the opposite of subscribed, which the caller passes in.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import app.customer.NewsletterStatus;
import app.helpers.CrashReporter;
import app.util.DialogFactory;
import app.util.ErrorParser;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

public final class NewsletterCallback implements Z6.g_2 {
    public final AccountFragment2 fragment;
    public final Context context;
    public final boolean subscribed;

    public NewsletterCallback(AccountFragment2 fragment, Context context, boolean subscribed) {
        this.fragment = fragment;
        this.context = context;
        this.subscribed = subscribed;
    }

    @Override
    public final void e(Z6.d_2 call, Z6.P_2 response) {
        if (call.r()) return;
        LogUtils.logRequestDone();
        fragment.dismissProgressDialog();
        if (response.a.e() && response.b != null) {
            NewsletterStatus newsLetter = (NewsletterStatus) response.b;
            // The profile screen sends the choice from userData, so it takes the stored one.
            fragment.userData.setNewsletter(newsLetter.isNewsletter());
            // The switch is touched only when it differs from the returned value.
            if (newsLetter.isNewsletter() != fragment.newsletterSwitch.isChecked()) {
                fragment.newsletterSwitch.setChecked(newsLetter.isNewsletter());
            }
        } else {
            String message = TextUtils.join(",\n", ErrorParser.parse(response, StringResources.get(2131886791)).getErrorMessage());
            DialogFactory.create(context, message).show();
            // On this path userData keeps its old value; only the switch flips to the opposite of
            // subscribed.
            fragment.newsletterSwitch.setChecked(!subscribed);
        }
    }

    @Override
    public final void q(Z6.d_2 call, Throwable t) {
        if (call.r()) return;
        CrashReporter.log(t, t);
        fragment.dismissProgressDialog();
        // Unlike an error response, a Throwable always gets the fixed string resource rather than
        // parsed error text.
        String message = StringResources.get(2131886791);
        DialogFactory.create(context, message).show();
        fragment.newsletterSwitch.setChecked(!subscribed);
    }
}
