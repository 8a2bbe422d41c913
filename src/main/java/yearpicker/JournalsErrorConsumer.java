/*
 * The RxJava error callback for the years screen's journals request; it always runs three steps in
 * order: log, dismiss, show message.
 */
package yearpicker;

import common.Utils;

import functions.ValueConsumer;

import logging.Logger;

import tr.gov.elbedor.diyanetdergilik.futures.years.ui.activities.YearsActivity;

/**
 * A failed journals request: logs it, dismisses the loading dialog and shows the default message.
 */
public final class JournalsErrorConsumer implements ValueConsumer {
    public final YearsActivity activity;

    public JournalsErrorConsumer(YearsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // The object must be a Throwable; anything else fails this cast before the dialog is
        // dismissed.
        Logger.instance.error((Throwable) obj);
        activity.loadingDialog.dismiss();
        // Passing null makes showMessage use the app's default error text.
        Utils.showMessage(activity, null);
    }
}
