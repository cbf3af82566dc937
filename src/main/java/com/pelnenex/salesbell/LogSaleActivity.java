/*
 * Collects a client name and a whole-number sale value, saves them as a Sale with the current
 * currency and today's date, then opens RingBellActivity. The input is cleared each time the
 * screen resumes, and Enter in either field trims its text. onClick checks that both fields are
 * filled and shows a message dialog if not, while insertNewsale does the parse and the database
 * write. Two overlay layouts act as dialogs: one for help text and parse errors, and one for
 * missing-input messages with Yes and No.
 */
package com.pelnenex.salesbell;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.database.CommonDB;
import com.pelnenex.object.Sale;
import com.pelnenex.setting.Setting;

import java.util.Date;

public class LogSaleActivity extends BaseActivity implements View.OnClickListener{
	EditText editClientName;
	EditText editSaleValue;
	Button btnHelpClient;
	Button btnHelpValue;
	Button btnLogSale;
	
	Button btnYes;
	Button btnNo;
	Button btnExitDialogPointing;
	
	TextView textMessagePointing;
	TextView textMessage;
	
	LinearLayout liLayoutDialogPointing;
	LinearLayout liLayoutDialog;
	LinearLayout liLayoutRealDialogPointing;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_a_sale);
		// Keeps the keyboard from opening when the screen first shows.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		loadControl();
		loadData();

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing on every resume, including the return from RingBellActivity, means a sale that
		// was just saved is not left in the fields to be saved again by Back or Log Sale.
		editClientName.setText("");
		editSaleValue.setText("");
	}
	@Override
	protected void loadControl() {
		super.loadControl();
		editClientName = (EditText) findViewById(R.id.editClientName);
		editSaleValue = (EditText) findViewById(R.id.editSaleValue);
		btnHelpClient = (Button) findViewById(R.id.btnHelpClient);
		btnHelpValue = (Button) findViewById(R.id.btnHelpValue);
		btnLogSale = (Button) findViewById(R.id.btnLogSale);

		btnExitDialogPointing = (Button) findViewById(R.id.btnExitDialogPointing);
		btnYes = (Button) findViewById(R.id.btnYes);

		btnNo = (Button) findViewById(R.id.btnNo);

		textMessagePointing = (TextView) findViewById(R.id.textMessagePointing);
		textMessage = (TextView) findViewById(R.id.textMessage);
		
		liLayoutDialogPointing = (LinearLayout) findViewById(R.id.liLayoutDialogPointing);
		liLayoutDialog = (LinearLayout) findViewById(R.id.liLayoutDialog);
		liLayoutRealDialogPointing  = (LinearLayout) findViewById(R.id.liLayoutRealDialogPointing);

		btnHelpClient.setOnClickListener(this);
		btnHelpValue.setOnClickListener(this);
		btnLogSale.setOnClickListener(this);

		btnExitDialogPointing.setOnClickListener(this);
		btnYes.setOnClickListener(this);

		btnNo.setOnClickListener(this);

		setupUI(findViewById(R.id.reLayoutMain),this);
	}
	@Override
	protected void loadData() {
		super.loadData();
		editClientName.addTextChangedListener(new TextWatcher() {

        @Override
        public void afterTextChanged(Editable textEntered) {
            
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,int count, int after) {
            
        }

        @Override
        public void onTextChanged(CharSequence s, int start,int before,int count) {
        	// on Enter, trim the client name and move on to the sale value
        	editClientName.setOnKeyListener(new View.OnKeyListener() {
				
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// There is no check on the key action, so the trim and focus move run for both
					// the down and the up event of one Enter press. Returning false leaves the key
					// to the field's default handling.
					if(keyCode ==  KeyEvent.KEYCODE_ENTER){
						editClientName.setText(editClientName.getText().toString().trim());
						editSaleValue.requestFocus();
					}
					return false;
				}
			});
        	
        }
 
   });
		editSaleValue.addTextChangedListener(new TextWatcher() {

	        @Override
	        public void afterTextChanged(Editable textEntered) {
	            
	        }

	        @Override
	        public void beforeTextChanged(CharSequence s, int start,int count, int after) {
	        }

	        @Override
	        public void onTextChanged(CharSequence s, int start,int before,int count) {
	        	// on Enter, trim the sale value and hide the keyboard
	        	editSaleValue.setOnKeyListener(new View.OnKeyListener() {
	    			
	    			@Override
	    			public boolean onKey(View v, int keyCode, KeyEvent event) {
	    				if(keyCode ==  KeyEvent.KEYCODE_ENTER){
	    					// Trimming matters here because Integer.parseInt rejects surrounding
	    					// spaces, so " 42" fails unless Enter was pressed first.
	    					editSaleValue.setText(editSaleValue.getText().toString().trim());
	    					LogSaleActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	    				}
	    				return false;
	    			}
	    		});
	    	}
	 
	   });
	}

	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.btnBack:
			// Back saves the sale only when both fields are filled, and leaves the screen either
			// way, unless the value cannot be saved.
			if(editClientName.getText().toString().length() == 0 || editSaleValue.getText().toString().length() == 0 ){
				
			}else if(!insertNewsale()){
				// Leaving here keeps the screen open with the value instruction that insertNewsale
				// showed, so the user can correct the amount.
				break;
			}
			
			finish();
			break;
			
		case R.id.btnLogSale:
			// There are four cases: both fields empty, both filled, only the client empty, and
			// only the value empty. Each missing-input case shows liLayoutDialog with its own
			// message.
			if(editClientName.getText().toString().length() == 0 && editSaleValue.getText().toString().length() == 0){
				textMessage.setText(getString(R.string.message_input_client_and_info));
				liLayoutDialog.setVisibility(View.VISIBLE);
			}else if(editClientName.getText().toString().length() != 0 && editSaleValue.getText().toString().length() != 0){
				// RingBellActivity opens only after a successful save; a failed parse has already
				// shown the help overlay.
				if(insertNewsale()){
					Intent intent = new Intent(this, RingBellActivity.class);
					startActivity(intent);
				}
			}else if(editClientName.getText().toString().length() == 0){
				textMessage.setText(getString(R.string.message_input_client_info));
				liLayoutDialog.setVisibility(View.VISIBLE);
			}else if(editSaleValue.getText().toString().length() == 0){
				textMessage.setText(getString(R.string.message_input_sale_info));
				liLayoutDialog.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btnHelpClient:
			textMessagePointing.setText(getString(R.string.message_client_name_instruction));
			liLayoutDialogPointing.setVisibility(View.VISIBLE);
			break;
		case R.id.btnHelpValue:
			textMessagePointing.setText(getString(R.string.message_sale_value_instruction));
			liLayoutDialogPointing.setVisibility(View.VISIBLE);
			break;
		case R.id.btnExitDialogPointing:
			liLayoutDialogPointing.setVisibility(View.GONE);
			break;
		// Yes hides the dialog and opens RingBellActivity without saving, so the bell can ring
		// while a field is still empty.
		case R.id.btnYes:
			liLayoutDialog.setVisibility(View.GONE);
			Intent intent = new Intent(this, RingBellActivity.class);
			startActivity(intent);
			break;
		case R.id.btnNo:
			liLayoutDialog.setVisibility(View.GONE);
			break;
		}
	}
	/**
	 * The value must be a whole number within int range. Otherwise its instruction shows, nothing is
	 * saved and false is returned.
	 * Date counts months from 0 and years from 1900, hence the offsets: a getMonth of 0 is saved
	 * as 1.
	 */
	public boolean insertNewsale(){
		Date date = new Date();
		CommonDB db = CommonDB.getInstance(this);
		Sale sale = new Sale();
		// The name is saved as typed; it is trimmed only if Enter was pressed in its field.
		sale.setClient(editClientName.getText().toString());
		try {
			sale.setAmount(Integer.parseInt(editSaleValue.getText().toString()));
		} catch (NumberFormatException e) {
			textMessagePointing.setText(getString(R.string.message_sale_value_instruction));
			liLayoutDialogPointing.setVisibility(View.VISIBLE);
			return false;
		}
		sale.setCurrency(Setting.getCurrency(this));
		// getDate is the day of the month, 1 to 31, in the device's local time zone, and it is
		// stored as is.
		sale.setDay(date.getDate());
		sale.setMonth(date.getMonth() + 1);
		sale.setYear(date.getYear() + 1900);
		db.saveSale(sale);
		// This logs the raw Date fields without the offsets above, so the logged month is one less
		// than the saved one and the logged year counts from 1900.
		Log.d(" ==== date", date.getDate() + "-" +date.getMonth() + "-" +date.getYear());
		return true;
	}
}
