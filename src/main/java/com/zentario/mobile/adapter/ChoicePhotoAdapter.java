package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.model.Album;
import com.zentario.mobile.R;
import com.zentario.mobile.util.photo.Constants;

import java.util.List;

/**
 * 相册列表：封面、相册名和图片数量
 */
public class ChoicePhotoAdapter extends CommonAdapter<Album> {

    public ChoicePhotoAdapter(Context context, List<Album> albums) {
        super(context);
        mData = albums;
    }

    @Override
    public void convert(ViewHolder holder, Album album) {
        holder.setText(R.id.album_name, album.mName, "");
        holder.setText(R.id.album_num, album.mNum, "");
        Constants.imageLoader.displayImage("file://" + album.mCoverUrl,
                holder.<android.widget.ImageView>getView(R.id.album_cover), Constants.image_display_options);
    }

    @Override
    public int getLayoutId() {
        return R.layout.choice_photo_item;
    }
}
