package handlers;

import android.view.LayoutInflater;

import java.util.ArrayList;

import app.model.Product.ProductAttribute;
import app.product.ProductDetailFragment3;
import app.ui.productvariants.VariantAdapter;
import app.ui.productvariants.VariantListViewHolder;
import nl.garlatro.app.model.SelectableItem;
import nl.garlatro.app.utils.LongPressCallback;
import nl.garlatro.app.utils.ProductOptionUtils;

/**
 * A small action bound to an owner, picked by kind:
 * <ul>
 * <li>9: a tap on an option of one attribute in the variant grid (owner the attribute's row,
 * extra the attribute): the tapped value replaces the attribute's chosen one;</li>
 * <li>10 to 15: the share button of a product page's top bar (owner the page, extra the page's
 * inflater): builds and shares the product link. 10 is PAGE_17, 11 PAGE_18, 12 PAGE_1, 13 PAGE_20,
 * 14 PAGE_3 and 15 PAGE_9.</li>
 * </ul>
 * The screens create it under other names too (InflaterAction, DispatchRunnable).
 */
public class TimerCallback implements LongPressCallback {
    public final Object owner;
    public final int kind;
    public final Object extra;

    public TimerCallback(Object owner, int kind, Object extra) {
        this.owner = owner;
        this.kind = kind;
        this.extra = extra;
    }

    /**
     * The top bar's share button.
     */
    @Override
    public final void onLongPress() {
        ProductDetailFragment3 page = (ProductDetailFragment3) owner;
        // Nothing is shared before the product has loaded.
        if (page.product != null) {
            page.createShareLink(((LayoutInflater) extra).getContext());
        }
    }

    /**
     * An option of the grid row was tapped. An option that fits no variant with the other choices
     * is ignored; otherwise the selection keeps the other attributes' values and takes this one.
     */
    public final void onOptionClick(SelectableItem item) {
        if (item.getActiveType() == SelectableItem.ActiveState.NOT_ACTIVE) {
            return;
        }
        VariantAdapter adapter = ((VariantListViewHolder) owner).adapter;
        ProductAttribute attribute = (ProductAttribute) extra;
        ArrayList selection = new ArrayList(adapter.selectedOptions);
        ProductAttribute.AttributeValue current = ProductOptionUtils.findValueById(attribute, selection);
        if (current != null) {
            selection.remove(current.getId());
        }
        selection.add(item.getId());
        adapter.updateSelection(selection);
    }
}
