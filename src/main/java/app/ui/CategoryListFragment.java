package app.ui;

/**
 * CartSheet under the name HomeFragment opens the category, brand and lookbook overviews by; its
 * factories are CartSheet's.
 */
public class CategoryListFragment extends CartSheet {
}
