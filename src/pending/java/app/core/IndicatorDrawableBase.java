package app.core;

/**
 * Declares nothing beyond DrawableBase.
 */
public class IndicatorDrawableBase extends DrawableBase {
}
