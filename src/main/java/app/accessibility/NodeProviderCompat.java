/*
 * Bridges an overridable node-provider API to the platform AccessibilityNodeProvider. The
 * no-argument constructor wraps this object in a FocusAdapter, which is what the platform calls.
 * The adapter sends node creation, focus lookup and actions to createNode, createFocusNode and
 * performAction2, and unwraps each NodeInfoHolder to its info field. Subclasses override those
 * three hooks; the base versions return null or false.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class NodeProviderCompat {
    /**
     * Holds either the adapter built around this object or a platform provider passed in directly,
     * so its type is Object.
     */
    public final Object provider;

    public NodeInfoHolder createNode(int virtualView) {
        return null;
    }

    public NodeInfoHolder createFocusNode(int focus) {
        return null;
    }

    public boolean performAction2(int virtualView, int action, Bundle arguments) {
        return false;
    }

    public NodeProviderCompat() {
        this.provider = new FocusAdapter(this);
    }

    public NodeProviderCompat(AccessibilityNodeProvider provider) {
        this.provider = provider;
    }

    public static class ProviderAdapter extends AccessibilityNodeProvider {
        public final NodeProviderCompat provider;

        public ProviderAdapter(NodeProviderCompat compat) {
            provider = compat;
        }

        @Override
        public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            NodeInfoHolder compat = provider.createNode(virtualViewId);
            // When createNode gives no holder, the platform receives a null node.
            if (compat == null) {
                return null;
            }
            return compat.info;
        }

        @Override
        public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return provider.performAction2(virtualViewId, action, arguments);
        }

        @Override
        public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
            provider.getClass();
            return null;
        }
    }

    /**
     * Adds findFocus to ProviderAdapter by routing it through createFocusNode with the same null
     * unwrapping.
     */
    public static final class FocusAdapter extends ProviderAdapter {
        public FocusAdapter(NodeProviderCompat compat) {
            super(compat);
        }

        @Override
        public final AccessibilityNodeInfo findFocus(int focus) {
            NodeInfoHolder compat = provider.createFocusNode(focus);
            if (compat == null) {
                return null;
            }
            return compat.info;
        }
    }
}
