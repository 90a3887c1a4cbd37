package app.listing;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import A0.M_2;
import A0.p0_2;

import androidx.datastore.preferences.protobuf.e_2;

import app.checkout.PaymentMethods.PaymentMethod;
import app.util.FavoriteIcons;
import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.utils.AppConfigUtils;

/**
 * The options of one payment method inside its SelectorGroupHolder (for example the banks to pay
 * with). Options sharing a key are alternatives: an option is checked when the method holds its
 * payload under its key. A tap checks it, or unchecks it when it was checked, through
 * SelectorAdapter.toggleOption, which also selects the method.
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
        return new OptionHolder(e_2.g(parent, 2131558555, parent, false));
    }

    @Override
    public final void i(p0_2 holder, int position) {
        OptionHolder optionHolder = (OptionHolder) holder;
        PaymentMethod.PaymentOption option = (PaymentMethod.PaymentOption) items.get(position);
        optionHolder.nameText.setText(option.getName());
        ImageButton checkButton = optionHolder.checkButton;
        if (isChecked(option)) {
            checkButton.setImageResource(FavoriteIcons.checkedIcon());
            checkButton.setImageTintList(ColorStateList.valueOf(AppConfigUtils.getMainColor(checkButton.getContext())));
        } else {
            checkButton.setImageResource(FavoriteIcons.uncheckedIcon());
            checkButton.setImageTintList(ColorStateList.valueOf(checkButton.getContext().getColor(2131099715)));
        }
        checkButton.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
    }

    /** Whether the group's method holds this option's payload under its key. */
    public final boolean isChecked(PaymentMethod.PaymentOption option) {
        int groupPosition = group.b();
        if (groupPosition == -1) {
            return false;
        }
        PaymentMethod method = (PaymentMethod) group.adapter.items.get(groupPosition);
        String payload = method.getSelectedOptions().get(option.getKey());
        return payload != null && payload.equals(option.getPayload());
    }

    /** One option row: the check icon and the option's name; the whole row takes the tap. */
    public final class OptionHolder extends p0_2 {
        public final ImageButton checkButton;
        public final TextView nameText;

        public OptionHolder(View itemView) {
            super(itemView);
            this.checkButton = (ImageButton) itemView.findViewById(2131361979);
            this.nameText = (TextView) itemView.findViewById(2131362916);
            this.nameText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
            itemView.findViewById(2131362300).setVisibility(View.GONE);
            itemView.findViewById(2131362598).setOnClickListener(v -> {
                int position = b();
                int groupPosition = group.b();
                if (position == -1 || groupPosition == -1) {
                    return;
                }
                PaymentMethod.PaymentOption option = (PaymentMethod.PaymentOption) items.get(position);
                SelectorAdapter.toggleOption(group.adapter, option, groupPosition, !isChecked(option));
                d();
            });
        }
    }
}
