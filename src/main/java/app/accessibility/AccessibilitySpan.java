/*
 * Clickable text span that, when tapped, performs its stored accessibility action on the host's
 * node info. It passes its own id in the arguments bundle so the span can be identified.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilitySpan extends ClickableSpan {
    public final int id;
    public final NodeInfoHolder host;
    public final int action;

    public AccessibilitySpan(int id, NodeInfoHolder host, int action) {
        this.id = id;
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.id);
        this.host.info.performAction(this.action, arguments);
    }
}
