package app.activity.callbacks;

import android.view.View;

import app.listing.CategoryViewHolder2;
import app.listing.OptionViewHolder;
import app.listing.SelectorAdapter;
import app.checkout.PaymentMethods.PaymentMethod;
import app.ui.PaymentFragment2;

/**
 * Row click of two lists, picked by kind: 2 a category tile of a category list (the holder is a
 * CategoryViewHolder2), 17 a payment method without options (the holder is an OptionViewHolder).
 */
public final class ClickCallback implements View.OnClickListener {
    public final int kind;
    public final Object holder;

    public ClickCallback(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                CategoryViewHolder2 categoryHolder = (CategoryViewHolder2) holder;
                categoryHolder.adapter.onItemClick(categoryHolder.b());
                return;
            }
            default: {
                // The method becomes the selected row, and the payment screen gets its state as
                // SelectorAdapter.toggleOption gives it for a method with options.
                OptionViewHolder optionHolder = (OptionViewHolder) holder;
                int position = optionHolder.b();
                if (position == -1) {
                    return;
                }
                SelectorAdapter adapter = optionHolder.adapter;
                PaymentMethod method = (PaymentMethod) adapter.items.get(position);
                adapter.updateSelection(adapter.selectedIndex, position);
                PaymentFragment2 fragment = adapter.presenter;
                fragment.requestPayment(fragment.G(), fragment.purchaseOrderId, fragment.purchaseOrderIdentifier, method.getProviderId(), method.getMethodId(), method.isAllOptionsSelected(), method.getSelectedOptions());
            }
        }
    }
}
