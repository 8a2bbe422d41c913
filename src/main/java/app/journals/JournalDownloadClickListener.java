/*
 * Dialog click listener that starts a download of its stored journal through the activity. It
 * ignores which button index was pressed, so any button wired to it triggers the download.
 */
package app.journals;

import android.content.DialogInterface;

import tr.gov.elbedor.diyanetdergilik.futures.journals.ui.activities.JournalsActivity;

import model.Journal;

public final class JournalDownloadClickListener implements DialogInterface.OnClickListener {
    public final JournalsActivity activity;
    public final Journal journal;

    public JournalDownloadClickListener(JournalsActivity journalsActivity, Journal journal) {
        this.activity = journalsActivity;
        this.journal = journal;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.downloadJournal(this.journal);
    }
}
