/*
 * Turns a list of home page rows into views for a RecyclerView screen. c maps each row's HomeItem
 * type or style to an integer view type, k builds the matching holder for that number, and i binds
 * the row at a position into that holder. Product and content rows get a fresh nested adapter,
 * layout manager and decorations on every bind. Two pieces of state are shared across calls:
 * items, indexed by position, and savedScrollStates, keyed by the same indexes, which is read when
 * horizontal lists are bound and renumbered when a featured section is replaced.
 * removeSectionItems and insertSectionItems find a section by its FeaturedProduct.Position through
 * collectPositionItems, stop its countdown timers, edit items and report the changed range; i
 * starts countdown timers and p stops them.
 */
package app.home.rows;

import android.view.Gravity;
import A0.p0_2;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.e_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.TimerCallback;
import app.decoration.ItemDecorConfig;
import app.decoration.ItemDecorProvider;
import decoration.ItemDecoration;
import app.model.featured.FeaturedProduct;
import fonts.FontLoader;
import app.fonts.FontVariant;
import fonts.FontWeight;
import app.notification.NotificationParams;
import app.model.Product;
import app.spacing.RowSpacing;
import app.startup.StartupRepository;
import app.ui.HomeFragment;
import app.ui.productvariants.ProductCardAdapter;
import app.ui.productvariants.ProductListType;
import app.util.DensityUtil;

import com.bumptech.glide.c_2;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.ContentItem;
import nl.garlatro.app.model.gson.startup.Settings.ContentStyles;
import nl.garlatro.app.model.gson.startup.ImageStyles.ImageResizingType;
import nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType;
import nl.garlatro.app.model.gson.startup.ContentStyles.FeaturedProductStyle;
import nl.garlatro.app.model.gson.startup.Settings.HomePage.MarginStyle;
import nl.garlatro.app.model.gson.startup.ContentStyles.RecentlyViewedStyle;
import nl.garlatro.app.model.homepage.ContentBlocksItem;
import nl.garlatro.app.model.homepage.CountdownHeaderItem;
import nl.garlatro.app.model.homepage.FeaturedHeaderItem;
import nl.garlatro.app.model.homepage.FeaturedProductsItem;
import nl.garlatro.app.model.homepage.HeaderItem;
import nl.garlatro.app.model.homepage.HomeItem;
import nl.garlatro.app.model.homepage.HomepageProductsBlock;
import nl.garlatro.app.model.homepage.HomepageSearchBlock;
import nl.garlatro.app.widget.LayoutedTextView;

import nl.garlatro.app.utils.HeaderStyleUtils;
import nl.garlatro.app.utils.WishlistPrefs;

/**
 * Adapter for the home page rows.
 */
public final class HomePageAdapter extends A0.M_2 {

    /**
     * Rows of the page, each a HomeItem. Any position passed to c, i or p is an index into this
     * list, and a null list counts as zero rows in a().
     */
    public ArrayList items;
    /**
     * Passed to every ProductCardAdapter built in i, both for the featured product lists and for
     * the recently viewed list.
     */
    public HomeFragment clickListener;
    /**
     * Set as the callback of each BlockAdapter built for a content blocks row.
     */
    public HomeFragment fallbackListener;
    public HomeFragment pageListener;
    /**
     * Parcelable layout states keyed by row index. i restores one into a horizontal list when its
     * key is present and otherwise scrolls that list to 0. shiftScrollStates renumbers the keys
     * when rows are inserted or removed, so each state stays with its row.
     */
    public LinkedHashMap savedScrollStates;

    @Override
    public final int a() {
        // Returns the row count, or 0 while items is null.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final int c(int i) {
        // The row's HomeItem type picks the number that k and i later match. Search bars and plain
        // headers take it from their own style enum, so each style can get its own holder.
        // Featured headers, countdown headers, featured products, recently viewed and content
        // blocks use the fixed numbers 3001, 3002, 3003, 4001 and 5001.
        switch (((HomeItem) this.items.get(i)).getHomeItemType()) {
            case SEARCHBAR: {
                return ((HomepageSearchBlock) this.items.get(i)).getSearchType().viewType();
            }
            case HEADER: {
                return ((HeaderItem) this.items.get(i)).getHeaderStyleType().viewType();
            }
            case FEATURED_HEADER1: {
                return 3001;
            }
            case FEATURED_HEADER2: {
                return 3002;
            }
            case FEATURED_PRODUCTS: {
                return 3003;
            }
            case RECENTLY_PRODUCTS: {
                return 4001;
            }
            case CONTENTBLOCKS: {
                return 5001;
            }
            // Any other row type gets -1. k has no branch for -1 and returns null for it.
            default: {
                return -1;
            }
        }
    }

    @Override
    public final void i(p0_2 holder, int position) {
        // The view type is recomputed from the row with c, so the cast chosen below matches the
        // holder k created for the same number. A holder of another class would fail its cast with
        // a ClassCastException.
        int viewType = c(position);
        // The search bar styles only cast their holder here, and this method sets no data on them.
        // SEARCH_3 and SEARCH_5_DUPLICATE_OF_SEARCH_3 share one holder class.
        if (viewType == ContentStyles.SearchScreenType.SEARCH_3.viewType() || viewType == ContentStyles.SearchScreenType.SEARCH_5_DUPLICATE_OF_SEARCH_3.viewType()) {
            PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder)holder;
        } else {
            // n holds 8, the value of View.GONE. Only the recently viewed branch reads it, to hide
            // that row's link text.
            int n = 8;
            if (viewType == ContentStyles.SearchScreenType.SEARCH_4.viewType()) {
                Search4ViewHolder search4ViewHolder = (Search4ViewHolder)holder;
            } else if (viewType == ContentStyles.SearchScreenType.SEARCH_6.viewType()) {
                Search6ViewHolder search6ViewHolder = (Search6ViewHolder)holder;
            } else if (viewType == ContentStyles.SearchScreenType.SEARCH_7.viewType()) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
            } else if (viewType == ContentStyles.SearchScreenType.SEARCH_8.viewType()) {
                ImageActionViewHolder imageActionViewHolder = (ImageActionViewHolder)holder;
            } else if (viewType == ContentStyles.SearchScreenType.SEARCH_9.viewType()) {
                ImageButtonViewHolder imageButtonViewHolder = (ImageButtonViewHolder)holder;
            } else if (viewType == ContentStyles.SearchScreenType.SEARCH_12.viewType()) {
                ThreeButtonViewHolder threeButtonViewHolder = (ThreeButtonViewHolder)holder;
            } else if (viewType == ContentStyles.SearchScreenType.SEARCH_13.viewType()) {
                ImageTextViewHolder imageTextViewHolder = (ImageTextViewHolder)holder;
            } else if (viewType == HeaderLayoutType.HEADER_IMAGE_1.viewType()) {
                HeaderImageViewHolder headerImageViewHolder = (HeaderImageViewHolder)holder;
                // The row is read through the holder's own adapter field, and position indexes
                // that adapter's items.
                HeaderItem headerItem = (HeaderItem)headerImageViewHolder.adapter.items.get(position);
                String imageUrl = null;
                if (headerItem.getContent() != null) {
                    // HEADER_IMAGE_1 uses the full image URL and any other style uses the small
                    // one. A URL that is blank after trim becomes null, so a value of spaces hides
                    // the image just as a missing one does.
                    imageUrl = headerItem.getHeaderStyleType() == HeaderLayoutType.HEADER_IMAGE_1 ? headerItem.getContent().getImgUrl() : headerItem.getContent().getImgUrlSmall();
                    headerItem.getContent().getImgUrlSmall();
                    if (imageUrl != null && imageUrl.trim().isEmpty()) {
                        imageUrl = null;
                    }
                }
                // The divider's visibility comes from whether the style is a centre-divider type.
                // It is set on every bind, so a reused holder never keeps the previous row's
                // divider state.
                boolean isCenterDivider = HeaderStyleUtils.isCenterDividerType(headerItem.getHeaderStyleType());
                HeaderStyleUtils.setDividerVisible(headerImageViewHolder.divider, isCenterDivider);
                ImageView imageView = headerImageViewHolder.image;
                // With no URL, the image view is set to GONE, so it takes no room in the layout
                // rather than leaving an empty box.
                if (imageUrl == null) {
                    imageView.setVisibility(View.GONE);

                } else {
                    imageView.setVisibility(View.VISIBLE);
                    f1.a_2 requestOptions = (f1.f_2) ((f1.f_2) new f1.f_2().h()).g(P0.l_2.b);
                    // The header image resizing value from the startup settings decides one extra
                    // call on the request options: l() for FIT_CENTER, d() for CENTER_CROP, and no
                    // call for any other value.
                    switch (StartupRepository.getSettings().getHeaders().getImageResizing()) {
                        case FIT_CENTER:
                            requestOptions.l();
                            break;
                        case CENTER_CROP:
                            requestOptions.d();
                            break;
                        default:
                            break;
                    }
                    c_2.c(imageView.getContext()).t(imageUrl).M_3(requestOptions).P(imageView);
                }
            } else if (viewType != HeaderLayoutType.HEADER_LEFT_1.viewType() && viewType != HeaderLayoutType.HEADER_LEFT_2.viewType() && viewType != HeaderLayoutType.HEADER_LEFT_3.viewType() && viewType != HeaderLayoutType.HEADER_CENTER_1.viewType() && viewType != HeaderLayoutType.HEADER_CENTER_2.viewType() && viewType != HeaderLayoutType.HEADER_CENTER_3.viewType() && viewType != HeaderLayoutType.HEADER_CENTER_DIVIDER_1.viewType() && viewType != HeaderLayoutType.HEADER_CENTER_DIVIDER_2.viewType() && viewType != HeaderLayoutType.HEADER_CENTER_DIVIDER_3.viewType() && viewType != HeaderLayoutType.HEADER_1.viewType() && viewType != HeaderLayoutType.HEADER_2.viewType() && viewType != HeaderLayoutType.HEADER_31_DUPLICATE_OF_HEADER_2.viewType()) {
                if (viewType == HeaderLayoutType.HEADER_32.viewType()) {
                    Header32ViewHolder header32ViewHolder = (Header32ViewHolder)holder;
                    HeaderItem headerItem = (HeaderItem)header32ViewHolder.adapter.items.get(position);
                    String imageUrl = null;
                    if (headerItem.getContent() != null) {
                        // The URL rule is the same as for the image header. A HEADER_32 row's
                        // style is not HEADER_IMAGE_1, so the small URL is the one picked here.
                        imageUrl = headerItem.getHeaderStyleType() == HeaderLayoutType.HEADER_IMAGE_1 ? headerItem.getContent().getImgUrl() : headerItem.getContent().getImgUrlSmall();
                        headerItem.getContent().getImgUrlSmall();
                        if (imageUrl != null && imageUrl.trim().isEmpty()) {
                            imageUrl = null;
                        }
                    }
                    boolean isCenterDivider = HeaderStyleUtils.isCenterDividerType(headerItem.getHeaderStyleType());
                    HeaderStyleUtils.setDividerVisible(header32ViewHolder.divider, isCenterDivider);
                    View view = header32ViewHolder.secondaryView;
                    ImageView imageView = header32ViewHolder.image;
                    // secondaryView is hidden and shown together with the image, so the two views
                    // always share one visibility.
                    if (imageUrl == null) {
                        imageView.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                        c_2.c(imageView.getContext()).t(imageUrl).M_3(((f1.f_2) ((f1.f_2) new f1.f_2().l()).h()).g(P0.l_2.b)).P(imageView);
                    }

                    // The title falls back to an empty string only when content is null. Content
                    // with a null text1 passes null to setText.
                    String str = "";
                    if (headerItem.getContent() != null) {
                        str = headerItem.getContent().getText1();
                    }

                    LayoutedTextView layoutedTextView2 = header32ViewHolder.titleText;
                    layoutedTextView2.setText(str);
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size returned by
                    // HeaderStyleUtils is applied in pixels.
                    layoutedTextView2.setTextSize(0, HeaderStyleUtils.getTitleTextSize(headerItem.getHeaderStyleType(), layoutedTextView2.getContext()));
                    layoutedTextView2.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                } else if (viewType == HeaderLayoutType.HEADER_33.viewType()) {
                    Header33ViewHolder header33ViewHolder = (Header33ViewHolder)holder;
                    HeaderItem headerItem = (HeaderItem)header33ViewHolder.adapter.items.get(position);
                    boolean isCenterDivider = HeaderStyleUtils.isCenterDividerType(headerItem.getHeaderStyleType());
                    HeaderStyleUtils.setDividerVisible(header33ViewHolder.divider, isCenterDivider);
                    ContentItem.ContentData content = headerItem.getContent();
                    LayoutedTextView layoutedTextView = header33ViewHolder.text1View;
                    // Each of the two text views is shown only when its text is non-null and not
                    // blank after trim, and is otherwise GONE. For example, text1 "Sale" with
                    // text2 " " shows only the first line.
                    if (content != null && headerItem.getContent().getText1() != null && !headerItem.getContent().getText1().trim().isEmpty()) {
                        layoutedTextView.setVisibility(View.VISIBLE);
                        layoutedTextView.setText(headerItem.getContent().getText1());
                    } else {
                        layoutedTextView.setVisibility(View.GONE);
                    }
                    ContentItem.ContentData contentData = headerItem.getContent();
                    LayoutedTextView layoutedTextView3 = header33ViewHolder.text2View;
                    if (contentData != null && headerItem.getContent().getText2() != null && !headerItem.getContent().getText2().trim().isEmpty()) {
                        layoutedTextView3.setVisibility(View.VISIBLE);
                        layoutedTextView3.setText(headerItem.getContent().getText2());
                    } else {
                        layoutedTextView3.setVisibility(View.GONE);
                    }
                    // text1 gets the title size and text2 the subtitle size, both in pixels. The
                    // SECOND and THIRD font variants give the two lines different typefaces.
                    layoutedTextView.setTextSize(0, HeaderStyleUtils.getTitleTextSize(headerItem.getHeaderStyleType(), layoutedTextView.getContext()));
                    layoutedTextView3.setTextSize(0, HeaderStyleUtils.getSubtitleTextSize(headerItem.getHeaderStyleType(), layoutedTextView3.getContext()));
                    layoutedTextView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR, FontVariant.SECOND));
                    layoutedTextView3.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR, FontVariant.THIRD));
                } else if (viewType == HeaderLayoutType.HEADER_35.viewType()) {
                    Header35ViewHolder header35ViewHolder = (Header35ViewHolder)holder;
                    HeaderItem headerItem = (HeaderItem)header35ViewHolder.adapter.items.get(position);
                    boolean isCenterDivider = HeaderStyleUtils.isCenterDividerType(headerItem.getHeaderStyleType());
                    HeaderStyleUtils.setDividerVisible(header35ViewHolder.divider, isCenterDivider);

                    // The same empty-string fallback as HEADER_32 applies, but the single title
                    // here is set in the LIGHT weight.
                    String str2 = "";
                    if (headerItem.getContent() != null) {
                        str2 = headerItem.getContent().getText1();
                    }

                    LayoutedTextView layoutedTextView4 = header35ViewHolder.titleView;
                    layoutedTextView4.setText(str2);
                    layoutedTextView4.setTextSize(0, HeaderStyleUtils.getTitleTextSize(headerItem.getHeaderStyleType(), layoutedTextView4.getContext()));
                    layoutedTextView4.setTypeface(FontLoader.getTypeface(FontWeight.LIGHT));
                } else if (viewType == 3001) {
                    LinkViewHolder linkViewHolder = (LinkViewHolder)holder;
                    // Featured header row, number 3001. Unit 2 is TypedValue.COMPLEX_UNIT_SP.
                    // FEATURED_PRODUCT_5 gets 14sp with the SECOND variant, FEATURED_PRODUCT_6
                    // gets 20sp, and any other style gets 14sp. All three are semi bold.
                    FeaturedHeaderItem featuredHeaderItem = (FeaturedHeaderItem)linkViewHolder.parentAdapter.items.get(position);
                    String str3 = featuredHeaderItem.getTitle();
                    TextView textView = linkViewHolder.titleText;
                    textView.setText(str3);
                    if (featuredHeaderItem.getFeaturedProductStyle() == FeaturedProductStyle.FEATURED_PRODUCT_5) {
                        textView.setTextSize(2, 14.0f);
                        textView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD, FontVariant.SECOND));
                    } else if (featuredHeaderItem.getFeaturedProductStyle() == FeaturedProductStyle.FEATURED_PRODUCT_6) {
                        textView.setTextSize(2, 20.0f);
                        textView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
                    } else {
                        textView.setTextSize(2, 14.0f);
                        textView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
                    }
                } else if (viewType == 3002) {
                    CountdownViewHolder countdownViewHolder = (CountdownViewHolder)holder;
                    CountdownHeaderItem countdownHeaderItem = (CountdownHeaderItem)countdownViewHolder.parentAdapter.items.get(position);
                    CharSequence charSequence = countdownHeaderItem.getTitle();
                    countdownViewHolder.titleText.setText(charSequence);
                    // Every bind starts the countdown item's timer with a callback tied to this
                    // holder. The stopTimer calls in p and removeSectionItems pair with this
                    // start.
                    countdownHeaderItem.startTimer(new TimerCallback(countdownViewHolder, 8, countdownHeaderItem));
                } else if (viewType == 3003) {
                    // Featured products row, number 3003. The holder class is named GridAdapter
                    // but serves as the row's holder: it carries the inner RecyclerView and keeps
                    // the product adapter in adapter2.
                    GridAdapter gridAdapter = (GridAdapter)holder;
                    HomePageAdapter homePageAdapter = gridAdapter.adapter;

                    FeaturedProductsItem featuredProductsItem = (FeaturedProductsItem)homePageAdapter.items.get(position);
                    RecyclerView recyclerView = gridAdapter.recyclerView;
                    // Holders are reused for other rows, and every path below adds a decoration.
                    // Earlier decorations are removed first; without this loop, spacing would
                    // stack up on each rebind.
                    while (recyclerView.getItemDecorationCount() > 0) {
                        recyclerView.removeItemDecorationAt(0);
                    }
                    // Listeners left from an earlier bind are dropped, so only the one built with
                    // the current position and kind 0 stays attached.
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(new ViewAttachListener(gridAdapter, position, 0));
                    // Styles 4, 6 and 8 are the grid styles: they get no start padding here and a
                    // GridLayoutManager below. Every other style gets margin_default_2 as start
                    // padding and a horizontal list. The current right padding is passed on as the
                    // end padding.
                    if (featuredProductsItem.getFeaturedProductStyle() != FeaturedProductStyle.FEATURED_PRODUCT_4 && featuredProductsItem.getFeaturedProductStyle() != FeaturedProductStyle.FEATURED_PRODUCT_6 && featuredProductsItem.getFeaturedProductStyle() != FeaturedProductStyle.FEATURED_PRODUCT_8) {
                        recyclerView.setPaddingRelative((int)recyclerView.getContext().getResources().getDimension(R.dimen.margin_default_2), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                    } else {
                        recyclerView.setPaddingRelative(0, recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                    }
                    // With clipping to padding off, items scroll into the start padding instead of
                    // being cut off at its edge.
                    recyclerView.setClipToPadding(false);
                    ProductListType productListType = FeaturedProductStyle.toProductType(featuredProductsItem.getFeaturedProductStyle());
                    // FEATURED_PRODUCT_6 shows at most six products, so with eight products only
                    // indexes 0 to 5 reach the adapter. The sublist is copied into a new ArrayList
                    // because subList is only a view backed by the item's own list.
                    if (featuredProductsItem.getProducts().size() > 6 && featuredProductsItem.getFeaturedProductStyle() == FeaturedProductStyle.FEATURED_PRODUCT_6) {
                        List list = featuredProductsItem.getProducts().subList(0, 6);
                        gridAdapter.adapter2 = new ProductCardAdapter(new ArrayList<>(list), productListType, featuredProductsItem.getPosition(), featuredProductsItem.isEnableAddToWishlist(), featuredProductsItem.isEnableSaleBadge(), featuredProductsItem.isEnablePrice(), featuredProductsItem.getImageResizingType(), featuredProductsItem.getImageRatioFormatted(), homePageAdapter.clickListener);
                    } else if (!featuredProductsItem.getProducts().isEmpty() && featuredProductsItem.getFeaturedProductStyle() == FeaturedProductStyle.FEATURED_PRODUCT_7) {
                        // FEATURED_PRODUCT_7 with at least one product is reordered by the brand
                        // ids read from WishlistPrefs. An empty list skips to the plain case
                        // below.
                        Context context = recyclerView.getContext();
                        ArrayList products = featuredProductsItem.getProducts();
                        // Products whose brand is in the stored brand list come first, the rest keep their order.
                        ArrayList sortedProducts = new ArrayList<>();
                        AbstractCollection brandIds = new WishlistPrefs(context).getBrandIds();
                        for (Product product : (ArrayList<Product>) products) {
                            // The inner loop stops at the first matching id, so a product is added
                            // only once even if its brand id is stored twice. For example, stored
                            // ids [10] and products A(10), B(20), C(10) give [A, C] here.
                            for (Long brandId : (AbstractCollection<Long>) brandIds) {
                                if (product.getBrandId() == brandId.longValue()) {
                                    sortedProducts.add(product);
                                    break;
                                }
                            }
                        }
                        // The rest are the products not yet placed, kept in their original order.
                        // Continuing the example, B is appended to give [A, C, B]. removeAll
                        // compares elements with equals.
                        ArrayList otherProducts = new ArrayList<>(products);
                        otherProducts.removeAll(sortedProducts);
                        sortedProducts.addAll(otherProducts);
                        gridAdapter.adapter2 = new ProductCardAdapter(sortedProducts, productListType, featuredProductsItem.getPosition(), featuredProductsItem.isEnableAddToWishlist(), featuredProductsItem.isEnableSaleBadge(), featuredProductsItem.isEnablePrice(), featuredProductsItem.getImageResizingType(), featuredProductsItem.getImageRatioFormatted(), homePageAdapter.clickListener);
                    } else {
                        // Every other style, including FEATURED_PRODUCT_6 with six or fewer
                        // products, passes the list exactly as getProducts returns it.
                        gridAdapter.adapter2 = new ProductCardAdapter(featuredProductsItem.getProducts(), productListType, featuredProductsItem.getPosition(), featuredProductsItem.isEnableAddToWishlist(), featuredProductsItem.isEnableSaleBadge(), featuredProductsItem.isEnablePrice(), featuredProductsItem.getImageResizingType(), featuredProductsItem.getImageRatioFormatted(), homePageAdapter.clickListener);
                    }
                    gridAdapter.adapter2.r(true);
                    recyclerView.setAdapter(gridAdapter.adapter2);
                    // With a null item animator, changes in the inner list appear without
                    // animation.
                    recyclerView.setItemAnimator(null);
                    // Same test as the padding above: non-grid styles get a horizontal
                    // LinearLayoutManager.
                    if (featuredProductsItem.getFeaturedProductStyle() != FeaturedProductStyle.FEATURED_PRODUCT_4 && featuredProductsItem.getFeaturedProductStyle() != FeaturedProductStyle.FEATURED_PRODUCT_6 && featuredProductsItem.getFeaturedProductStyle() != FeaturedProductStyle.FEATURED_PRODUCT_8) {
                        recyclerView.getContext();
                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                        Integer key = position;
                        // A saved layout state for this row index is restored. Otherwise the list
                        // scrolls to 0, so a reused holder does not show the previous row's scroll
                        // offset.
                        if (homePageAdapter.savedScrollStates.get(key) != null) {
                            recyclerView.getLayoutManager().onRestoreInstanceState((Parcelable)homePageAdapter.savedScrollStates.get(position));
                        } else {
                            recyclerView.getLayoutManager().scrollToPosition(0);
                        }
                        // Horizontal lists use DIVIDER_2 spacing, with its edge spacing applied at
                        // both ends.
                        ItemDecorConfig itemDecorConfig = ItemDecorConfig.DIVIDER_2;
                        recyclerView.addItemDecoration(new ItemDecoration(recyclerView.getContext(), itemDecorConfig.spacing, itemDecorConfig.edgeSpacing, itemDecorConfig.edgeSpacing));
                    } else {
                        Object ignored = GridLayoutManager.DEFAULT_SPAN_COUNT;
                        recyclerView.getContext();
                        // The column count comes from the list type derived from the style. The
                        // span size lookup is built for this holder with kind 1.
                        int spanCount = ProductCardAdapter.getSpanCount(productListType);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), spanCount);
                        gridLayoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(gridAdapter, 1));
                        recyclerView.setLayoutManager(gridLayoutManager);
                        // Grid lists use DEFAULT spacing and also draw dividers above and below.
                        ItemDecorConfig itemDecorConfig = ItemDecorConfig.DEFAULT;
                        ItemDecoration itemDecoration = new ItemDecoration(recyclerView.getContext(), itemDecorConfig.spacing, itemDecorConfig.edgeSpacing, itemDecorConfig.edgeSpacing);
                        itemDecoration.topDivider = true;
                        itemDecoration.bottomDivider = true;
                        recyclerView.addItemDecoration(itemDecoration);
                    }
                } else if (viewType == 4001) {
                    // Recently viewed row, number 4001. It gets the same decoration and listener
                    // reset as the featured list, with listener kind 1.
                    RecentlyViewedViewHolder recentlyViewedViewHolder = (RecentlyViewedViewHolder)holder;
                    HomePageAdapter homePageAdapter = recentlyViewedViewHolder.parentAdapter;
                    HomepageProductsBlock homepageProductsBlock = (HomepageProductsBlock)homePageAdapter.items.get(position);
                    RecyclerView recyclerView = recentlyViewedViewHolder.recyclerView;
                    while (recyclerView.getItemDecorationCount() > 0) {
                        recyclerView.removeItemDecorationAt(0);
                    }
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(new ViewAttachListener(recentlyViewedViewHolder, position, 1));
                    TextView textView = recentlyViewedViewHolder.titleText;
                    RecentlyViewedStyle recentlyViewedStyle = homepageProductsBlock.getRecentlyViewedStyle();
                    RecentlyViewedStyle recentlyViewedStyle2 = RecentlyViewedStyle.RECENTLY_VIEWED_4;
                    // RECENTLY_VIEWED_4 sets the title in the SECOND font variant and also hides
                    // the link text below.
                    if (recentlyViewedStyle == recentlyViewedStyle2) {
                        textView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD, FontVariant.SECOND));
                    } else {
                        textView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
                    }
                    // n2 is 0, View.VISIBLE, for every other style and n, View.GONE, for
                    // RECENTLY_VIEWED_4. So only that style hides the link.
                    int n2 = homepageProductsBlock.getRecentlyViewedStyle() != recentlyViewedStyle2 ? 0 : n;
                    recentlyViewedViewHolder.linkText.setVisibility(n2);
                    // The list type is always RECENTLY_VIEWED, and no FeaturedProduct position
                    // exists for this row, so null is passed in its place.
                    ProductCardAdapter productCardAdapter = new ProductCardAdapter(homepageProductsBlock.getProducts(), ProductListType.RECENTLY_VIEWED, null, homepageProductsBlock.isEnableAddToWishlist(), homepageProductsBlock.isEnableSaleBadge(), homepageProductsBlock.isEnablePrice(), homepageProductsBlock.getImageResizingType(), homepageProductsBlock.getImageRatioFormatted(), homePageAdapter.clickListener);
                    recentlyViewedViewHolder.adapter2 = productCardAdapter;
                    recentlyViewedViewHolder.adapter2.r(true);
                    recyclerView.setAdapter(recentlyViewedViewHolder.adapter2);
                    recyclerView.setItemAnimator(null);
                    recyclerView.getContext();
                    // This list is always horizontal and uses the same restore-or-scroll-to-0 rule
                    // as the featured lists.
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                    Integer key = position;
                    if (homePageAdapter.savedScrollStates.get(key) != null) {
                        recyclerView.getLayoutManager().onRestoreInstanceState((Parcelable)homePageAdapter.savedScrollStates.get(position));
                    } else {
                        recyclerView.getLayoutManager().scrollToPosition(0);
                    }
                    ItemDecorConfig itemDecorConfig = ItemDecorConfig.DIVIDER_2;
                    recyclerView.addItemDecoration(new ItemDecoration(recyclerView.getContext(), itemDecorConfig.spacing, itemDecorConfig.edgeSpacing, itemDecorConfig.edgeSpacing));
                } else if (viewType == 5001) {
                    // Content blocks row, number 5001. Its decorations are cleared like the other
                    // lists, but its scroll listeners are left untouched.
                    NestedListViewHolder nestedListViewHolder = (NestedListViewHolder)holder;
                    HomePageAdapter homePageAdapter = nestedListViewHolder.parentAdapter;
                    ContentBlocksItem contentBlocksItem = (ContentBlocksItem)homePageAdapter.items.get(position);
                    RecyclerView recyclerView = nestedListViewHolder.recyclerView;
                    while (recyclerView.getItemDecorationCount() > 0) {
                        recyclerView.removeItemDecorationAt(0);
                    }
                    ArrayList list = contentBlocksItem.getItems();
                    ImageResizingType imageResizingType = contentBlocksItem.getImageResizingType();
                    String imageRatio = contentBlocksItem.getImageRatioFormatted();
                    Integer textColor = contentBlocksItem.getCustomTextColor();
                    // A new BlockAdapter is built on every bind. Its title field receives the
                    // formatted image ratio, and its position field receives the custom text
                    // colour.
                    BlockAdapter blockAdapter = new BlockAdapter();
                    blockAdapter.items = list;
                    blockAdapter.scaleType = imageResizingType;
                    blockAdapter.title = imageRatio;
                    blockAdapter.position = textColor;
                    blockAdapter.callback = homePageAdapter.fallbackListener;
                    nestedListViewHolder.innerAdapter = blockAdapter;
                    recyclerView.setAdapter(blockAdapter);
                    recyclerView.setItemAnimator(null);
                    Object ignored = GridLayoutManager.DEFAULT_SPAN_COUNT;
                    recyclerView.getContext();
                    // The grid has 12 spans, and the lookup built for this holder with kind 0
                    // gives each block its span size.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 12);
                    gridLayoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(nestedListViewHolder, 0));
                    recyclerView.setLayoutManager(gridLayoutManager);
                    ItemDecorConfig itemDecorConfig = ItemDecorProvider.forStyle(contentBlocksItem.getContentBlockStyle());
                    // A decoration is added only when there is at least one block and the style
                    // maps to a config. An empty list or a null config leaves the list
                    // undecorated, since all older decorations were removed above.
                    if (!contentBlocksItem.getItems().isEmpty() && itemDecorConfig != null) {
                        ItemDecoration itemDecoration = new ItemDecoration(recyclerView.getContext(), itemDecorConfig.spacing, itemDecorConfig.edgeSpacing, itemDecorConfig.edgeSpacing);
                        itemDecoration.itemCallback = new NotificationParams(19, nestedListViewHolder);
                        // Divider flags come from the row itself, unlike the fixed top and bottom
                        // dividers of the product grid.
                        itemDecoration.topDivider = contentBlocksItem.hasTopDivider();
                        itemDecoration.bottomDivider = contentBlocksItem.hasBottomDivider();
                        // Unless the home page margin style is MARGIN_2, the four C_2_ROW styles
                        // listed get RowSpacing(5), and all other styles keep the decoration's own
                        // spacing.
                        if (StartupRepository.getSettings().getHomePage().getMargins() != MarginStyle.MARGIN_2) {
                            switch (contentBlocksItem.getContentBlockStyle()) {
                                case C_2_ROW_8:
                                case C_2_ROW_12:
                                case C_2_ROW_14_DEMO:
                                case C_2_ROW_16: {
                                    itemDecoration.rowSpacing = new RowSpacing(5);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        recyclerView.addItemDecoration(itemDecoration);
                    }
                }
            } else {
                // Binds the twelve text header styles, which share HeaderTextViewHolder.
                HeaderTextViewHolder headerTextViewHolder = (HeaderTextViewHolder)holder;
                HeaderItem headerItem = (HeaderItem)headerTextViewHolder.adapter.items.get(position);
                HeaderLayoutType headerLayoutType = headerItem.getHeaderStyleType();
                HeaderLayoutType headerLayoutType2 = HeaderLayoutType.HEADER_1;
                LayoutedTextView layoutedTextView5 = headerTextViewHolder.text1;
                LayoutedTextView layoutedTextView = headerTextViewHolder.text2;
                // HEADER_1 never gets a layout listener. Other styles get one on text1 (index 0)
                // when only text1 is non-blank, or on text2 (index 1) when only text2 is
                // non-blank. With both or neither set, no listener is attached here.
                if (headerLayoutType != headerLayoutType2) {
                    if (headerItem.getContent() != null && headerItem.getContent().getText1() != null && !headerItem.getContent().getText1().trim().isEmpty() && (headerItem.getContent().getText2() == null || headerItem.getContent().getText2().trim().isEmpty())) {
                        layoutedTextView5.setOnLayoutListener(new HeaderLayoutListener(headerTextViewHolder, 0));
                    } else if (headerItem.getContent() != null && headerItem.getContent().getText2() != null && !headerItem.getContent().getText2().trim().isEmpty() && (headerItem.getContent().getText1() == null || headerItem.getContent().getText1().trim().isEmpty())) {
                        layoutedTextView.setOnLayoutListener(new HeaderLayoutListener(headerTextViewHolder, 1));
                    }
                }
                String imageUrl = null;
                if (headerItem.getContent() != null) {
                    // The image URL follows the same full-or-small and blank-to-null rule as the
                    // other headers.
                    imageUrl = headerItem.getHeaderStyleType() == HeaderLayoutType.HEADER_IMAGE_1 ? headerItem.getContent().getImgUrl() : headerItem.getContent().getImgUrlSmall();
                    headerItem.getContent().getImgUrlSmall();
                    if (imageUrl != null && imageUrl.trim().isEmpty()) {
                        imageUrl = null;
                    }
                }
                boolean isCenterDivider = HeaderStyleUtils.isCenterDividerType(headerItem.getHeaderStyleType());
                // Here the centre-divider flag is applied to the holder's container view.
                HeaderStyleUtils.setDividerVisible(headerTextViewHolder.container, isCenterDivider);
                View secondaryView = headerTextViewHolder.spacerView;
                ImageView imageView = headerTextViewHolder.imageView;
                if (imageUrl == null) {
                    imageView.setVisibility(View.GONE);
                    secondaryView.setVisibility(View.GONE);
                } else {
                    // Image and spacer get the same square size before they are shown: 24dp for
                    // HEADER_1 and 45dp for every other text style. The dpToPx result is truncated
                    // to an int.
                    if (headerItem.getHeaderStyleType() == HeaderLayoutType.HEADER_1) {
                        imageView.getLayoutParams().height = (int) DensityUtil.dpToPx(24.0f);
                        imageView.getLayoutParams().width = (int) DensityUtil.dpToPx(24.0f);
                        secondaryView.getLayoutParams().height = (int) DensityUtil.dpToPx(24.0f);
                        secondaryView.getLayoutParams().width = (int) DensityUtil.dpToPx(24.0f);
                    } else {
                        imageView.getLayoutParams().height = (int) DensityUtil.dpToPx(45.0f);
                        imageView.getLayoutParams().width = (int) DensityUtil.dpToPx(45.0f);
                        secondaryView.getLayoutParams().height = (int) DensityUtil.dpToPx(45.0f);
                        secondaryView.getLayoutParams().width = (int) DensityUtil.dpToPx(45.0f);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    secondaryView.setVisibility(View.VISIBLE);
                    c_2.c(imageView.getContext()).t(imageUrl).M_3(((f1.f_2) ((f1.f_2) new f1.f_2().l()).h()).g(P0.l_2.b)).P(imageView);
                }
                // Left styles put the container's content at the start, vertically centred, and
                // both texts at the start. Other styles centre them. Nothing is changed when the
                // layout has no constraintContainer.
                if (headerItem.getHeaderStyleType() == HeaderLayoutType.HEADER_LEFT_1 || headerItem.getHeaderStyleType() == HeaderLayoutType.HEADER_LEFT_2 || headerItem.getHeaderStyleType() == HeaderLayoutType.HEADER_LEFT_3) {
                    LinearLayout linearLayout3 = headerTextViewHolder.constraintContainer;
                    if (linearLayout3 != null) {
                        // Left styles align to the start, so titles line up with the row's edge.
                        linearLayout3.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        layoutedTextView5.setGravity(Gravity.START);
                        layoutedTextView.setGravity(Gravity.START);
                    }
                } else {
                    LinearLayout linearLayout4 = headerTextViewHolder.constraintContainer;
                    if (linearLayout4 != null) {
                        linearLayout4.setGravity(Gravity.CENTER);
                        layoutedTextView5.setGravity(Gravity.CENTER);
                        layoutedTextView.setGravity(Gravity.CENTER);
                    }
                }
                // Each text view is shown only when its text is non-null and not blank after trim,
                // and is otherwise GONE.
                if (headerItem.getContent() != null && headerItem.getContent().getText1() != null && !headerItem.getContent().getText1().trim().isEmpty()) {
                    layoutedTextView5.setVisibility(View.VISIBLE);
                    layoutedTextView5.setText(headerItem.getContent().getText1());
                } else {
                    layoutedTextView5.setVisibility(View.GONE);
                }
                if (headerItem.getContent() != null && headerItem.getContent().getText2() != null && !headerItem.getContent().getText2().trim().isEmpty()) {
                    layoutedTextView.setVisibility(View.VISIBLE);
                    layoutedTextView.setText(headerItem.getContent().getText2());
                } else {
                    layoutedTextView.setVisibility(View.GONE);
                }
                // text1 gets the title size and text2 the subtitle size, both in pixels (unit 0).
                layoutedTextView5.setTextSize(0, HeaderStyleUtils.getTitleTextSize(headerItem.getHeaderStyleType(), layoutedTextView5.getContext()));
                layoutedTextView.setTextSize(0, HeaderStyleUtils.getSubtitleTextSize(headerItem.getHeaderStyleType(), layoutedTextView.getContext()));
                // The title is semi bold for the _2 and _3 styles, HEADER_2 and
                // HEADER_31_DUPLICATE_OF_HEADER_2, and regular for every other style, including
                // the _1 styles and HEADER_1.
                switch (headerItem.getHeaderStyleType()) {
                    case HEADER_LEFT_2:
                    case HEADER_LEFT_3:
                    case HEADER_CENTER_2:
                    case HEADER_CENTER_3:
                    case HEADER_CENTER_DIVIDER_2:
                    case HEADER_CENTER_DIVIDER_3:
                    case HEADER_2:
                    case HEADER_31_DUPLICATE_OF_HEADER_2:
                        layoutedTextView5.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
                        break;
                    default:
                        layoutedTextView5.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                }
                // The subtitle is always regular in the THIRD variant, whatever the style.
                layoutedTextView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR, FontVariant.THIRD));
                // The subtitle colour is category_text_header for HEADER_LEFT_1, HEADER_CENTER_1
                // and HEADER_CENTER_DIVIDER_1, and category_text_paragraph for every other style,
                // HEADER_1 included.
                if (headerItem.getHeaderStyleType() == HeaderLayoutType.HEADER_LEFT_1 || headerItem.getHeaderStyleType() == HeaderLayoutType.HEADER_CENTER_1 || headerItem.getHeaderStyleType() == HeaderLayoutType.HEADER_CENTER_DIVIDER_1) {
                    layoutedTextView.setTextColor(layoutedTextView.getContext().getColor(R.color.category_text_header));
                } else {
                    layoutedTextView.setTextColor(layoutedTextView.getContext().getColor(R.color.category_text_paragraph));
                }
            }
        }
    }

    @Override
    public final void p(p0_2 holder) {
        // The three holder classes that show a header image pass their image view to the p call on
        // the object obtained from the view's context.
        if (holder instanceof HeaderImageViewHolder) {
            HeaderImageViewHolder headerImageViewHolder = (HeaderImageViewHolder)holder;
            c_2.c(headerImageViewHolder.image.getContext()).p(headerImageViewHolder.image);
        } else if (holder instanceof HeaderTextViewHolder) {
            HeaderTextViewHolder headerTextViewHolder = (HeaderTextViewHolder)holder;
            c_2.c(headerTextViewHolder.imageView.getContext()).p(headerTextViewHolder.imageView);
        } else if (holder instanceof Header32ViewHolder) {
            Header32ViewHolder header32ViewHolder = (Header32ViewHolder)holder;
            c_2.c(header32ViewHolder.image.getContext()).p(header32ViewHolder.image);
        }
        // This check is separate from the image chain above. For a countdown holder, it stops the
        // timer started in i for the same row.
        if (holder instanceof CountdownViewHolder) {
            // The value from holder.b() is kept as adapterPosition. At -1, no row is touched. Any
            // other value indexes items, and the row there is cast to CountdownHeaderItem.
            int adapterPosition = holder.b();
            if (adapterPosition != -1) {
                ((CountdownHeaderItem)items.get(adapterPosition)).stopTimer();
            }
        }
    }

    @Override
    public final p0_2 k(ViewGroup viewGroup, int viewType) {
        // Creates the holder for a view type from c. Each holder is built with this adapter and
        // the view that e_2.g returns for the layout id of that type. The branches follow the same
        // order as in i.
        if (viewType != ContentStyles.SearchScreenType.SEARCH_3.viewType() && viewType != ContentStyles.SearchScreenType.SEARCH_5_DUPLICATE_OF_SEARCH_3.viewType()) {
            if (viewType == ContentStyles.SearchScreenType.SEARCH_4.viewType()) {
                return new Search4ViewHolder(this, e_2.g(viewGroup, R.layout.search_4, viewGroup, false));
            }
            if (viewType == ContentStyles.SearchScreenType.SEARCH_6.viewType()) {
                return new Search6ViewHolder(this, e_2.g(viewGroup, R.layout.search_6, viewGroup, false));
            }
            if (viewType == ContentStyles.SearchScreenType.SEARCH_7.viewType()) {
                return new HeaderViewHolder(this, e_2.g(viewGroup, R.layout.search_7, viewGroup, false));
            }
            if (viewType == ContentStyles.SearchScreenType.SEARCH_8.viewType()) {
                return new ImageActionViewHolder(this, e_2.g(viewGroup, R.layout.search_8, viewGroup, false));
            }
            if (viewType == ContentStyles.SearchScreenType.SEARCH_9.viewType()) {
                return new ImageButtonViewHolder(this, e_2.g(viewGroup, R.layout.search_9, viewGroup, false));
            }
            if (viewType == ContentStyles.SearchScreenType.SEARCH_12.viewType()) {
                return new ThreeButtonViewHolder(this, e_2.g(viewGroup, R.layout.search_12, viewGroup, false));
            }
            if (viewType == ContentStyles.SearchScreenType.SEARCH_13.viewType()) {
                return new ImageTextViewHolder(this, e_2.g(viewGroup, R.layout.search_13, viewGroup, false));
            }
            if (viewType == HeaderLayoutType.HEADER_IMAGE_1.viewType()) {
                return new HeaderImageViewHolder(this, e_2.g(viewGroup, R.layout.header_image_1, viewGroup, false));
            }
            // This is the same negated test as in i: everything except the twelve text header
            // styles continues here.
            if (viewType != HeaderLayoutType.HEADER_LEFT_1.viewType() && viewType != HeaderLayoutType.HEADER_LEFT_2.viewType() && viewType != HeaderLayoutType.HEADER_LEFT_3.viewType() && viewType != HeaderLayoutType.HEADER_CENTER_1.viewType() && viewType != HeaderLayoutType.HEADER_CENTER_2.viewType() && viewType != HeaderLayoutType.HEADER_CENTER_3.viewType() && viewType != HeaderLayoutType.HEADER_CENTER_DIVIDER_1.viewType() && viewType != HeaderLayoutType.HEADER_CENTER_DIVIDER_2.viewType() && viewType != HeaderLayoutType.HEADER_CENTER_DIVIDER_3.viewType() && viewType != HeaderLayoutType.HEADER_1.viewType() && viewType != HeaderLayoutType.HEADER_2.viewType() && viewType != HeaderLayoutType.HEADER_31_DUPLICATE_OF_HEADER_2.viewType()) {
                if (viewType == HeaderLayoutType.HEADER_32.viewType()) {
                    return new Header32ViewHolder(this, e_2.g(viewGroup, R.layout.header_32, viewGroup, false));
                }
                if (viewType == HeaderLayoutType.HEADER_33.viewType()) {
                    return new Header33ViewHolder(this, e_2.g(viewGroup, R.layout.header_33, viewGroup, false));
                }
                if (viewType == HeaderLayoutType.HEADER_35.viewType()) {
                    return new Header35ViewHolder(this, e_2.g(viewGroup, R.layout.header_35, viewGroup, false));
                }
                if (viewType == 3001) {
                    return new LinkViewHolder(this, e_2.g(viewGroup, R.layout.product_sub_header_link, viewGroup, false));
                }
                if (viewType == 3002) {
                    return new CountdownViewHolder(this, e_2.g(viewGroup, R.layout.product_sub_header_countdown, viewGroup, false));
                }
                if (viewType == 3003) {
                    return new GridAdapter(this, e_2.g(viewGroup, R.layout.product_sub_list, viewGroup, false));
                }
                if (viewType == 4001) {
                    return new RecentlyViewedViewHolder(this, e_2.g(viewGroup, R.layout.recently_viewed, viewGroup, false));
                }
                if (viewType == 5001) {
                    return new NestedListViewHolder(this, e_2.g(viewGroup, R.layout.nested_list, viewGroup, false));
                }
                // Returns null for any number without a branch, including the -1 that c gives an
                // unknown row type.
                return null;
            }
            // All twelve text header styles share the header_text_1 layout and
            // HeaderTextViewHolder.
            return new HeaderTextViewHolder(this, e_2.g(viewGroup, R.layout.header_text_1, viewGroup, false));
        }
        // SEARCH_3 and SEARCH_5_DUPLICATE_OF_SEARCH_3 share the search_3 layout and
        // PlaceholderViewHolder.
        return new PlaceholderViewHolder(this, e_2.g(viewGroup, R.layout.search_3, viewGroup, false));
    }

    /**
     * Collect the featured items placed at a given position.
     * @param position placement
     * @param simpleOrOtherType true for product lists only, false to also include the featured headers
     * @return the matching items keyed by their index in the list
     */
    public final LinkedHashMap collectPositionItems(FeaturedProduct.Position position, boolean simpleOrOtherType)
    {
        // Keys are added in rising index order, and LinkedHashMap keeps insertion order, so
        // callers see the first match first and the last match last. For example, a featured
        // header at 3 and its products at 4 give the keys 3 then 4.
        LinkedHashMap map = new LinkedHashMap();
        int i = 0;
        while (i < items.size()) {
            // With true, only FEATURED_PRODUCTS rows can match. With false, FEATURED_HEADER1,
            // FEATURED_HEADER2 and FEATURED_PRODUCTS rows all can. A row matches when its
            // getPosition is the same reference as position.
            if (simpleOrOtherType && ((HomeItem)items.get(i)).getHomeItemType() == HomeItem.HomeItemType.FEATURED_PRODUCTS && ((FeaturedProductsItem)items.get(i)).getPosition() == position) {
                map.put(i, (HomeItem)items.get(i));
            } else if (!simpleOrOtherType && ((((HomeItem)items.get(i)).getHomeItemType() == HomeItem.HomeItemType.FEATURED_HEADER1 && ((FeaturedHeaderItem)items.get(i)).getPosition() == position) || (((HomeItem)items.get(i)).getHomeItemType() == HomeItem.HomeItemType.FEATURED_HEADER2 && ((CountdownHeaderItem)items.get(i)).getPosition() == position) || (((HomeItem)items.get(i)).getHomeItemType() == HomeItem.HomeItemType.FEATURED_PRODUCTS && ((FeaturedProductsItem)items.get(i)).getPosition() == position))) {
                map.put(i, (HomeItem)items.get(i));
            }
            ++i;
        }
        return map;
    }

    /**
     * Removes the featured headers and products at a given position and notifies the removal.
     * @param position placement
     */
    public final void removeSectionItems(FeaturedProduct.Position position)
    {
        // The loop leaves first holding the smallest matched index and num the largest. For
        // example, matches {3, 4, 5} give first 3 and num 5. With no matches, both stay null and
        // nothing changes.
        LinkedHashMap map = collectPositionItems(position, false);
        Iterator iterator = map.keySet().iterator();
        Integer first = null;
        Integer num = null;
        while (iterator.hasNext()) {
            num = (Integer)iterator.next();
            if (first == null) {
                first = num;
            }
        }
        // Both ends must still be valid indexes into items before anything is removed.
        if (first != null && num != null && first < items.size() && num < items.size()) {
            // Before indexes move, each matched row drops its saved scroll state, and each
            // countdown row stops its timer, so no timer keeps running for a removed row.
            for (Integer num3 : (Set<Integer>) map.keySet()) {
                savedScrollStates.remove(num3);
                if (((HomeItem)items.get(num3)).getHomeItemType() != HomeItem.HomeItemType.FEATURED_HEADER2) continue;
                ((CountdownHeaderItem)items.get(num3)).stopTimer();
            }
            // Clears every row from first through num inclusive, as one contiguous run.
            items.subList(first, num + 1).clear();
            // Keys after the cut move down by the run length. With first 3 and num 5, the call is
            // shiftScrollStates(6, -3), so a state at 8 moves to 5.
            shiftScrollStates(num + 1, first - (num + 1));
            int firstNum = first;
            // Reports a removal starting at first, with the number of matched rows as its count.
            notifyItemRangeRemoved(firstNum, map.size());
        }
    }

    /**
     * Replaces the featured section at a position with newItems, placed where the old section
     * began.
     */
    public final void insertSectionItems(FeaturedProduct.Position position, ArrayList newItems)
    {
        Iterator iterator = collectPositionItems(position, false).keySet().iterator();
        // The first old index is read before removal, because afterwards collectPositionItems
        // would find nothing. With no section at this position, n is null, so only the empty
        // removal runs and newItems are not added.
        Integer n = iterator.hasNext() ? (Integer)iterator.next() : null;
        removeSectionItems(position);
        // Allowing n to equal the size lets the new rows be appended when the old section was at
        // the end. An empty newItems leaves only the removal.
        if (n != null && n <= items.size() && !newItems.isEmpty()) {
            items.addAll(n.intValue(), newItems);
            // Keys at n or later move up by the count added. With n at 3 and two new rows, a state
            // at 6 moves to 8.
            shiftScrollStates(n, newItems.size());
            int firstNum = n;
            notifyItemRangeInserted(firstNum, newItems.size());
        }
    }

    /**
     * Moves saved scroll states at index from or later by delta, so they follow their rows.
     */
    private void shiftScrollStates(int from, int delta) {
        // The renumbered entries go into a separate map first, so a shifted key never overwrites
        // an entry that is still to be read. Keys below from stay as they are. For example, from 6
        // and delta -3 turn keys {2, 8} into {2, 5}.
        LinkedHashMap shifted = new LinkedHashMap();
        for (Object entry : savedScrollStates.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            int key = (Integer) e.getKey();
            shifted.put(key >= from ? key + delta : key, e.getValue());
        }
        // The existing map object is refilled rather than replaced, so any holder of a reference
        // to savedScrollStates sees the new keys.
        savedScrollStates.clear();
        savedScrollStates.putAll(shifted);
    }
}
