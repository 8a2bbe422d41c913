// Stand-in for MuPDF's viewer activity, a PDF renderer that is not served here: a plain activity
// that shows which file it was given.
package com.artifex.mupdf.viewer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class DocumentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView fileName = new TextView(this);
        fileName.setText(String.valueOf(getIntent().getData()));
        setContentView(fileName);
    }
}
