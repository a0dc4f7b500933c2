/*
 * Shows an HTML message passed in the intent's "mail_data" bundle and sends it by SMTP from an
 * account kept in the "mail_account" SharedPreferences, or switches to a settings form for adding
 * and editing such accounts. Accounts sit in numbered slots ("mail.collection0",
 * "mail.collection1", ...) that fillMailAddressList reads into mail_address_collection, and each
 * address keys its own password, server and port entries. Both screens live as the single child of
 * content_layout and are swapped with animations. Each swap rebinds the header send and cancel
 * listeners and backClickListener, so the back key and buttons act on whichever screen is showing.
 * Sending runs fillData, then checkForm, then a posted Runnable that downloads the body's images,
 * attaches them and calls Mail.send.
 */
package cn.lanvezo.boc.iforex.mail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanvezo.boc.iforex.R;

import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeUtility;

public class MailActivity extends Activity {

	/**
	 * Progress dialog for the test mail only; sentClickListener keeps its own field of the same
	 * name.
	 */
	private ProgressDialog dialog = null;

	private Button sent_test_mail_button = null;

	/**
	 * Position of the chosen sender in mail_address_collection; stays -1 until setFromList finds
	 * at least one stored address.
	 */
	private long sent_from_ID = -1;

	/**
	 * Slot number the settings form saves into; it equals the collection size when the extra
	 * "create a new account" entry is picked, so saving appends a new slot.
	 */
	private long config_ID = -1;

	private String edit_key = "";

	private ArrayAdapter<CharSequence> mail_from_adapter = null;
	private ArrayAdapter<CharSequence> config_mail_from_adapter = null;

	private Handler handler = null;

	/**
	 * Local paths of the images downloaded for the current send, cleared before each send; list
	 * position n becomes attachment id "<img" + n + ">".
	 */
	private List<String> fileList = new ArrayList<String>();

	/**
	 * Settings form, inflated anew each time configureSmtpServer runs.
	 */
	private LinearLayout smtpConfigureFrom = null;

	/**
	 * Container whose child at index 0 is either the send form or the settings form; the swap code
	 * removes that child and adds the other form.
	 */
	private LinearLayout content_layout = null;

	/**
	 * Send form, kept so it can be added back after the settings form is removed.
	 */
	private LinearLayout sentmail_layout = null;

	/**
	 * Hidden when neither copy field holds text and the one losing focus is a copy field; shown
	 * otherwise.
	 */
	private LinearLayout mail_bcc_layout = null;

	private TextView header_title_text = null;

	private TextView mail_title = null;

	private TextView mail_cc_title = null;

	private Spinner mail_from_spinner = null;

	private EditText mail_passwd = null;

	private EditText mail_receiver = null;

	private EditText mail_cc = null;

	private EditText mail_bcc = null;

	private EditText config_mail_address = null;

	private Spinner config_mail_address_spinner = null;

	private EditText config_passwd = null;

	private EditText config_smtp_server_address = null;

	private EditText config_smtp_port = null;

	private ImageView header_cancel = null;

	private ImageView header_sent = null;

	private WebView content_webview = null;

	/**
	 * Null until fillMailAddressList runs, so every method that reads its size needs that call
	 * first.
	 */
	private List<String> mail_address_collection = null;

	/**
	 * Key passed to SimpleCrypto when storing and when reading back account passwords.
	 */
	private final String seed = "SEED_PLACEHOLDER";

	private final String preference_tag = "mail_account";
	/**
	 * Followed by a slot number, e.g. "mail.collection0", to hold one account address.
	 */
	private final String mail_address_collection_tag = "mail.collection";
	private final String mail_address_tag = "mail_address";
	/**
	 * Followed by the account address; the same holds for the server and port keys below.
	 */
	private final String mail_passwd_tag = "mail_passwd";
	private final String mail_smtp_server_tag = "mail_stmp_server";
	private final String mail_port_number_tag = "mail_port_number";

	/**
	 * XML declaration prefixed to the body both for the WebView and for the outgoing mail.
	 */
	private final String header = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";

	private String header_title_string = "";
	/**
	 * HTML from the intent with the footer inserted before the closing body tag.
	 */
	private String body = "";
	private String mail_title_string = "";

	/**
	 * Port and server below are set by fillData and read again inside the send Runnable.
	 */
	private String port = "";

	private String smtp_server = "";

	private String mail_from_string = "";
	private String mail_passwd_string = "";

	private String mail_receiver_string = "";
	private String mail_cc_string = "";
	private String mail_bcc_string = "";

	private String config_mail_address_string = "";

	private String config_passwd_string = "";

	private String config_smtp_server_address_string = "";

	private String config_smtp_port_string = "";

	/**
	 * Written by checkForm; sentClickListener calls checkForm and then reads this field.
	 */
	private boolean isFromComplete = false;

	/**
	 * onBackPressed delegates here; switches between the send-cancel and settings-cancel listeners
	 * as screens change.
	 */
	OnClickListener backClickListener = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.sentmailpage);

		// Created on the UI thread, so the Runnables posted to it run there and may show Toasts
		// and dismiss dialogs.
		handler = new Handler();

		sentmail_layout = (LinearLayout) findViewById(R.id.sentmail_frame);
		mail_bcc_layout = (LinearLayout) findViewById(R.id.mail_bcc_layout);

		header_title_text = (TextView) findViewById(R.id.header_title_text);

		mail_title = (TextView) findViewById(R.id.mail_title);

		mail_cc_title = (TextView) findViewById(R.id.mail_cc_title);

		mail_from_spinner = (Spinner) findViewById(R.id.mail_from_spinner);

		mail_passwd = (EditText) findViewById(R.id.mail_passwd);

		mail_receiver = (EditText) findViewById(R.id.mail_receiver);

		mail_cc = (EditText) findViewById(R.id.mail_cc);

		mail_bcc = (EditText) findViewById(R.id.mail_bcc);

		header_cancel = (ImageView) findViewById(R.id.header_cancel);

		header_sent = (ImageView) findViewById(R.id.header_sent);

		content_webview = (WebView) findViewById(R.id.content_webview);

		content_layout = (LinearLayout) findViewById(R.id.content_frame);

		// The back key starts out behaving like the send screen's cancel button.
		backClickListener = sentmailCancelClickListener;

		// One listener serves both copy fields, since either one decides whether the blind-copy
		// row stays visible.
		mail_cc.setOnFocusChangeListener(ccEditTextFocusChangedListener);

		mail_bcc.setOnFocusChangeListener(ccEditTextFocusChangedListener);

		// Send-screen bindings; configureSmtpServer replaces them and the affirm and cancel paths
		// restore them.
		header_sent.setOnClickListener(this.sentClickListener);

		header_sent.setOnTouchListener(this.sentOnTouchListener);

		header_cancel.setOnClickListener(this.sentmailCancelClickListener);

		// Shows the pressed image; returning false lets the click still happen, and the click
		// listener puts back the normal image.
		View.OnTouchListener sentMailCancelOnTouchListener = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				header_cancel
						.setImageResource(R.drawable.bocpressnavigationbarcancelbutton_pressed);
				System.out.println("set cancel button");
				return false;
			}
		};

		header_cancel.setOnTouchListener(sentMailCancelOnTouchListener);

		// The intent must carry a "mail_data" bundle; getBundleExtra returns null otherwise and
		// the next read would throw.
		Bundle bundle_data = this.getIntent().getBundleExtra("mail_data");

		// Concatenating with "" turns a missing subject into the text "null" instead of a null
		// reference.
		mail_title_string = "" + bundle_data.getString("subject");

		header_title_string = mail_title_string;

		header_title_text.setText(header_title_string);

		this.mail_title.setText(mail_title_string);

		this.body = bundle_data.getString("body");
		// String.replace changes every "</body>" occurrence; a body without one is left as it was.
		this.body = this.body.replace("</body>",
				"<b><br/>From Android \ufffd\u037b\ufffd\ufffd\ufffd</b></body>");

		// The list must be loaded before setFromList and fillForm, which index into it.
		this.fillMailAddressList();
		setFromList();
		this.fillForm(0);

		// Reads the account keys only to print them; nothing here is stored in a field.
		try {
			SharedPreferences preferences = getSharedPreferences(
					preference_tag, 0);
			System.out.println(preferences.getString(mail_address_tag, "null"));
			System.out.println(preferences.getString(mail_passwd_tag, "null"));
			System.out.println(preferences.getString(mail_smtp_server_tag,
					"null"));
			System.out.println(preferences.getString(mail_port_number_tag,
					"null"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reloads the slots and rebuilds the spinner adapter, setting sent_from_ID back to 0 when
		// accounts exist.
		fillMailAddressList();
		setFromList();

		// A null base URL with header + body, loaded as UTF-8 HTML.
		content_webview.loadDataWithBaseURL(null, header + body, "text/html",
				"UTF-8", null);

		// Runs last, so the no-account prompt appears over the loaded message.
		this.checkAccount();
	}

	public void setConfigFromByIndex(int index) {

		// An index equal to the size is the "create a new account" entry and clears the form
		// instead.
		if (index < this.mail_address_collection.size()) {

			SharedPreferences preferences = getSharedPreferences(
					preference_tag, 0);

			String mail_addr = preferences.getString(
					mail_address_collection_tag + index, "null");

			config_mail_address.setText(mail_addr);

			// The password is cleared even for a stored account, so it must be typed again before
			// checkConfigureForm passes.
			config_passwd.setText("");

			// A missing server shows as the text "null"; a missing port shows "25".
			config_smtp_server_address.setText(preferences.getString(
					mail_smtp_server_tag + mail_addr, "null"));

			config_smtp_port.setText(preferences.getString(mail_port_number_tag
					+ mail_addr, "25"));
		} else {

			config_mail_address.setText("");

			config_passwd.setText("");

			config_smtp_server_address.setText("");

			config_smtp_port.setText("");

		}

	}

	/**
	 * Builds the sender spinner from the stored addresses; unlike the settings spinner it has no
	 * entry for a new account.
	 */
	public void setFromList() {

		mail_from_spinner.setOnItemSelectedListener(sentmail_spinner_click_listener);

		mail_from_adapter = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item);

		for (String addr : MailActivity.this.mail_address_collection) {
			mail_from_adapter.add(addr);
		}

		mail_from_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		mail_from_spinner.setAdapter(mail_from_adapter);

		mail_from_spinner.setPrompt("Choose an email account.");

		// With no accounts, sent_from_ID and mail_from_string keep whatever values they had.
		if (MailActivity.this.mail_address_collection.size() > 0) {
			sent_from_ID = 0;
			MailActivity.this.mail_from_string = MailActivity.this.mail_address_collection
					.get((int) sent_from_ID).trim();
		}
	}

	public void setConfigFromList() {

		config_mail_address_spinner
				.setOnItemSelectedListener(config_spinner_click_listener);

		config_mail_from_adapter = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item);

		for (String addr : MailActivity.this.mail_address_collection) {
			config_mail_from_adapter.add(addr);
		}

		// Added after the addresses, so with two accounts it sits at position 2, and selecting it
		// calls setConfigFromByIndex(2), which clears the form.
		config_mail_from_adapter.add("create a new account");

		config_mail_from_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		config_mail_address_spinner.setAdapter(config_mail_from_adapter);

		config_mail_address_spinner
				.setPrompt("Choose an email account or create one.");

	}

	public void checkAccount() {

		SharedPreferences preferences = this.getSharedPreferences(
				this.preference_tag, 0);

		// Only an empty account list prompts; OK opens the settings form, the other button leaves
		// the send screen with an empty sender spinner.
		if (MailActivity.this.mail_address_collection.size() == 0) {
			// verify email address.
			System.out.println("Can't find email account.");

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			// set dialog display content.
			builder.setTitle("");
			builder.setMessage("");
			builder.setPositiveButton("",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							MailActivity.this.configureSmtpServer();
						}

					});

			builder.setNegativeButton("",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}

					});

			builder.show();
		}

	}

	/**
	 * Reads the strings set by fillData, so fillData must run first; copy and blind-copy fields
	 * are optional.
	 */
	public boolean checkForm() {

		if (mail_from_string.equals("") || mail_passwd_string.equals("")
				|| mail_receiver_string.equals("")) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			// set dialog display content.
			builder.setTitle("");
			builder.setMessage("");
			builder.setPositiveButton("",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// For incomplete input, isFromComplete is changed only when this OK
							// button is pressed; the return below gives the value held at that
							// moment.
							isFromComplete = false;
						}

					});

			builder.show();
		} else {
			isFromComplete = true;
		}

		return isFromComplete;
	}

	/**
	 * Reads slots 0, 1, 2, ... and stops at the first missing one, so slots 0, 1 and 3 give only
	 * the first two addresses. A stored address of exactly "null" also ends the scan.
	 */
	public void fillMailAddressList() {

		List<String> address_list = new ArrayList<String>();

		SharedPreferences preferences = this.getSharedPreferences(
				this.preference_tag, 0);

		int looper = 0;
		String mail_account_from = preferences.getString(
				this.mail_address_collection_tag + looper, "null");

		while (!mail_account_from.equals("null")) {
			address_list.add(mail_account_from);
			looper++;
			mail_account_from = preferences.getString(
					this.mail_address_collection_tag + looper, "null");
		}

		// Replaces the list object instead of changing the old one, so adapters built earlier keep
		// their own copies of the entries.
		this.mail_address_collection = address_list;

	}

	public void writeMailAddressList() {
	}

	/**
	 * Puts the value stored under the password key for the selected address into the password
	 * field; this is the encrypted text saveConfigurationData wrote, and sending decrypts it.
	 */
	public void fillForm(int index) {

		SharedPreferences preferences = this.getSharedPreferences(
				this.preference_tag, 0);

		header_title_text.setText(header_title_string);

		// An index past the list, or a missing password entry, leaves the field empty or showing
		// "null".
		if (index < MailActivity.this.mail_address_collection.size()) {

			mail_passwd.setText(preferences.getString(mail_passwd_tag
					+ this.mail_address_collection.get(index), "null"));

		} else {

			mail_passwd.setText("");

		}

	}

	/**
	 * Copies the form and stored settings into the fields that checkForm and the send Runnable
	 * read.
	 */
	public void fillData() {

		SharedPreferences preferences = this.getSharedPreferences(
				this.preference_tag, 0);

		if (sent_from_ID < this.mail_address_collection.size()) {
			try {
				this.mail_from_string = this.mail_address_collection
						.get((int) sent_from_ID);

				this.mail_passwd_string = this.mail_passwd.getText().toString()
						.trim();

				this.port = preferences.getString(
						this.mail_port_number_tag + mail_from_string, "25");

				this.smtp_server = preferences.getString(
						this.mail_smtp_server_tag + mail_from_string, "null");
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			// Blanking the sender and password here makes checkForm show its dialog.
			this.mail_from_string = "";
			this.mail_passwd_string = "";
			this.port = "";
			this.smtp_server = "";
		}

		// Recipient fields are copied untrimmed; checkForm compares the receiver with "" as is.
		this.mail_receiver_string = this.mail_receiver.getText().toString();
		this.mail_cc_string = this.mail_cc.getText().toString();
		this.mail_bcc_string = this.mail_bcc.getText().toString();

	}

	public String[] parseAddress(String address) {
		return address.split(";");
	}

	OnTouchListener sentOnTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			header_sent.setImageResource(R.drawable.bocpressnavigationbarsentbutton_pressed);
			return false;
		}

	};

	/**
	 * Same pattern as the send touch listener, using the affirm image while the settings form is
	 * showing.
	 */
	OnTouchListener configServerAffirmOnTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			header_sent.setImageResource(R.drawable.bocpressnavigationbaraffirmbutton_pressed);
			System.out.println("set cancel button");
			return false;
		}
	};

	OnFocusChangeListener ccEditTextFocusChangedListener = new OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			if (v == mail_cc) {
				System.out.println("Mail CC " + hasFocus);
			}

			if (v == mail_bcc) {
				System.out.println("" + hasFocus);
			}

			if (v == mail_from_spinner) {
				System.out.println("Mail_from " + hasFocus);
			}

			// True when either copy field holds non-blank text.
			boolean hasContent = (mail_cc.getText().toString().trim()
					.equals("")
					&& mail_bcc.getText().toString().trim().equals("") ? false
					: true);

			if ((v == mail_bcc || v == mail_cc)) {

				// Leaving an empty copy field hides the blind-copy row; focusing either field, or
				// leaving one with text in it, shows it.
				if (!hasFocus && !hasContent) {
					mail_cc_title.setText("");
					mail_bcc_layout.setVisibility(View.GONE);
				} else {
					mail_cc_title.setText("");

					if (mail_bcc_layout.getVisibility() != View.VISIBLE) {
						mail_bcc_layout.setVisibility(View.VISIBLE);
					}
				}

			}

			if (v == mail_bcc && hasFocus)
			{
				mail_bcc.requestFocus();
				System.out.println("set selected.");
			}

		}
	};

	/**
	 * Asks before leaving; OK finishes the activity, the other button only closes the dialog.
	 */
	OnClickListener sentmailCancelClickListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {

			header_cancel.setImageResource(R.drawable.bocpressnavigationbarcancelbutton);

			AlertDialog.Builder builder = new AlertDialog.Builder(
					MailActivity.this);
			builder.setTitle("");
			builder.setMessage("");
			builder.setPositiveButton("",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							MailActivity.this.finish();
						}

					});

			builder.setNegativeButton("",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}

					});

			builder.show();

		}

	};

	/**
	 * super.onBackPressed is not called, so the back key only opens the current screen's
	 * confirmation dialog.
	 */
	@Override
	public void onBackPressed() {

		if (this.backClickListener != null) {
			this.backClickListener.onClick(this.header_cancel);
		}

	}

	/**
	 * Confirmed cancel returns from the settings form to the send form without saving and restores
	 * all send-screen bindings.
	 */
	OnClickListener configSMTPCancelListener = new OnClickListener() {

		@Override
		public void onClick(View view) {

			header_cancel.setImageResource(R.drawable.bocpressnavigationbarcancelbutton);

			AlertDialog.Builder builder = new AlertDialog.Builder(
					MailActivity.this);
			builder.setTitle("");
			builder.setMessage("");
			builder.setPositiveButton("",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							Animation viewouttoright = AnimationUtils
									.loadAnimation(MailActivity.this,
											R.anim.translateouttoright);
							Animation viewinfromleft = AnimationUtils
									.loadAnimation(MailActivity.this,
											R.anim.translateinfromleft);

							// Index 0 holds the settings form here, because configureSmtpServer
							// removed the send form before adding it.
							View outview = content_layout.getChildAt(0);

							outview.startAnimation(viewouttoright);
							content_layout.removeView(outview);

							sentmail_layout.startAnimation(viewinfromleft);

							content_layout.addView(sentmail_layout);

							header_sent.setOnClickListener(sentClickListener);

							header_sent
									.setOnTouchListener(sentOnTouchListener);

							header_cancel
									.setOnClickListener(sentmailCancelClickListener);

							backClickListener = sentmailCancelClickListener;

							header_sent
									.setImageResource(R.drawable.bocpressnavigationbarsentbutton);
							// Selects the first account again and refills its password; the stored
							// list is not reloaded since nothing was saved.
							sent_from_ID = 0;
							fillForm(0);
						}

					});

			builder.setNegativeButton("",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}

					});

			builder.show();
		}

	};

	/**
	 * Saves the settings form and returns to the send screen; when the form is incomplete,
	 * checkConfigureForm has already shown its Toast and the form stays.
	 */
	OnClickListener affirmClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {

			header_sent.setImageResource(R.drawable.bocpressnavigationbaraffirmbutton);

			Animation viewouttoright = AnimationUtils.loadAnimation(
					MailActivity.this, R.anim.translateouttoright);
			Animation viewinfromleft = AnimationUtils.loadAnimation(
					MailActivity.this, R.anim.translateinfromleft);

			if (checkConfigureForm()) {

				// A failed save shows a Toast but still falls through to the screen swap below.
				try {
					fillConfigurationData();
					saveConfigurationData();
				} catch (Exception e) {
					Toast.makeText(MailActivity.this, "",
							Toast.LENGTH_LONG).show();
				}

				View outview = content_layout.getChildAt(0);

				outview.startAnimation(viewouttoright);
				content_layout.removeView(outview);

				sentmail_layout.startAnimation(viewinfromleft);

				content_layout.addView(sentmail_layout);

				header_sent.setOnClickListener(sentClickListener);

				header_sent.setOnTouchListener(sentOnTouchListener);

				header_cancel.setOnClickListener(sentmailCancelClickListener);

				backClickListener = sentmailCancelClickListener;

				header_sent
						.setImageResource(R.drawable.bocpressnavigationbarsentbutton);
				sent_from_ID = 0;
				// Reloading the slots and spinner makes a newly added account appear in the sender
				// list.
				fillMailAddressList();
				setFromList();
				fillForm(0);
			}
		}
	};

	/**
	 * Passes only when all four settings fields hold non-blank text; the port is not checked to be
	 * a number.
	 */
	public boolean checkConfigureForm() {

		boolean radical = true;

		if (config_mail_address.getText().toString().trim().equals("")
				|| config_passwd.getText().toString().trim().equals("")
				|| config_smtp_server_address.getText().toString().trim()
						.equals("")
				|| config_smtp_port.getText().toString().trim().equals("")) {
			Toast.makeText(this, "",
					Toast.LENGTH_LONG).show();

			radical = false;
		}

		return radical;

	}

	/**
	 * Sends a test message to the address being configured, using the typed values rather than
	 * saved ones, so it can run before saving.
	 */
	public void sentTestMail() {

		if (checkConfigureForm()) {

			dialog = ProgressDialog.show(MailActivity.this, "",
					"\ufffd\ufffd\ufffd\u06b7\ufffd\ufffd\ufffd...", true);

			// The 200 ms delay lets the progress dialog draw before the send work starts on the
			// same thread.
			handler.postDelayed(new Runnable() {
				public void run() {
					try {
						String testBody = "";
						Mail m = new Mail(config_mail_address.getText()
								.toString().trim(), config_passwd.getText()
								.toString().trim());
						m.set_host(config_smtp_server_address.getText()
								.toString().trim());
						m.set_port(config_smtp_port.getText().toString().trim());

						// The configured address is also the only recipient.
						String[] toArr = parseAddress(config_mail_address
								.getText().toString().trim());

						m.setTo(toArr);

						m.setFrom(config_mail_address.getText().toString()
								.trim());

						m.setBody(header + testBody);

						m.setSubject(MimeUtility.encodeText("", "", ""));

						if (m.send()) {

							Toast.makeText(
									MailActivity.this,
									"",
									Toast.LENGTH_LONG).show();
							dialog.dismiss();

						} else {

							Toast.makeText(
									MailActivity.this,
									"",
									Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {

						Toast.makeText(
								MailActivity.this,
								"",
								Toast.LENGTH_LONG).show();

						Log.e("MailApp", "Could not send email", e);

					}

					// Reached on success, failure and exception alike, so the progress dialog is
					// closed in every case.
					dialog.dismiss();

				}
			}, 200);
		}

	}

	OnClickListener sentClickListener = new OnClickListener() {

		// Shadows the activity's dialog field, so this send and a test send each hold their own
		// dialog.
		private ProgressDialog dialog;

		@Override
		public void onClick(View arg0) {

			header_sent.setImageResource(R.drawable.bocpressnavigationbarsentbutton);

			System.out.println("sent mail");

			// fillData must run before checkForm, which only reads the copied strings.
			fillData();
			checkForm();

			if (isFromComplete) {

				dialog = ProgressDialog.show(MailActivity.this, "",
						"\ufffd\ufffd\ufffd\u06b7\ufffd\ufffd\ufffd...", true);

				handler.postDelayed(new Runnable() {
					public void run() {
						try {

							System.out.println("sent mail debug.");
							System.out.println("from:" + mail_from_string);
							System.out.println("port=" + port);
							System.out.println("smtp_server=" + smtp_server);

							// Images are saved under bocpressCache/mail on external storage, one
							// file per img URL.
							FileDownloader fileDownloader = new FileDownloader(
									Environment.getExternalStorageDirectory()
											+ "/bocpressCache/mail/");

							ParseHtml parseweb = new ParseHtml(header + body);

							parseweb.parseImgTag();

							// Cleared so a second send attempt does not attach the first attempt's
							// files again.
							fileList.clear();
							for (int index = 0; index < parseweb.getTagList()
									.size(); index++) {

								// download image from internet

								fileDownloader.DownloadBinaryFile(parseweb
										.getTagList().get(index));

								// Keeps the text after the last "/", so ".../img/pic.png" becomes
								// "pic.png"; two URLs with the same file name map to one local
								// path.
								String filename = parseweb.getTagList()
										.get(index).substring(
												parseweb.getTagList()
														.get(index)
														.lastIndexOf("/") + 1,
												parseweb.getTagList()
														.get(index).length());

								fileList.add(Environment
										.getExternalStorageDirectory()
										+ "/bocpressCache/mail/" + filename);
							}

							SharedPreferences preferences = getSharedPreferences(
									preference_tag, 0);

							// Read again for the chosen sender, with the same defaults of "25" and
							// "null" as fillData.
							port = preferences.getString(mail_port_number_tag
									+ mail_from_string, "25");
							smtp_server = preferences.getString(
									mail_smtp_server_tag + mail_from_string, "null");

							// The password field holds the value saveConfigurationData encrypted
							// with seed, so it is decrypted with the same seed here.
							Mail mail = new Mail(mail_from_string,
									SimpleCrypto.decrypt(seed,
											mail_passwd_string));

							mail.set_host(smtp_server);

							mail.set_port(port);

							String[] toArr = parseAddress(mail_receiver_string);
							mail.setTo(toArr);

							// Copy and blind-copy lists are set only when their fields hold
							// non-blank text.
							if (!mail_cc_string.trim().equals("")) {
								String[] ccArr = parseAddress(mail_cc_string);
								mail.set_ccTo(ccArr);
							}

							if (!mail_bcc_string.trim().equals("")) {
								String[] bccArr = parseAddress(mail_bcc_string);
								mail.set_bccTo(bccArr);
							}

							mail.setFrom(mail_from_string);

							mail.setBody(parseweb.getHtmlString());

							mail.setSubject(MimeUtility.encodeText(
									mail_title_string, "", ""));

							// Attachment ids follow fileList order, so the third downloaded image
							// becomes "<img2>".
							for (int index = 0; index < fileList.size(); index++) {
								mail.addAttachment(fileList.get(index), "<img"
										+ index + ">");
							}

							// Success closes the whole activity; failure leaves the form as it was
							// so the user can retry.
							if (mail.send()) {

								Toast.makeText(
										MailActivity.this,
										"",
										Toast.LENGTH_LONG).show();

								dialog.dismiss();
								MailActivity.this.finish();
							} else {

								Toast.makeText(
										MailActivity.this,
										"",
										Toast.LENGTH_LONG).show();

							}
						} catch (Exception e) {

							Toast.makeText(
									MailActivity.this,
									"",
									Toast.LENGTH_LONG).show();

							Log.e("MailApp", "Could not send email", e);

						}

						dialog.dismiss();

					}
				}, 200);

			}
		}

	};

	/**
	 * Takes trimmed copies of the settings form; must run before saveConfigurationData, which
	 * writes these strings.
	 */
	public void fillConfigurationData() {

		this.config_mail_address_string = this.config_mail_address.getText()
				.toString().trim();

		this.config_passwd_string = this.config_passwd.getText().toString()
				.trim();

		this.config_smtp_server_address_string = this.config_smtp_server_address
				.getText().toString().trim();

		this.config_smtp_port_string = this.config_smtp_port.getText()
				.toString().trim();
	}

	/**
	 * For an ArrayAdapter the item id equals the position, so the id doubles as the list index.
	 */
	private OnItemSelectedListener sentmail_spinner_click_listener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			Log.d("debug", "position" + id);
			sent_from_ID = id;
			fillForm((int) id);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			Log.d("debug", "nothing selected");
		}

	};

	private OnItemSelectedListener config_spinner_click_listener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			Log.d("debug", "position" + id);
			// The chosen position also becomes the slot the next save writes into.
			config_ID = id;
			setConfigFromByIndex((int) id);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			Log.d("debug", "nothing selected");
		}

	};

	/**
	 * Turns the header buttons into affirm and settings-cancel, and swaps the settings form into
	 * content_layout.
	 */
	public void configureSmtpServer() {

		header_sent.setOnClickListener(affirmClickListener);
		header_sent.setOnTouchListener(configServerAffirmOnTouchListener);
		header_cancel.setOnClickListener(configSMTPCancelListener);

		Animation viewouttoleft = AnimationUtils.loadAnimation(this,
				R.anim.translateouttoleft);
		Animation viewinfromright = AnimationUtils.loadAnimation(this,
				R.anim.translateinfromright);

		View outview = content_layout.getChildAt(0);

		outview.startAnimation(viewouttoleft);
		content_layout.removeView(outview);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		smtpConfigureFrom = (LinearLayout) inflater.inflate(
				R.layout.smtpconfig, content_layout, false);

		smtpConfigureFrom.startAnimation(viewinfromright);
		// The form is added before the findViewById calls below; before that its views are not in
		// the activity's hierarchy and the lookups would return null.
		content_layout.addView(smtpConfigureFrom);

		header_sent
				.setImageResource(R.drawable.bocpressnavigationbaraffirmbutton);

		header_title_text.setText("");

		this.backClickListener = this.configSMTPCancelListener;

		config_mail_address = (EditText) findViewById(R.id.config_mail_address);

		config_mail_address_spinner = (Spinner) findViewById(R.id.config_mail_address_spinner);

		config_passwd = (EditText) findViewById(R.id.config_passwd);

		config_smtp_server_address = (EditText) findViewById(R.id.config_smtp_server_address);

		config_smtp_port = (EditText) findViewById(R.id.config_smtp_port);

		sent_test_mail_button = (Button) findViewById(R.id.sent_testmail_button);

		sent_test_mail_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sentTestMail();
			}
		});

		// Populating the spinner and selecting slot 0 fills the form; with no accounts, index 0
		// equals the size, so the fields clear and a save writes slot 0.
		setConfigFromList();

		setConfigFromByIndex(0);
		config_ID = 0;
	}

	public void saveConfigurationData() throws Exception {

		SharedPreferences preferences = getSharedPreferences(preference_tag, 0);
		Editor editor = preferences.edit();

		// Points the slot at the typed address; other keys are per address, so renaming an account
		// in a slot leaves the old address's entries in place.
		editor.putString(mail_address_collection_tag + config_ID,
				config_mail_address_string);

		editor.putString(mail_passwd_tag + config_mail_address_string,
				SimpleCrypto.encrypt(seed, config_passwd_string));

		editor.putString(mail_smtp_server_tag + config_mail_address_string,
				config_smtp_server_address_string);

		editor.putString(mail_port_number_tag + config_mail_address_string,
				config_smtp_port_string);

		// commit writes synchronously, so fillMailAddressList called right after by the affirm
		// listener sees the new slot.
		editor.commit();

		System.out.println(preferences.getString(mail_address_tag + config_ID,
				"null"));
		System.out.println(preferences.getString(mail_passwd_tag
				+ config_mail_address_string, "null"));
		System.out.println(preferences.getString(mail_smtp_server_tag
				+ config_mail_address_string, "null"));
		System.out.println(preferences.getString(mail_port_number_tag
				+ config_mail_address_string, "null"));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.optionsmenu, menu);
		return true;
	}

	/**
	 * Only the "new account" item is handled here; every other item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection

		switch (item.getItemId()) {

		case R.id.setnewaccount:
			this.configureSmtpServer();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
