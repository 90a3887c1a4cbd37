package app.fonts;

/**
 * The three fonts the startup layout can name: the main font and a second and third one for
 * titles and subtitles.
 */
public enum FontSlot {
    FIRST,
    SECOND,
    THIRD
}
