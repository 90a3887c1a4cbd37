/*
 * Completion callback for a checkout request from ProductDetailFragment3. Given a CheckoutResult,
 * it builds a CheckoutRequestTask from the captured items, timestamp, quantity, product id and
 * context, then posts it to the fragment's handler so it runs on that handler's thread. Nothing is
 * posted when the pending call was cancelled or the handler is null. Unit is returned on every
 * path, as a Function1 needs a return value.
 */
package app.product;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shop.cart.response.CheckoutResult;

public final class ProductLoadCallback implements Function1 {
    public final ProductDetailFragment3 fragment;
    public final ArrayList items;
    public final long timestamp;
    public final int quantity;
    public final String productId;
    public final Context context;

    public ProductLoadCallback(ProductDetailFragment3 fragment, ArrayList arrayList, long j, int i, String str, Context context) {
        this.fragment = fragment;
        this.items = arrayList;
        this.timestamp = j;
        this.quantity = i;
        this.productId = str;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        CheckoutResult loadingDialog = (CheckoutResult) obj;
        // The cancelled flag is read when the result arrives, so a cancel made after the request
        // started still drops the result.
        if (!this.fragment.pendingCall.cancelled) {
            ArrayList list3 = this.items;
            long j = this.timestamp;
            int i = this.quantity;
            String str = this.productId;
            Context context = this.context;
            ProductDetailFragment3 f = this.fragment;
            CheckoutRequestTask task = new CheckoutRequestTask(f, loadingDialog, list3, j, i, str, context);
            Handler handler = f.mHandler;
            if (handler != null) {
                handler.post(task);
            }
        }
        return Unit.INSTANCE;
    }
}
