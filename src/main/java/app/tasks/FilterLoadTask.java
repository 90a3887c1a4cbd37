package app.tasks;

import app.network.ApiCall;
import app.network.HttpClient;

/**
 * Loads the filter values of a product list from the shop: for a category, a brand or a search
 * input (null when not filtered by it). The reply goes to the given callback (the filter screen's
 * FilterLoadCallback). Kind 0 is the load of the filter screen.
 */
public final class FilterLoadTask {
    public final Long categoryId;
    public final Long brandId;
    public final String searchInput;
    public final Z6.g_2 callback;
    public final int kind;
    public ApiCall call;

    public FilterLoadTask(Long categoryId, Long brandId, String searchInput, Z6.g_2 callback, int kind) {
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.searchInput = searchInput;
        this.callback = callback;
        this.kind = kind;
    }

    /** Starts the request. */
    @SuppressWarnings("unchecked")
    public void execute() {
        call = HttpClient.create(0, false).getFilterValues(categoryId, brandId, searchInput);
        call.q(callback);
    }
}
