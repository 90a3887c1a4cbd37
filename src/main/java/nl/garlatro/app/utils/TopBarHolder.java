/*
 * Builds and wires one app top bar inside a header container that the caller supplies, choosing
 * everything from the ordinal of a Settings.NavigationSettings.TopBarType. The constructor runs
 * its steps in a fixed order that must stay in step. It inflates the layout for the ordinal and
 * adds it to the header, looks up the child views that layout carries, and sets the button icons.
 * It then arranges how an optional footer sits relative to the header and calls bindListeners to
 * apply fonts, visibility and click handlers. Afterwards the title, subtitle, badge and favorite
 * setters update whichever of those views the chosen layout provided, and skip any views it lacks.
 */
package nl.garlatro.app.utils;

import app.ui.HomeFragment;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.CartFormatUtils;
import app.util.DensityUtil;
import app.util.FavoriteIcons;

import views.ViewInflater;

import com.bumptech.glide.Glide;

import fonts.FontLoader;
import fonts.FontWeight;

import config.AnalyticsTracker;

import action.ActionCallback;

import listeners.CheckedChangeListener;

import nl.garlatro.app.model.gson.startup.Settings;

/**
 * All state is fixed at construction. Every switch below keys on barType.ordinal(), so reordering
 * the enum's constants silently changes which layout, views, icons and listeners each constant
 * gets. A constant whose ordinal is past 35 matches no case, so it gets no bar and no views.
 */
public final class TopBarHolder {
    public final Settings.NavigationSettings.TopBarType barType;
    /**
     * Read from headerState.columnCount and compared only against 2, 3, 4, 5 and 6. Mode 5 enables
     * the whole-bar long press. Mode 3 governs how the footer is placed and whether the extra
     * button shows. Modes 2, 4, 5 and 6 decide subtitle, favorite-icon and action-button
     * visibility in bindListeners.
     */
    public final int screenMode;
    /**
     * This field and the next are read from headerState.marginTop and headerState.marginBottom.
     * Bar types that have badges pass them to setBadgeCounts as the first cart and wishlist
     * counts, so a value of 0 hides that badge from the start.
     */
    public final int firstBadgeCount;
    public final int secondBadgeCount;
    public final ActionListener callbacks;
    /**
     * A non-null actionHandler is needed for two things: the whole-bar long-press listener in mode
     * 5, and showing and enabling the action button of ordinal 26 in mode 6.
     */
    public final LongPressCallback actionHandler;
    /**
     * Only consulted for ordinal 17, where the favorite icon becomes visible and clickable just
     * when this is non-null and the mode is 6.
     */
    public final ActionCallback actionCallback;
    /**
     * Only consulted for ordinals 29, 30, 32 and 33, where the extra button is shown and clickable
     * just when this is non-null and the mode is 3.
     */
    public final HomeFragment storeInfo;
    /**
     * Every view reference below stays null unless the second switch in the constructor looks it
     * up for this bar type. setBadgeCounts, setFavorite, setSubtitle and setTitle null-check
     * before use. bindListeners, by contrast, relies on its case matching the lookup case for the
     * same ordinal. primaryButton itself is found for ordinals 0, 4, 7, 9, 24, 28, 29, 30 and 35.
     */
    public ImageButton primaryButton;
    public ImageButton menuButton;
    public ImageButton backButton;
    public TextView titleView;
    public TextView subtitleView;
    /**
     * The cart badge is found for ordinals 6, 7, 8, 13, 14, 15 and 18. The wishlist badge is found
     * for the same set minus 6.
     */
    public TextView cartBadge;
    public TextView wishlistBadge;
    /**
     * Found for ordinals 2, 7, 9, 10, 15, 24, 28, 29, 30, 32, 33 and 35. These are exactly the
     * ordinals for which bindListeners calls loadImage, which does not null-check this view.
     */
    public ImageView iconView;
    public ImageButton cartButton;
    public ImageButton wishlistButton;
    public ImageButton extraButton;
    public TextView detailLabel;
    /**
     * The switch, its container and both labels exist only for ordinal 35. The constructor
     * recolors the switch's drawables, and bindListeners sets its checked state from the VAT mode.
     */
    public SwitchCompat toggleSwitch;
    public ConstraintLayout switchContainer;
    public TextView vatLabel;
    /**
     * favoriteIcon is found only for ordinal 17, and actionButton only for ordinal 26.
     */
    public ImageButton favoriteIcon;
    public ImageButton actionButton;

    /**
     * headerContainer must be non-null, because it is inflated into and searched. footerContainer
     * may be null, in which case the footer arrangement step is skipped. The order of the steps
     * below matters: views can only be found after the inflated bar is added, and listeners are
     * bound last.
     */
    public TopBarHolder(HeaderState headerState) {
        ViewGroup headerContainer = headerState.headerContainer;
        ViewGroup footerContainer = headerState.footerContainer;
        this.barType = headerState.style;
        this.screenMode = headerState.columnCount;
        this.firstBadgeCount = headerState.marginTop;
        this.secondBadgeCount = headerState.marginBottom;
        this.callbacks = headerState.actionListener;
        this.actionHandler = headerState.longPressCallback;
        this.actionCallback = headerState.selectedState;
        this.storeInfo = headerState.host;
        View topBarView = null;
        // Each ordinal maps to its own layout individually rather than by an offset. So a new enum
        // constant needs its own case here and in each of the later switches. The inflated result
        // is cast to Toolbar, so every layout listed must have a Toolbar as its root.
        switch (barType.ordinal()) {
            case 0:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558718, null);
                break;
            case 1:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558729, null);
                break;
            case 2:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558740, null);
                break;
            case 3:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558748, null);
                break;
            case 4:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558749, null);
                break;
            case 5:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558750, null);
                break;
            case 6:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558751, null);
                break;
            case 7:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558752, null);
                break;
            case 8:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558753, null);
                break;
            case 9:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558719, null);
                break;
            case 10:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558720, null);
                break;
            case 11:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558721, null);
                break;
            case 12:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558722, null);
                break;
            case 13:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558723, null);
                break;
            case 14:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558724, null);
                break;
            case 15:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558725, null);
                break;
            case 16:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558726, null);
                break;
            case 17:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558727, null);
                break;
            case 18:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558728, null);
                break;
            case 19:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558730, null);
                break;
            case 20:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558731, null);
                break;
            case 21:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558732, null);
                break;
            case 22:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558733, null);
                break;
            case 23:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558734, null);
                break;
            case 24:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558735, null);
                break;
            case 25:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558736, null);
                break;
            case 26:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558737, null);
                break;
            case 27:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558738, null);
                break;
            case 28:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558739, null);
                break;
            case 29:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558741, null);
                break;
            case 30:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558742, null);
                break;
            case 31:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558743, null);
                break;
            case 32:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558744, null);
                break;
            case 33:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558745, null);
                break;
            case 34:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558746, null);
                break;
            case 35:
                topBarView = (Toolbar) ViewInflater.inflate(headerContainer, 2131558747, null);
                break;
        }
        // topBarView is null only when the ordinal matched no case above. In that case nothing is
        // added and nothing is attached to it.
        if (topBarView != null) {
            // The long-press listener is attached to the bar itself, not to a child. It needs both
            // mode 5 and a non-null actionHandler; in any other mode a long press on the bar does
            // nothing here.
            if (this.screenMode == 5 && this.actionHandler != null) {
                topBarView.setOnLongClickListener(new ItemLongClickListener(this));
            }
            // The bar must be attached before the lookups below, because they search
            // headerContainer's tree rather than topBarView.
            headerContainer.addView(topBarView);
        }
        // Several roles use the same view ID in every layout that has them, so cases differ only
        // in which roles they look up. For example, backButton is always looked up by one ID, and
        // titleView and subtitleView by another pair. A case that skips a role leaves that field
        // null.
        switch (this.barType.ordinal()) {
            case 0:
                this.primaryButton = headerContainer.findViewById(2131362452);
                this.menuButton = headerContainer.findViewById(2131362753);
                break;
            case 1:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                this.menuButton = headerContainer.findViewById(2131362753);
                break;
            case 2:
                this.backButton = headerContainer.findViewById(2131361922);
                this.iconView = headerContainer.findViewById(2131362362);
                this.menuButton = headerContainer.findViewById(2131362753);
                break;
            case 3:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                break;
            case 4:
                this.primaryButton = headerContainer.findViewById(2131362452);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                this.menuButton = headerContainer.findViewById(2131362753);
                break;
            case 5:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                this.menuButton = headerContainer.findViewById(2131362753);
                break;
            case 6:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                this.cartButton = headerContainer.findViewById(2131362997);
                this.cartBadge = headerContainer.findViewById(2131362996);
                break;
            case 7:
                this.primaryButton = headerContainer.findViewById(2131362452);
                this.iconView = headerContainer.findViewById(2131362362);
                this.cartButton = headerContainer.findViewById(2131362997);
                this.cartBadge = headerContainer.findViewById(2131362996);
                this.wishlistButton = headerContainer.findViewById(2131362776);
                this.wishlistBadge = headerContainer.findViewById(2131362775);
                break;
            case 8:
                this.backButton = headerContainer.findViewById(2131361922);
                this.cartButton = headerContainer.findViewById(2131362997);
                this.cartBadge = headerContainer.findViewById(2131362996);
                this.wishlistButton = headerContainer.findViewById(2131362776);
                this.wishlistBadge = headerContainer.findViewById(2131362775);
                break;
            case 9:
                this.primaryButton = headerContainer.findViewById(2131362452);
                this.iconView = headerContainer.findViewById(2131362362);
                this.menuButton = headerContainer.findViewById(2131362753);
                break;
            case 10:
                this.iconView = headerContainer.findViewById(2131362362);
                break;
            case 11:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                break;
            case 12:
                this.backButton = headerContainer.findViewById(2131361922);
                break;
            case 13:
                this.backButton = headerContainer.findViewById(2131361922);
                this.cartButton = headerContainer.findViewById(2131362997);
                this.cartBadge = headerContainer.findViewById(2131362996);
                this.wishlistButton = headerContainer.findViewById(2131362776);
                this.wishlistBadge = headerContainer.findViewById(2131362775);
                break;
            case 14:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                this.cartButton = headerContainer.findViewById(2131362997);
                this.cartBadge = headerContainer.findViewById(2131362996);
                this.wishlistButton = headerContainer.findViewById(2131362776);
                this.wishlistBadge = headerContainer.findViewById(2131362775);
                break;
            case 15:
                this.backButton = headerContainer.findViewById(2131361922);
                this.iconView = headerContainer.findViewById(2131362362);
                this.cartButton = headerContainer.findViewById(2131362997);
                this.cartBadge = headerContainer.findViewById(2131362996);
                this.wishlistButton = headerContainer.findViewById(2131362776);
                this.wishlistBadge = headerContainer.findViewById(2131362775);
                break;
            case 16:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                break;
            case 17:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                this.favoriteIcon = headerContainer.findViewById(2131362926);
                break;
            case 18:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                this.cartButton = headerContainer.findViewById(2131362997);
                this.cartBadge = headerContainer.findViewById(2131362996);
                this.wishlistButton = headerContainer.findViewById(2131362776);
                this.wishlistBadge = headerContainer.findViewById(2131362775);
                break;
            case 19:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                break;
            case 20:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                this.menuButton = headerContainer.findViewById(2131362753);
                break;
            case 21:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                break;
            case 22:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                break;
            case 23:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                this.menuButton = headerContainer.findViewById(2131362753);
                break;
            case 24:
                this.primaryButton = headerContainer.findViewById(2131362452);
                this.iconView = headerContainer.findViewById(2131362362);
                break;
            case 25:
                this.backButton = headerContainer.findViewById(2131361922);
                this.menuButton = headerContainer.findViewById(2131362753);
                break;
            case 26:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                this.actionButton = headerContainer.findViewById(2131362768);
                break;
            case 27:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                this.menuButton = headerContainer.findViewById(2131362753);
                break;
            case 28:
                this.primaryButton = headerContainer.findViewById(2131362452);
                this.iconView = headerContainer.findViewById(2131362362);
                this.menuButton = headerContainer.findViewById(2131362753);
                break;
            case 29:
                this.primaryButton = headerContainer.findViewById(2131362452);
                this.extraButton = headerContainer.findViewById(2131362153);
                this.iconView = headerContainer.findViewById(2131362362);
                this.menuButton = headerContainer.findViewById(2131362753);
                break;
            case 30:
                this.primaryButton = headerContainer.findViewById(2131362452);
                this.extraButton = headerContainer.findViewById(2131362153);
                this.iconView = headerContainer.findViewById(2131362362);
                break;
            case 31:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.subtitleView = headerContainer.findViewById(2131362928);
                this.menuButton = headerContainer.findViewById(2131362753);
                break;
            case 32:
                this.iconView = headerContainer.findViewById(2131362362);
                this.extraButton = headerContainer.findViewById(2131362153);
                break;
            case 33:
                this.extraButton = headerContainer.findViewById(2131362153);
                this.iconView = headerContainer.findViewById(2131362362);
                this.menuButton = headerContainer.findViewById(2131362753);
                break;
            case 34:
                this.backButton = headerContainer.findViewById(2131361922);
                this.titleView = headerContainer.findViewById(2131362930);
                this.menuButton = headerContainer.findViewById(2131362753);
                break;
            case 35:
                this.primaryButton = headerContainer.findViewById(2131362452);
                this.iconView = headerContainer.findViewById(2131362362);
                this.switchContainer = headerContainer.findViewById(2131362877);
                this.toggleSwitch = headerContainer.findViewById(2131362879);
                this.vatLabel = headerContainer.findViewById(2131362878);
                this.detailLabel = headerContainer.findViewById(2131362880);
                break;
        }
        // Sets icons on the buttons just found, so each case must only touch fields that its
        // lookup case assigned. Ordinal 10 has no case because its layout yields only the logo
        // image, which loadImage fills later.
        switch (this.barType.ordinal()) {
            case 0:
                // Primary and menu buttons take their icon from FavoriteIcons rather than from a
                // fixed resource. Every back button, by contrast, uses the same fixed drawable.
                this.primaryButton.setImageResource(FavoriteIcons.getPrimaryButtonIcon());
                this.menuButton.setImageResource(FavoriteIcons.getMenuButtonIcon());
                break;
            case 1:
                this.backButton.setImageResource(2131232086);
                this.menuButton.setImageResource(FavoriteIcons.getMenuButtonIcon());
                break;
            case 2:
                this.backButton.setImageResource(2131232086);
                this.menuButton.setImageResource(FavoriteIcons.getMenuButtonIcon());
                break;
            case 3:
                this.backButton.setImageResource(2131232086);
                break;
            case 4:
                this.primaryButton.setImageResource(FavoriteIcons.getPrimaryButtonIcon());
                this.menuButton.setImageResource(FavoriteIcons.getMenuButtonIcon());
                break;
            case 5:
                this.backButton.setImageResource(2131232086);
                this.menuButton.setImageResource(FavoriteIcons.getMenuButtonIcon());
                break;
            case 6:
                this.backButton.setImageResource(2131232086);
                // The cart button's starting icon differs by bar type. Ordinals 6, 13, 15 and 18
                // use FavoriteIcons.getInactiveIcon(), while ordinals 7, 8 and 14 use
                // getActiveIcon().
                this.cartButton.setImageResource(FavoriteIcons.getInactiveIcon());
                break;
            case 7:
                this.primaryButton.setImageResource(FavoriteIcons.getPrimaryButtonIcon());
                this.cartButton.setImageResource(FavoriteIcons.getActiveIcon());
                this.wishlistButton.setImageResource(FavoriteIcons.getWishlistButtonIcon());
                break;
            case 8:
                this.backButton.setImageResource(2131232086);
                this.cartButton.setImageResource(FavoriteIcons.getActiveIcon());
                this.wishlistButton.setImageResource(FavoriteIcons.getWishlistButtonIcon());
                break;
            case 9:
                this.primaryButton.setImageResource(FavoriteIcons.getPrimaryButtonIcon());
                this.menuButton.setImageResource(FavoriteIcons.getMenuButtonIcon());
                break;
            case 11:
                this.backButton.setImageResource(2131232086);
                break;
            case 12:
                this.backButton.setImageResource(2131232086);
                break;
            case 13:
                this.backButton.setImageResource(2131232086);
                this.cartButton.setImageResource(FavoriteIcons.getInactiveIcon());
                this.wishlistButton.setImageResource(FavoriteIcons.getWishlistButtonIcon());
                break;
            case 14:
                this.backButton.setImageResource(2131232086);
                this.cartButton.setImageResource(FavoriteIcons.getActiveIcon());
                this.wishlistButton.setImageResource(FavoriteIcons.getWishlistButtonIcon());
                break;
            case 15:
                this.backButton.setImageResource(2131232086);
                this.cartButton.setImageResource(FavoriteIcons.getInactiveIcon());
                this.wishlistButton.setImageResource(FavoriteIcons.getWishlistButtonIcon());
                break;
            case 16:
                this.backButton.setImageResource(2131232086);
                break;
            case 17:
                this.backButton.setImageResource(2131232086);
                // The favorite icon always starts in its inactive image. setFavorite switches it
                // later.
                this.favoriteIcon.setImageResource(FavoriteIcons.getInactiveIcon());
                break;
            case 18:
                this.backButton.setImageResource(2131232086);
                this.cartButton.setImageResource(FavoriteIcons.getInactiveIcon());
                this.wishlistButton.setImageResource(FavoriteIcons.getWishlistButtonIcon());
                break;
            case 19:
                this.backButton.setImageResource(2131232086);
                break;
            case 20:
                this.backButton.setImageResource(2131232086);
                this.menuButton.setImageResource(FavoriteIcons.getMenuButtonIcon());
                break;
            case 21:
                this.backButton.setImageResource(2131232086);
                break;
            case 22:
                this.backButton.setImageResource(2131232086);
                break;
            case 23:
                this.backButton.setImageResource(2131232086);
                this.menuButton.setImageResource(FavoriteIcons.getMenuButtonIcon());
                break;
            case 24:
                this.primaryButton.setImageResource(FavoriteIcons.getPrimaryButtonIcon());
                break;
            case 25:
                this.backButton.setImageResource(2131232086);
                this.menuButton.setImageResource(FavoriteIcons.getMenuButtonIcon());
                break;
            case 26:
                this.backButton.setImageResource(2131232086);
                this.actionButton.setImageResource(FavoriteIcons.getActionButtonIcon());
                break;
            case 27:
                this.backButton.setImageResource(2131232086);
                this.menuButton.setImageResource(FavoriteIcons.getMenuButtonIcon());
                break;
            case 28:
                this.primaryButton.setImageResource(FavoriteIcons.getPrimaryButtonIcon());
                this.menuButton.setImageResource(FavoriteIcons.getMenuButtonIcon());
                break;
            case 29:
                this.primaryButton.setImageResource(FavoriteIcons.getPrimaryButtonIcon());
                this.menuButton.setImageResource(FavoriteIcons.getMenuButtonIcon());
                // Every layout that has the extra button (ordinals 29, 30, 32 and 33) gives it the
                // same fixed drawable.
                this.extraButton.setImageResource(2131231802);
                break;
            case 30:
                this.primaryButton.setImageResource(FavoriteIcons.getPrimaryButtonIcon());
                this.extraButton.setImageResource(2131231802);
                break;
            case 31:
                this.backButton.setImageResource(2131232086);
                this.menuButton.setImageResource(FavoriteIcons.getMenuButtonIcon());
                break;
            case 32:
                this.extraButton.setImageResource(2131231802);
                break;
            case 33:
                this.extraButton.setImageResource(2131231802);
                this.menuButton.setImageResource(FavoriteIcons.getMenuButtonIcon());
                break;
            case 34:
                this.backButton.setImageResource(2131232086);
                this.menuButton.setImageResource(FavoriteIcons.getMenuButtonIcon());
                break;
            case 35:
                this.primaryButton.setImageResource(FavoriteIcons.getPrimaryButtonIcon());
                // The detail label takes the configured top-bar text color. The VAT label keeps
                // whatever color its layout defines.
                this.detailLabel.setTextColor(AppConfigUtils.getTopBarTextColor(this.detailLabel.getContext()));
                // The casts require the switch's thumb and track to be StateListDrawables. The
                // four children picked out below must be GradientDrawables, or the casts after the
                // if/else fail.
                StateListDrawable drawableThumb = (StateListDrawable) this.toggleSwitch.getThumbDrawable();
                StateListDrawable drawableTrack = (StateListDrawable) this.toggleSwitch.getTrackDrawable();
                // drawable1 and drawable2 are the thumb's checked and unchecked children, and
                // drawable3 and drawable4 are the track's. After they are picked, both checked
                // shapes get the cart button color and both unchecked shapes get the wishlist
                // button color. The thumbs get it as a 3 dp stroke and the tracks as a fill.
                Drawable drawable1 = null;
                Drawable drawable2 = null;
                Drawable drawable3 = null;
                Drawable drawable4 = null;
                // On API 29 and later, each child is fetched directly by finding the index whose
                // state set matches. A positive android.R.attr.state_checked matches the checked
                // entry, and the negated attribute matches the entry declared as not checked.
                if (Build.VERSION.SDK_INT >= 29) {
                    int thumbDrawableIndex = drawableThumb.findStateDrawableIndex(new int[]{android.R.attr.state_checked});
                    int thumbDrawableIndex2 = drawableThumb.findStateDrawableIndex(new int[]{-android.R.attr.state_checked});
                    drawable1 = drawableThumb.getStateDrawable(thumbDrawableIndex);
                    drawable2 = drawableThumb.getStateDrawable(thumbDrawableIndex2);
                    int trackDrawableIndex = drawableTrack.findStateDrawableIndex(new int[]{android.R.attr.state_checked});
                    int trackDrawableIndex2 = drawableTrack.findStateDrawableIndex(new int[]{-android.R.attr.state_checked});
                    drawable3 = drawableTrack.getStateDrawable(trackDrawableIndex);
                    drawable4 = drawableTrack.getStateDrawable(trackDrawableIndex2);
                } else {
                    // Older platforms: read the per-state drawables by switching the state temporarily
                    int[] stateSetThumb0 = drawableThumb.getState();
                    // Setting a single-state set makes getCurrent() return the child that state
                    // selects. This lets the older branch read the same four drawables without the
                    // API 29 index methods.
                    drawableThumb.setState(new int[]{android.R.attr.state_checked});
                    drawable1 = drawableThumb.getCurrent();
                    drawableThumb.setState(new int[]{-android.R.attr.state_checked});
                    drawable2 = drawableThumb.getCurrent();
                    // The original state is put back after reading, so the thumb keeps showing the
                    // switch's real checked state. The same is done for the track below.
                    drawableThumb.setState(stateSetThumb0);
                    int[] stateSetTrack0 = drawableTrack.getState();
                    drawableTrack.setState(new int[]{android.R.attr.state_checked});
                    drawable3 = drawableTrack.getCurrent();
                    drawableTrack.setState(new int[]{-android.R.attr.state_checked});
                    drawable4 = drawableTrack.getCurrent();
                    drawableTrack.setState(stateSetTrack0);
                }
                ((GradientDrawable) drawable1).setStroke((int) DensityUtil.dpToPx(3.0f), AppConfigUtils.getCartButtonColor(this.toggleSwitch.getContext()));
                ((GradientDrawable) drawable2).setStroke((int) DensityUtil.dpToPx(3.0f), AnalyticsTracker.getSettings().getLayout().getAddToWishlistButtonColorInt(this.toggleSwitch.getContext()));
                ((GradientDrawable) drawable3).setColor(AppConfigUtils.getCartButtonColor(this.toggleSwitch.getContext()));
                ((GradientDrawable) drawable4).setColor(AnalyticsTracker.getSettings().getLayout().getAddToWishlistButtonColorInt(this.toggleSwitch.getContext()));
                break;
        }
        // The cast to RelativeLayout.LayoutParams requires the footer to sit in a RelativeLayout.
        // Rule 3 is RelativeLayout.BELOW, so addRule stacks the footer under the header and
        // removeRule lets it start at the top of the parent, behind the header.
        if (footerContainer != null) {
            // Only mode 3 with ordinal 13, 25 or 28 overlays the footer under the header. Every
            // other mode or ordinal falls through to the stacked arrangement with a bounds
            // outline.
            if (this.screenMode == 3) {
                switch (this.barType.ordinal()) {
                    case 13:
                    case 25:
                    case 28:
                        // Clearing the outline provider removes the header's outline. The view
                        // then casts no elevation shadow over the content that now lies beneath
                        // it.
                        headerContainer.setOutlineProvider(null);
                        ((RelativeLayout.LayoutParams) footerContainer.getLayoutParams()).removeRule(3);
                        // Among the three overlaid ordinals, only TOPBAR_29_HOME also pads the
                        // footer. The other two leave the footer's content starting at the very
                        // top, under the bar.
                        if (this.screenMode == 3 && this.barType == Settings.NavigationSettings.TopBarType.TOPBAR_29_HOME) {
                            // actionBarSize is read from the footer's theme, with 0 as the
                            // fallback when the attribute is missing. The TypedArray must be
                            // recycled before it goes out of use, which the next lines do.
                            TypedArray typedArray = footerContainer.getContext().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
                            float actionBarSize = typedArray.getDimension(0, 0.0f);
                            typedArray.recycle();
                            // The top padding equals the action bar height, so the footer's first
                            // content starts just below the bar. Turning off clipToPadding lets
                            // scrolled content still draw into that padded band behind the header.
                            footerContainer.setPaddingRelative(footerContainer.getPaddingLeft(), (int) actionBarSize, footerContainer.getPaddingRight(), footerContainer.getPaddingBottom());
                            footerContainer.setClipToPadding(false);
                            break;
                        }
                        break;
                    default:
                        // The bounds outline gives the header a rectangular outline for its
                        // elevation shadow. BELOW, with the header's ID, places the footer
                        // directly under the header.
                        headerContainer.setOutlineProvider(ViewOutlineProvider.BOUNDS);
                        ((RelativeLayout.LayoutParams) footerContainer.getLayoutParams()).addRule(3, headerContainer.getId());
                        break;
                }
            } else {
                // Modes other than 3 always stack the footer under the header, whatever the bar
                // type.
                headerContainer.setOutlineProvider(ViewOutlineProvider.BOUNDS);
                ((RelativeLayout.LayoutParams) footerContainer.getLayoutParams()).addRule(3, headerContainer.getId());
            }
        }
        // Called last because it reads views, icons and badge fields that the steps above
        // assigned.
        bindListeners();
    }

    /**
     * Returns true for ordinals 0, 4, 7, 9, 24, 28, 29, 30 and 35, which are exactly the bar types
     * whose layouts provide primaryButton. Like the constructor, it depends on the enum's
     * declaration order.
     */
    public static boolean hasCustomLayout(Settings.NavigationSettings.TopBarType topBarType) {
        switch (topBarType.ordinal()) {
            case 0:
            case 4:
            case 7:
            case 9:
            case 24:
            case 35:
            case 28:
            case 29:
            case 30:
                return true;
            default:
                return false;
        }
    }

    /**
     * A null, empty or whitespace-only URL leaves the image view untouched, so whatever the layout
     * already shows stays. The method does not check iconView itself, so it is only reached for
     * bar types that look that view up.
     */
    public final void loadImage(String url) {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        // Glide is given the image view's context and loads the URL asynchronously into iconView.
        // The options object applied before into() is configured through the chained calls shown.
        Glide.with(this.iconView.getContext()).load(url).apply(((f1.f_2) ((f1.f_2) new f1.f_2().l()).h()).g(P0.l_2.b)).into(this.iconView);
    }

    /**
     * Each badge is handled on its own and only when the layout has it. A count of 0 hides the
     * badge with GONE. Any other count is shown, capped at 99, so 150 displays "99". A negative
     * count such as -1 is shown as "-1", since only values above 99 are clamped.
     */
    public final void setBadgeCounts(int cartBadgeCount, int wishlistBadgeCount) {
        if (this.cartBadge != null) {
            if (cartBadgeCount == 0) {
                this.cartBadge.setVisibility(View.GONE);
            } else {
                // The clamp happens before the text is built. So 99 and anything larger show the
                // same label, and the caller's count is not changed.
                this.cartBadge.setText(String.valueOf(String.valueOf(cartBadgeCount > 99 ? 99 : cartBadgeCount)));
                this.cartBadge.setVisibility(View.VISIBLE);
            }
        }
        if (this.wishlistBadge != null) {
            if (wishlistBadgeCount == 0) {
                this.wishlistBadge.setVisibility(View.GONE);
            } else {
                this.wishlistBadge.setText(String.valueOf(String.valueOf(wishlistBadgeCount > 99 ? 99 : wishlistBadgeCount)));
                this.wishlistBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null count passes null to setSubtitle, which clears and hides a visible subtitle.
     */
    public final void setItemCount(Integer num) {
        // The text is "%d %s" formatted with CartFormatUtils' default locale: the number, a space,
        // then one of two string resources. The first resource is used when num is exactly 1 and
        // the second otherwise, so 1 and 3 produce "1 " and "3 " each followed by a different
        // word. A count of 0 takes the second resource.
        setSubtitle(num == null ? null : String.format(CartFormatUtils.getDefaultLocale(), "%d %s", num, StringResources.getString(num == 1 ? 2131886370 : 2131886373)));
    }

    /**
     * Only ordinal 17 has this icon, so other bar types ignore the call. true selects the active
     * image and false the inactive one.
     */
    public final void setFavorite(boolean favorite) {
        if (this.favoriteIcon != null) {
            this.favoriteIcon.setImageResource(favorite ? FavoriteIcons.getActiveIcon() : FavoriteIcons.getInactiveIcon());
        }
    }

    /**
     * The subtitle is shown only if the view exists and is not already GONE. Once hidden with
     * GONE, whether by bindListeners for the screen mode or by an empty call here, this method
     * never makes it visible again.
     */
    public final void setSubtitle(String subtitle) {
        // New text is written only if it is non-blank and differs from the current text ignoring
        // case. For example, "3 Items" over "3 items" changes nothing, while "4 items" replaces it
        // and ensures VISIBLE.
        if (this.subtitleView != null && this.subtitleView.getVisibility() != View.GONE && subtitle != null && !subtitle.trim().isEmpty() && !this.subtitleView.getText().toString().equalsIgnoreCase(subtitle)) {
            this.subtitleView.setText(subtitle);
            this.subtitleView.setVisibility(View.VISIBLE);
        } else {
            // Reaching here with non-blank text means it matched the current text ignoring case,
            // so nothing changes. A missing or GONE view also stops here.
            if (this.subtitleView == null || this.subtitleView.getVisibility() == View.GONE || (subtitle != null && !subtitle.trim().isEmpty())) {
                return;
            }
            // Only a null or blank subtitle on a view that is not GONE reaches this point. The
            // view is then cleared and hidden.
            this.subtitleView.setText("");
            this.subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setSubtitle, this method can show a title that was hidden.
     */
    public final void setTitle(String title) {
        // A non-null title that differs from the current text ignoring case is written and forced
        // VISIBLE. An empty string over non-empty text also counts as different, so it is set and
        // left VISIBLE rather than hidden.
        if (this.titleView != null && title != null && !this.titleView.getText().toString().equalsIgnoreCase(title)) {
            this.titleView.setText(title);
            this.titleView.setVisibility(View.VISIBLE);
        } else if (this.titleView != null && title == null) {
            this.titleView.setText("");
            this.titleView.setVisibility(View.GONE);
        }
    }

    /**
     * This method applies fonts, initial visibility, badges, logo loading and click handlers for
     * the current bar type. It assumes the constructor's lookup case for the same ordinal has
     * filled every field it touches. Within each listener class, every integer code passed here is
     * used once: 0 to 29 for ButtonClickListener and for MenuClickListener, and 0 to 6 for
     * ToolbarClickListener. Each listener also receives this holder.
     */
    public final void bindListeners() {
        // There is no shared fallback, so an ordinal without a case here gets no handlers, fonts
        // or logo even if it has views.
        switch (this.barType.ordinal()) {
            case 0:
                this.primaryButton.setOnClickListener(new MenuClickListener(this, 0));
                this.menuButton.setOnClickListener(new ButtonClickListener(this, 4));
                break;
            case 1:
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                // For this bar type the subtitle shows in modes 2, 5 and 6. Most other bar types
                // show it only in modes 2 and 5.
                this.subtitleView.setVisibility((this.screenMode == 5 || this.screenMode == 2) || this.screenMode == 6 ? View.VISIBLE : View.GONE);
                this.backButton.setOnClickListener(new ButtonClickListener(this, 15));
                this.menuButton.setOnClickListener(new ButtonClickListener(this, 26));
                break;
            case 2:
                // The logo URL comes from AppConfigUtils. A blank URL leaves the image view as the
                // layout defined it.
                loadImage(AppConfigUtils.getLogoUrl());
                this.backButton.setOnClickListener(new MenuClickListener(this, 8));
                this.menuButton.setOnClickListener(new MenuClickListener(this, 20));
                break;
            case 3:
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                this.subtitleView.setVisibility((this.screenMode == 5 || this.screenMode == 2) ? View.VISIBLE : View.GONE);
                this.backButton.setOnClickListener(new MenuClickListener(this, 29));
                break;
            case 4:
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                this.subtitleView.setVisibility((this.screenMode == 5 || this.screenMode == 2) ? View.VISIBLE : View.GONE);
                this.primaryButton.setOnClickListener(new ToolbarClickListener(this, 0));
                this.menuButton.setOnClickListener(new ToolbarClickListener(this, 1));
                break;
            case 5:
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                // Here, and for ordinals 22 and 23, the subtitle shows in every mode except 4. So
                // a mode outside 2 to 6 still shows it.
                this.subtitleView.setVisibility(this.screenMode != 4 ? View.VISIBLE : View.GONE);
                // Only mode 6 changes the title's sizing and truncation. Other modes keep the
                // layout's title behaviour.
                if (this.screenMode == 6) {
                    // Turn off auto-sizing so a long title is ellipsized instead
                    TextView view = this.titleView;
                    // On API 27 and later, auto-sizing is turned off through L.a_2. Below that,
                    // only an AutoSizeableTextView is changed, and any other view keeps its setting.
                    if (Build.VERSION.SDK_INT >= 27) {
                        L.a_2.e(view);
                    } else if (view instanceof androidx.core.widget.AutoSizeableTextView) {
                        ((androidx.core.widget.AutoSizeableTextView) view).setAutoSizeTextTypeWithDefaults(0);
                    }
                    this.titleView.setEllipsize(TextUtils.TruncateAt.END);
                }
                this.backButton.setOnClickListener(new ToolbarClickListener(this, 3));
                this.menuButton.setOnClickListener(new MenuClickListener(this, 11));
                break;
            case 6:
                // The initial badge counts are applied before the badge fonts are set. A zero
                // count starts that badge hidden, and a later setBadgeCounts call can reveal it.
                setBadgeCounts(this.firstBadgeCount, this.secondBadgeCount);
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                this.cartBadge.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
                this.subtitleView.setVisibility((this.screenMode == 5 || this.screenMode == 2) ? View.VISIBLE : View.GONE);
                this.backButton.setOnClickListener(new MenuClickListener(this, 22));
                this.cartButton.setOnClickListener(new ToolbarClickListener(this, 2));
                break;
            case 7:
                loadImage(AppConfigUtils.getLogoUrl());
                setBadgeCounts(this.firstBadgeCount, this.secondBadgeCount);
                this.cartBadge.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
                this.wishlistBadge.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
                this.primaryButton.setOnClickListener(new ToolbarClickListener(this, 4));
                this.cartButton.setOnClickListener(new ToolbarClickListener(this, 5));
                this.wishlistButton.setOnClickListener(new ToolbarClickListener(this, 6));
                break;
            case 8:
                setBadgeCounts(this.firstBadgeCount, this.secondBadgeCount);
                this.cartBadge.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
                this.wishlistBadge.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
                this.backButton.setOnClickListener(new ButtonClickListener(this, 0));
                this.cartButton.setOnClickListener(new ButtonClickListener(this, 1));
                this.wishlistButton.setOnClickListener(new ButtonClickListener(this, 2));
                break;
            case 9:
                loadImage(AppConfigUtils.getLogoUrl());
                this.primaryButton.setOnClickListener(new ButtonClickListener(this, 3));
                this.menuButton.setOnClickListener(new ButtonClickListener(this, 5));
                break;
            case 10:
                loadImage(AppConfigUtils.getLogoUrl());
                break;
            case 11:
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                this.subtitleView.setVisibility((this.screenMode == 5 || this.screenMode == 2) ? View.VISIBLE : View.GONE);
                this.backButton.setOnClickListener(new ButtonClickListener(this, 6));
                break;
            case 12:
                this.backButton.setOnClickListener(new ButtonClickListener(this, 7));
                break;
            case 13:
                setBadgeCounts(this.firstBadgeCount, this.secondBadgeCount);
                this.cartBadge.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
                this.wishlistBadge.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
                this.backButton.setOnClickListener(new ButtonClickListener(this, 8));
                this.cartButton.setOnClickListener(new ButtonClickListener(this, 9));
                this.wishlistButton.setOnClickListener(new ButtonClickListener(this, 10));
                break;
            case 14:
                setBadgeCounts(this.firstBadgeCount, this.secondBadgeCount);
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                this.cartBadge.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
                this.wishlistBadge.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
                this.subtitleView.setVisibility((this.screenMode == 5 || this.screenMode == 2) ? View.VISIBLE : View.GONE);
                this.backButton.setOnClickListener(new ButtonClickListener(this, 11));
                this.cartButton.setOnClickListener(new ButtonClickListener(this, 12));
                this.wishlistButton.setOnClickListener(new ButtonClickListener(this, 13));
                break;
            case 15:
                loadImage(AppConfigUtils.getLogoUrl());
                setBadgeCounts(this.firstBadgeCount, this.secondBadgeCount);
                this.cartBadge.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
                this.wishlistBadge.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
                this.backButton.setOnClickListener(new ButtonClickListener(this, 14));
                this.cartButton.setOnClickListener(new ButtonClickListener(this, 16));
                this.wishlistButton.setOnClickListener(new ButtonClickListener(this, 17));
                break;
            case 16:
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                this.subtitleView.setVisibility((this.screenMode == 5 || this.screenMode == 2) ? View.VISIBLE : View.GONE);
                this.backButton.setOnClickListener(new ButtonClickListener(this, 18));
                break;
            case 17:
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                this.subtitleView.setVisibility((this.screenMode == 5 || this.screenMode == 2) ? View.VISIBLE : View.GONE);
                // INVISIBLE, rather than GONE, keeps the favorite icon's space in the bar, so the
                // title does not shift between modes. The icon becomes visible only in mode 6 with
                // a non-null actionCallback.
                this.favoriteIcon.setVisibility((this.screenMode != 6 || this.actionCallback == null) ? View.INVISIBLE : View.VISIBLE);
                this.backButton.setOnClickListener(new ButtonClickListener(this, 19));
                // The click handler uses the same condition as the visibility above, so a hidden
                // icon never gets a listener.
                if (this.screenMode == 6 && this.actionCallback != null) {
                    this.favoriteIcon.setOnClickListener(new ButtonClickListener(this, 20));
                    break;
                }
                break;
            case 18:
                setBadgeCounts(this.firstBadgeCount, this.secondBadgeCount);
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                this.cartBadge.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
                this.wishlistBadge.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
                this.subtitleView.setVisibility((this.screenMode == 5 || this.screenMode == 2) ? View.VISIBLE : View.GONE);
                this.backButton.setOnClickListener(new ButtonClickListener(this, 21));
                this.cartButton.setOnClickListener(new ButtonClickListener(this, 22));
                this.wishlistButton.setOnClickListener(new ButtonClickListener(this, 23));
                break;
            case 19:
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                this.subtitleView.setVisibility((this.screenMode == 5 || this.screenMode == 2) ? View.VISIBLE : View.GONE);
                this.backButton.setOnClickListener(new ButtonClickListener(this, 24));
                break;
            case 20:
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                this.subtitleView.setVisibility((this.screenMode == 5 || this.screenMode == 2) ? View.VISIBLE : View.GONE);
                this.backButton.setOnClickListener(new ButtonClickListener(this, 25));
                this.menuButton.setOnClickListener(new ButtonClickListener(this, 27));
                break;
            case 21:
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                this.subtitleView.setVisibility((this.screenMode == 5 || this.screenMode == 2) ? View.VISIBLE : View.GONE);
                this.backButton.setOnClickListener(new ButtonClickListener(this, 28));
                break;
            case 22:
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                this.subtitleView.setVisibility(this.screenMode != 4 ? View.VISIBLE : View.GONE);
                this.backButton.setOnClickListener(new ButtonClickListener(this, 29));
                break;
            case 23:
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                this.subtitleView.setVisibility(this.screenMode != 4 ? View.VISIBLE : View.GONE);
                this.backButton.setOnClickListener(new MenuClickListener(this, 1));
                this.menuButton.setOnClickListener(new MenuClickListener(this, 2));
                break;
            case 24:
                loadImage(AppConfigUtils.getLogoUrl());
                this.primaryButton.setOnClickListener(new MenuClickListener(this, 3));
                break;
            case 25:
                this.backButton.setOnClickListener(new MenuClickListener(this, 4));
                this.menuButton.setOnClickListener(new MenuClickListener(this, 5));
                break;
            case 26:
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                this.subtitleView.setVisibility((this.screenMode == 5 || this.screenMode == 2) ? View.VISIBLE : View.GONE);
                // This follows the same pattern as the favorite icon of ordinal 17. Here the
                // action button keeps its space, and is shown and clickable only in mode 6 with a
                // non-null actionHandler.
                this.actionButton.setVisibility((this.screenMode != 6 || this.actionHandler == null) ? View.INVISIBLE : View.VISIBLE);
                this.backButton.setOnClickListener(new MenuClickListener(this, 6));
                if (this.screenMode == 6 && this.actionHandler != null) {
                    this.actionButton.setOnClickListener(new MenuClickListener(this, 7));
                    break;
                }
                break;
            case 27:
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                this.subtitleView.setVisibility((this.screenMode == 5 || this.screenMode == 2) ? View.VISIBLE : View.GONE);
                this.backButton.setOnClickListener(new MenuClickListener(this, 9));
                this.menuButton.setOnClickListener(new MenuClickListener(this, 10));
                break;
            case 28:
                loadImage(AppConfigUtils.getLogoUrl());
                this.primaryButton.setOnClickListener(new MenuClickListener(this, 12));
                this.menuButton.setOnClickListener(new MenuClickListener(this, 13));
                break;
            case 29:
                loadImage(AppConfigUtils.getLogoUrl());
                // For ordinals 29 and 30 a hidden extra button is GONE, so neighbouring views can
                // take its space. Ordinals 32 and 33 use INVISIBLE instead.
                this.extraButton.setVisibility((this.screenMode == 3 && this.storeInfo != null) ? View.VISIBLE : View.GONE);
                this.primaryButton.setOnClickListener(new MenuClickListener(this, 14));
                // The listener is attached only when the button is visible. Unlike ordinal 30,
                // this case then goes on to bind the menu button regardless of the extra button.
                if (this.screenMode == 3 && this.storeInfo != null) {
                    this.extraButton.setOnClickListener(new MenuClickListener(this, 15));
                }
                this.menuButton.setOnClickListener(new MenuClickListener(this, 16));
                break;
            case 30:
                loadImage(AppConfigUtils.getLogoUrl());
                this.extraButton.setVisibility((this.screenMode == 3 && this.storeInfo != null) ? View.VISIBLE : View.GONE);
                this.primaryButton.setOnClickListener(new MenuClickListener(this, 17));
                if (this.screenMode == 3 && this.storeInfo != null) {
                    this.extraButton.setOnClickListener(new MenuClickListener(this, 18));
                    break;
                }
                break;
            case 31:
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                this.subtitleView.setVisibility((this.screenMode == 5 || this.screenMode == 2) ? View.VISIBLE : View.GONE);
                this.backButton.setOnClickListener(new MenuClickListener(this, 19));
                this.menuButton.setOnClickListener(new MenuClickListener(this, 21));
                break;
            case 32:
                loadImage(AppConfigUtils.getLogoUrl());
                // A hidden extra button here keeps its space because it is INVISIBLE, and it is
                // only made clickable under the same mode-3 and storeInfo condition.
                this.extraButton.setVisibility((this.screenMode == 3 && this.storeInfo != null) ? View.VISIBLE : View.INVISIBLE);
                if (this.screenMode == 3 && this.storeInfo != null) {
                    this.extraButton.setOnClickListener(new MenuClickListener(this, 23));
                    break;
                }
                break;
            case 33:
                loadImage(AppConfigUtils.getLogoUrl());
                this.extraButton.setVisibility((this.screenMode == 3 && this.storeInfo != null) ? View.VISIBLE : View.INVISIBLE);
                if (this.screenMode == 3 && this.storeInfo != null) {
                    this.extraButton.setOnClickListener(new MenuClickListener(this, 24));
                }
                this.menuButton.setOnClickListener(new MenuClickListener(this, 25));
                break;
            case 34:
                this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.backButton.setOnClickListener(new MenuClickListener(this, 26));
                this.menuButton.setOnClickListener(new MenuClickListener(this, 27));
                break;
            case 35:
                loadImage(AppConfigUtils.getLogoUrl());
                // The VAT label picks one of two strings according to whether AppConfigUtils
                // reports INCL_VAT. The detail label always gets one fixed string.
                this.vatLabel.setText(StringResources.getString(AppConfigUtils.getVatMode() == Settings.AppConfig.VatMode.INCL_VAT ? 2131886801 : 2131886800));
                this.detailLabel.setText(StringResources.getString(2131886802));
                this.vatLabel.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.detailLabel.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
                this.primaryButton.setOnClickListener(new MenuClickListener(this, 28));
                // The listener is attached before the initial setChecked. So if the switch's
                // layout state differs from the VAT mode, setting it immediately calls the
                // listener.
                this.toggleSwitch.setOnCheckedChangeListener(new CheckedChangeListener(2, this));
                // The switch is checked when the VAT mode is anything other than INCL_VAT, and
                // unchecked for INCL_VAT. This matches which of the recolored checked and
                // unchecked drawables is shown.
                this.toggleSwitch.setChecked(AppConfigUtils.getVatMode() != Settings.AppConfig.VatMode.INCL_VAT);
                break;
        }
    }
}
