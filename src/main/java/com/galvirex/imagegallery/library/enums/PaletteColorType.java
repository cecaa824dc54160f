/*
 * Lists six swatch kinds: vibrant then muted, each in plain, light and dark.
 */
package com.galvirex.imagegallery.library.enums;

/**
 * The palette swatch that the full-screen gallery prefers for a page's background.
 */
public enum PaletteColorType {
    VIBRANT,
    LIGHT_VIBRANT,
    DARK_VIBRANT,
    MUTED,
    LIGHT_MUTED,
    DARK_MUTED
}
