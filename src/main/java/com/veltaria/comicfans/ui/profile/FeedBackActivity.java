/*
 * Collects a feedback message and posts it to the server. The title bar gets a back button on the
 * left and a submit button on the right, both handled by onClick. A text watcher is attached to
 * the edit field, and counterView starts out showing maxLength characters left. Submit trims the
 * text and rejects it with a toast if nothing remains; otherwise it shows progress and sends the
 * text as JSON, with replies and failures going to the FeedBack listener objects.
 */
package com.veltaria.comicfans.ui.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedBackActivity extends BaseProfileActivity implements View.OnClickListener {
	ProgressDialogUtil progressDialog;
	TextView counterView;
	private EditText contentEditText;
	int maxLength = 600;
	Response.Listener<JSONObject> responseListener = new FeedBackSubmitListener(this);
	Response.ErrorListener errorListener = new FeedBackErrorListener(this);

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_feed_back;
	}

	@Override
	protected final void initViews() {
		progressDialog = new ProgressDialogUtil(this);
		setupTitleBar(R.string.back,
				R.string.activity_title_feed_back, true,
				R.string.submit);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		this.counterView = (TextView) findViewById(R.id.counter);
		// The counter reads as the left label, then the number, then the suffix; before any
		// typing, the number is 600.
		this.counterView.setText(getString(R.string.left) + maxLength + getString(R.string.char_after_sub_counter));

		this.contentEditText = (EditText) findViewById(R.id.feed_back_etv);
		this.contentEditText.addTextChangedListener(new FeedBackTextWatcher(this));

	}

	@Override
	protected final void initData() {

	}

	@Override
	protected final void initListeners() {

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.button_titlebar_left:
				this.back();
				break;
			case R.id.button_titlebar_right:
				// 发送反馈信息
				if (TextUtils.isEmpty(this.contentEditText.getText().toString().trim())) {
					Toast.makeText(this, R.string.error_empty_feedback_content, Toast.LENGTH_SHORT).show();
				} else {
					progressDialog.show();
					Map<String, Object> params = new HashMap<String, Object>();
					// The body is a JSON object with one content field holding the trimmed text,
					// so leading and trailing spaces are not sent.
					params.put("content", this.contentEditText.getText().toString().trim());
					com.android.volley.toolbox.CookieJsonRequest request = new com.android.volley.toolbox.CookieJsonRequest(
							"http://203.0.113.10//index.php?app=api&mod=User&act=feedback",
							new JSONObject(params), responseListener, errorListener, (byte) 0);
					// The tag lets queued feedback requests be found later, for example to cancel
					// them by tag through the request queue.
					request.setTag("FEED_BACK");
					VolleyHelper.getInstance(this).add(request);
				}

				break;

		}

	}



}
