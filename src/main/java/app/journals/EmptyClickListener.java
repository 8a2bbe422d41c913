package app.journals;

import android.content.DialogInterface;

/**
 * For dialog buttons that need a listener but no action.
 */
public final class EmptyClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog closes on its own.
    }
}
