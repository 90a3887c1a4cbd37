package app.util;

/**
 * DialogBuilder under the name some screens use.
 */
public class SnackbarFactory extends DialogBuilder {
}
