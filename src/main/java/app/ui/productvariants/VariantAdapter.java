/*
 * Drives the list of product attributes in the variant picker: each visible attribute becomes a
 * dropdown row (VariantViewHolder) or, for display type 2 with cart page CARTPAGE_3, a titled row
 * holding its own OptionAdapter. The selection lives in selectedOptions, one list of option value
 * ids that binding, updateSelection and VariantSelectionAction all read or replace in place, while
 * selectedIds is passed with it to ProductOptionUtils to find the matching ProductVariant. After
 * each change the whole adapter is rebound with notifyDataSetChanged and the VariantListener gets
 * the previous and new matched variant ids. setData swaps in new data and always clears the
 * selection.
 */
package app.ui.productvariants;

import android.view.View;
import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;

import rows.ScrollAction;

import android.net.Uri;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Product.ProductAttribute;
import app.model.Product.ProductAttribute.AttributeValue;
import app.model.Product.ProductVariant;

import com.bumptech.glide.Glide;

import config.AnalyticsTracker;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import handlers.TimerCallback;

import skeleton.SkeletonScreen;

import listeners.VariantListener;

import com.bumptech.glide.request.RequestOptions;

import app.util.CartFormatUtils;
import app.util.UriHelper;
import app.util.ViewAnimators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import android.content.Context;

import nl.garlatro.app.R;
import nl.garlatro.app.model.SelectableItem;
import nl.garlatro.app.model.gson.startup.settings.CartPageSettings.CartPageType;
import nl.garlatro.app.model.gson.startup.settings.ProductPageSettings.ProductPageType;
import nl.garlatro.app.model.gson.startup.settings.VariantSettings.ShowSingleVariantMode;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.ProductOptionUtils;

/**
 * Coordinates variant and option state across list and grid layouts.
 *
 * Lists the product attributes either as dropdown rows (view type 1) or as titled
 * option lists shown in a grid (view type 2) or a horizontal list (view type 3).
 */
public final class VariantAdapter extends RecyclerAdapterBase {

    /**
     * True only for display type 2; VariantSelectionAction reads it after resetting the selection.
     */
    public boolean expanded;

    /**
     * Read once by VariantViewHolder when it is created to pick the title gravity; true for
     * display type 2 and for PRODUCT_PAGE_17 under display type 1.
     */
    public boolean singleSelect;
    public final int displayType;
    public final boolean showImages;
    public final Context owner;

    /**
     * All attributes, including any hidden from the list; getSelectedVariants, getAvailableOptions
     * and hasVariantImages work on this full list.
     */
    public final ArrayList variants;
    public final ArrayList selectedIds;
    /**
     * Option value ids chosen across all attributes; the list is sorted in place whenever it is
     * compared with a new selection.
     */
    public final ArrayList selectedOptions;
    /**
     * Saved nested-list scroll state keyed by adapter position, so a state belongs to a row slot,
     * not to an attribute id.
     */
    public final HashMap scrollStates;

    public final VariantListener listener;

    /**
     * The attributes actually shown; adapter positions, item ids and binding all index into this
     * list rather than into variants.
     */
    public ArrayList visibleVariants;

    /**
     * Starts with an empty option selection.
     */
    public VariantAdapter(Context owner, ArrayList variants, ArrayList selectedIds, int displayType, boolean showImages, VariantListener listener) {
        this(owner, variants, selectedIds, new ArrayList(), displayType, showImages, listener);
    }

    /**
     * The lists are stored as passed in, not copied, so caller and adapter share them and setData
     * refills them in place.
     */
    public VariantAdapter(Context owner, ArrayList variants, ArrayList selectedIds, ArrayList selectedOptions, int displayType, boolean showImages, VariantListener listener) {
        this.variants = variants;
        this.selectedIds = selectedIds;
        this.selectedOptions = selectedOptions;
        this.displayType = displayType;
        this.showImages = showImages;
        this.scrollStates = new HashMap<Integer, Parcelable>();
        this.listener = listener;

        // A display type other than 1 or 2 leaves both flags at their default of false.
        if (displayType == 2) {
            expanded = true;
            singleSelect = true;
        } else if (displayType == 1) {
            expanded = false;
            // Page types not listed leave singleSelect false, so among these cases only
            // PRODUCT_PAGE_17 changes the outcome.
            switch (AppConfigUtils.getProductPageType()) {
                case PRODUCT_PAGE_1 -> singleSelect = false;
                case PRODUCT_PAGE_3 -> singleSelect = false;
                case PRODUCT_PAGE_17 -> singleSelect = true;
                case PRODUCT_PAGE_9 -> singleSelect = false;
                case PRODUCT_PAGE_18 -> singleSelect = false;
                case PRODUCT_PAGE_20 -> singleSelect = false;
                default -> { }
            }
        }

        // When some attribute has only one value and the mode is HIDE, only multi-value attributes
        // are listed; otherwise all are, in a new list so clearing visibleVariants later leaves
        // variants intact.
        visibleVariants = ProductOptionUtils.hasSingleValueAttribute(variants, selectedIds) && AppConfigUtils.getShowSingleVariantMode() == ShowSingleVariantMode.HIDE ? ProductOptionUtils.getMultiValueAttributes(variants, selectedIds) : new ArrayList(variants);

        this.owner = owner;
    }

    public static SkeletonScreen createAnimator(RecyclerView view) {
        return ViewAnimators.attach(view, R.layout.item_variant_skeleton, 1);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        if (visibleVariants == null) {
            return 0;
        } else {
            return visibleVariants.size();
        }
    }

    @Override
    public final long getItemId(int position) {
        // Same scheme as OptionAdapter: Objects.hash of a single id gives 31 plus its hashCode, or
        // 31 when the id is null.
        var id = ((ProductAttribute) visibleVariants.get(position)).getId();
        return (long) Objects.hash((Object) id);
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position gets the same type, decided by the display type and the configured cart
        // page type.
        if (displayType == 2 && AppConfigUtils.getCartPageType() == CartPageType.CARTPAGE_3) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 2 and 3 share VariantListViewHolder and differ only in layout and in the layout
        // manager set during binding.
        switch (viewType) {
            case 1:
                return new VariantViewHolder(this, androidx.datastore.preferences.protobuf.e_2.g(parent, R.layout.item_variant, parent, false));
            case 3:
                return new VariantListViewHolder(this, androidx.datastore.preferences.protobuf.e_2.g(parent, R.layout.item_variant_lijst, parent, false));
            case 0:
            default:
                return null;
            case 2:
                return new VariantListViewHolder(this, androidx.datastore.preferences.protobuf.e_2.g(parent, R.layout.item_variant_grid, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        int viewType = getItemViewType(position);
        int index = 0;
        String selectedValueId = null;
        ProductVariant matchedVariant = null;
        // Types 2 and 3 bind a nested option list; type 1 falls through to the dropdown branch
        // further down.
        if (viewType != 1) {
            int columns = 3;
            if (viewType != 2 && viewType != 3) {
                return;
            }
            VariantListViewHolder listHolder = (VariantListViewHolder) holder;
            VariantAdapter adapter = listHolder.adapter;
            ProductAttribute attribute = (ProductAttribute) adapter.visibleVariants.get(position);
            RecyclerView optionList = listHolder.optionList;
            // drop the scroll listeners left over from a previous binding of this holder
            optionList.clearOnScrollListeners();
            optionList.addOnScrollListener(new ScrollAction(listHolder, position, 2));
            String name = attribute.getName();
            listHolder.titleView.setText(name);
            ArrayList options = adapter.selectedOptions;
            // This attribute's chosen value is looked up among all selected option ids; it may be
            // absent, leaving selectedValueId null.
            AttributeValue selectedValue = ProductOptionUtils.findValueById(attribute, options);
            if (selectedValue != null) {
                selectedValueId = selectedValue.getId();
            }
            ArrayList items = ProductOptionUtils.buildOptionItems(attribute, selectedValueId, adapter.selectedIds);
            // A copy of the selection without this attribute's own value id; that copy, and the
            // variants filtered by it, are what updateOptionItemsForAttributes receives, so this
            // row's own choice is left out of that input.
            ArrayList otherOptions = new ArrayList<>(options);
            otherOptions.remove(selectedValueId);
            ArrayList ids = adapter.selectedIds;
            ProductOptionUtils.updateOptionItemsForAttributes(otherOptions, items, ids, ProductOptionUtils.filterVariants(ids, otherOptions), adapter.displayType, adapter.showImages);
            if (viewType == 2) {
                Object gridInit = GridLayoutManager.DEFAULT_SPAN_COUNT;
                optionList.getContext();
                // More than three items give four columns, otherwise three; for example 5 items
                // use 4 columns and 2 items use 3.
                int spanCount = items.size() > 3 ? 4 : columns;
                optionList.setLayoutManager(new GridLayoutManager(optionList.getContext(), spanCount));
            } else if (viewType == 3) {
                optionList.getContext();
                optionList.setLayoutManager(new LinearLayoutManager(optionList.getContext(), LinearLayoutManager.HORIZONTAL, false));
            }
            // restore the saved scroll position of this row, or start at the beginning
            HashMap states = adapter.scrollStates;
            // The position is boxed to an Integer to match the map keys; without a saved state the
            // list scrolls back to 0, since a reused holder may still be at another row's offset.
            if (states.get(position) != null) {
                optionList.getLayoutManager().onRestoreInstanceState((Parcelable) states.get(position));
            } else {
                optionList.getLayoutManager().scrollToPosition(0);
            }
            boolean grid = viewType == 2;
            TimerCallback onOptionClick = new TimerCallback(listHolder, 9, attribute);
            // A new OptionAdapter is built on every bind, so nothing should be kept in it between
            // binds.
            OptionAdapter optionAdapter = new OptionAdapter();
            optionAdapter.items = items;
            optionAdapter.gridRow = grid;
            optionAdapter.onOptionClick = onOptionClick;
            // -1 stands for no selected item; the loop stops at the first item marked selected.
            optionAdapter.selectedIndex = -1;
            for (; index < items.size(); index++) {
                if (((SelectableItem) items.get(index)).isSelected()) {
                    optionAdapter.selectedIndex = index;
                    break;
                }
            }
            listHolder.nestedAdapter = optionAdapter;
            // This must come before setAdapter, because RecyclerView refuses to change stable ids
            // once the adapter has observers.
            optionAdapter.setHasStableIds(true);
            optionList.setAdapter(listHolder.nestedAdapter);
            return;
        }
        VariantViewHolder variantHolder = (VariantViewHolder) holder;
        VariantAdapter adapter = variantHolder.adapter;
        ProductAttribute variant = (ProductAttribute) adapter.visibleVariants.get(position);
        ArrayList options = adapter.selectedOptions;
        // Without a chosen value the row shows only the attribute name and hides image and prices,
        // which also clears what a reused holder showed before.
        boolean hasSelection = ProductOptionUtils.hasSelectedValue(variant, options);
        TextView titleView = variantHolder.titleView;
        TextView priceView = variantHolder.priceView;
        TextView originalPriceView = variantHolder.originalPriceView;
        ImageView image = variantHolder.image;
        if (!hasSelection) {
            titleView.setText(variant.getName());
            image.setVisibility(View.GONE);
            originalPriceView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            return;
        }
        AttributeValue selectedValue = ProductOptionUtils.findValueById(variant, options);
        if (selectedValue != null) {
            // The variant is matched on a one-item list holding just this value id, not on the
            // full selectedOptions.
            List valueIds = Collections.singletonList(selectedValue.getId());
            ArrayList list = new ArrayList<>(valueIds);
            matchedVariant = ProductOptionUtils.findMatchingVariant(adapter.selectedIds, list);
        }
        // The title is empty when the chosen id has no matching value in this attribute.
        titleView.setText(selectedValue == null ? "" : selectedValue.getName());
        Uri imageUri;
        // imageUri is only assigned when the earlier checks pass; the image shows only if the
        // startup flag is on, a variant matched, it has an image and its url parses.
        if (AnalyticsTracker.getStartupConfig().getProductPage().isShowVariantImagesInDropdown() && matchedVariant != null && matchedVariant.getImage() != null
                && (imageUri = UriHelper.parse(matchedVariant.getImage().getImgT())) != null) {
            image.setVisibility(View.VISIBLE);
            Glide.with(image.getContext()).load(imageUri).apply(((RequestOptions) ((RequestOptions) new RequestOptions().fitCenter()).dontAnimate()).diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(image);
        } else {
            // Hiding here also clears an image left from a previous binding of this holder.
            image.setVisibility(View.GONE);
        }
        // Prices are shown only for display type 1 on PRODUCT_PAGE_9 with a matched variant; every
        // other case hides both below.
        if (adapter.displayType == 1 && AppConfigUtils.getProductPageType() == ProductPageType.PRODUCT_PAGE_9 && matchedVariant != null) {
            originalPriceView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
            // The old price is hidden when it is 0.0, or when old prices are restricted and this
            // customer may not see them; restricted prices stay visible to customers allowed to
            // see them.
            originalPriceView.setVisibility(matchedVariant.getOriginalPriceRespectVat() == 0.0
                    || AppConfigUtils.isOldPriceRestricted() && !CustomerPreferences.canSeeOldPrice() ? View.GONE : View.VISIBLE);
            originalPriceView.setText(CartFormatUtils.formatPrice(matchedVariant.getOriginalPriceRespectVat()));
            priceView.setText(CartFormatUtils.formatPrice(matchedVariant.getPriceRespectVat()));
            return;
        }
        originalPriceView.setVisibility(View.GONE);
        priceView.setVisibility(View.GONE);
    }

    @Override
    public final void onViewRecycled(ViewHolderBase holder) {
        if (holder instanceof VariantViewHolder) {
            VariantViewHolder variantHolder = (VariantViewHolder)holder;
            // Cancels the pending Glide load into the dropdown image so it cannot finish in a
            // holder rebound to another attribute.
            Glide.with(variantHolder.image.getContext()).clear(variantHolder.image);
        }

    }

    public final ArrayList getSelectedVariants() {
        // Works on all attributes, not only the visible ones.
        return ProductOptionUtils.getSelectedValueNames(this.variants, this.selectedOptions);
    }

    public final ArrayList getAvailableOptions() {
        return ProductOptionUtils.getUnselectedAttributeNames(this.variants, this.selectedOptions);
    }

    public final boolean hasVariantImages() {
        // Returns allAttributesSelected over all attributes and the current selection;
        // updateSelection and VariantSelectionAction report a matched variant only when it is
        // true.
        return ProductOptionUtils.allAttributesSelected(this.variants, this.selectedOptions);
    }

    /**
     * Replaces the selection with the given option ids; both the argument and selectedOptions are
     * sorted in place first, so [b, a] against [a, b] counts as no change and nothing is rebound
     * or reported.
     */
    public final void updateSelection(ArrayList selectedIds) {
        ProductVariant variant;
        // Copied before sorting so the listener receives the old selection in its original order.
        var previousSelection = new ArrayList(this.selectedOptions);
        Collections.sort(selectedIds);
        Collections.sort(this.selectedOptions);
        if (!selectedIds.equals(this.selectedOptions)) {
            this.selectedOptions.clear();
            this.selectedOptions.addAll(selectedIds);
            // All rows are rebound before any listener is called.
            notifyDataSetChanged();
            if (hasVariantImages()) {
                variant = ProductOptionUtils.findMatchingVariant(this.selectedIds, this.selectedOptions);
                listener.onVariantMatched(variant==null?null:variant,true);
            }

            var previousVariant = ProductOptionUtils.findMatchingVariant(this.selectedIds, previousSelection);
            // An empty string stands for no matching variant, both for the old and the new
            // selection.
            var previousVariantIdListener = previousVariant == null ? "" : previousVariant.getId();
            var selectedVariant = ProductOptionUtils.findMatchingVariant(this.selectedIds, this.selectedOptions);
            var selectedVariantIdListener = selectedVariant == null ? "" : selectedVariant.getId();
            ProductVariant matchedVariant = selectedVariant == null ? null : selectedVariant;
            // The last argument is true here, while VariantSelectionAction passes false for the
            // same call.
            this.listener.onSelectionChanged(matchedVariant,previousVariantIdListener,selectedVariantIdListener,previousSelection,this.selectedOptions,this.getSelectedVariants(),true);
        }
    }

    /**
     * The shared lists are refilled in place rather than replaced; null arguments leave them
     * empty.
     */
    public final void setData(ArrayList variants, ArrayList selectedIds) {
        this.variants.clear();
        this.visibleVariants.clear();
        this.selectedIds.clear();
        // The option selection is always cleared and never refilled here.
        this.selectedOptions.clear();
        if (variants != null)
            this.variants.addAll(variants);

        if (selectedIds != null)
            this.selectedIds.addAll(selectedIds);

        // Same visibility rule as in the constructor, applied to the new data.
        this.visibleVariants = ProductOptionUtils.hasSingleValueAttribute(this.variants, this.selectedIds) && AppConfigUtils.getShowSingleVariantMode() == ShowSingleVariantMode.HIDE ? ProductOptionUtils.getMultiValueAttributes(this.variants, this.selectedIds) : new ArrayList(this.variants);

        notifyDataSetChanged();
    }
}
