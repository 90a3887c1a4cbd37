package app.listing;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

import app.network.HttpClient;
import app.notification.NotificationParams;
import app.ui.ItemSearchDialogFragment;
import app.ui.OrderSummaryFragment;
import app.ui.SearchFragment;
import nl.garlatro.app.model.gson.startup.CategoryList.Item;
import nl.garlatro.app.utils.WatchedFormField;

/**
 * Text watcher of four inputs, picked by kind: 2 the discount code of the order summary (the apply
 * button is enabled only with a code), 3 the search field of the searchable list dialog (the list
 * is narrowed to the names containing the text), 4 the search screen (suggestions for the typed
 * text, or the history when it is empty), 5 a watched form field (its value follows the text).
 */
public final class SearchTextWatcher implements TextWatcher {
    /** How long the search screen waits after the last keystroke before asking for suggestions. */
    private static final long SUGGESTION_DELAY_MS = 300L;

    public final int kind;
    public final Object owner;

    public SearchTextWatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        switch (kind) {
            case 2: {
                ((OrderSummaryFragment) owner).applyDiscountButton.setEnabled(!text.trim().isEmpty());
                return;
            }
            case 3: {
                CategoryAdapter adapter = ((ItemSearchDialogFragment) owner).adapter;
                String query = text.trim().toLowerCase(Locale.ROOT);
                ArrayList<Item> visible = new ArrayList<>();
                for (Item item : adapter.categories) {
                    if (item.getName() != null && item.getName().toLowerCase(Locale.ROOT).contains(query)) {
                        visible.add(item);
                    }
                }
                adapter.visibleItems = visible;
                adapter.notifyDataSetChanged();
                return;
            }
            case 4: {
                onSearchInput((SearchFragment) owner, text);
                return;
            }
            default: {
                ((WatchedFormField) owner).setValue(text, false);
            }
        }
    }

    /**
     * The search screen: the text is kept, the clear button (and, without the scanner, the
     * barcode button that clears too) follows it, and a pending suggestion request is dropped for
     * a new one after a short pause; no text shows the search history again.
     */
    private static void onSearchInput(SearchFragment fragment, String text) {
        fragment.userInput = text;
        fragment.searchAdapter.query = text;
        boolean hasText = !text.trim().isEmpty();
        fragment.clearContainer.setVisibility(hasText ? View.VISIBLE : View.GONE);
        if (!fragment.barcodeScannerEnabled) {
            fragment.barcodeButton.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);
            fragment.barcodeButton.setClickable(hasText);
        }
        fragment.handler.removeCallbacksAndMessages(null);
        if (fragment.pendingRequest != null) {
            fragment.pendingRequest.cancel();
        }
        if (!hasText) {
            fragment.searchAdapter.setSuggestions(null);
            return;
        }
        String term = text.trim();
        fragment.handler.postDelayed(() -> {
            fragment.pendingRequest = HttpClient.create(0, false).getSearchSuggestions(term);
            fragment.pendingRequest.enqueue(new NotificationParams(22, fragment));
        }, SUGGESTION_DELAY_MS);
    }
}
