// Stand-in for the picker screen of com.lcw.library.imagepicker (the luck and yancy stand-ins open it too):
// lists MediaStore images/videos, returns the ticked paths as a string list under the extra named "key".
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcw.library.imagepicker.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class ImagePickerActivity extends Activity {
    private static ImageLoader loader;
    private final ArrayList<String> paths = new ArrayList<>(), selected = new ArrayList<>();
    private final HashSet<String> videos = new HashSet<>();
    private int max, min;
    private boolean single;
    private Button confirm;
    private BaseAdapter adapter;

    public static Intent intent(Context context, ImageLoader imageLoader, String key, String title, int max, boolean image, boolean video) {
        loader = imageLoader;
        return new Intent(context, ImagePickerActivity.class).putExtra("key", key).putExtra("title", title)
                .putExtra("max", max).putExtra("image", image).putExtra("video", video);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent in = getIntent();
        max = Math.max(1, in.getIntExtra("max", 1));
        min = in.getIntExtra("min", 1);
        single = in.getBooleanExtra("single", false);
        if (in.getBooleanExtra("image", true)) query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        if (in.getBooleanExtra("video", false)) query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        if (in.hasExtra("barColor") && Build.VERSION.SDK_INT >= 21) getWindow().setStatusBarColor(in.getIntExtra("barColor", 0));

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(in.getIntExtra("titleBgColor", Color.DKGRAY));
        TextView title = new TextView(this);
        title.setText(in.getStringExtra("title"));
        title.setTextColor(in.getIntExtra("titleColor", Color.WHITE));
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, -1, 1));
        confirm = new Button(this);
        confirm.setTextColor(in.getIntExtra("submitColor", Color.BLACK));
        confirm.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(in.getStringExtra("key"), selected));
            finish();
        });
        bar.addView(confirm);

        final int size = (int) (100 * getResources().getDisplayMetrics().density);
        GridView grid = new GridView(this);
        grid.setNumColumns(in.getIntExtra("span", 3));
        grid.setAdapter(adapter = new BaseAdapter() {
            public int getCount() { return paths.size(); }
            public Object getItem(int position) { return paths.get(position); }
            public long getItemId(int position) { return position; }
            public View getView(int position, View view, ViewGroup parent) {
                LinearLayout cell = (LinearLayout) view;
                if (cell == null) {
                    cell = new LinearLayout(ImagePickerActivity.this);
                    cell.setOrientation(LinearLayout.VERTICAL);
                    ImageView iv = new ImageView(ImagePickerActivity.this);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(iv, -1, size);
                    CheckBox cb = new CheckBox(ImagePickerActivity.this);
                    cb.setClickable(false);
                    cb.setFocusable(false);
                    cell.addView(cb);
                }
                String path = paths.get(position);
                ImageView iv = (ImageView) cell.getChildAt(0);
                if (loader != null) loader.loadImage(iv, path);
                else {
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inSampleSize = 8;
                    iv.setImageBitmap(BitmapFactory.decodeFile(path, o));
                }
                CheckBox cb = (CheckBox) cell.getChildAt(1);
                cb.setText(new File(path).getName());
                cb.setChecked(selected.contains(path));
                return cell;
            }
        });
        // In this stub, tapping anywhere on a cell ticks or unticks it. The library's picker
        // instead opens a full-size preview on a tap and ticks only through the check mark.
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(paths.get(position)));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, -1, -2);
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        update();
    }

    private void query(Uri uri, boolean video) {
        Cursor c = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (c == null) return;
        while (c.moveToNext()) {
            String path = c.getString(0);
            if (path == null) continue;
            paths.add(path);
            if (video) videos.add(path);
        }
        c.close();
    }

    /** Ticks or unticks one item; with one allowed a new tick replaces the old, images and videos don't mix in single type. */
    private void toggle(String path) {
        if (!selected.remove(path)) {
            if (max == 1) selected.clear();
            if (selected.size() >= max) return;
            if (single && !selected.isEmpty() && videos.contains(selected.get(0)) != videos.contains(path)) return;
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        update();
    }

    private void update() {
        confirm.setText("确定(" + selected.size() + "/" + max + ")");
        confirm.setEnabled(selected.size() >= min);
    }
}
