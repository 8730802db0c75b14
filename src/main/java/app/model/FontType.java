package app.model;

/**
 * The font weights of the theme; the name selects the typeface.
 */
public enum FontType {
    DEFAULT,
    LIGHT,
    MEDIUM
}
