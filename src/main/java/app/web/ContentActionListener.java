package app.web;

/**
 * app.content.ContentActionListener under the package some of its implementers import it by.
 */
public interface ContentActionListener extends app.content.ContentActionListener {
}
