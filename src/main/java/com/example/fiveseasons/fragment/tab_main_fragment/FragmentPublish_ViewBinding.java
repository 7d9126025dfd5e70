/*
 * Fills eighteen view fields of FragmentPublish from its inflated layout and clears them again on
 * unbind. The fields cover the video area, an image grid and a list, text inputs, a save button
 * and a progress bar. Because the fields are assigned directly, they must be non-private in
 * FragmentPublish, which shares this package.
 */
package com.example.fiveseasons.fragment.tab_main_fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class FragmentPublish_ViewBinding implements Unbinder {
    private FragmentPublish target;

    public FragmentPublish_ViewBinding(FragmentPublish target, View source) {
        this.target = target;

        // Each lookup takes the layout id and the Java type of the field. A missing id or a view
        // of another class fails with the quoted field name, so the layout and the field types
        // must change together.
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", LinearLayout.class);
        target.videoImageLayout = Utils.findRequiredViewAsType(source, R.id.video_image_layout, "field 'videoImageLayout'", RelativeLayout.class);
        target.videoCoverView = Utils.findRequiredViewAsType(source, R.id.video_cover_view, "field 'videoCoverView'", ImageView.class);
        target.videoCloerView = Utils.findRequiredViewAsType(source, R.id.video_cloer_view, "field 'videoCloerView'", ImageView.class);
        target.videoAddView = Utils.findRequiredViewAsType(source, R.id.video_add_view, "field 'videoAddView'", ImageView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        // The advercontent id binds to the field named advercontentView.
        target.advercontentView = Utils.findRequiredViewAsType(source, R.id.advercontent, "field 'advercontentView'", EditText.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
        target.mbView1 = Utils.findRequiredViewAsType(source, R.id.mb_view_1, "field 'mbView1'", TextView.class);
        target.mbView2 = Utils.findRequiredViewAsType(source, R.id.mb_view_2, "field 'mbView2'", TextView.class);
        // The edit layouts differ in type: layouts 1 and 3 are LinearLayout, while layout 2 is
        // RelativeLayout.
        target.editLayout1 = Utils.findRequiredViewAsType(source, R.id.edit_layout_1, "field 'editLayout1'", LinearLayout.class);
        target.editLayout2 = Utils.findRequiredViewAsType(source, R.id.edit_layout_2, "field 'editLayout2'", RelativeLayout.class);
        target.editLayout3 = Utils.findRequiredViewAsType(source, R.id.edit_layout_3, "field 'editLayout3'", LinearLayout.class);
        // editView1 and editView3 are bound as EditText, while editView2 is bound as a plain
        // TextView.
        target.editView1 = Utils.findRequiredViewAsType(source, R.id.edit_view_1, "field 'editView1'", EditText.class);
        target.editView2 = Utils.findRequiredViewAsType(source, R.id.edit_view_2, "field 'editView2'", TextView.class);
        target.editView3 = Utils.findRequiredViewAsType(source, R.id.edit_view_3, "field 'editView3'", EditText.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the binder's own field first makes any later
        // unbind throw IllegalStateException.
        FragmentPublish target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments every bound field in FragmentPublish is null. Code in that
        // fragment that runs later must check a field before using it.
        target.videoLayout = null;
        target.videoImageLayout = null;
        target.videoCoverView = null;
        target.videoCloerView = null;
        target.videoAddView = null;
        target.gridView = null;
        target.rvView = null;
        target.advercontentView = null;
        target.saveBtn = null;
        target.mbView1 = null;
        target.mbView2 = null;
        target.editLayout1 = null;
        target.editLayout2 = null;
        target.editLayout3 = null;
        target.editView1 = null;
        target.editView2 = null;
        target.editView3 = null;
        target.progressbar = null;
    }
}
