/*
 * Builds one sort-and-filter header bar into a caller's layout and keeps references to its parts.
 * The constructor reads HeaderParams and inflates the layout for the given SortFilterType into one
 * of two containers. It then looks up the header's child views into the fields, colors and labels
 * them, and wires click areas to HeaderClickListener instances that carry this holder and a
 * per-type code. Which views get filled differs by type, so a field may stay null. updateCount
 * later changes only countView and does nothing when that field was never filled.
 */
package nl.garlatro.app.utils;

import app.ui.SortNavigator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.CartFormatUtils;
import app.util.FavoriteIcons;

import views.ViewInflater;

import fonts.FontLoader;
import fonts.FontWeight;

import app.decoration.ItemDecorConfig;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.OverviewLayout.SortFilterType;

public final class HeaderViewHolder {
    public final SortNavigator host;
    /**
     * Set for the two-button types; stays null for SORTFILTER_5, whose clicks are placed on the
     * icons instead.
     */
    public ViewGroup leftButtonArea;
    public TextView boldLabel;
    public TextView titleView;
    /**
     * Filled only for SORTFILTER_4; it is the one view updateCount touches.
     */
    public TextView countView;
    /**
     * Not looked up for SORTFILTER_9, so both icon fields stay null for that type.
     */
    public ImageButton leftIcon;
    public ImageButton rightIcon;
    public TextView subtitleView;
    /**
     * Found for every built type, but SORTFILTER_5 is the only one whose background color is not
     * set below.
     */
    public ViewGroup rootContainer;
    public ViewGroup rightButtonArea;

    public HeaderViewHolder(HeaderParams headerParams) {

        ViewGroup headerContainer = headerParams.headerContainer;
        ViewGroup otherContainer = headerParams.otherContainer;
        SortFilterType headerType = headerParams.type;

        SortNavigator host = headerParams.host;
        boolean isHidden = headerParams.hidden;

        // Assigned before the early return, so a skipped header still keeps its host.
        this.host = host;

        // SORTFILTER_1 or a hidden header builds nothing. Every view field stays null and both
        // containers are left untouched, so later updateCount calls do nothing.
        if ((headerType == SortFilterType.SORTFILTER_1) || isHidden) return;

        // SORTFILTER_5 goes into the second container, all other types into the first
        ViewGroup container = headerType != SortFilterType.SORTFILTER_5 ? headerContainer : otherContainer;
        // Stays null for any type not listed below, and then nothing is added to the container.
        ViewGroup headerView = null;

        switch (headerType) {
            case SORTFILTER_2:
                // Each cast needs the root of that layout to be of the named class, a
                // ConstraintLayout for SORTFILTER_4 and a LinearLayout for the others; otherwise a
                // ClassCastException is thrown.
                headerView = (LinearLayout) ViewInflater.inflate(container, R.layout.sort_filter_2, null);
                break;
            case SORTFILTER_3:
                headerView = (LinearLayout) ViewInflater.inflate(container, R.layout.sort_filter_3, null);
                break;
            case SORTFILTER_4:
                headerView = (ConstraintLayout) ViewInflater.inflate(container, R.layout.sort_filter_4, null);
                break;
            case SORTFILTER_5:
                headerView = (LinearLayout) ViewInflater.inflate(container, R.layout.sort_filter_5, null);
                break;
            case SORTFILTER_6:
                headerView = (LinearLayout) ViewInflater.inflate(container, R.layout.sort_filter_6, null);
                break;
            case SORTFILTER_7:
                headerView = (LinearLayout) ViewInflater.inflate(container, R.layout.sort_filter_7, null);
                break;
            case SORTFILTER_8:
                headerView = (LinearLayout) ViewInflater.inflate(container, R.layout.sort_filter_8, null);
                break;
            case SORTFILTER_9:
                headerView = (LinearLayout) ViewInflater.inflate(container, R.layout.sort_filter_9, null);
                break;
            default:
        }

        // The header is appended after any children the container already holds.
        if (headerView != null) container.addView(headerView);

        // Lookups run on the same container that received the header. Each id listed for a type
        // must exist in that type's layout, because the next two switches call methods on these
        // fields without null checks.
        View targetView = headerType == SortFilterType.SORTFILTER_5 ? otherContainer : headerContainer;
        switch (headerType) {
            case SORTFILTER_2:
                rootContainer = targetView.findViewById(R.id.header_background2);
                leftButtonArea = targetView.findViewById(R.id.header_two_column_left_button);
                titleView = targetView.findViewById(R.id.header_two_column_title);
                leftIcon = targetView.findViewById(R.id.header_two_column_left_icon);
                rightButtonArea = targetView.findViewById(R.id.header_two_column_right_button);
                subtitleView = targetView.findViewById(R.id.header_two_column_subtitle);
                rightIcon = targetView.findViewById(R.id.header_two_column_right_icon);
                break;
            case SORTFILTER_3:
                rootContainer = targetView.findViewById(R.id.header_plain_background);
                leftButtonArea = targetView.findViewById(R.id.header_plain_left_button);
                titleView = targetView.findViewById(R.id.header_plain_title);
                leftIcon = targetView.findViewById(R.id.header_plain_left_icon);
                rightButtonArea = targetView.findViewById(R.id.header_plain_right_button);
                subtitleView = targetView.findViewById(R.id.header_plain_subtitle);
                rightIcon = targetView.findViewById(R.id.header_plain_right_icon);
                break;
            case SORTFILTER_4:
                rootContainer = targetView.findViewById(R.id.header_background3);
                leftButtonArea = targetView.findViewById(R.id.header_three_column_left_button);
                titleView = targetView.findViewById(R.id.header_three_column_title);
                leftIcon = targetView.findViewById(R.id.header_three_column_left_icon);
                rightButtonArea = targetView.findViewById(R.id.header_three_column_right_button);
                subtitleView = targetView.findViewById(R.id.header_three_column_subtitle);
                rightIcon = targetView.findViewById(R.id.header_three_column_right_icon);
                ViewGroup countContainer = targetView.findViewById(R.id.header_three_column_count_container);
                boldLabel = targetView.findViewById(R.id.header_three_column_bold_label);
                countView = targetView.findViewById(R.id.header_three_column_count);
                break;
            // SORTFILTER_5 has no title, subtitle or button areas; only the background and the two
            // icons are found.
            case SORTFILTER_5:
                rootContainer = targetView.findViewById(R.id.header_background4);
                leftIcon = targetView.findViewById(R.id.header_image_left_icon);
                rightIcon = targetView.findViewById(R.id.header_image_right_icon);
                break;
           case SORTFILTER_6:
                rootContainer = targetView.findViewById(R.id.header_background5);
                leftButtonArea = targetView.findViewById(R.id.header_two_column_left_button1);
                titleView = targetView.findViewById(R.id.header_two_column_title1);
                leftIcon = targetView.findViewById(R.id.header_two_column_left_icon1);
                rightButtonArea = targetView.findViewById(R.id.header_two_column_right_button1);
                subtitleView = targetView.findViewById(R.id.header_two_column_subtitle1);
                rightIcon = targetView.findViewById(R.id.header_two_column_right_icon1);
                break;
            case SORTFILTER_7:
                rootContainer = targetView.findViewById(R.id.header_background6);
                leftButtonArea = targetView.findViewById(R.id.header_two_column_left_button2);
                titleView = targetView.findViewById(R.id.header_two_column_title2);
                leftIcon = targetView.findViewById(R.id.header_two_column_left_icon2);
                rightButtonArea = targetView.findViewById(R.id.header_two_column_right_button2);
                subtitleView = targetView.findViewById(R.id.header_two_column_subtitle2);
                rightIcon = targetView.findViewById(R.id.header_two_column_right_icon2);
                break;
            case SORTFILTER_8:
                rootContainer = targetView.findViewById(R.id.header_background7);
                leftButtonArea = targetView.findViewById(R.id.header_two_column_left_button3);
                titleView = targetView.findViewById(R.id.header_two_column_title3);
                leftIcon = targetView.findViewById(R.id.header_two_column_left_icon3);
                rightButtonArea = targetView.findViewById(R.id.header_two_column_right_button3);
                subtitleView = targetView.findViewById(R.id.header_two_column_subtitle3);
                rightIcon = targetView.findViewById(R.id.header_two_column_right_icon3);
                break;
            case SORTFILTER_9:
                rootContainer = targetView.findViewById(R.id.header_background8);
                leftButtonArea = targetView.findViewById(R.id.header_two_column_left_button4);
                titleView = targetView.findViewById(R.id.header_two_column_title4);
                rightButtonArea = targetView.findViewById(R.id.header_two_column_right_button4);
                subtitleView = targetView.findViewById(R.id.header_two_column_subtitle4);
                break;
            default:
        }

        // Types 2, 6 and 8 use arrow_down for both icons, and types 4 and 5 take their icons from
        // FavoriteIcons. Every built type except 5 gets the background color from
        // AppConfigUtils.getSortFilterColor, using the header's own context.
        switch (headerType) {
            case SORTFILTER_2:
                leftIcon.setImageResource(R.drawable.arrow_down);
                rightIcon.setImageResource(R.drawable.arrow_down);
                rootContainer.setBackgroundColor(AppConfigUtils.getSortFilterColor(rootContainer.getContext()));
                break;
            case SORTFILTER_3:
                rootContainer.setBackgroundColor(AppConfigUtils.getSortFilterColor(rootContainer.getContext()));
                break;
            case SORTFILTER_4:
                rootContainer.setBackgroundColor(AppConfigUtils.getSortFilterColor(rootContainer.getContext()));
                leftIcon.setImageResource(FavoriteIcons.getPrimaryIcon());
                rightIcon.setImageResource(FavoriteIcons.getSecondaryIcon());
                break;
            case SORTFILTER_5:
                leftIcon.setImageResource(FavoriteIcons.getPrimaryIcon());
                rightIcon.setImageResource(FavoriteIcons.getSecondaryIcon());
                break;
            case SORTFILTER_6:
                leftIcon.setImageResource(R.drawable.arrow_down);
                rightIcon.setImageResource(R.drawable.arrow_down);
                rootContainer.setBackgroundColor(AppConfigUtils.getSortFilterColor(rootContainer.getContext()));
                break;
            case SORTFILTER_7:
                rootContainer.setBackgroundColor(AppConfigUtils.getSortFilterColor(rootContainer.getContext()));
                break;
            case SORTFILTER_8:
                leftIcon.setImageResource(R.drawable.arrow_down);
                rightIcon.setImageResource(R.drawable.arrow_down);
                rootContainer.setBackgroundColor(AppConfigUtils.getSortFilterColor(rootContainer.getContext()));
                break;
            case SORTFILTER_9:
                rootContainer.setBackgroundColor(AppConfigUtils.getSortFilterColor(rootContainer.getContext()));
                break;
            default:
        }

        // Same container choice as for the lookups above; only SORTFILTER_6 and SORTFILTER_8 read
        // their divider from it.
        ViewGroup headerParent = headerType == SortFilterType.SORTFILTER_5 ? otherContainer : headerContainer;
        View lineView;
        ItemDecorConfig viewLine;
        // Each type gets its own pair of HeaderClickListener codes, with none shared between
        // types. Type 2 uses 0 and 13, type 3 uses 14 and 15, type 4 uses 1 and 2, and type 5 uses
        // 3 and 4. Type 6 uses 5 and 6, type 7 uses 7 and 8, type 8 uses 9 and 10, and type 9 uses
        // 11 and 12.
        switch (headerType) {
            case SORTFILTER_2:
                // In every type that has them, the title gets R.string.sorteren and the subtitle
                // R.string.filteren; only the fonts, dividers and codes vary.
                titleView.setText(StringResources.getString(R.string.sorteren));
                subtitleView.setText(StringResources.getString(R.string.filteren));
                titleView.setTypeface(FontLoader.load(FontWeight.REGULAR));
                subtitleView.setTypeface(FontLoader.load(FontWeight.REGULAR));
                leftButtonArea.setOnClickListener(new HeaderClickListener(this, 0));
                rightButtonArea.setOnClickListener(new HeaderClickListener(this, 13));
                break;
            case SORTFILTER_3:
                titleView.setText(StringResources.getString(R.string.sorteren));
                subtitleView.setText(StringResources.getString(R.string.filteren));
                titleView.setTypeface(FontLoader.load(FontWeight.REGULAR));
                subtitleView.setTypeface(FontLoader.load(FontWeight.REGULAR));
                leftButtonArea.setOnClickListener(new HeaderClickListener(this, 14));
                rightButtonArea.setOnClickListener(new HeaderClickListener(this, 15));
                break;
            case SORTFILTER_4:
                 titleView.setText(StringResources.getString(R.string.sorteren));
                subtitleView.setText(StringResources.getString(R.string.filteren));
                // SORTFILTER_4 is the only type that styles a bold label and a count view, using
                // EXTRA_BOLD for the label.
                boldLabel.setTypeface(FontLoader.load(FontWeight.EXTRA_BOLD));
                countView.setTypeface(FontLoader.load(FontWeight.REGULAR));
                titleView.setTypeface(FontLoader.load(FontWeight.REGULAR));
                subtitleView.setTypeface(FontLoader.load(FontWeight.REGULAR));
                leftButtonArea.setOnClickListener(new HeaderClickListener(this, 1));
                rightButtonArea.setOnClickListener(new HeaderClickListener(this, 2));
                 break;
            case SORTFILTER_5:
                // Clicks are placed on the icons themselves because this type has no button areas.
                leftIcon.setOnClickListener(new HeaderClickListener(this, 3));
                rightIcon.setOnClickListener(new HeaderClickListener(this, 4));
                break;
            case SORTFILTER_6:
                titleView.setText(StringResources.getString(R.string.sorteren));
                subtitleView.setText(StringResources.getString(R.string.filteren));
                // SORTFILTER_6 is the only type that uses BOLD for its title and subtitle.
                titleView.setTypeface(FontLoader.load(FontWeight.BOLD));
                subtitleView.setTypeface(FontLoader.load(FontWeight.BOLD));
                lineView = headerParent.findViewById(R.id.header_two_column_teal_line_divider1);
                viewLine = ItemDecorConfig.DEFAULT_VIEW_LINE;
                // The divider takes its color and width from the shared DEFAULT_VIEW_LINE. The int
                // cast drops any fractional width, and the width is written straight into the
                // divider's existing layout params object.
                lineView.setBackgroundColor(viewLine.color);
                lineView.getLayoutParams().width = (int) viewLine.width;
                leftButtonArea.setOnClickListener(new HeaderClickListener(this, 5));
                rightButtonArea.setOnClickListener(new HeaderClickListener(this, 6));
                break;
            case SORTFILTER_7:
                titleView.setText(StringResources.getString(R.string.sorteren));
                subtitleView.setText(StringResources.getString(R.string.filteren));
                titleView.setTypeface(FontLoader.load(FontWeight.REGULAR));
                subtitleView.setTypeface(FontLoader.load(FontWeight.REGULAR));
                leftButtonArea.setOnClickListener(new HeaderClickListener(this, 7));
                rightButtonArea.setOnClickListener(new HeaderClickListener(this, 8));
                break;
            case SORTFILTER_8:
                titleView.setText(StringResources.getString(R.string.sorteren));
                subtitleView.setText(StringResources.getString(R.string.filteren));
                titleView.setTypeface(FontLoader.load(FontWeight.REGULAR));
                subtitleView.setTypeface(FontLoader.load(FontWeight.REGULAR));
                // Same divider treatment as SORTFILTER_6, but on the divider id ending in 3.
                lineView = headerParent.findViewById(R.id.header_two_column_teal_line_divider3);
                viewLine = ItemDecorConfig.DEFAULT_VIEW_LINE;
                lineView.setBackgroundColor(viewLine.color);
                lineView.getLayoutParams().width = (int) viewLine.width;
                leftButtonArea.setOnClickListener(new HeaderClickListener(this, 9));
                rightButtonArea.setOnClickListener(new HeaderClickListener(this, 10));
                break;
            case SORTFILTER_9:
                titleView.setText(StringResources.getString(R.string.sorteren));
                subtitleView.setText(StringResources.getString(R.string.filteren));
                titleView.setTypeface(FontLoader.load(FontWeight.REGULAR));
                subtitleView.setTypeface(FontLoader.load(FontWeight.REGULAR));
                leftButtonArea.setOnClickListener(new HeaderClickListener(this, 11));
                rightButtonArea.setOnClickListener(new HeaderClickListener(this, 12));
            default:
        }
    }

    /**
     * Shows or hides the item count, which exists only in a SORTFILTER_4 header. For all other
     * types and for skipped headers, countView is null and the call does nothing.
     */
    public final void updateCount(Integer itemCount) {
        if (this.countView != null) {
            // A null count clears the text. Otherwise the number and a word are joined by one
            // space, with digits formatted for the locale from CartFormatUtils. Only exactly 1
            // picks item_count_singular: 1 gives "1 " plus the singular string, while 0 or 3 give
            // the plural string.
            String formattedText = itemCount == null ? "" : String.format(
                    CartFormatUtils.getDefaultLocale(),
                    "%d %s",
                    itemCount,
                    StringResources.getString(
                            itemCount == 1 ? R.string.item_count_singular : R.string.item_count_plural
                    )
            );
            this.countView.setText(formattedText);
            // The view is GONE for null and VISIBLE for any number, including 0.
            this.countView.setVisibility(itemCount == null ? View.GONE : View.VISIBLE);
        }
    }
}
