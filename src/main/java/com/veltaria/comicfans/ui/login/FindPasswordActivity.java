/*
 * Password-recovery screen: the send button checks the typed email and, if it passes, posts it as
 * JSON through the shared Volley queue, with replies going to FindPasswordSuccessListener and
 * FindPasswordErrorListener. The request carries a tag so that onDestroy can cancel it. The title
 * back button and the back key both lead to LoginActivity, because back() is overridden here and
 * the base onBackPressed calls it.
 */
package com.veltaria.comicfans.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.toolbox.CookieJsonRequest;
import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.utils.InputValidator;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FindPasswordActivity extends BaseLoginActivity implements View.OnClickListener {

	ProgressDialogUtil progressDialog;
	private EditText emailEditText;
	/**
	 * Both listeners are created with the activity, before onCreate, and hold this activity so the
	 * reply callbacks can reach it.
	 */
	Response.Listener<JSONObject> responseListener = new FindPasswordSuccessListener(
			FindPasswordActivity.this);
	Response.ErrorListener errorListener = new FindPasswordErrorListener(FindPasswordActivity.this);

	@Override
	protected final int getLayoutId() {
		return R.layout.page_password_find;
	}

	@Override
	protected final void initViews() {
		setupTitleBar(Integer.valueOf(R.string.button_back),
				Integer.valueOf(R.string.find_password), true,
				Integer.valueOf(R.string.send));
		progressDialog = new ProgressDialogUtil(FindPasswordActivity.this);
		emailEditText = (EditText) findViewById(R.id.edt_email);
		leftButton.setOnClickListener(FindPasswordActivity.this);
		rightButton.setOnClickListener(FindPasswordActivity.this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				back();
				break;
			case R.id.btn_ok:
				boolean isValid = true;
				String email = emailEditText.getText().toString();
				// Checks run in order and stop at the first failure, so only one toast shows; an
				// empty field is reported as empty, not as malformed.
				if (TextUtils.isEmpty(email)) {
					isValid = false;
					Toast.makeText(FindPasswordActivity.this, R.string.error_empty_email, Toast.LENGTH_SHORT).show();
				}
				else if (!InputValidator.isEmail(email)) {
					isValid = false;
					Toast.makeText(FindPasswordActivity.this, R.string.error_invalid_email, Toast.LENGTH_SHORT).show();
				}
				if (isValid) {
					progressDialog.show();
					Map<String, Object> parameters = new HashMap<String, Object>();
					parameters.put("email", emailEditText.getText().toString());
					CookieJsonRequest request = new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Passport&act=findPassword",
							new JSONObject(parameters), responseListener, errorListener, (byte) 0);
					// The tag matches the one onDestroy cancels, so a reply that arrives after the
					// screen is gone is not delivered.
					request.setTag("FIND_PASSWORD_TAG");
					VolleyHelper.getInstance(this).add(request);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Starts LoginActivity and finishes this one, with no custom transition.
	 */
	public void back() {
		Intent intent = new Intent(FindPasswordActivity.this,
				LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VolleyHelper.getInstance(this).cancelAll("FIND_PASSWORD_TAG");
	}
}
