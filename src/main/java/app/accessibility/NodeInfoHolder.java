/*
 * Wraps one platform AccessibilityNodeInfo so that app code can pass it around; the holder adds no
 * behaviour of its own.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Holds a platform accessibility node.
 */
public class NodeInfoHolder {
    public final AccessibilityNodeInfo info;

    public NodeInfoHolder(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
