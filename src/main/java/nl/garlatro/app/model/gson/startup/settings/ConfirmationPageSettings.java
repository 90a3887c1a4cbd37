package nl.garlatro.app.model.gson.startup.settings;

import java.io.Serializable;

/**
 * The order confirmation page section ("confirmationpage").
 */
public class ConfirmationPageSettings implements Serializable {

    @f4.b_2("pagelayout")
    private ConfirmationPageLayout pageLayout;

    public ConfirmationPageLayout getPageLayout() {
        return pageLayout;
    }

    /**
     * The confirmation page layouts.
     */
    public enum ConfirmationPageLayout {
        CONFIRMATIONPAGE_1, CONFIRMATIONPAGE_2, CONFIRMATIONPAGE_3
    }
}
