package app.home.rows;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.Product.ProductAttribute;
import app.ui.CartFragment;
import app.ui.DescriptionFragment;
import app.ui.GiftProductsFragment;
import app.ui.NavigationTabsFragment;
import app.ui.SelectionDialogFragment;
import app.ui.productvariants.ImageViewHolder;
import app.ui.productvariants.OptionAdapter;
import app.ui.productvariants.OptionViewHolder;
import app.ui.productvariants.VariantAdapter;
import app.ui.productvariants.VariantSelectionAction;
import app.ui.productvariants.VariantViewHolder;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.SelectableItem;
import nl.garlatro.app.utils.ProductOptionUtils;

/**
 * The click of a view, acting on the object that set it up; kind says what target is and what the
 * click does:
 * <ul>
 * <li>5: a dropdown row of the product page's variant picker: opens the option sheet for the row's
 * attribute, with the options that fit the other choices;</li>
 * <li>6 and 8: a text or image option of a variant grid row: picks that option;</li>
 * <li>13: the close button of the description sheet;</li>
 * <li>17: the back button of the gift products screen;</li>
 * <li>20: the gift button of the cart page: opens the gift products screen with the gifts on offer
 * that are not in the cart yet;</li>
 * <li>21: the menu button of the login screen (NavigationTabsFragment): opens the side menu;</li>
 * <li>23: the reset button of the option sheet: the sheet's screen resets its choice, and the
 * sheet closes.</li>
 * </ul>
 * The other kinds belong to the home rows and the cart, account, checkout and web screens and
 * come with their screens.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5:
                openOptionSheet((VariantViewHolder) target);
                return;
            case 6: {
                OptionViewHolder holder = (OptionViewHolder) target;
                pickOption(holder.owner, holder.getAdapterPosition());
                return;
            }
            case 8: {
                ImageViewHolder holder = (ImageViewHolder) target;
                pickOption(holder.owner, holder.getAdapterPosition());
                return;
            }
            case 13:
                ((DescriptionFragment) target).dismiss();
                return;
            case 17:
                ((MainActivity) ((GiftProductsFragment) target).listener).onBackPressed();
                return;
            case 20: {
                CartFragment cart = (CartFragment) target;
                GiftProductsFragment gifts = new GiftProductsFragment();
                Bundle args = new Bundle();
                args.putParcelableArrayList("gifts", cart.loadedGiftsWithoutCartProducts);
                gifts.o0(args);
                ((MainActivity) cart.listener).openFragment(gifts, null);
                return;
            }
            case 21:
                ((MainActivity) ((NavigationTabsFragment) target).listener).navigationDrawer.open();
                return;
            case 23: {
                SelectionDialogFragment sheet = (SelectionDialogFragment) target;
                // Without a listener the sheet still closes.
                if (sheet.listener != null) {
                    sheet.listener.refreshSelection();
                }
                sheet.x0();
                return;
            }
            default:
                throw new UnsupportedOperationException("click kind " + kind + " comes with " + target.getClass().getName());
        }
    }

    /**
     * A row that is no longer bound to a position (being removed) ignores the tap.
     */
    private static void pickOption(OptionAdapter owner, int position) {
        if (position != RecyclerView.NO_POSITION && owner.onOptionClick != null) {
            owner.onOptionClick.onOptionClick((SelectableItem) owner.items.get(position));
        }
    }

    private static void openOptionSheet(VariantViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        VariantAdapter adapter = holder.adapter;
        ProductAttribute attribute = (ProductAttribute) adapter.visibleVariants.get(position);
        ProductAttribute.AttributeValue selectedValue = ProductOptionUtils.findValueById(attribute, adapter.selectedOptions);
        String selectedValueId = selectedValue == null ? null : selectedValue.getId();
        ArrayList items = ProductOptionUtils.buildOptionItems(attribute, selectedValueId, adapter.selectedIds);
        // Availability is judged against the other attributes' choices only.
        ArrayList otherOptions = new ArrayList<>(adapter.selectedOptions);
        otherOptions.remove(selectedValueId);
        ProductOptionUtils.updateOptionItemsForAttributes(otherOptions, items, adapter.selectedIds, ProductOptionUtils.filterVariants(adapter.selectedIds, otherOptions), adapter.displayType, adapter.showImages);
        SelectionDialogFragment sheet = SelectionDialogFragment.newInstance(attribute.getName(), items, true);
        sheet.listener = new VariantSelectionAction(holder, selectedValueId, sheet);
        Fragment page = FragmentManager.findFragment(holder.itemView);
        sheet.show(page.getParentFragmentManager(), SelectionDialogFragment.class.getSimpleName());
    }
}
