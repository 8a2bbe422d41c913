/*
 * Handles the Boolean result of a journal download. On true it opens the journal; on false it
 * shows a fixed warning message. In both cases it then marks the journal's selection, refreshes
 * the list adapter when one is set, and dismisses the loading dialog.
 */
package app.journals;

import common.Utils;

import functions.ValueConsumer;

import journal.adapter.JournalsAdapter;

import model.Journal;

import tr.gov.elbedor.diyanetdergilik.futures.journals.ui.activities.JournalsActivity;

public final class DownloadResultConsumer implements ValueConsumer {
    public final JournalsActivity activity;
    public final Journal journal;

    public DownloadResultConsumer(JournalsActivity journalsActivity, Journal journal) {
        this.activity = journalsActivity;
        this.journal = journal;
    }

    @Override
    public final void accept(Object obj) {
        Boolean success = (Boolean) obj;
        if (!success) {
            Utils.showMessage(activity, "\u0130ndirmeyi yapabilmek i\u00e7in telefonunuzda yeterli alan olmayabilir.");
        } else {
            activity.openJournal(journal);
        }
        // The selection flag follows the outcome: true after a successful download, false after a
        // failed one.
        journal.setSelected(success);
        JournalsAdapter adapter = activity.journalsAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        activity.loadingDialog.dismiss();
    }
}
