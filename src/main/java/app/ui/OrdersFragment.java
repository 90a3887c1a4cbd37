/*
 * Loads the logged-in customer's orders from the shop and turns them into a flat rows list that
 * interleaves day headers and orders. A RecyclerView shows the list through OrdersAdapter, which
 * reads the fragment's rows directly rather than a copy. W builds the view and requests orders
 * only when rows is empty, so rows kept from an earlier load are shown again without a request.
 * OrdersCallback passes each reply to showOrders or showRetry. Y cancels the pending call and
 * reaches the retry snackbar, and the callback ignores the cancelled call. A tapped order row
 * hands its id to openOrder, which pushes an OrderDetailFragment through MainActivity.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.activity.ActivityHost;
import app.network.HttpClient;
import app.util.DialogBuilder;
import fonts.FontLoader;
import fonts.FontWeight;
import item.BaseItem;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.DateHeader;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.StringResources;

/**
 * The customer's orders, newest first as the shop lists them, under a header for each day they
 * were placed; a tap opens the order (OrderDetailFragment). A failed load offers a retry.
 */
public class OrdersFragment extends m0.u_2 {

    /** The date the shop gives an order ("dateadd"). */
    private static final String ORDER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    /**
     * Set in U from the host; the back button and openOrder cast it to MainActivity, so the host
     * must be one.
     */
    public ActivityHost listener;
    public RecyclerView ordersList;
    public ProgressBar progress;
    public TextView emptyText;
    /** The rows: a DateHeader before the orders (BaseItem) of each day. */
    public final ArrayList<BaseItem> rows = new ArrayList<>();
    /**
     * The latest getOrders call, replaced on each load, so Y can cancel only the most recent
     * request.
     */
    public Z6.d_2 ordersCall;
    /**
     * The last retry snackbar shown, kept so Y can reach it; null until a load has failed.
     */
    public T2.h retrySnackbar;

    @Override
    public void U(android.content.Context context) {
        super.U(context);
        // The cast throws ClassCastException unless what E() returns implements ActivityHost.
        listener = (ActivityHost) E();
    }

    @Override
    public View W(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.orders_screen, container, false);
        ImageButton back = view.findViewById(R.id.orders_back);
        TextView title = view.findViewById(R.id.orders_title);
        progress = view.findViewById(R.id.orders_progress);
        emptyText = view.findViewById(R.id.orders_empty);
        ordersList = view.findViewById(R.id.orders_list);
        title.setText(StringResources.getString(R.string.orders_title));
        title.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        emptyText.setText(StringResources.getString(R.string.orders_empty));
        emptyText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        back.setOnClickListener(v -> ((MainActivity) listener).onBackPressed());
        ordersList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        ordersList.setAdapter(new OrdersAdapter(this));
        // A request is made only when no rows are held, so recreating the view does not reload
        // orders already shown.
        if (rows.isEmpty()) {
            loadOrders();
        }
        return view;
    }

    @Override
    public void Y() {
        super.Y();
        // Cancelling makes call.r() true in OrdersCallback, which then leaves the views alone.
        if (ordersCall != null) {
            ordersCall.cancel();
        }
        if (retrySnackbar != null) {
            retrySnackbar.a(3);
        }
    }

    /** Asks the shop for the logged-in customer's orders. */
    public final void loadOrders() {
        progress.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        // Each load makes a new call and overwrites ordersCall, so an earlier unfinished call is
        // no longer reachable from Y.
        ordersCall = HttpClient.create(0, false).getOrders(CustomerPreferences.getCustomerId(), CustomerPreferences.getCustomerIdentifier());
        ordersCall.q(new OrdersCallback(this));
    }

    /** Shows the orders, each day's under a header with that day. */
    public final void showOrders(ArrayList<BaseItem> orders) {
        progress.setVisibility(View.GONE);
        // Clearing first makes a retry or reload replace the rows rather than append to them.
        rows.clear();
        // A header is added only when an order's day differs from the previous order's. For
        // example, orders on days A, A, B give five rows: header A, order, order, header B, order.
        // Only neighbours are compared, so a day that comes back after another day gets a second
        // header.
        String previousDay = null;
        for (BaseItem order : orders) {
            String day = formatDay(order.getDateAdd());
            // An order whose date is missing or unreadable gets no header and sits under the
            // previous day's header, or at the top with no header if it comes first.
            if (day != null && !day.equals(previousDay)) {
                rows.add(new DateHeader(day));
                previousDay = day;
            }
            rows.add(order);
        }
        // Checking orders rather than rows is equivalent, because rows is empty exactly when
        // orders is.
        emptyText.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        ordersList.getAdapter().notifyDataSetChanged();
    }

    /** A failed load: a snackbar offers to load again. */
    public final void showRetry() {
        progress.setVisibility(View.GONE);
        T2.h snackbar = DialogBuilder.make(ordersList, StringResources.getString(R.string.load_failed_message), -2);
        // The retry calls loadOrders, which shows the progress bar again and sends a fresh
        // request.
        snackbar.f(StringResources.getString(R.string.retry), v -> loadOrders());
        retrySnackbar = snackbar;
        snackbar.g();
    }

    /** Opens the order of a tapped row. */
    public final void openOrder(String orderId) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("orderId", orderId);
        fragment.o0(arguments);
        ((MainActivity) listener).openFragment(fragment, null);
    }

    /** An order's or review's day in the phone's date style, or null when the shop's date cannot be read. */
    public static String formatDay(String date) {
        if (date == null) {
            return null;
        }
        try {
            // Locale.US keeps parsing independent of the phone's language.
            // DateFormat.parse(String) reads from the start and ignores any trailing text.
            Date placed = new SimpleDateFormat(ORDER_DATE_FORMAT, Locale.US).parse(date);
            // The day is formatted in the phone's default time zone and locale, so an order placed
            // close to midnight in the shop's offset can fall under the neighbouring day.
            return DateFormat.getDateInstance(DateFormat.LONG).format(placed);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The reply to getOrders; a cancelled call (the screen closed) changes nothing. */
    public static final class OrdersCallback implements Z6.g_2<ArrayList<BaseItem>> {
        public final OrdersFragment fragment;

        public OrdersCallback(OrdersFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void e(Z6.d_2<ArrayList<BaseItem>> call, Z6.P_2<ArrayList<BaseItem>> response) {
            // A cancelled call returns at once, so a closed screen's views are not touched.
            if (call.r()) {
                return;
            }
            // A successful status with a null body is treated as a failure and offers a retry.
            if (response.a.e() && response.b != null) {
                fragment.showOrders(response.b);
            } else {
                fragment.showRetry();
            }
        }

        @Override
        public void q(Z6.d_2<ArrayList<BaseItem>> call, Throwable t) {
            // Network or parse failures also offer a retry, unless the call was cancelled.
            if (!call.r()) {
                fragment.showRetry();
            }
        }
    }

    /** The rows of the list: day headers and orders. */
    public static final class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View types: DAY for DateHeader rows, ORDER for every other BaseItem.
         */
        private static final int DAY = 0;
        private static final int ORDER = 1;
        public final OrdersFragment fragment;

        public OrdersAdapter(OrdersFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getItemCount() {
            return fragment.rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Anything that is not a DateHeader is treated as an order, including rows of other
            // BaseItem types.
            return fragment.rows.get(position) instanceof DateHeader ? DAY : ORDER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View row = inflater.inflate(viewType == DAY ? R.layout.orders_date_row : R.layout.orders_row, parent, false);
            // A plain holder is enough because binding goes straight through itemView.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
            };
            // Both row layouts must have a TextView as their root view, or this cast throws.
            TextView text = (TextView) row;
            text.setTypeface(FontLoader.getTypeface(viewType == DAY ? FontWeight.SEMI_BOLD : FontWeight.REGULAR));
            if (viewType == ORDER) {
                // The listener is set once per holder and reads the position at click time, so a
                // recycled row opens the order it currently shows. NO_POSITION, for a row that is
                // being removed or not yet laid out, is ignored.
                row.setOnClickListener(v -> {
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        fragment.openOrder(fragment.rows.get(position).getId());
                    }
                });
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseItem item = fragment.rows.get(position);
            TextView text = (TextView) holder.itemView;
            if (item instanceof DateHeader) {
                text.setText(((DateHeader) item).getHeaderDate());
            } else {
                // Order rows show only the order id, placed into the orders_row_number format
                // string.
                text.setText(String.format(StringResources.getString(R.string.orders_row_number), item.getId()));
            }
        }
    }
}
