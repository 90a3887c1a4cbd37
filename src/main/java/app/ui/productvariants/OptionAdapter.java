/*
 * Shows the options of one attribute row as a nested list, drawing each SelectableItem either as a
 * text chip or as a rounded variant image. VariantAdapter builds a fresh instance on every bind
 * and fills items, gridRow, onOptionClick and selectedIndex before attaching it, so these fields
 * must be set before the list lays out. Every position shares one view type chosen from gridRow,
 * and each holder reads its option back through its owner's items list. Active selected options
 * get the accent or highlight look, while inactive ones get a fixed colour or a colour overlay.
 */
package app.ui.productvariants;

import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;

import bitmap.CenterCropTransform;
import bitmap.RoundedCornersTransform;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import effects.ColorOverlayTransform;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import handlers.TimerCallback;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import targets.ScaledImageViewTarget;

import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.Objects;

import nl.garlatro.app.R;
import nl.garlatro.app.model.SelectableItem;
import nl.garlatro.app.utils.AppConfigUtils;

/**
 * Renders the option items of one [ProductAttribute], either as text or as images.
 */
public final class OptionAdapter extends RecyclerAdapterBase {

    /**
     * VariantAdapter sets this to true for grid rows, whose options show as text; the options of
     * the other rows show as images.
     */
    public boolean gridRow;
    public TimerCallback onOptionClick;
    public ArrayList items;
    /**
     * Index of the first selected item, or -1 when none; set by VariantAdapter and not read while
     * binding.
     */
    public int selectedIndex;

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the list can lay out before items is set.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public final long getItemId(int position) {
        // Objects.hash with one argument yields 31 plus the id's hashCode, or 31 for a null id,
        // widened to long; ids with equal hashes collide, which matters because VariantAdapter
        // turns stable ids on.
        var id = ((SelectableItem) items.get(position)).getId();
        return (long) Objects.hash((Object) id);
    }

    @Override
    public final int getItemViewType(int position) {
        // The type is the same for every position: grid rows get 1 (text holder) and all other
        // rows get 2 (image holder).
        return (!gridRow) ? 2 : 1;
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 and any unknown type yield no holder; getItemViewType only produces 1 or 2.
        switch (viewType) {
            case 1:
                return new OptionViewHolder(this, androidx.datastore.preferences.protobuf.e_2.g(viewGroup, R.layout.item_variant_text, viewGroup, false));
            case 0:
            default:
                return null;
            case 2:
                return new ImageViewHolder(this, androidx.datastore.preferences.protobuf.e_2.g(viewGroup, R.layout.item_variant_image, viewGroup, false));
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        // The type is derived again from gridRow instead of from the holder class, so the casts
        // below only match if gridRow is unchanged since the holder was created.
        var viewType = getItemViewType(position);
        if (viewType != 1) {
            if (viewType != 2) {
                return;
            }

            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            SelectableItem option = (SelectableItem) imageHolder.owner.items.get(position);
            // The url stays null when the option has no variant or the variant has no image.
            String imageUrl = option.getProductVariant() != null && option.getProductVariant().getImage() != null
                    ? option.getProductVariant().getImage().getImgS() : null;
            ImageView imageView = imageHolder.imageView;
            RequestBuilder request = (RequestBuilder) Glide.with(imageView.getContext()).load(imageUrl).dontTransform();
            Context context = imageView.getContext();
            SelectableItem.ActiveState activeType = option.getActiveType();
            SelectableItem.ActiveState active = SelectableItem.ActiveState.ACTIVE;
            // Any state other than ACTIVE counts as dimmed and adds the overlay below.
            int dimmed = activeType == active ? 0 : 1;
            // DATA keeps the fetched source data in the disk cache, and dontAnimate stops a
            // fade-in on each rebind.
            BaseRequestOptions options = (RequestOptions) ((RequestOptions) new RequestOptions().dontAnimate()).diskCacheStrategy(DiskCacheStrategy.DATA);
            ArrayList transformations = new ArrayList<>();
            transformations.add(new CenterCropTransform());
            // Order matters: the image is cropped to fill first, then its corners are rounded with
            // the default_margin dimension as radius, then any overlay is drawn last.
            transformations.add(new RoundedCornersTransform((int) context.getResources().getDimension(R.dimen.default_margin)));
            // inactive options get a color overlay on top of the image
            if (dimmed != 0) {
                transformations.add(new ColorOverlayTransform(context.getColor(R.color.inactive_overlay)));
            }
            RequestBuilder styledRequest = request.apply((RequestOptions) options.transform((Transformation[]) transformations.toArray(new Transformation[0])));
            styledRequest.into(new ScaledImageViewTarget(imageView, ImageView.ScaleType.FIT_CENTER));

            SelectableItem.ActiveState currentType = option.getActiveType();
            View container = (View) imageHolder.imageView.getParent();
            // Only an option that is both active and selected gets the border; an inactive option
            // shows none even if it is marked selected.
            if (currentType == active && option.isSelected()) {
                // mutate gives this view its own copy of the drawable state, so changing the
                // stroke does not alter other users of the same drawable resource.
                GradientDrawable shape = (GradientDrawable) container.getContext().getDrawable(R.drawable.free_text_shadow).mutate();
                // The stroke is 2.5dp converted to pixels and drawn in the configured highlight
                // colour.
                shape.setStroke((int) DensityUtil.dpToPx(2.5F), AppConfigUtils.getHighlightColor(container.getContext()));
                container.setBackground(shape);
                return;
            }
            // Clearing is needed because holders are reused; a border left from a previously bound
            // selected option would otherwise remain.
            container.setBackground(null);
            return;
        }

        OptionViewHolder optionHolder = (OptionViewHolder) holder;
        SelectableItem option = (SelectableItem) optionHolder.owner.items.get(position);
        optionHolder.titleView.setText(option.getTitle());

        // For active options the container takes the accent colour, and the title background shows
        // whether this option is the selected one.
        if (option.getActiveType() == SelectableItem.ActiveState.ACTIVE) {
            optionHolder.container.setBackgroundColor(AppConfigUtils.getAccentColor(optionHolder.container.getContext()));

            if (option.isSelected()) {
                optionHolder.titleView.setBackgroundColor(AppConfigUtils.getAccentColor(optionHolder.titleView.getContext()));
                // Text colours here and below are fixed ARGB constants, not theme colours.
                optionHolder.titleView.setTextColor(-1);
            } else {
                optionHolder.titleView.setBackgroundColor(AppConfigUtils.getBackgroundColor(optionHolder.titleView.getContext()));
                optionHolder.titleView.setTextColor(-16777216);
            }
        } else {
            // Inactive options use one fixed colour for both the container and the text, with the
            // normal background behind the title.
            optionHolder.container.setBackgroundColor(-7829368);
            optionHolder.titleView.setBackgroundColor(AppConfigUtils.getBackgroundColor(optionHolder.titleView.getContext()));
            optionHolder.titleView.setTextColor(-7829368);
        }
    }

    @Override
    public final void onViewRecycled(ViewHolderBase holder) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageHolder= (ImageViewHolder)holder;
            // Cancels any pending Glide load into this view and releases its image, so a slow
            // request cannot land in a holder already bound to another option.
            Glide.with(imageHolder.imageView.getContext()).clear(imageHolder.imageView);
        }

    }
}
