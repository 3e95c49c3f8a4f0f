// Stand-in for lzy ImagePicker's ImagePreviewDelActivity: shows a picked image and deletes it on request.
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Shows the image at EXTRA_SELECTED_IMAGE_POSITION of EXTRA_IMAGE_ITEMS; "删除" removes it. Leaving
 * (back, or deleting the last one) returns RESULT_CODE_BACK with the remaining list.
 */
public class ImagePreviewDelActivity extends AppCompatActivity {

    private ArrayList<ImageItem> images;
    private int position;
    private TextView count;
    private ImageView image;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy, so the caller's list is never changed in place.
        images = new ArrayList<>((ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS));
        position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        count = new TextView(this);
        Button delete = new Button(this);
        delete.setText("删除");
        // Deletes at once; the library's preview asks for confirmation in a dialog first.
        delete.setOnClickListener(v -> {
            images.remove(position);
            if (images.isEmpty()) {
                onBackPressed();
            } else {
                position = Math.min(position, images.size() - 1);
                show();
            }
        });
        LinearLayout bar = new LinearLayout(this);
        bar.addView(count, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(delete);
        image = new ImageView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show();
    }

    /**
     * One image is shown in a plain ImageView, so there is no swiping between images as in the
     * library's pager.
     */
    private void show() {
        count.setText((position + 1) + "/" + images.size());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ImagePicker.getInstance().getImageLoader()
                .displayImagePreview(this, images.get(position).path, image, metrics.widthPixels, metrics.heightPixels);
    }

    @Override
    public void onBackPressed() {
        setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images));
        super.onBackPressed();
    }
}
