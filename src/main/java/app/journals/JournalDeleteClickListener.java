/*
 * The click handler for a journal's delete dialog. When a button is pressed, it reads the
 * activity's adapter and journal type, turns the type into an id and starts the activity's
 * DeleteJournalTask. The task gets the adapter, the journal, that id and the activity's loading
 * dialog.
 */
package app.journals;

import android.content.DialogInterface;

import java.util.Objects;

import journal.adapter.JournalsAdapter;

import model.Journal;

import tr.gov.elbedor.diyanetdergilik.futures.journals.ui.activities.JournalsActivity;

import types.JournalTypes;

public final class JournalDeleteClickListener implements android.content.DialogInterface.OnClickListener {
    public final JournalsActivity activity;
    public final Journal journal;

    public JournalDeleteClickListener(JournalsActivity activity, Journal journal) {
        this.activity = activity;
        this.journal = journal;
    }

    @Override
    public final void onClick(DialogInterface di, int index) {
        JournalsAdapter adapter = activity.journalsAdapter;
        // Fails at once if the activity's adapter was never created.
        Objects.requireNonNull(adapter);
        int type = activity.journalType;
        Integer typeId;
        if (type != JournalsActivity.NO_TYPE) {
            // getId subtracts one from the type, so a type of 2 gives the id 1.
            typeId = JournalTypes.getId(type);
        } else {
            typeId = null;
        }
        int id = typeId;
        new JournalsActivity.DeleteJournalTask(adapter, journal, id, activity.loadingDialog).execute();
    }
}
