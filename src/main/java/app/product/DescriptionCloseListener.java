package app.product;

import app.ui.DescriptionFragment;

/**
 * {@link MainScreen} under the name the PAGE_3 product page (ProductDetailFragment2) creates it by
 * when it opens the full description.
 */
public final class DescriptionCloseListener extends MainScreen {
    public DescriptionCloseListener(ProductDetailFragment3 host, DescriptionFragment sheet) {
        super(host, sheet);
    }
}
