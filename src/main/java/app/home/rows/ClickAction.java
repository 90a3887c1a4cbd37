package app.home.rows;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.Product.ProductAttribute;
import app.ui.AddressEditFragment;
import app.ui.CartFragment;
import app.ui.CustomerAddressFragment;
import app.ui.CustomerDetailsFragment;
import app.ui.DescriptionFragment;
import app.ui.EmailFragment;
import app.ui.GiftProductsFragment;
import app.ui.NavigationTabsFragment;
import app.ui.PromoCodeDialog;
import app.ui.SelectionDialogFragment;
import app.ui.WebPageFragment;
import app.ui.productvariants.ImageViewHolder;
import app.ui.productvariants.OptionAdapter;
import app.ui.productvariants.OptionViewHolder;
import app.ui.productvariants.VariantAdapter;
import app.ui.productvariants.VariantSelectionAction;
import app.ui.productvariants.VariantViewHolder;

import config.AnalyticsTracker;
import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.SelectableItem;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * The click of a view, acting on the object that set it up; kind says what target is and what the
 * click does:
 * <ul>
 * <li>0, 1, 2, 3 and 4: the home page's search bar row of the SEARCH_7, 8, 9, 12 and 13 styles
 * (HeaderViewHolder, ImageActionViewHolder, ImageButtonViewHolder, ThreeButtonViewHolder,
 * ImageTextViewHolder): opens the search screen, as the other search rows do;</li>
 * <li>5: a dropdown row of the product page's variant picker: opens the option sheet for the row's
 * attribute, with the options that fit the other choices;</li>
 * <li>6 and 8: a text or image option of a variant grid row: picks that option;</li>
 * <li>10: the back button of the new address screen (CustomerAddressFragment);</li>
 * <li>12: the close button of the login details screen (CustomerDetailsFragment);</li>
 * <li>13: the close button of the description sheet;</li>
 * <li>14: the back button of the address edit screen (AddressEditFragment);</li>
 * <li>16: the close button of the newsletter screen (EmailFragment);</li>
 * <li>17: the back button of the gift products screen;</li>
 * <li>20: the gift button of the cart page: opens the gift products screen with the gifts on offer
 * that are not in the cart yet and the cart's total;</li>
 * <li>21: the menu button of the login screen (NavigationTabsFragment): opens the side menu;</li>
 * <li>23: the reset button of the option sheet: the sheet's screen resets its choice, and the
 * sheet closes;</li>
 * <li>24: the submit button of the splash's access code dialog (PromoCodeDialog, opening page
 * OPENINGPAGE_6): a code equal to the shop's access code (general settings) grants access for
 * good (app_access_granted), closes the dialog and lets the splash go on; another code is marked
 * on the field;</li>
 * <li>25: the back button of the web page screen (WebPageFragment).</li>
 * </ul>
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
            case 0:
                ((HeaderViewHolder) target).adapter.fallbackListener.openSearch();
                return;
            case 1:
                ((ImageActionViewHolder) target).adapter.fallbackListener.openSearch();
                return;
            case 2:
                ((ImageButtonViewHolder) target).adapter.fallbackListener.openSearch();
                return;
            case 3:
                ((ThreeButtonViewHolder) target).adapter.fallbackListener.openSearch();
                return;
            case 4:
                ((ImageTextViewHolder) target).adapter.fallbackListener.openSearch();
                return;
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
            case 10:
                ((MainActivity) ((CustomerAddressFragment) target).listener).onBackPressed();
                return;
            case 12:
                ((MainActivity) ((CustomerDetailsFragment) target).listener).onBackPressed();
                return;
            case 13:
                ((DescriptionFragment) target).dismiss();
                return;
            case 14:
                ((MainActivity) ((AddressEditFragment) target).listener).onBackPressed();
                return;
            case 16:
                ((MainActivity) ((EmailFragment) target).listener).onBackPressed();
                return;
            case 17:
                ((MainActivity) ((GiftProductsFragment) target).listener).onBackPressed();
                return;
            case 20: {
                CartFragment cart = (CartFragment) target;
                GiftProductsFragment gifts = new GiftProductsFragment();
                Bundle args = new Bundle();
                args.putParcelableArrayList("gifts", cart.loadedGiftsWithoutCartProducts);
                // The cart's total decides which gifts are within reach.
                args.putDouble("price", cart.totalPrice);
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
            case 24:
                submitAccessCode((PromoCodeDialog) target);
                return;
            case 25:
                ((MainActivity) ((WebPageFragment) target).host).onBackPressed();
                return;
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

    /**
     * An empty code is refused whatever the setting. Without the splash (a dialog recreated on its
     * own) access is still granted, but only the splash can go on from there.
     */
    private static void submitAccessCode(PromoCodeDialog dialog) {
        String code = dialog.inputField.getText().toString().trim();
        String accessCode = AnalyticsTracker.getSettings().getGeneral().getAccessCode();
        if (accessCode == null || code.isEmpty() || !accessCode.equals(code)) {
            dialog.inputField.setError(StringResources.getString(R.string.access_code_invalid));
            dialog.inputField.requestFocus();
            return;
        }
        CustomerPreferences.setFlag("app_access_granted");
        dialog.t0(false, false);
        if (dialog.listener != null) {
            dialog.listener.splash.navigateNext();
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
