/*
 * Handles taps on a recent-search row. Code 0 deletes that entry from the search history table and
 * refills the fragment's history list from the database; any other code runs a new search with the
 * entry's text. Both paths read the entry at the holder's current adapter position, so they act on
 * what the row shows at tap time.
 */
package app.listing;

import app.ui.SearchFragment;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import java.util.ArrayList;

import nl.garlatro.app.utils.LogUtils;

public final class SearchClickListener implements View.OnClickListener {

    public final int type;

    public final HistoryHolder holder;

    public SearchClickListener(HistoryHolder historyHolder, int type) {
        this.type = type;
        this.holder = historyHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                HistoryHolder historyHolder = this.holder;
                // -1 means the holder currently has no adapter position, for example after its
                // item was removed; the tap is then ignored.
                if (historyHolder.getAdapterPosition() != -1) {
                    SearchAdapter searchAdapter = historyHolder.adapter;
                    SearchFragment searchFragment = searchAdapter.searchManager;
                    String str = (String) searchAdapter.historyItems.get(historyHolder.getAdapterPosition());
                    SQLiteOpenHelper helper = searchFragment.historyDatabase;
                    // Remove the entry from the stored search history, then reload the shown list
                    synchronized (helper) {
                        SQLiteDatabase writableDatabase = helper.getWritableDatabase();

                        // Deletes every row whose search_input equals the tapped text, so
                        // duplicate entries go together.
                        writableDatabase.delete("recent_search_history_table", "search_input = ?", new String[]{str});

                        LogUtils.logDatabaseChange();
                        writableDatabase.close();
                    }

                    // The fragment's adapter is refilled in place from a fresh read, so the list
                    // matches what is stored after the delete.
                    SearchAdapter historyAdapter = searchFragment.searchAdapter;
                    ArrayList history = searchFragment.historyDatabase.getSearchHistory();

                    historyAdapter.historyItems.clear();
                    historyAdapter.historyItems.addAll(history);
                    historyAdapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                HistoryHolder historyHolder = this.holder;
                if (historyHolder.getAdapterPosition() != -1) {
                    SearchAdapter searchAdapter = historyHolder.adapter;
                    searchAdapter.searchManager.performSearch((String) searchAdapter.historyItems.get(historyHolder.getAdapterPosition()));
                }
                return;
            }
        }
    }
}
