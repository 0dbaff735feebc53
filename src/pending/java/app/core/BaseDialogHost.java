/*
 * Abstract subtype of DialogHostBase that declares no members of its own.
 */
package app.core;

public abstract class BaseDialogHost extends DialogHostBase {
}
