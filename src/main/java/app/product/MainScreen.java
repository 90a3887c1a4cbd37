package app.product;

import app.ui.DescriptionFragment;

/**
 * The product page a description sheet was opened from, kept by the sheet: the links tapped in the
 * sheet reach the page's activity through it (app.ui.ContentActionHandler).
 */
public class MainScreen {
    public final ProductDetailFragment3 host;
    public final DescriptionFragment sheet;

    public MainScreen(ProductDetailFragment3 host, DescriptionFragment sheet) {
        this.host = host;
        this.sheet = sheet;
    }
}
