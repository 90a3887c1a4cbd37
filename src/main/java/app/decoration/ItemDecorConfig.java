package app.decoration;

/**
 * The list decoration styles: a line colour and a size in dp. The screens read the two values
 * under many names, the colour ones as the first argument of an ItemDecoration and the size ones
 * as its insets; each name below holds one of the two. DEFAULT_VIEW_LINE styles the thin divider
 * views of the screens, its size being the line's thickness in pixels.
 */
public final class ItemDecorConfig {

    public static final ItemDecorConfig DEFAULT = new ItemDecorConfig(0xFFE0E0E0, 8, 1);
    public static final ItemDecorConfig DIVIDER_1 = new ItemDecorConfig(0xFFE0E0E0, 0, 1);
    public static final ItemDecorConfig DIVIDER_2 = new ItemDecorConfig(0xFFEEEEEE, 16, 1);
    public static final ItemDecorConfig DIVIDER_3 = new ItemDecorConfig(0xFFE0E0E0, 16, 1);
    public static final ItemDecorConfig DEFAULT_VIEW_LINE = new ItemDecorConfig(0xFFE0E0E0, 1, 1);

    /** The line colour (ARGB). */
    public final int color;
    public final int colorRes;
    public final int dividerRes;
    public final int lineColor;

    /** The size, in dp. */
    public final int size;
    public final int spacing;
    public final int offset;
    public final float edgeSpacing;
    public final float edge;
    public final float verticalSpacing;
    public final float inset;
    public final float dividerInset;
    public final float margin;
    public final float padding;
    public final float width;
    public final float lineHeight;

    /** 0 for a style that leaves the rows without decoration. */
    public final int mode;

    private ItemDecorConfig(int color, int size, int mode) {
        this.color = color;
        this.colorRes = color;
        this.dividerRes = color;
        this.lineColor = color;
        this.size = size;
        this.spacing = size;
        this.offset = size;
        this.edgeSpacing = size;
        this.edge = size;
        this.verticalSpacing = size;
        this.inset = size;
        this.dividerInset = size;
        this.margin = size;
        this.padding = size;
        this.width = size;
        this.lineHeight = size;
        this.mode = mode;
    }
}
