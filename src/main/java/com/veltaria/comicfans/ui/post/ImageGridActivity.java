/*
 * Grid screen for picking photos from a list passed in the "imagelist" intent extra. initViews
 * wires the title bar and an ImagePickAdapter that shares this activity's handler. It also adds
 * count, item-click and done listeners that are built around this activity. The title bar's action
 * button copies the adapter's selected paths into the shared PhotoHelper.paths list and closes the
 * screen. Unless AppState.fromPublished is set, it first opens PublishedActivity.
 */
package com.veltaria.comicfans.ui.post;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.counters.AppState;

import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends BasePostActivity implements View.OnClickListener {
    PostDataManager imageManager;
    ImagePickAdapter adapter;
    CheckBox selectAllBox;
    Button doneButton;
    List<PhotoItem> imageList;
    GridView imageGrid;
    Handler handler = new ImageGridHandler(this);

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_post_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        // Passing false makes the right button INVISIBLE, so the publish text id is not applied.
        setupTitleBar(R.string.comic_postback_btn, R.string.comic_post_recent, false, R.string.comic_post_publish);
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // PostDataManager is a shared instance; init gets the application context rather than the
        // activity.
        imageManager = PostDataManager.getInstance();
        imageManager.init(getApplicationContext());

        // Unchecked cast: the extra must hold a serialized list of PhotoItem.
        imageList = (List<PhotoItem>) getIntent().getSerializableExtra("imagelist");
        imageGrid = (GridView) findViewById(R.id.grid);
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new ImagePickAdapter(this, imageList, handler);
        imageGrid.setAdapter(adapter);
        adapter.setOnCountListener(new ImageGridCountListener(this));
        imageGrid.setOnItemClickListener(new ImageGridRefreshListener(this));

        selectAllBox = (CheckBox) findViewById(R.id.action_checkbox);
        doneButton = (Button) findViewById(R.id.post_photo_done_button);
        doneButton.setOnClickListener(new ImageGridDoneListener(this));
    }

    @Override
    protected final void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.postback_btn:
                back();
                break;

            case R.id.action_btn:
                List<String> selectedImages = new ArrayList<String>();
                for (String path : adapter.selectedUrls.values()) {
                    selectedImages.add(path);
                }
                // With AppState.fromPublished set, the screen only finishes; otherwise
                // PublishedActivity is started before the paths are added.
                if (AppState.fromPublished) {
                    finish();
                } else {
                    Intent intent = new Intent(ImageGridActivity.this, PublishedActivity.class);
                    startActivity(intent);
                }
                // At most 9 images can be attached to a post
                for (int i = 0; i < selectedImages.size(); i++) {
                    // Example: with 7 paths already stored and 4 selected, the first 2 are added
                    // and the other 2 are dropped.
                    if (PhotoHelper.paths.size() < 9) {
                        PhotoHelper.paths.add(selectedImages.get(i));
                    }
                }

                finish();
                break;

            default:
                break;
        }
    }
}
