/*
 * Collects static helpers that move FocusNode objects between focus statuses, read numeric and
 * boolean JVM system properties with range checks, and find the Activity behind a Context. It also
 * holds trivial implementations of three callback interfaces. The focus helpers switch on the
 * status ordinal. requestFocus and requestFocusForChild walk up through parents until the owner
 * grants focus, while clearFocus and clearChildFocus walk down the focused-child chain and record
 * the outcome in the node's FocusModifierState.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Collections;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import net.openid.appauth.ClientAuthentication;

public class FocusTransitions implements TaskContinuation, ClientAuthentication, FlagValueSupplier {
    public static final FocusTransitions SHARED = new FocusTransitions();
    public static final FocusTransitions SECONDARY = new FocusTransitions();

    public FocusTransitions() {}

    // Brings a deactivated node back to the matching active state.
    public static final void activate(FocusNode node) {
        int ordinal = node.getFocusStatus().ordinal();
        // Only ordinals 3 and 4 change, to Inactive and ActiveParent respectively. Any other
        // status is left as it is.
        if (ordinal != 3) {
            if (ordinal == 4) {
                node.setFocusStatus(FocusStatus.ActiveParent);
            }
        } else {
            node.setFocusStatus(FocusStatus.Inactive);
        }
    }

    // Index range around the given index, aligned to steps of 30 and widened by 100 on each side.
    public static final IntSpan nearestItemsRange(int index) {
        // Example: index 75 gives windowStart 60 and Ranges.until(0, 190), and index 250 gives
        // windowStart 240 and Ranges.until(140, 370).
        int windowStart = index / 30 * 30;
        return Ranges.until(Math.max(windowStart - 100, 0), windowStart + 30 + 100);
    }

    /**
     * Releases the node's focused child without forcing it. A node with no focused child throws
     * IllegalArgumentException.
     */
    public static final boolean clearChildFocus(FocusNode node) {
        FocusNode child = node.getFocusedChild();
        if (child == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        boolean cleared = false;
        // The child is unlinked only when its own clear succeeded, so a child that refuses keeps
        // the link and false is returned.
        if (clearFocus(child, false)) {
            ((FocusModifierState) node.focusModifier).focusedChild = null;
            cleared = true;
        }
        return cleared;
    }

    /**
     * Returns true when the node ended up released. Ordinal 0 becomes Inactive, 1 becomes Inactive
     * and 4 becomes Deactivated once their child clears, and 3 and 5 stay unchanged and count as
     * success.
     */
    public static final boolean clearFocus(FocusNode node, boolean force) {
        FocusStatus inactive = FocusStatus.Inactive;
        RuntimeChecks.checkNotNullParameter(node, "<this>");
        int ordinal = node.getFocusStatus().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    // Ordinal 2 gives up focus only when forced. Without force, the status stays
                    // and false is returned.
                    if (force) {
                        node.setFocusStatus(inactive);
                    }
                    return force;
                }
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        // A failed child clear returns false and leaves this node's status
                        // untouched.
                        if (!clearChildFocus(node)) {
                            force = false;
                            return force;
                        }
                        node.setFocusStatus(FocusStatus.Deactivated);
                    }
                }
            } else {
                if (!clearChildFocus(node)) {
                    force = false;
                    return force;
                }
                node.setFocusStatus(inactive);
            }
        } else {
            node.setFocusStatus(inactive);
        }
        force = true;
        return force;
    }

    /**
     * Ordinal 1 becomes DeactivatedParent and 5 becomes Deactivated, while ordinals 3 and 4 return
     * unchanged.
     */
    public static final void deactivate(FocusNode node) {
        FocusStatus deactivated = FocusStatus.Deactivated;
        int ordinal = node.getFocusStatus().ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                node.setFocusStatus(FocusStatus.DeactivatedParent);
                return;
            }
            if (ordinal != 2) {
                if (ordinal != 5) {
                    return;
                }
                node.setFocusStatus(deactivated);
                return;
            }
        }
        // Ordinals 0 and 2 reach here. The owner's focus manager is told to clear focus with force
        // before the node is marked Deactivated, and this step is skipped when there is no owner
        // or manager.
        NodeOwner owner = node.layoutNode.owner;
        if (owner != null) {
            FocusController focusManager = owner.getFocusManager();
            if (focusManager != null) {
                focusManager.clearFocus(true);
            }
        }
        node.setFocusStatus(deactivated);
    }

    /**
     * Sets the status a node takes on receiving focus: ordinals 0, 1 and 5 become Active, and 2
     * becomes Captured.
     */
    public static final void grantFocus(FocusNode node) {
        int ordinal = node.getFocusStatus().ordinal();
        FocusStatus status;
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal == 2) {
                status = FocusStatus.Captured;
            } else {
                if (ordinal == 3 || ordinal == 4) {
                    // Ordinals 3 and 4 cannot receive focus, so the call throws instead of
                    // changing the status.
                    throw new IllegalStateException("Granting focus to a deactivated node.".toString());
                }
                if (ordinal != 5) {
                    throw new NoWhenBranchMatchedException();
                }
                status = FocusStatus.Active;
            }
        } else {
            status = FocusStatus.Active;
        }
        node.setFocusStatus(status);
    }

    /**
     * Ordinal 1 first releases its focused child and is granted focus only if that works. Ordinal
     * 5 asks its parent, or asks the owner when it has no parent.
     */
    public static final void requestFocus(FocusNode node) {
        int ordinal = node.getFocusStatus().ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                if (clearChildFocus(node)) {
                    grantFocus(node);
                }
                return;
            }
            if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
                if (ordinal != 5) {
                    return;
                }
                FocusNode parent = node.findParentFocusNode();
                if (parent != null) {
                    // The parent records this node as its focused child and grants it focus,
                    // climbing further up as needed.
                    requestFocusForChild(parent, node);
                    return;
                }
                if (requestFocusForOwner(node)) {
                    grantFocus(node);
                }
                return;
            }
        }
        // Ordinals 0, 2, 3 and 4 change nothing and only re-send the current status as a focus
        // event.
        node.sendFocusEvent(node.getFocusStatus());
    }

    /**
     * Gives focus to a direct child and returns whether that happened. On success, grantFocus sets
     * the child's status and the child is stored as FocusModifierState.focusedChild.
     */
    public static final boolean requestFocusForChild(FocusNode node, FocusNode child) {
        boolean granted = false;
        // Only children listed by getChildFocusNodes(false) may ask. Any other node throws
        // IllegalStateException.
        if (!node.getChildFocusNodes(false).contains(child)) {
            throw new IllegalStateException("Non child node cannot request focus.".toString());
        }
        int ordinal = node.getFocusStatus().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return granted;
                }
                if (ordinal == 3) {
                    // Ordinal 3 is activated for the recursive call and deactivated again
                    // afterwards, and the recursive result is returned.
                    activate(node);
                    granted = requestFocusForChild(node, child);
                    deactivate(node);
                    return granted;
                }
                if (ordinal != 4) {
                    if (ordinal != 5) {
                        throw new NoWhenBranchMatchedException();
                    }
                    FocusNode parent = node.findParentFocusNode();
                    // A root node asks the owner for focus, becomes Active, and retries the same
                    // child under its new status.
                    if (parent == null && requestFocusForOwner(node)) {
                        node.setFocusStatus(FocusStatus.Active);
                        return requestFocusForChild(node, child);
                    }
                    // A non-root node first obtains focus from its parent and only then retries
                    // the child. A refusal anywhere up the chain returns false.
                    if (parent != null && requestFocusForChild(parent, node)) {
                        granted = requestFocusForChild(node, child);
                    }
                    return granted;
                }
                // Ordinal 4 grants directly when it has no focused child. Otherwise the current
                // child must release first.
                if (node.getFocusedChild() == null) {
                    grantFocus(child);
                    ((FocusModifierState) node.focusModifier).focusedChild = child;
                } else {
                    if (!clearChildFocus(node)) {
                        return granted;
                    }
                    grantFocus(child);
                    ((FocusModifierState) node.focusModifier).focusedChild = child;
                }
            } else {
                // Ordinal 1 must release its current focused child before another child can take
                // over.
                if (!clearChildFocus(node)) {
                    return granted;
                }
                grantFocus(child);
                ((FocusModifierState) node.focusModifier).focusedChild = child;
            }
        } else {
            node.setFocusStatus(FocusStatus.ActiveParent);
            grantFocus(child);
            ((FocusModifierState) node.focusModifier).focusedChild = child;
        }
        return true;
    }

    /**
     * Returns the owner's answer to requestFocus, and a node without an owner throws
     * IllegalStateException.
     */
    public static final boolean requestFocusForOwner(FocusNode node) {
        NodeOwner owner = node.layoutNode.owner;
        Boolean focused;
        if (owner == null) {
            focused = null;
        } else {
            focused = owner.requestFocus();
        }
        if (focused == null) {
            throw new IllegalStateException("Owner not initialized.".toString());
        }
        return focused;
    }

    public static final Activity findActivity(Context context) {
        RuntimeChecks.checkNotNullParameter(context, "<this>");
        Activity activity = null;
        // Unwraps ContextWrapper layers through getBaseContext until an Activity turns up. A
        // context that is neither an Activity nor a wrapper ends the search, and the method then
        // throws.
        while (activity == null && context != null) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                continue;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
                continue;
            }
            context = null;
        }
        if (activity == null) {
            throw new IllegalArgumentException("Context doesn't contains activity");
        }
        return activity;
    }

    /**
     * Rounds up to a power of two: 5 gives 1 << 3 = 8, 8 stays 8, and 1 gives 1 << 0. Inputs such
     * as 0 or -5 shift by 32, which Java masks to 0, so they give 1.
     */
    public static int nextPowerOfTwo(int value) {
        return 1 << 32 - Integer.numberOfLeadingZeros(value - 1);
    }

    public static final int systemPropInt(String propertyName, int defaultValue, int minValue, int maxValue) {
        // systemPropLong keeps a parsed value within the int bounds passed here, so the narrowing
        // cast cannot overflow.
        return (int) systemPropLong(propertyName, defaultValue, minValue, maxValue);
    }

    /**
     * Returns defaultValue when the property is absent or unreadable, and the default itself is
     * never range-checked. Otherwise the value must be a plain decimal long within
     * minValue..maxValue, or IllegalStateException is thrown.
     */
    public static final long systemPropLong(String propertyName, long defaultValue, long minValue, long maxValue) {
        String value = readSystemProperty(propertyName);
        if (value != null) {
            RadixChecks.checkRadix(10);
            int length = value.length();
            Long parsed;
            done: {
                invalid: {
                    if (length != 0) {
                        char firstChar = value.charAt(0);
                        int comparison = RuntimeChecks.compare(firstChar, 48);
                        long limit = -9223372036854775807L;
                        int negative;
                        int index;
                        // A first character below '0' must be a sign. '-' lets the limit reach
                        // Long.MIN_VALUE, '+' is skipped, and anything else is unparseable.
                        if (comparison < 0) {
                            // An empty value, or a single character below '0' such as a lone sign,
                            // is unparseable.
                            if (length == 1) {
                                break invalid;
                            }
                            if (firstChar == '-') {
                                limit = Long.MIN_VALUE;
                                negative = 1;
                            } else {
                                if (firstChar != '+') {
                                    break invalid;
                                }
                                negative = 0;
                            }
                            index = 1;
                        } else {
                            negative = 0;
                            index = 0;
                        }
                        // Digits are accumulated as a negative number to cover Long.MIN_VALUE.
                        long result = 0L;
                        // Sentinel bound. The first time result drops below it, it is replaced by
                        // limit / 10 and the check repeats. Dropping below the replaced bound
                        // means the next multiply would overflow.
                        long limitBeforeMultiply = -256204778801521550L;
                        while (true) {
                            if (index >= length) {
                                if (negative != 0) {
                                    parsed = result;
                                    break done;
                                }
                                // Positive input was accumulated negated, so it is flipped back
                                // here. The positive limit of -Long.MAX_VALUE keeps this negation
                                // in range.
                                parsed = -result;
                                break done;
                            }
                            int nextIndex = index + 1;
                            int digit = Character.digit((int) value.charAt(index), 10);
                            if (digit < 0) {
                                break;
                            }
                            if (result < limitBeforeMultiply) {
                                if (limitBeforeMultiply != -256204778801521550L) {
                                    break;
                                }
                                limitBeforeMultiply = limit / 10;
                                if (result < limitBeforeMultiply) {
                                    break;
                                }
                            }
                            long scaled = result * 10;
                            long digitValue = digit;
                            // Rejects a digit that would push result past the limit. For example,
                            // "9223372036854775808" without a sign fails, while the same digits
                            // after '-' give Long.MIN_VALUE.
                            if (scaled < limit + digitValue) {
                                break;
                            }
                            result = scaled - digitValue;
                            index = nextIndex;
                        }
                    }
                }
                parsed = null;
            }
            if (parsed == null) {
                throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + value + "'")
                        .toString());
            }
            defaultValue = parsed;
            // A parsed value outside minValue..maxValue throws instead of being clamped.
            if ((minValue <= defaultValue && defaultValue <= maxValue ? 1 : 0) == 0) {
                throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue
                        + ", but is '" + defaultValue + "'").toString());
            }
        }
        return defaultValue;
    }

    /**
     * Returns null when the property is unset or reading it throws SecurityException, so callers
     * fall back to their defaults.
     */
    public static final String readSystemProperty(String propertyName) {
        int holderValue = SystemPropsHolder.value;
        String value = null;
        try {
            value = System.getProperty(propertyName);
        } catch (SecurityException e) {}
        return value;
    }

    public static final boolean systemPropBoolean(String propertyName, boolean defaultValue) {
        String value = readSystemProperty(propertyName);
        // Boolean.parseBoolean gives true only for "true" in any letter case. Any other present
        // value reads as false, not as the default.
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public static int systemPropIntDefault(String propertyName, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        // Mask bit value 4 replaces minValue with 1, and bit value 8 replaces maxValue with
        // Integer.MAX_VALUE. For example, mask 12 accepts any positive int.
        return systemPropInt(propertyName, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    public static long systemPropLongDefault(String propertyName, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        return systemPropLong(propertyName, defaultValue, (mask & 4) != 0 ? 1L : minValue, (mask & 8) != 0 ? Long.MAX_VALUE : maxValue);
    }

    @Override
    public Object get() {
        FlagDefaults defaults = FlagRegistry.defaults;
        return FeatureFlagSupplier.instance.get().value();
    }

    public FocusTransitions(InstanceMarker marker) {}

    @Override
    public Object then(PendingTask task) throws Exception {
        return null;
    }

    /**
     * Adds no request headers for the client.
     */
    @Override
    public Map<String, String> getRequestHeaders(String clientId) {
        return null;
    }

    /**
     * Sends the client id as the only request parameter, as a client without authentication does.
     */
    @Override
    public Map<String, String> getRequestParameters(String clientId) {
        return Collections.singletonMap("client_id", clientId);
    }
}
