/*
 * Keyboard action listener shared by several input fields; kind picks the fragment type to cast to
 * and the action to run when actionId is 6 (EditorInfo.IME_ACTION_DONE). Kind 0 submits the email,
 * 1 applies the typed discount code to the order summary's purchase order, and 2 saves the trimmed
 * shop id. Kind 3 submits a stock notification on a ProductFragment3, and any other kind submits
 * the notify email on a ProductFragment2. It always returns false, so the text view still runs its
 * default handling of the action.
 */
package app.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import app.helpers.CrashReporter;
import app.product.ProductFragment2;
import app.product.ProductFragment3;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final androidx.fragment.app.Fragment fragment;
    public final Context context;

    public SearchActionListener(androidx.fragment.app.Fragment fragment, Context context, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        Context context = this.context;
        androidx.fragment.app.Fragment fragment = this.fragment;
        // The fragment must be the type the kind expects, or the cast throws ClassCastException on
        // the first editor action.
        switch (kind) {
            case 0:
                EmailFragment emailFragment = (EmailFragment)fragment;
                if (actionId == 6) {
                    emailFragment.submitEmail(context);
                    break;
                }
                // Other actions do nothing; getClass() only dereferences the fragment.
                emailFragment.getClass();
                break;
            case 1:
                OrderSummaryFragment orderSummaryFragment = (OrderSummaryFragment)fragment;
                if (actionId == 6) {
                    long purchaseOrderId = orderSummaryFragment.purchaseOrderData.getPurchaseOrderId();
                    String purchaseOrderIdentifier = orderSummaryFragment.purchaseOrderData.getPurchaseOrderIdentifier();
                    String discountCode = CrashReporter.textOf(orderSummaryFragment.discountCodeInput);
                    // The code is read from the input when the action fires and sent with the
                    // order's id and identifier from purchaseOrderData.
                    orderSummaryFragment.applyDiscountCode(this.context, purchaseOrderId, purchaseOrderIdentifier, discountCode);
                    break;
                }
                orderSummaryFragment.getClass();
                break;
            case 2:
                ShopIdFragment shopIdFragment = (ShopIdFragment)fragment;
                if (actionId == 6) {
                    // trim() drops spaces at both ends, so " abc " is saved as "abc".
                    shopIdFragment.saveShopId(context, shopIdFragment.shopIdInput.getText().toString().trim());
                    break;
                }
                shopIdFragment.getClass();
                break;
            case 3:
                ProductFragment3 productFragment3 = (ProductFragment3)fragment;
                if (actionId == 6) {
                    productFragment3.submitStockNotification(context);
                    break;
                }
                productFragment3.getClass();
                break;
            default:
                ProductFragment2 productFragment2 = (ProductFragment2)fragment;
                if (actionId == 6) {
                    productFragment2.submitNotifyEmail(context);
                    break;
                }
                productFragment2.getClass();
                break;
        }
        // false leaves the action unconsumed in every case, including after a submit.
        return false;
    }
}
