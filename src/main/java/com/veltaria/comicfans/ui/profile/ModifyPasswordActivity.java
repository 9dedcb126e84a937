/*
 * Lets the signed-in user change their password. The three fields are read when the title bar's
 * right button is pressed, checked in a fixed order, and sent in one request. Any failed check
 * shows a toast and stops before any network work. Only when every check passes is the progress
 * dialog shown and the request queued, and its answers go to listener objects built with this
 * activity.
 */
package com.veltaria.comicfans.ui.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.utils.InputValidator;
import com.veltaria.comicfans.utils.NetworkDialogUtil;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseProfileActivity implements
        View.OnClickListener {

    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;
    /**
     * Shown before the connectivity check; this class cancels it only when there is no network.
     */
    ProgressDialogUtil progressDialog;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_profile_personal_setting_modify_password;
    }

    @Override
    protected final void initViews() {
        setupTitleBar(R.string.back,
                R.string.title_bar_title_modify_password,
                true, R.string.save);
        // Both title bar buttons go to onClick, where their ids select back or save.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        progressDialog = new ProgressDialogUtil(this);
        etOldPassword = (EditText) findViewById(R.id.etOldPassword);
        etNewPassword = (EditText) findViewById(R.id.etNewPassword);
        etConfirmPassword = (EditText) findViewById(R.id.etConfirmPassword);
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void initListeners() {

    }

    /**
     * Both listeners are built with this activity as field initializers, before onCreate runs.
     */
    Response.Listener<JSONObject> changePasswordListener = new ModifyPasswordResponseListener(this);

    Response.ErrorListener errorListener = new ModifyPasswordErrorListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_titlebar_left:
                back();
                break;
            case R.id.button_titlebar_right:
                String oldPassword = etOldPassword.getText().toString();
                String newPassword = etNewPassword.getText().toString();
                String confirmPassword = etConfirmPassword.getText().toString();
                // Checks run in this order and the first failure returns: empty old password, bad
                // old format, empty new or confirm, mismatch, bad new format. For example, old
                // "abc123", new "a" and confirm "b" give the mismatch toast, not the format one.
                if (TextUtils.isEmpty(oldPassword)) {
                    Toast.makeText(this, R.string.prompt_empty_old_password,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (InputValidator.isValidPassword(oldPassword) == false) {
                    Toast.makeText(this,
                            getString(R.string.invalid_password),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (newPassword.isEmpty() || confirmPassword.isEmpty()) {
                    Toast.makeText(this,
                            R.string.prompt_new_password_empty,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exact, case-sensitive comparison, so "Pass1" and "pass1" do not match.
                if (newPassword.equals(confirmPassword) == false) {
                    Toast.makeText(this, R.string.prompt_password_mismatch,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (InputValidator.isValidPassword(newPassword) == false) {
                    Toast.makeText(this,
                            getString(R.string.invalid_password),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                progressDialog.show();

                // When offline, the dialog is cancelled again and a notice dialog is shown, and
                // nothing is sent.
                if (NetworkDialogUtil.isNetworkConnected(this) == true) {
                    progressDialog.show();
                    Map<String, Object> paramMap = new HashMap<String, Object>();
                    // The confirmation goes as repassword and the current password as password,
                    // alongside new_password.
                    paramMap.put("repassword", confirmPassword);
                    paramMap.put("password", oldPassword);
                    paramMap.put("new_password", newPassword);
                    CookieJsonRequest changePWRequest = new CookieJsonRequest(
                            "https://203.0.113.10/index.php?app=api&mod=Friendship&act=changePassword",
                            new JSONObject(paramMap), changePasswordListener,
                            errorListener, (byte) 0);
                    // The tag lets the queue cancel this request by name.
                    changePWRequest.setTag("CHANGE_PASSWORD_URL_TAG");
                    VolleyHelper.getInstance(this).add(changePWRequest);
                } else {
                    progressDialog.cancel();
                    NetworkDialogUtil.showNoticeDialog(this);
                }
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
