/*
 * Dialog click listener that does nothing for any type or button. The type value is stored but
 * does not change the behaviour.
 */
package app.journals;

import android.content.DialogInterface;

public  final class NoOpClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public NoOpClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every type ignores the click.
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }
}
