/*
 * Composes and posts a comment or a reply on a feed item. initViews wires the title bar, the text
 * field with its watcher and touch listener, and the face panel. initListeners then reads the
 * launching intent's extras and builds the reply prefix, so it depends on those views already
 * existing. The send button trims the text, builds a JSON body and queues one request whose shared
 * success and error listeners handle the answer. The face button and showInputPanel switch between
 * the face panel and the soft keyboard, and onFaceClicked puts the chosen face name at the cursor.
 */
package com.veltaria.comicfans.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.view.FaceInputView;
import com.veltaria.comicfans.view.FaceInputView.OnFaceClickedListener;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommentActivity extends BaseDiscoveryActivity implements View.OnClickListener,
        FaceInputView.OnFaceClickedListener {

    int maxLength = 140;
    TextView countView;
    ProgressDialogUtil progressDialog;
    private ImageView faceButton;
    private FaceInputView faceInputView;
    private InputMethodManager inputMethodManager;
    private int appUid;
    private int toUid;
    private int feedId;
    private String toUserName;
    private EditText commentEdit;
    private int toCommentId;
    /**
     * replyPrefix stays empty unless a target user name arrives, so prepending it on send changes
     * nothing for a plain comment.
     */
    private boolean isReply = false;
    private String replyPrefix = "";

    /**
     * Both listeners are created once per activity with this as owner and are reused for every
     * send.
     */
    Listener<JSONObject> successListener = new CommentCommitListener(this);

    ErrorListener errorListener = new CommentErrorListener(this);

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected final void initViews() {
        progressDialog = new ProgressDialogUtil(this);
        setupTitleBar(R.string.back, R.string.comment, true, R.string.send);

        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        countView = (TextView) findViewById(R.id.countText);
        // The hint is the before-part, the limit and the after-part joined, so with the limit at
        // 140 it reads before + "140" + after.
        countView.setText(new StringBuilder(getString(R.string.hint_part_before_comment))
            .append(maxLength).append(getString(R.string.hint_part_after_comment)).toString());

        commentEdit = (EditText) findViewById(R.id.commentEdit);

        commentEdit.addTextChangedListener(new CommentTextWatcher(this));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        commentEdit.setOnTouchListener(new CommentTouchListener(this));

        faceInputView = (FaceInputView) findViewById(R.id.faceInputView);
        faceInputView.setOnFaceClickedListener(this);
        faceButton = (ImageView) findViewById(R.id.faceButton);
        faceButton.setOnClickListener(this);
    }

    @Override
    @SuppressLint("NewApi")
    protected final void initListeners() {
        // Every getExtras() call needs the intent to carry a bundle, and a missing bundle fails
        // here. Absent keys fall back to false for is_reply and to 0 for the ints.
        Intent intent = getIntent();
        isReply = intent.getExtras().getBoolean("is_reply", false);
        appUid = intent.getExtras().getInt("app_uid");
        feedId = intent.getExtras().getInt("feed_id");
        toCommentId = intent.getExtras().getInt("to_comment_id");
        toUid = intent.getExtras().getInt("to_uid");
        try {
            // the two-argument getString is missing on older platforms
            toUserName = intent.getExtras().getString("to_user_name", "");
        } catch (Error e) {
        }

        // If the two-argument getString was unavailable, toUserName stays null, and
        // TextUtils.isEmpty counts null as empty, so no prefix is built.
        if (!TextUtils.isEmpty(toUserName)) {
            // The prefix is the reply string, the user name and a full-width colon. It is shown as
            // the hint and later prepended to the text that is sent.
            replyPrefix = new StringBuilder(getString(R.string.reply)).append(toUserName).append("：").toString();
            commentEdit.setHint(replyPrefix);
        }
    }

    @Override
    protected final void loadData() {
    }

    /**
     * Reverses the face-button branch of onClick: it hides the panel, focuses the field, lets the
     * window resize for the keyboard and opens the keyboard.
     */
    protected final void showInputPanel() {
        faceInputView.setVisibility(View.GONE);
        commentEdit.requestFocus();
        this.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputMethodManager.showSoftInput(commentEdit, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.faceButton:
                faceInputView.setVisibility(View.VISIBLE);
                // Pan mode here and resize mode in showInputPanel tie the window's soft-input
                // handling to whichever panel is open.
                this.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_PAN);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
                }
                break;
            case R.id.header_left_btn:
                back();
                break;
            case R.id.header_right_btn:
                // Whitespace-only text counts as empty, so it only shows a toast and sends
                // nothing.
                if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                    Toast.makeText(this, R.string.comment_is_empty, Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog.show();
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("app_uid", appUid);
                    map.put("feed_id", feedId);
                    // The reply target fields go in only for replies, so a plain comment sends
                    // app_uid, feed_id and content alone.
                    if (isReply) {
                        map.put("to_comment_id", toCommentId);
                        map.put("to_uid", toUid);
                    }
                    // The content is the prefix plus the trimmed text, so with prefix P and text "
                    // hi " the body carries P + "hi".
                    map.put("content", new StringBuilder(replyPrefix).append(commentEdit.getText().toString().trim()).toString());

                    CookieJsonRequest request = new CookieJsonRequest("http://203.0.113.10//index.php?app=api&mod=Comment&act=addcomment",
                            new JSONObject(map), successListener, errorListener, (byte) 0);
                    // The tag lets the shared Volley queue cancel this request by tag.
                    request.setTag("ADD_COMMENT_TAG");
                    VolleyHelper.getInstance(this).add(request);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFaceClicked(String faceName) {
        // A null face name or a missing edit field is ignored.
        if (faceName != null) {
            if (commentEdit != null) {
                int index = commentEdit.getSelectionStart();
                int end = commentEdit.getSelectionEnd();
                // A negative selection start means the field has no cursor, so the face name goes
                // at the end.
                if (index < 0) {
                    commentEdit.append(faceName);
                } else {
                    Editable editable = commentEdit.getText();
                    int start = 0;
                    int length = 0;
                    // Start and end come swapped when the selection runs backwards. With start 7
                    // and end 3 this picks start 3 and length 4, so characters 3 to 7 are
                    // replaced. With no selection both are equal and the face is simply inserted.
                    if (index > end) {
                        start = end;
                        length = index - start;
                    } else {
                        start = index;
                        length = end - start;
                    }
                    editable.replace(start, start + length, faceName, 0, faceName.length());
                }
            }
        }
    }
}
