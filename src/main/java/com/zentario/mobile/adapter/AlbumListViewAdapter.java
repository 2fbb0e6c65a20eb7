package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.model.Album;

import java.util.List;

/**
 * 相册列表，与 ChoicePhotoAdapter 相同
 */
public class AlbumListViewAdapter extends ChoicePhotoAdapter {

    public AlbumListViewAdapter(Context context, List<Album> albums) {
        super(context, albums);
    }
}
