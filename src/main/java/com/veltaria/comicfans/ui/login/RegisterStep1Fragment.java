/*
 * First registration page: it inflates the account, password, confirm and agreement views, and its
 * validate method copies them into fields that the getters return. Checks run in a fixed order and
 * stop at the first failure with a toast. The account must be present and accepted by
 * InputValidator, the password present and valid, the confirmation present and equal, and the
 * agreement box ticked. The getters only reflect the last validate call, so callers must validate
 * first; RegisterSuccessListener reads the email and password from here after registration
 * succeeds.
 */
package com.veltaria.comicfans.ui.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.utils.InputValidator;

public class RegisterStep1Fragment extends Fragment {
    
    private boolean agreed=false;
    private EditText emailEdit;
    private EditText passwordEdit;
    private EditText confirmEdit;
    private CheckBox agreeCheck;
    private TextView contractView;
    
    /**
     * Snapshot of the inputs taken by validate; these stay null until validate first runs.
     */
    private String email;
    private String password;
    private String confirmPassword;
    
    public final boolean validate()
    {
        // The fields are stored before any check, so they hold the raw text even when validation
        // fails.
        this.email = this.emailEdit.getText().toString();
        this.password = this.passwordEdit.getText().toString();
        this.confirmPassword = this.confirmEdit.getText().toString();
        agreed=agreeCheck.isChecked();
        if(TextUtils.isEmpty(this.email))
        {
            Toast.makeText(getActivity(), R.string.login_input_username, Toast.LENGTH_SHORT).show();
            return false;
        }
        else {
            // The format check runs only on non-empty input, so an empty account always gets the
            // login_input_username hint rather than the illegal one.
            if(!InputValidator.isValidAccount(this.email))
            {
                Toast.makeText(getActivity(), R.string.login_illegal_username, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if(TextUtils.isEmpty(this.password))
        {
            Toast.makeText(getActivity(), R.string.login_input_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        else
        {
            if(!InputValidator.isValidPassword(this.password))
            {
                Toast.makeText(getActivity(), R.string.register_illegal_password, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if(TextUtils.isEmpty(this.confirmPassword))
        {
            Toast.makeText(getActivity(), R.string.register_confirm_password_hint, Toast.LENGTH_SHORT).show();
            return false;
        }
        else
        {
            // The comparison is exact, so "abc" and "abc " count as different and the not-equal
            // toast is shown.
            if(!this.password.equals(this.confirmPassword))
            {
                Toast.makeText(getActivity(), R.string.register_not_equal_password, Toast.LENGTH_SHORT).show();
                return false;
            }    
        }
        // The agreement is checked last, so field errors are reported before a missing tick.
        if(!this.agreed)
        {
            Toast.makeText(getActivity(), R.string.register_agree_hint, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    
    public final String getEmail()
    {
        return this.email;
    }
    
    public final String getPassword()
    {
        return this.password;
    }
    
    public final String getConfirmPassword()
    {
        return this.confirmPassword;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against
        // container.
        View view=inflater.inflate(R.layout.activity_register_step_1, null);
        emailEdit=(EditText)view.findViewById(R.id.register_account);
        passwordEdit=(EditText)view.findViewById(R.id.register_password);
        confirmEdit=(EditText)view.findViewById(R.id.register_confirm_password);
        agreeCheck=(CheckBox)view.findViewById(R.id.register_agree_contract);
        contractView=(TextView)view.findViewById(R.id.register_see_contract);
        // The contract link opens ContractActivity through ContractClickListener.
        contractView.setOnClickListener(new ContractClickListener(this));
        return view;
    }
}
