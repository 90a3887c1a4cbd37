package app.util;

/**
 * DialogFactory under the name some screens use.
 */
public class AlertDialogs extends DialogFactory {
}
