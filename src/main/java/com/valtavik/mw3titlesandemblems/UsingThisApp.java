/*
 * Shows the usage screen and wires its suggestion button to a send intent addressed to a fixed
 * feedback address with a preset subject and an empty body.
 */
package com.valtavik.mw3titlesandemblems;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class UsingThisApp extends Activity{
	private Button btnSuggestion;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.using_this_app);
		setTitle("Using This App....");
		
		btnSuggestion = (Button)findViewById(R.id.btnSuggestion);
		
		btnSuggestion.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View view) {
				// ACTION_SEND with type text/plain lets the system offer any app that can send
				// text, and EXTRA_EMAIL takes an array of recipients.
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

				String[] emails = {"feedback@mail.example", ""};
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emails);
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "MW3 Titles and Emblems Comment/Suggestion");
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
				emailIntent.setType("text/plain");

				startActivity(emailIntent);
			}	
		});
	}
}
