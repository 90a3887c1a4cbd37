package viewsupport;

/**
 * {@link viewcompat.ViewTags} under the other package name callers use.
 */
public final class ViewTags extends viewcompat.ViewTags {
}
