package app.ui.decor;

/**
 * app.decoration.ItemDecorProvider under the name HomeFragment uses.
 */
public class ItemDecorFactory extends app.decoration.ItemDecorProvider {
}
