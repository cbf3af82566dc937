/*
 * Reads the three fields only when send is clicked, joins them into one plain-text body and starts
 * a chooser for a mail app; back only finishes the screen.
 */
package com.pelnenex.salesbell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Takes a name, an email address and a comment, and hands them to the device's mail app.
 */
public class FeedBackActivity extends BaseActivity {
	EditText editYourName;
	EditText editEmailAdress;
	EditText editComment;
	Button btnSendFeedback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_feedback);
		loadControl();
		loadData();
	}

	@Override
	protected void loadControl() {
		// Wires btnBack, whose click the switch below handles with finish.
		super.loadControl();
		editYourName = (EditText) findViewById(R.id.editYourName);
		editEmailAdress = (EditText) findViewById(R.id.editEmailAdress);
		editComment = (EditText) findViewById(R.id.editComment);
		btnSendFeedback = (Button) findViewById(R.id.btnSendFeedback);
		// Unlike btnBack there is no null check here, so the layout must contain this button.
		btnSendFeedback.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnSendFeedback:
			Intent email = new Intent(Intent.ACTION_SEND);
			// The rfc822 type limits the chooser to apps that send mail.
			email.setType("message/rfc822");
			email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.text_feedback_suggestion));
			// The body is name, newline, email, a blank line, then the comment; empty fields still
			// leave their newlines.
			email.putExtra(Intent.EXTRA_TEXT, editYourName.getText() + "\n"
					+ editEmailAdress.getText() + "\n\n" + editComment.getText());
			startActivity(Intent.createChooser(email, getString(R.string.text_feedback_suggestion)));
			break;
		default:
			break;
		}
	}
}
