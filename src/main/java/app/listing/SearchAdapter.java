/*
 * Shows either search suggestions or recent searches, switched by showingHistory; the item count,
 * view type, holder kind, binding and ids all follow that flag. setSuggestions refills the
 * suggestions and turns on history mode when the query is empty. Suggestions are shown lowercased,
 * with the first literal occurrence of the query replaced by highlighted markup and parsed as
 * HTML.
 */
package app.listing;

import app.ui.SearchFragment;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.e_2;

import helpers.SearchHighlighter;
import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SearchAdapter extends RecyclerAdapterBase {

    public SearchFragment searchManager;
    public String query;
    public ArrayList suggestionItems;
    public ArrayList historyItems;
    public boolean showingHistory;

    @Override
    public final int getItemCount() {
        boolean z = this.showingHistory;
        boolean z2 = false;

        if (!z) {
            ArrayList arrayList = this.suggestionItems;
            if (arrayList == null) {
                return 0;
            }
            return arrayList.size();
        }

        ArrayList arrayList2 = this.historyItems;
        if (arrayList2 == null) {
            z2 = true;
        }

        if (z2) {
            return 0;
        }

        return arrayList2.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The type depends only on the mode, not on the position, so every row in one pass uses
        // the same holder kind.
        return !this.showingHistory ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolderBase, int position) {
        if (!this.showingHistory) {
            SuggestionHolder suggestionHolder = (SuggestionHolder) viewHolderBase;
            SearchAdapter searchAdapter = suggestionHolder.adapter;
            String suggestion = ((String) searchAdapter.suggestionItems.get(position)).toLowerCase();
            // Pattern.quote makes the query match literally, and Matcher.quoteReplacement stops
            // any $ or \ in the highlighted text from being read as group references. Only the
            // suggestion is lowercased. With suggestion "Red Shoes", query "red" matches inside
            // "red shoes", but query "Red" finds nothing and the text stays plain.
            String quote = Pattern.quote(searchAdapter.query);
            TextView textView = suggestionHolder.textView;
            Context context = textView.getContext();
            String str = searchAdapter.query;
            String highlighted = SearchHighlighter.highlight(context.getColor(2131100807), str);

            textView.setText(Html.fromHtml(suggestion.replaceFirst(quote, Matcher.quoteReplacement(highlighted)).trim(), 0));
        } else {
            HistoryHolder historyHolder = (HistoryHolder) viewHolderBase;
            historyHolder.textView.setText(((String) historyHolder.adapter.historyItems.get(position)).toLowerCase());
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (!this.showingHistory) {
            return new SuggestionHolder(this, e_2.g(viewGroup, 2131558593, viewGroup, false));
        }

        return new HistoryHolder(this, e_2.g(viewGroup, 2131558594, viewGroup, false));
    }

    public final void setSuggestions(ArrayList arrayList) {
        this.suggestionItems.clear();

        if (arrayList != null) {
            this.suggestionItems.addAll(arrayList);
        }

        // query must be set before this call. An empty query switches to history mode even when
        // suggestions were just added.
        this.showingHistory = this.query.isEmpty();
        notifyDataSetChanged();
    }

    @Override
    public final long getItemId(int position) {
        if (this.showingHistory) {
            // Objects.hash of one value is 31 plus its hashCode, so equal strings get equal ids;
            // for example, "a" gives 31 + 97 = 128.
            return Objects.hash(this.historyItems.get(position));
        } else {
            return Objects.hash(this.suggestionItems.get(position));
        }
    }
}
