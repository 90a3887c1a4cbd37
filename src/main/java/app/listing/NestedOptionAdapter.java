package app.listing;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import A0.M_2;
import A0.p0_2;

import app.checkout.PaymentMethods.PaymentMethod;
import app.util.FavoriteIcons;

import fonts.FontLoader;
import fonts.FontWeight;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.AppConfigUtils;

/**
 * The options of one payment method (for example the banks of iDEAL), listed under the method in
 * SelectorAdapter. Options with the same key are alternatives: picking one replaces the method's
 * choice for that key, picking the chosen one again clears it (SelectorAdapter.toggleOption).
 */
public final class NestedOptionAdapter extends M_2 {
    public final SelectorGroupHolder group;
    public final ArrayList items = new ArrayList();

    public NestedOptionAdapter(SelectorGroupHolder group) {
        this.group = group;
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final p0_2 k(ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_method_option_row, parent, false));
    }

    @Override
    public final void i(p0_2 holder, int position) {
        OptionHolder optionHolder = (OptionHolder) holder;
        PaymentMethod.PaymentOption option = (PaymentMethod.PaymentOption) items.get(position);
        optionHolder.nameText.setText(option.getName());
        ImageButton checkButton = optionHolder.checkButton;
        if (isChosen(option)) {
            checkButton.setImageResource(FavoriteIcons.checkedIcon());
            checkButton.setImageTintList(ColorStateList.valueOf(AppConfigUtils.getMainColor(checkButton.getContext())));
        } else {
            checkButton.setImageResource(FavoriteIcons.uncheckedIcon());
            checkButton.setImageTintList(ColorStateList.valueOf(checkButton.getContext().getColor(R.color.selector_unchecked_tint)));
        }
        checkButton.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Whether the option is the one chosen for its key on the method of this group.
     */
    private boolean isChosen(PaymentMethod.PaymentOption option) {
        int methodPosition = group.b();
        if (methodPosition == -1) {
            return false;
        }
        PaymentMethod method = (PaymentMethod) group.adapter.items.get(methodPosition);
        return option.getPayload() != null && option.getPayload().equals(method.getSelectedOptions().get(option.getKey()));
    }

    /**
     * One option: its check mark and name; the whole row takes the tap.
     */
    final class OptionHolder extends p0_2 {
        final ImageButton checkButton;
        final TextView nameText;

        OptionHolder(View itemView) {
            super(itemView);
            checkButton = itemView.findViewById(R.id.option_check_button);
            nameText = itemView.findViewById(R.id.row_title);
            nameText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
            itemView.findViewById(R.id.option_row).setOnClickListener(view -> {
                int position = b();
                int methodPosition = group.b();
                if (position == -1 || methodPosition == -1) {
                    return;
                }
                PaymentMethod.PaymentOption option = (PaymentMethod.PaymentOption) items.get(position);
                SelectorAdapter.toggleOption(group.adapter, option, methodPosition, !isChosen(option));
                d();
            });
        }
    }
}
