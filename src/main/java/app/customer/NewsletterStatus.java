package app.customer;

/**
 * The reply to a profile save: whether the customer is now signed up for the newsletter. The
 * account screen sets its newsletter switch from it.
 */
public class NewsletterStatus {

    private boolean newsletter;

    public boolean isNewsletter() {
        return newsletter;
    }
}
