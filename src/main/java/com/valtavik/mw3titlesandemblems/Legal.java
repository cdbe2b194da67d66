/*
 * Shows a fixed legal notice: on creation it inflates the dialog layout and puts a hard-coded
 * disclaimer string into its text view.
 */
package com.valtavik.mw3titlesandemblems;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Legal extends Activity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.legal_dialog);
        TextView legal = (TextView)findViewById(R.id.tvLegal);
        // The notice lives in this literal rather than a string resource, so changing its wording
        // means editing this line.
        legal.setText("This is an unofficial guide for Call of Duty: Modern Warfare 3, a game made by \"Infinity Ward\", \"Sledgehammer Games\", and published by \"Activision\". This app is in no way affiliated or associated with \"Activision\", \"Infinity Ward\", or \"Sledgehammer Games\". All images and game content are copyright to their respective owners and their use falls under fair use guidelines.");
    }
}
