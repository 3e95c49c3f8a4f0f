// Stand-in for lzy ImagePicker's ImageGridActivity: a grid of the images on shared storage to pick from.
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * Lists jpg/jpeg/png/webp/gif files found under external storage; a tap toggles a selection of up
 * to the select limit, and "完成" returns the selected paths.
 */
public class ImageGridActivity extends AppCompatActivity {

    /** Optional ArrayList&lt;ImageItem&gt; selected on entry. */
    public static final String EXTRAS_IMAGES = "IMAGES";

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final LinkedHashSet<String> selected = new LinkedHashSet<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the library, which queries the media store, this stub walks shared storage
        // itself, sorted by name within each folder, so a file shows as soon as it is written, and
        // no camera tile is added.
        findImages(Environment.getExternalStorageDirectory());
        ArrayList<ImageItem> preset = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRAS_IMAGES);
        if (preset != null) {
            for (ImageItem item : preset) {
                selected.add(item.path);
            }
        }
        ImagePicker picker = ImagePicker.getInstance();
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        ArrayAdapter<ImageItem> adapter = new ArrayAdapter<ImageItem>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setPadding(6, 6, 6, 6);
                // Selected images get a green frame.
                view.setBackgroundColor(selected.contains(images.get(position).path) ? 0xFF1AAD19 : 0);
                picker.getImageLoader().displayImage(ImageGridActivity.this, images.get(position).path, view, size, size);
                return view;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setAdapter(adapter);
        // A tap toggles the selection in place, whereas in multi mode the library's grid opens a
        // preview on a tap and selects through a check box.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position).path;
            if (!selected.remove(path)) {
                if (selected.size() >= picker.getSelectLimit()) {
                    Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                selected.add(path);
            }
            adapter.notifyDataSetChanged();
        });
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            ArrayList<ImageItem> result = new ArrayList<>();
            for (String path : selected) {
                ImageItem item = new ImageItem();
                item.path = path;
                result.add(item);
            }
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams doneParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        doneParams.gravity = Gravity.END;
        root.addView(done, doneParams);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void findImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                findImages(file);
            } else if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|webp|gif)")) {
                ImageItem item = new ImageItem();
                item.path = file.getAbsolutePath();
                images.add(item);
            }
        }
    }
}
