package nl.garlatro.app.model.gson.startup.settings;

import java.io.Serializable;

import nl.garlatro.app.model.gson.startup.ImageStyles;

/**
 * The cart page section ("cartpage"): its layout and loader, the free-shipping and minimum order
 * amounts (excluding VAT, 0 when there is none), the stock display and express checkout.
 */
public class CartPageSettings implements Serializable, ImageStyles {

    @f4.b_2("pagelayout")
    private CartPageLayout pageLayout;

    @f4.b_2("loaderstyle")
    private LoaderStyle loaderStyle;

    @f4.b_2("emptyafterpaid")
    private boolean emptyAfterPaid;

    @f4.b_2("freeshippingfrom")
    private double freeShippingFrom;

    @f4.b_2("minimumordervalue")
    private double minimumOrderValue;

    @f4.b_2("showexpresscheckout")
    private boolean showExpressCheckout;

    @f4.b_2("stocklayout")
    private CartStockLayout stockLayout;

    public CartPageLayout getPageLayout() {
        return pageLayout;
    }

    public LoaderStyle getLoaderStyle() {
        return loaderStyle;
    }

    /**
     * Whether the cart is emptied once its order is paid.
     */
    public boolean isEmptyAfterPaid() {
        return emptyAfterPaid;
    }

    public double getFreeShippingFrom() {
        return freeShippingFrom;
    }

    public double getMinimumOrderValue() {
        return minimumOrderValue;
    }

    public boolean isShowExpressCheckout() {
        return showExpressCheckout;
    }

    public CartStockLayout getStockLayout() {
        return stockLayout;
    }

    /**
     * The cart page layouts. CARTPAGE_10 is the loyalty cart.
     */
    public enum CartPageLayout implements CartPage.Style {
        CARTPAGE_1, CARTPAGE_2, CARTPAGE_3, CARTPAGE_4, CARTPAGE_5, CARTPAGE_6, CARTPAGE_7, CARTPAGE_8,
        CARTPAGE_9, CARTPAGE_10
    }

    /** CartPageLayout as CartPageSwitchMap and VariantAdapter name it. */
    public interface CartPageType {
        CartPageLayout CARTPAGE_1 = CartPageLayout.CARTPAGE_1;
        CartPageLayout CARTPAGE_2 = CartPageLayout.CARTPAGE_2;
        CartPageLayout CARTPAGE_3 = CartPageLayout.CARTPAGE_3;
        CartPageLayout CARTPAGE_4 = CartPageLayout.CARTPAGE_4;
        CartPageLayout CARTPAGE_5 = CartPageLayout.CARTPAGE_5;
        CartPageLayout CARTPAGE_6 = CartPageLayout.CARTPAGE_6;
        CartPageLayout CARTPAGE_7 = CartPageLayout.CARTPAGE_7;
        CartPageLayout CARTPAGE_9 = CartPageLayout.CARTPAGE_9;
        CartPageLayout CARTPAGE_10 = CartPageLayout.CARTPAGE_10;

        static CartPageLayout[] values() {
            return CartPageLayout.values();
        }
    }

    /**
     * How the cart shows a line's stock; the same five styles as the product page's, under the cart's names.
     */
    public enum CartStockLayout {
        CART_STOCK_1, CART_STOCK_2, CART_STOCK_3, CART_STOCK_4, CART_STOCK_5
    }
}
