/*
 * Minimal post screen: the base onCreate sets the activity_post layout, then btn_test gets a
 * PostBackListener built around this activity. initViews and initData do nothing.
 */
package com.veltaria.comicfans.ui.post;

import android.os.Bundle;
import android.widget.Button;

import com.veltaria.comicfans.R;

public class PostActivity extends BasePostActivity {

    private Button actionButton;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionButton = (Button) findViewById(R.id.btn_test);
        actionButton.setOnClickListener(new PostBackListener(this));
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initData() {
    }
}
