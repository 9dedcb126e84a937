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
    
    private EditText codeEdit;
    private LinearLayout optionLayout;
    TextView choiceView;
    private TextView noteView;
    private LinearLayout requestButton;
    
    private DatePickerUtil codeRequester;
    
    private String code;
    private String choice;
    private String note;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        codeRequester = new DatePickerUtil();
        codeRequester.setCallback(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_parent_authority_option:
            {
                KeyboardUtil.hideKeyboard(getActivity());
                new AlertDialog.Builder(getActivity()).setItems(new String[]{getActivity().getString(R.string.information_choice_white), getActivity().getString(R.string.information_choice_tech)}, new RegisterChoiceDialogListener(this)).setTitle(getString(R.string.parent_choice_title)).show();
            }
                break;
            case R.id.register_parent_request_code_button:
            {
                codeRequester.createDatePicker(getActivity());
            }
                break;
            default:
                break;
        }
    }
    @Override
    public void onDateSelected(String datestr) {
        noteView.setText(datestr);
    }
    
    public final boolean validate()
    {
        this.code = this.codeEdit.getText().toString();
        this.choice=this.choiceView.getText().toString();
        this.note=this.noteView.getText().toString();
        if(TextUtils.isEmpty(this.code))
        {
            Toast.makeText(getActivity(), R.string.register_need_parent_auth, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    
    public final String getCode()
    {
        return code;
    }
    
    public final String getChoice()
    {
        return choice;
    }
    
    public final String getNote()
    {
        return note;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_register_step_2, null);
		codeEdit = (EditText) view.findViewById(R.id.register_parent_authority);
        optionLayout = (LinearLayout)view.findViewById(R.id.register_parent_authority_option);
        optionLayout.setOnClickListener(this);
        choiceView = (TextView)view.findViewById(R.id.register_parent_choice_view);
        requestButton = (LinearLayout)view.findViewById(R.id.register_parent_request_code_button);
        requestButton.setOnClickListener(this);
        noteView = (TextView)view.findViewById(R.id.register_parent_note);
        return view;
	}
}
