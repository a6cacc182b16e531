// Replacement for library me.toptas.fancyshowcase (not served by any registry here): shape of the hole around the focused view.
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
