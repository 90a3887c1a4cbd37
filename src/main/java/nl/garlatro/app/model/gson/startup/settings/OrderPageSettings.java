package nl.garlatro.app.model.gson.startup.settings;

import java.io.Serializable;

/**
 * The order summary and order detail page section ("orderpage").
 */
public class OrderPageSettings implements Serializable {

    @f4.b_2("pagelayout")
    private OrderPageLayout pageLayout;

    public OrderPageLayout getPageLayout() {
        return pageLayout;
    }

    /**
     * The order page layouts.
     */
    public enum OrderPageLayout {
        ORDERPAGE_1, ORDERPAGE_2, ORDERPAGE_3, ORDERPAGE_4
    }
}
