package com.zentario.mobile.im.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机图片，最新的在前；点中一张后把它的路径以 path 返回给所在的界面
 */
public class ImageGridFragment extends BaseFragment {

    private ImageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_grid;
    }

    @Override
    public void init() {
        GridView gridView = (GridView) findViewById(R.id.image_grid);
        gridView.setEmptyView(findViewById(R.id.image_grid_empty));
        adapter = new ImageAdapter(mContext);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("path", adapter.getItem(position)));
                getActivity().finish();
            }
        });
        adapter.changeData(loadImages());
    }

    private List<String> loadImages() {
        List<String> paths = new ArrayList<String>();
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return paths;
        }
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
        return paths;
    }

    private class ImageAdapter extends CommonAdapter<String> {

        public ImageAdapter(Context context) {
            super(context);
        }

        @Override
        public void convert(ViewHolder holder, String path) {
            holder.setVisibility(R.id.addphoto, View.GONE);
            holder.setVisibility(R.id.badge_delete, View.GONE);
            ImageView image = holder.getView(R.id.image_grid_item_img);
            ImageLoader.getInstance().displayImage("file://" + path, image);
        }

        @Override
        public int getLayoutId() {
            return R.layout.image_grid_item;
        }
    }
}
