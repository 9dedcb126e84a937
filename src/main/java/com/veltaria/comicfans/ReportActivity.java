/*
 * Screen for reporting a piece of content: it reads the item's details from intent extras, shows a
 * live character counter, and on the right header button posts them with the typed reason as JSON.
 * The reply goes to ReportResponseListener or ReportErrorListener, both of which close the
 * progress dialog shown before sending.
 */
package com.veltaria.comicfans;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.CookieJsonRequest;
import com.android.volley.Response;
import com.veltaria.comicfans.ui.main.BaseDiscoveryActivity;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 举报类
 */
public class ReportActivity extends BaseDiscoveryActivity implements View.OnClickListener {
	/**
	 * Limit shown by the counter; ReportTextWatcher subtracts the typed length from it.
	 */
	int maxLength = 140;
	private EditText reasonInput;
	TextView counterView;
	int articleId;
	String content;
	String from;
	int fromUid;
	String sourceUrl;
	int userId;
	/**
	 * Each listener keeps this activity so it can close progressDialog and show toasts on it.
	 */
	Response.Listener<JSONObject> successListener = new ReportResponseListener(this);
	Response.ErrorListener errorListener = new ReportErrorListener(this);
	ProgressDialogUtil progressDialog;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_report;
	}

	@Override
	protected final void initViews() {
		progressDialog = new ProgressDialogUtil(this);
		setupTitleBar(R.string.title_activity_report, R.string.report_complete,
				true, R.string.report);
		backButton.setOnClickListener(ReportActivity.this);
		rightButton.setOnClickListener(ReportActivity.this);
		counterView = (TextView) findViewById(R.id.letterCount);
		// Starts the counter at the full limit, as prefix + 140 + suffix, before any text is
		// typed.
		String counterText = getString(R.string.text_number_prefix) + maxLength
				+ getString(R.string.text_number_surfix);
		counterView.setText(counterText);
		reasonInput = (EditText) findViewById(R.id.reasonInput);
		reasonInput.addTextChangedListener(new ReportTextWatcher(this));
	}

	@Override
	@SuppressLint("NewApi")
	protected final void initListeners() {
		// getExtras() must be non-null; absent int extras read as 0 and absent strings as ""
		// through the given defaults.
		articleId = getIntent().getExtras().getInt("aid");
		content = getIntent().getExtras().getString("content", "");
		from = getIntent().getExtras().getString("from", "");
		fromUid = getIntent().getExtras().getInt("fuid");
		sourceUrl = getIntent().getExtras().getString("source_url", "");
		userId = getIntent().getExtras().getInt("uid");
	}

	@Override
	protected final void loadData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_right_btn:
			String reason = reasonInput.getText().toString().trim();
			// After trim, a reason of only whitespace counts as empty, so it shows a toast and
			// sends nothing.
			if (TextUtils.isEmpty(reason)) {
				Toast.makeText(this, R.string.text_report_reason_is_null,
						Toast.LENGTH_SHORT).show();
			} else {
				// The dialog is shown before queuing; only the two listeners cancel it.
				progressDialog.show();
				Map<String, Object> reportMap = new HashMap<String, Object>();
				reportMap.put("aid", articleId);
				reportMap.put("content", content);
				reportMap.put("from", from);
				reportMap.put("fuid", fromUid);
				reportMap.put("reason", reasonInput.getText().toString().trim());
				reportMap.put("source_url", sourceUrl);
				reportMap.put("uid", userId);
				JSONObject reportObject = new JSONObject(reportMap);
				CookieJsonRequest request = new CookieJsonRequest("http://203.0.113.10/index.php?app=api&mod=Denounce2&act=denounce",
						reportObject, successListener, errorListener, (byte) 0);
				// The tag marks this request in the Volley queue so it can be found there by tag.
				request.setTag("REPORT_WEIBO_TAG");
				VolleyHelper.getInstance(this).add(request);
			}
			break;
		case R.id.header_left_btn:
			back();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
