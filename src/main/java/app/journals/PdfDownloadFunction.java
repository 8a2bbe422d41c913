/*
 * Saves a downloaded response body as a PDF in a PDFs folder under the activity's files directory
 * and returns whether the copy finished. The file name joins the journal type's id with the
 * journal's display name. The body is streamed in 4096-byte chunks, with progress logged after
 * each chunk. An Exception at any step (creating the folder, opening or copying) yields false, and
 * a failed copy also deletes the partial file.
 */
package app.journals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import functions.Mapper;

import okhttp3.ResponseBody;

import logging.Logger;

import model.Journal;

import tr.gov.elbedor.diyanetdergilik.futures.journals.ui.activities.JournalsActivity;
import tr.gov.elbedor.diyanetdergilik.utils.JournalFiles;

import types.JournalTypes;

public final class PdfDownloadFunction implements Mapper {
    public final JournalsActivity activity;
    public final Journal journal;

    public PdfDownloadFunction(JournalsActivity activity, Journal journal) {
        this.activity = activity;
        this.journal = journal;
    }

    @Override
    public final Object apply(Object obj) {
        ResponseBody body = (ResponseBody) obj;
        String name = JournalFiles.displayName(journal);
        boolean saved = false;
        try {
            File directory = new File(activity.getFilesDir().getAbsolutePath(), "PDFs");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            int type = activity.journalType;
            File file = new File(directory,
                    (type != JournalsActivity.NO_TYPE ? Integer.valueOf(JournalTypes.getId(type)) : null) + " - " + name + ".pdf");
            InputStream input = null;
            FileOutputStream output = null;
            try {
                byte[] buffer = new byte[4096];
                // The total is used only in the progress log; OkHttp reports -1 when the length is
                // unknown.
                long total = body.contentLength();
                input = body.source().inputStream();
                output = new FileOutputStream(file);
                long written = 0L;
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        output.flush();
                        break;
                    }
                    output.write(buffer, 0, read);
                    written += read;
                    Logger.instance.debug("file download: " + written + " of " + total);
                }
                input.close();
                output.close();
                // Only a full copy with both streams closed sets saved to true.
                saved = true;
            } catch (Exception e) {
                // An Exception while copying closes whatever was opened, deletes the part written
                // and leaves saved false; other Throwables are rethrown after closing.
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
                file.delete();
            } catch (Throwable t) {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
                throw t;
            }
        } catch (Exception e) {
            // A failed download reports false.
        }
        return saved;
    }
}
