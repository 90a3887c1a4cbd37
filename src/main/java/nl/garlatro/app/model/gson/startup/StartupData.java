package nl.garlatro.app.model.gson.startup;

/**
 * The settings under the name OrderSummaryFragment uses.
 */
public abstract class StartupData extends Settings {

    /**
     * The order page layouts under the name OrderSummaryFragment uses.
     */
    public abstract static class PageLayout {

        /** OrderPageLayout as OrderSummaryFragment names it. */
        public interface OrderPage {
            nl.garlatro.app.model.gson.startup.settings.OrderPageSettings.OrderPageLayout ORDERPAGE_1 =
                    nl.garlatro.app.model.gson.startup.settings.OrderPageSettings.OrderPageLayout.ORDERPAGE_1;
            nl.garlatro.app.model.gson.startup.settings.OrderPageSettings.OrderPageLayout ORDERPAGE_3 =
                    nl.garlatro.app.model.gson.startup.settings.OrderPageSettings.OrderPageLayout.ORDERPAGE_3;
            nl.garlatro.app.model.gson.startup.settings.OrderPageSettings.OrderPageLayout ORDERPAGE_4 =
                    nl.garlatro.app.model.gson.startup.settings.OrderPageSettings.OrderPageLayout.ORDERPAGE_4;
        }
    }
}
