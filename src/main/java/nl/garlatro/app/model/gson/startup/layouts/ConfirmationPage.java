package nl.garlatro.app.model.gson.startup.layouts;

import nl.garlatro.app.model.gson.startup.settings.ConfirmationPageSettings;

/**
 * The confirmation page section under the name NavigationClickListener2 uses.
 */
public abstract class ConfirmationPage extends ConfirmationPageSettings {

    /** ConfirmationPageLayout as NavigationClickListener2 names it. */
    public interface Layout {
        ConfirmationPageLayout CONFIRMATIONPAGE_3 = ConfirmationPageLayout.CONFIRMATIONPAGE_3;
    }
}
