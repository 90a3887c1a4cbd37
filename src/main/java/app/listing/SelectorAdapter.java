/*
 * Lists payment methods from items and tracks one selected position in selectedIndex, with -1 for
 * none. A method with a non-empty options list is shown by a SelectorGroupHolder with a nested
 * option list, and any other method by an OptionViewHolder. Selection changes go through
 * updateSelection, which sets the selected flags and calls e for the changed rows. toggleOption
 * also edits the method's chosen options and then asks the presenter fragment to request a payment
 * with the method's ids, its option map and whether all options are chosen.
 */
package app.listing;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import A0.M_2;
import A0.p0_2;

import app.ui.PaymentFragment2;

import app.util.FavoriteIcons;

import m0.L_2;

import P0.l_2;

import app.checkout.PaymentMethods.PaymentMethod;

import f1.f_2;

import androidx.datastore.preferences.protobuf.e_2;

import nl.garlatro.app.utils.AppConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class SelectorAdapter extends M_2 {
    public PaymentFragment2 presenter;
    public L_2 callback;
    /**
     * Index into items, or -1 when nothing is selected. getSelectedItem and updateSelection treat
     * -1 as none.
     */
    public int selectedIndex;
    public ArrayList items;

    /**
     * When selected is true, the option's key is mapped to its payload in the method's selected
     * options; otherwise the key is removed. The row then becomes the selection. A payment request
     * goes out on every toggle, after the selection update, with the map as it stands at that
     * point.
     */
    public static void toggleOption(SelectorAdapter adapter, PaymentMethod.PaymentOption option, int position, boolean selected) {
        PaymentMethod method = (PaymentMethod) adapter.items.get(position);
        if (selected) {
            method.getSelectedOptions().put(option.getKey(), option.getPayload());
        } else {
            method.getSelectedOptions().remove(option.getKey());
        }
        // The current index is passed first. Switching from another method therefore clears that
        // method's options, while a toggle on the already selected method keeps the options chosen
        // so far; for example, updateSelection(2, 2) changes only row 2.
        adapter.updateSelection(adapter.selectedIndex, position);
        String providerId = method.getProviderId();
        String methodId = method.getMethodId();
        boolean allOptionsSelected = method.isAllOptionsSelected();
        HashMap<String, String> selectedOptions = method.getSelectedOptions();
        PaymentFragment2 fragment = adapter.presenter;
        fragment.requestPayment(fragment.G(), fragment.purchaseOrderId, fragment.purchaseOrderIdentifier, providerId, methodId, allOptionsSelected, selectedOptions);
    }

    @Override
    public final int a() {
        ArrayList currentItems = this.items;
        // A null list counts as zero rows rather than failing.
        return currentItems == null ? 0 : currentItems.size();
    }

    @Override
    public final long b(int position) {
        // The id comes from the provider and method ids together, so the same pair always gives
        // the same value, though different pairs can still share a hash.
        Object[] keys = new Object[]{((PaymentMethod) this.items.get(position)).getProviderId(), ((PaymentMethod) this.items.get(position)).getMethodId()};
        return (long) Objects.hash(keys);
    }

    @Override
    public final int c(int position) {
        ArrayList currentItems = this.items;
        // A null options list and an empty one both count as no options and give type 1.
        boolean hasOptions = ((PaymentMethod) currentItems.get(position)).getOptions() != null && !((PaymentMethod) currentItems.get(position)).getOptions().isEmpty();
        if (hasOptions) {
            return 0;
        }

        return 1;
    }

    @Override
    public final p0_2 k(ViewGroup parent, int viewType) {
        // c only returns 0 or 1; any other value yields null.
        if (viewType != 0) {
            if (viewType != 1) {
                return null;
            }

            return new OptionViewHolder(this, e_2.g(parent, 2131558555, parent, false));
        }

        return new SelectorGroupHolder(this, e_2.g(parent, 2131558554, parent, false));
    }

    @Override
    public final void i(p0_2 holder, int position) {
        switch (this.c(position)) {
            case 0:
            {
                SelectorGroupHolder groupHolder = (SelectorGroupHolder) holder;
                SelectorAdapter owner = groupHolder.adapter;
                PaymentMethod method = (PaymentMethod) owner.items.get(position);
                ImageButton checkButton = groupHolder.checkButton;
                // The selected row gets the checked icon tinted with the configured main colour.
                // Every other row gets the unchecked icon tinted with a fixed colour resource.
                if (position == owner.selectedIndex) {
                    checkButton.setImageResource(FavoriteIcons.checkedIcon());
                    checkButton.setImageTintList(ColorStateList.valueOf(AppConfigUtils.getMainColor(checkButton.getContext())));
                    checkButton.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
                } else {
                    checkButton.setImageResource(FavoriteIcons.uncheckedIcon());
                    checkButton.setImageTintList(ColorStateList.valueOf(checkButton.getContext().getColor(2131099715)));
                    checkButton.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
                }

                groupHolder.nameText.setText(method.getName());
                ArrayList<PaymentMethod.PaymentOption> options = method.getOptions();
                NestedOptionAdapter optionsAdapter = groupHolder.optionsAdapter;
                ArrayList optionItems = optionsAdapter.items;
                // The nested adapter's list is cleared and refilled from this method's options on
                // every bind, so a recycled group holder does not keep a previous method's
                // options.
                optionItems.clear();
                optionItems.addAll(options);
                optionsAdapter.d();
                ImageView iconImage = groupHolder.iconImage;
                com.bumptech.glide.c_2.c(iconImage.getContext()).t(method.getIcon()).M_3(((f_2) ((f_2) new f_2().l()).h()).g(l_2.b)).P(iconImage);
                break;
            }
            case 1:
            {
                OptionViewHolder optionHolder = (OptionViewHolder) holder;
                SelectorAdapter owner = optionHolder.adapter;
                PaymentMethod method = (PaymentMethod) owner.items.get(position);
                ImageButton checkButton = optionHolder.checkButton;
                // Same check icon rule as in the group rows.
                if (position == owner.selectedIndex) {
                    checkButton.setImageResource(FavoriteIcons.checkedIcon());
                    checkButton.setImageTintList(ColorStateList.valueOf(AppConfigUtils.getMainColor(checkButton.getContext())));
                    checkButton.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
                } else {
                    checkButton.setImageResource(FavoriteIcons.uncheckedIcon());
                    checkButton.setImageTintList(ColorStateList.valueOf(checkButton.getContext().getColor(2131099715)));
                    checkButton.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
                }

                String name = method.getName();
                optionHolder.nameText.setText(name);
                ImageView iconImage = optionHolder.iconImage;
                com.bumptech.glide.c_2.c(iconImage.getContext()).t(method.getIcon()).M_3(((f_2) ((f_2) new f_2().l()).h()).g(l_2.b)).P(iconImage);
                break;
            }
        }

    }

    @Override
    public final void p(p0_2 holder) {
        // The holder's icon view is passed to the Glide manager's p call. Holders of any other
        // type are left alone.
        if (holder instanceof SelectorGroupHolder) {
            SelectorGroupHolder groupHolder = (SelectorGroupHolder) holder;
            com.bumptech.glide.c_2.c(groupHolder.iconImage.getContext()).p(groupHolder.iconImage);
        } else if (holder instanceof OptionViewHolder) {
            OptionViewHolder optionHolder = (OptionViewHolder) holder;
            com.bumptech.glide.c_2.c(optionHolder.iconImage.getContext()).p(optionHolder.iconImage);
        }

    }

    public final PaymentMethod getSelectedItem() {
        // Returns null when nothing is selected, or when the list is null or empty. Otherwise the
        // stored index is used as it is.
        if (this.selectedIndex != -1) {
            ArrayList currentItems = this.items;
            if (currentItems != null && !currentItems.isEmpty()) {
                return (PaymentMethod) currentItems.get(this.selectedIndex);
            }
        }

        return null;
    }

    public final void clearSelection() {
        this.selectedIndex = -1;
        // Requires a non-null items list. Every method is unselected and has its chosen options
        // reset, not only the one at the old index.
        for (PaymentMethod method : (ArrayList<PaymentMethod>) this.items) {
            method.setSelected(false);
            method.resetSelectedOptions();
        }

        this.d();
    }

    /**
     * The new index is marked selected first. The previous index is cleared only when it is a real
     * index (not -1) and differs from the new one, so reselecting a row keeps its options. e runs
     * for the old row only in that case, and for the new row always.
     */
    public final void updateSelection(int lastSelectedIndex, int selectedIndex) {
        this.selectedIndex = selectedIndex;
        ((PaymentMethod) this.items.get(selectedIndex)).setSelected(true);
        if (lastSelectedIndex != -1 && lastSelectedIndex != selectedIndex) {
            ((PaymentMethod) this.items.get(lastSelectedIndex)).setSelected(false);
            ((PaymentMethod) this.items.get(lastSelectedIndex)).resetSelectedOptions();
            this.e(lastSelectedIndex);
        }

        this.e(selectedIndex);
    }
}
