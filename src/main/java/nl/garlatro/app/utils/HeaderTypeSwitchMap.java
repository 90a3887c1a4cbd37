package nl.garlatro.app.utils;

/**
 * The case numbers HeaderViewHolder2 switches on per header layout, indexed by the
 * HeaderLayoutType ordinal: 1 the image header, 2 to 13 the text headers, 14 to 16 the headers
 * with a layout of their own. It is the header table of EnumSwitchMaps2.
 */
public abstract class HeaderTypeSwitchMap {
    public static final int[] HEADER_LAYOUT_TYPE = EnumSwitchMaps2.$SwitchMap$nl$garlatro$app$model$gson$startup$components$Header$Template;
}
