/*
 * Declares an empty abstract type that extends ComponentBase and adds no members.
 */
package app.core;

public abstract class AbstractFeatureBase extends ComponentBase {}
