/*
 * Second registration page that collects a nickname, a choice shown in sexView and a date shown in
 * birthdayView. Clicking the option layout hides the keyboard and opens a two-item dialog;
 * RegisterChoiceDialogListener writes the pick into sexView. Clicking the date button opens a
 * DatePickerUtil, which reports back through onDateSelected. validate copies the three texts into
 * fields for the getters and only requires the nickname, so sex and birthday are returned as
 * whatever text the views currently show.
 */
package com.veltaria.comicfans.ui.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.utils.DatePickerUtil;
import com.veltaria.comicfans.utils.DateSelectCallback;
import com.veltaria.comicfans.utils.KeyboardUtil;

public class RegisterStep2Fragment extends Fragment implements View.OnClickListener,DateSelectCallback {
    
    private EditText nicknameEdit;
    private LinearLayout sexOptionLayout;
    /**
     * Package-private so RegisterChoiceDialogListener can set its text.
     */
    TextView sexView;
    private TextView birthdayView;
    private LinearLayout birthdayButton;
    
    private DatePickerUtil datePicker;
    
    private String nickname;
    private String sex;
    private String birthday;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The picker is created after onCreateView and registers this fragment as its
        // DateSelectCallback; the date button relies on it existing.
        datePicker = new DatePickerUtil();
        datePicker.setCallback(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_parent_authority_option:
            {
                // The keyboard is hidden first so it does not cover the choice dialog.
                KeyboardUtil.hideKeyboard(getActivity());
                // The item order must match RegisterChoiceDialogListener, which maps indices 0 and
                // 1 to these same two strings.
                new AlertDialog.Builder(getActivity()).setItems(new String[]{getActivity().getString(R.string.information_choice_white), getActivity().getString(R.string.information_choice_tech)}, new RegisterChoiceDialogListener(this)).setTitle(getString(R.string.parent_choice_title)).show();
            }
                break;
            case R.id.register_parent_request_code_button:
            {
                datePicker.createDatePicker(getActivity());
            }
                break;
            default:
                break;
        }
    }
    @Override
    public void onDateSelected(String datestr) {
        // The selected date string replaces the view's text, and validate later reads it back as
        // the birthday.
        birthdayView.setText(datestr);
    }
    
    public final boolean validate()
    {
        this.nickname = this.nicknameEdit.getText().toString();
        this.sex=this.sexView.getText().toString();
        this.birthday=this.birthdayView.getText().toString();
        // Only the nickname is checked; an empty one shows the register_need_parent_auth toast and
        // fails.
        if(TextUtils.isEmpty(this.nickname))
        {
            Toast.makeText(getActivity(), R.string.register_need_parent_auth, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    
    public final String getNickname()
    {
        return nickname;
    }
    
    public final String getSex()
    {
        return sex;
    }
    
    public final String getBirthday()
    {
        return birthday;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, as in RegisterStep1Fragment.
		View view = inflater.inflate(R.layout.activity_register_step_2, null);
		nicknameEdit = (EditText) view.findViewById(R.id.register_parent_authority);
        sexOptionLayout = (LinearLayout)view.findViewById(R.id.register_parent_authority_option);
        sexOptionLayout.setOnClickListener(this);
        sexView = (TextView)view.findViewById(R.id.register_parent_choice_view);
        birthdayButton = (LinearLayout)view.findViewById(R.id.register_parent_request_code_button);
        birthdayButton.setOnClickListener(this);
        birthdayView = (TextView)view.findViewById(R.id.register_parent_note);
        return view;
	}
}
