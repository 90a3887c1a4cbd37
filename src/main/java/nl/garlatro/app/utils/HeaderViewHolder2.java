/*
 * Builds one header row inside a given parent view from a NavItemState and styles it according to
 * its header layout type. The constructor does all the work in fixed passes, each keyed on the
 * same case number looked up from the type's ordinal: inflate a layout and add it to the parent,
 * look up its child views, set background colours, pick an image URL, then set the divider, image,
 * texts, sizes and fonts. Later passes use only the views found in the lookup pass, so each case
 * must be handled the same way in every pass. loadImage and the static size, divider and type
 * helpers serve those passes.
 */
package nl.garlatro.app.utils;

import android.view.Gravity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.AnalyticsTracker;

import imagecache.CacheStrategy;

import constraint.ConstraintSetHelper;

import app.decoration.ItemDecorConfig;

import app.util.DensityUtil;

import fonts.FontLevel;
import fonts.FontLoader;
import fonts.FontWeight;

import imaging.BaseImageOptions;
import imaging.ImageOptions;

import views.ViewInflater;

import nl.garlatro.app.R;
import nl.garlatro.app.widget.LayoutedTextView;

public final class HeaderViewHolder2 {
    public final ItemSelectedCallback clickListener;
    /**
     * Item whose text1, text2 and image URLs fill the header. It may be null, in which case no
     * image is shown and titles are empty or hidden.
     */
    public final nl.garlatro.app.model.gson.startup.ContentItem.ContentData content;
    public LinearLayout container;
    public View dividerView;
    public ImageView imageView;
    public LayoutedTextView subtitleText;
    /**
     * Kept in step with imageView: the same size and visibility in cases 2–13, and the same
     * visibility in case 14.
     */
    public Space spacerView;
    /**
     * Found only in cases 15 and 16, where it gets the main colour.
     */
    public View secondaryView;
    public LayoutedTextView titleText;
    /**
     * Found only in cases 2–13; the gravity step checks it for null.
     */
    public LinearLayout textContainer;
    public final nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType headerType;
    /**
     * Found only in case 1, where its constraint set gets the configured image ratio.
     */
    public ConstraintLayout constraintContainer;

    /**
     * Takes the parent, style, position, callback and item from the NavItemState. The position is
     * used only in the check against 1 for the divider.
     */
    public HeaderViewHolder2(NavItemState navItemState) {
        View inflated;
        ViewGroup parent = navItemState.container;
        this.headerType = navItemState.style;
        int i = navItemState.position;
        this.clickListener = navItemState.callback;
        this.content = navItemState.item;
        LinearLayout linearLayout = null;
        // Cases 2 to 13 share one layout, and 1, 14, 15 and 16 each get their own. A case number
        // outside 1–16 leaves linearLayout null, so nothing is inflated or added and the later
        // switches match nothing.
        switch (HeaderTypeSwitchMap.HEADER_LAYOUT_TYPE[this.headerType.ordinal()]) {
            case 14:
                linearLayout = (LinearLayout) ViewInflater.inflate(parent, 2131558543, null);
                break;
            case 15:
                linearLayout = (LinearLayout) ViewInflater.inflate(parent, 2131558544, null);
                break;
            case 16:
                linearLayout = (LinearLayout) ViewInflater.inflate(parent, 2131558545, null);
                break;
            case 1:
                inflated = ViewInflater.inflate(parent, 2131558546, null);
                linearLayout = (LinearLayout) inflated;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                inflated = ViewInflater.inflate(parent, 2131558542, null);
                linearLayout = (LinearLayout) inflated;
                break;
        }
        if (linearLayout != null) {
            // The whole row is clickable only when a callback was given.
            if (this.clickListener != null) {
                linearLayout.setOnClickListener(new com.google.android.material.datepicker.k_2(1, this));
            }
            // The row is added to parent before the lookups below, because they search parent
            // rather than the inflated view.
            parent.addView(linearLayout);
        }
        // Looks up the child views for the case. Fields a case does not find stay null, and later
        // passes touch only the views their case found.
        switch (HeaderTypeSwitchMap.HEADER_LAYOUT_TYPE[this.headerType.ordinal()]) {
            case 1:
                this.container = (LinearLayout) parent.findViewById(R.id.header_image_1_container);
                this.constraintContainer = (ConstraintLayout) parent.findViewById(R.id.header_image_1_constraint_container);
                this.imageView = (ImageView) parent.findViewById(R.id.image_view_header_image_1);
                this.dividerView = parent.findViewById(R.id.view_header_image_1_divider_line);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                this.container = (LinearLayout) parent.findViewById(R.id.header_horizontal_container);
                this.textContainer = (LinearLayout) parent.findViewById(R.id.header_text_container);
                this.imageView = (ImageView) parent.findViewById(R.id.image_view_header_horizontal);
                this.titleText = (LayoutedTextView) parent.findViewById(R.id.title_text_view_header_horizontal);
                this.subtitleText = (LayoutedTextView) parent.findViewById(R.id.subtitle_text_view_header_horizontal);
                this.spacerView = (Space) parent.findViewById(R.id.spacer_header_horizontal);
                this.dividerView = parent.findViewById(R.id.view_header_horizontal_divider_line);
                break;
            case 14:
                this.container = (LinearLayout) parent.findViewById(R.id.header_horizontal_container_image_2);
                this.imageView = (ImageView) parent.findViewById(R.id.image_view_header_image_2);
                this.titleText = (LayoutedTextView) parent.findViewById(R.id.title_text_view_header_image_2);
                this.spacerView = (Space) parent.findViewById(R.id.spacer_header_image_2);
                this.dividerView = parent.findViewById(R.id.view_header_image_2_divider_line);
                break;
            case 15:
                this.container = (LinearLayout) parent.findViewById(R.id.header_container_header_2);
                this.secondaryView = parent.findViewById(R.id.view_header_2_front);
                this.titleText = (LayoutedTextView) parent.findViewById(R.id.title_text_view_header_2);
                this.subtitleText = (LayoutedTextView) parent.findViewById(R.id.subtitle_text_view_header_2);
                this.dividerView = parent.findViewById(R.id.view_header_2_divider_line);
                break;
            case 16:
                this.container = (LinearLayout) parent.findViewById(R.id.header_container_header_31);
                this.titleText = (LayoutedTextView) parent.findViewById(R.id.title_text_view_header_31);
                this.secondaryView = parent.findViewById(R.id.view_header_31_front);
                this.dividerView = parent.findViewById(R.id.view_header_31_divider_line);
                break;
        }
        // Every case gives the container the background colour. Cases 15 and 16 also colour
        // secondaryView with the main colour, and 15 also puts the background colour behind the
        // title.
        switch (HeaderTypeSwitchMap.HEADER_LAYOUT_TYPE[this.headerType.ordinal()]) {
            case 1:
                LinearLayout linearLayout2 = this.container;
                linearLayout2.setBackgroundColor(AppConfigUtils.getBackgroundColor(linearLayout2.getContext()));
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                LinearLayout linearLayout3 = this.container;
                linearLayout3.setBackgroundColor(AppConfigUtils.getBackgroundColor(linearLayout3.getContext()));
                break;
            case 14:
                LinearLayout linearLayout4 = this.container;
                linearLayout4.setBackgroundColor(AppConfigUtils.getBackgroundColor(linearLayout4.getContext()));
                break;
            case 15:
                LinearLayout linearLayout5 = this.container;
                linearLayout5.setBackgroundColor(AppConfigUtils.getBackgroundColor(linearLayout5.getContext()));
                this.secondaryView.setBackgroundColor(AppConfigUtils.getMainColor(this.secondaryView.getContext()));
                this.titleText.setBackgroundColor(AppConfigUtils.getBackgroundColor(this.titleText.getContext()));
                break;
            case 16:
                LinearLayout linearLayout6 = this.container;
                linearLayout6.setBackgroundColor(AppConfigUtils.getBackgroundColor(linearLayout6.getContext()));
                this.secondaryView.setBackgroundColor(AppConfigUtils.getMainColor(this.secondaryView.getContext()));
                break;
        }
        String str = null;
        // HEADER_IMAGE_1 uses the full image URL; every other type uses the small one.
        if (this.content != null) {
            String imgUrl = this.headerType == nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType.HEADER_IMAGE_1 ? this.content.getImgUrl() : this.content.getImgUrlSmall();
            this.content.getImgUrlSmall();
            // Blank URLs are treated as "no image"
            if (imgUrl == null || !imgUrl.trim().isEmpty()) {
                str = imgUrl;
            }
        }
        // Case 1 finishes inside this switch and returns. Cases 2–13 other than 11 only attach a
        // line-count listener, then go on to the last switch.
        switch (HeaderTypeSwitchMap.HEADER_LAYOUT_TYPE[this.headerType.ordinal()]) {
            case 1:
                // The divider shows only at position 1 and for a center-divider type. For example,
                // HEADER_CENTER_DIVIDER_2 at position 1 shows it, but at position 0 it is hidden.
                setDividerVisible(this.dividerView, i == 1 && isCenterDividerType(this.headerType));
                // Copies the current constraints from constraintContainer, replaces the image's
                // dimension ratio with the configured one, then applies them back.
                ConstraintSetHelper constraintSet = new ConstraintSetHelper();
                constraintSet.cloneFrom(this.constraintContainer);
                constraintSet.setDimensionRatio(R.id.image_view_header_image_1, AnalyticsTracker.getConfig().getHeaders().getImageRatioFormatted());
                constraintSet.applyTo(this.constraintContainer);
                // Without a URL the image view is hidden and no load starts.
                if (str == null) {
                    this.imageView.setVisibility(View.GONE);
                    return;
                } else {
                    this.imageView.setVisibility(View.VISIBLE);
                    loadImage(str);
                    return;
                }
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:
                // The listener goes on the title, with flag 0, when only text1 is non-blank, and
                // on the subtitle, with flag 1, when only text2 is non-blank. When both or neither
                // are set, no listener is attached.
                if (this.content != null && this.content.getText1() != null && !this.content.getText1().trim().isEmpty() && (this.content.getText2() == null || this.content.getText2().trim().isEmpty())) {
                    this.titleText.setOnLayoutListener(new LineCountListener(this, 0));
                    break;
                } else if (this.content != null && this.content.getText2() != null && !this.content.getText2().trim().isEmpty() && (this.content.getText1() == null || this.content.getText1().trim().isEmpty())) {
                    this.subtitleText.setOnLayoutListener(new LineCountListener(this, 1));
                    break;
                }
                break;
            case 11:
                break;
        }
        // Sets the divider, image, texts, sizes and fonts. Every case returns, and case 1 never
        // reaches this switch.
        switch (HeaderTypeSwitchMap.HEADER_LAYOUT_TYPE[this.headerType.ordinal()]) {
            case 14:
                setDividerVisible(this.dividerView, i == 1 && isCenterDividerType(this.headerType));
                // Image and spacer are hidden or shown together, and a load starts only when there
                // is a URL.
                if (str == null) {
                    this.imageView.setVisibility(View.GONE);
                    this.spacerView.setVisibility(View.GONE);
                } else {
                    this.imageView.setVisibility(View.VISIBLE);
                    this.spacerView.setVisibility(View.VISIBLE);
                    loadImage(str);
                }
                // A null content gives an empty title.
                this.titleText.setText(this.content != null ? this.content.getText1() : "");
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel value that
                // getDimension returns.
                this.titleText.setTextSize(0, getTitleTextSize(this.headerType, this.titleText.getContext()));
                this.titleText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                return;
            case 15:
                setDividerVisible(this.dividerView, i == 1 && isCenterDividerType(this.headerType));
                // Title and subtitle show only for non-blank text; missing or blank text hides the
                // view.
                if (this.content != null && this.content.getText1() != null && !this.content.getText1().trim().isEmpty()) {
                    this.titleText.setVisibility(View.VISIBLE);
                    this.titleText.setText(this.content.getText1());
                } else {
                    this.titleText.setVisibility(View.GONE);
                }
                if (this.content != null && this.content.getText2() != null && !this.content.getText2().trim().isEmpty()) {
                    this.subtitleText.setVisibility(View.VISIBLE);
                    this.subtitleText.setText(this.content.getText2());
                } else {
                    this.subtitleText.setVisibility(View.GONE);
                }
                this.titleText.setTextSize(0, getTitleTextSize(this.headerType, this.titleText.getContext()));
                this.subtitleText.setTextSize(0, getSubtitleTextSize(this.headerType, this.subtitleText.getContext()));
                // Both texts use the regular weight, the title at FontLevel SECOND and the
                // subtitle at THIRD.
                this.titleText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR, FontLevel.SECOND));
                this.subtitleText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR, FontLevel.THIRD));
                return;
            case 16:
                setDividerVisible(this.dividerView, i == 1 && isCenterDividerType(this.headerType));
                // The title is set even when text1 is null or blank; only a null content turns it
                // into an empty string.
                this.titleText.setText(this.content != null ? this.content.getText1() : "");
                this.titleText.setTextSize(0, getTitleTextSize(this.headerType, this.titleText.getContext()));
                this.titleText.setTypeface(FontLoader.getTypeface(FontWeight.LIGHT));
                return;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                setDividerVisible(this.dividerView, i == 1 && isCenterDividerType(this.headerType));
                if (str == null) {
                    this.imageView.setVisibility(View.GONE);
                    this.spacerView.setVisibility(View.GONE);
                } else {
                    // HEADER_1 gets a 24 dp image and spacer, and every other type in this group
                    // gets 45 dp. The dpToPx result is cast to int, which drops any fraction.
                    if (this.headerType == nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType.HEADER_1) {
                        this.imageView.getLayoutParams().height = (int) DensityUtil.dpToPx(24.0f);
                        this.imageView.getLayoutParams().width = (int) DensityUtil.dpToPx(24.0f);
                        this.spacerView.getLayoutParams().height = (int) DensityUtil.dpToPx(24.0f);
                        this.spacerView.getLayoutParams().width = (int) DensityUtil.dpToPx(24.0f);
                    } else {
                        this.imageView.getLayoutParams().height = (int) DensityUtil.dpToPx(45.0f);
                        this.imageView.getLayoutParams().width = (int) DensityUtil.dpToPx(45.0f);
                        this.spacerView.getLayoutParams().height = (int) DensityUtil.dpToPx(45.0f);
                        this.spacerView.getLayoutParams().width = (int) DensityUtil.dpToPx(45.0f);
                    }
                    this.imageView.setVisibility(View.VISIBLE);
                    this.spacerView.setVisibility(View.VISIBLE);
                    loadImage(str);
                }
                // The three HEADER_LEFT types align text to the start, and all other types centre
                // it. Nothing changes if textContainer was not found.
                if ((this.headerType == nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType.HEADER_LEFT_1 || this.headerType == nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType.HEADER_LEFT_2 || this.headerType == nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType.HEADER_LEFT_3) && this.textContainer != null) {
                    this.textContainer.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    this.titleText.setGravity(Gravity.START);
                    this.subtitleText.setGravity(Gravity.START);
                } else if (this.textContainer != null) {
                    this.textContainer.setGravity(Gravity.CENTER);
                    this.titleText.setGravity(Gravity.CENTER);
                    this.subtitleText.setGravity(Gravity.CENTER);
                }
                if (this.content != null && this.content.getText1() != null && !this.content.getText1().trim().isEmpty()) {
                    this.titleText.setVisibility(View.VISIBLE);
                    this.titleText.setText(this.content.getText1());
                } else {
                    this.titleText.setVisibility(View.GONE);
                }
                if (this.content != null && this.content.getText2() != null && !this.content.getText2().trim().isEmpty()) {
                    this.subtitleText.setVisibility(View.VISIBLE);
                    this.subtitleText.setText(this.content.getText2());
                } else {
                    this.subtitleText.setVisibility(View.GONE);
                }
                // Both sizes are in pixels (unit 0). The subtitle size depends only on whether the
                // type is one of the three "3" types.
                this.titleText.setTextSize(0, getTitleTextSize(this.headerType, this.titleText.getContext()));
                this.subtitleText.setTextSize(0, getSubtitleTextSize(this.headerType, this.subtitleText.getContext()));
                TextView textView = this.titleText;
                // Cases 3, 4, 6, 7, 9, 10, 12 and 13 get a semi-bold title; cases 2, 5, 8 and 11
                // get the regular weight.
                switch (HeaderTypeSwitchMap.HEADER_LAYOUT_TYPE[this.headerType.ordinal()]) {
                    case 3:
                    case 4:
                    case 6:
                    case 7:
                    case 9:
                    case 10:
                    case 12:
                    case 13:
                        textView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
                        break;
                    default:
                        textView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                        break;
                }
                this.subtitleText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR, FontLevel.THIRD));
                // HEADER_LEFT_1, HEADER_CENTER_1 and HEADER_CENTER_DIVIDER_1 use one subtitle
                // colour resource, and the other types in this group use another.
                if (this.headerType == nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType.HEADER_LEFT_1 || this.headerType == nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType.HEADER_CENTER_1 || this.headerType == nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType.HEADER_CENTER_DIVIDER_1) {
                    this.subtitleText.setTextColor(this.subtitleText.getContext().getColor(2131100807));
                    return;
                } else {
                    this.subtitleText.setTextColor(this.subtitleText.getContext().getColor(2131100809));
                    return;
                }
        }
    }

    /**
     * Builds the image options and starts loading str into imageView. The constructor calls this
     * only with a non-null, non-blank URL; str must not be null, because it is trimmed below.
     */
    public final void loadImage(String str) {
        BaseImageOptions options = (ImageOptions) ((ImageOptions) new ImageOptions().withDefaults()).withCacheStrategy(CacheStrategy.DEFAULT);
        // HEADER_IMAGE_1 scales by the configured resizing mode, and a mode other than FIT_CENTER
        // or CENTER_CROP leaves no scaling set. Every other type uses fitCenter.
        if (this.headerType == nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType.HEADER_IMAGE_1) {
            switch (AnalyticsTracker.getConfig().getHeaders().getImageResizing()) {
                case FIT_CENTER:
                    options.fitCenter();
                    break;
                case CENTER_CROP:
                    options.centerCrop();
                    break;
                default:
                    break;
            }
        } else {
            options.fitCenter();
        }
        // A blank URL returns before any load starts, even though the options are already built.
        if (str.trim().isEmpty()) {
            return;
        }
        // The chained call receives the image view's context, the URL, the options and the target
        // image view.
        com.bumptech.glide.c_2.c(this.imageView.getContext()).t(str).M_3(options).P(this.imageView);
    }

    /**
     * A null view is ignored. False hides the divider with GONE; true styles it with
     * DEFAULT_VIEW_LINE's colour and height, then shows it.
     */
    public static void setDividerVisible(View view, boolean z) {
        if (view != null) {
            if (!z) {
                view.setVisibility(View.GONE);
                return;
            }
            ItemDecorConfig itemDecorConfig = ItemDecorConfig.DEFAULT_VIEW_LINE;
            view.setBackgroundColor(itemDecorConfig.lineColor);
            // lineHeight is cast to int, which drops any fraction.
            view.getLayoutParams().height = (int) itemDecorConfig.lineHeight;
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a pixel size from a dimension resource: the three "3" types share one resource, and
     * every other type uses another.
     */
    public static float getSubtitleTextSize(nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType headerLayoutType, Context context) {
        switch (headerLayoutType) {
            case HEADER_LEFT_3:
            case HEADER_CENTER_DIVIDER_3:
            case HEADER_CENTER_3:
                return context.getResources().getDimension(2131165343);
            default:
                return context.getResources().getDimension(2131165341);
        }
    }

    /**
     * Returns the title size in pixels from a dimension resource chosen per type. Several types
     * share a resource, e.g. HEADER_2 and the LEFT, CENTER and CENTER_DIVIDER 1 and 2 types. Any
     * type not listed returns 0.
     */
    public static float getTitleTextSize(nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType headerLayoutType, Context context) {
        switch (headerLayoutType) {
            case HEADER_1:
                return context.getResources().getDimension(2131165342);
            case HEADER_2:
                return context.getResources().getDimension(2131165343);
            case HEADER_31_DUPLICATE_OF_HEADER_2:
                return context.getResources().getDimension(2131165343);
            case HEADER_33:
                return context.getResources().getDimension(2131165345);
            case HEADER_32:
                return context.getResources().getDimension(2131165341);
            case HEADER_35:
                return context.getResources().getDimension(2131165346);
            case HEADER_LEFT_1:
            case HEADER_LEFT_2:
            case HEADER_CENTER_1:
            case HEADER_CENTER_2:
            case HEADER_CENTER_DIVIDER_1:
            case HEADER_CENTER_DIVIDER_2:
                return context.getResources().getDimension(2131165343);
            case HEADER_LEFT_3:
            case HEADER_CENTER_DIVIDER_3:
            case HEADER_CENTER_3:
                return context.getResources().getDimension(2131165344);
            default:
                return 0.0f;
        }
    }

    /**
     * True only for the three HEADER_CENTER_DIVIDER types. The constructor combines this with
     * position 1 to decide whether to show the divider.
     */
    public static boolean isCenterDividerType(nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType headerLayoutType) {
        switch (headerLayoutType) {
            case HEADER_CENTER_DIVIDER_3:
            case HEADER_CENTER_DIVIDER_2:
            case HEADER_CENTER_DIVIDER_1:
                return true;
            default:
                return false;
        }
    }
}
