/*
 * Uploads several images in one POST. Each image path becomes both a ManyImage metadata entry and
 * a multipart file part. The metadata list is turned into JSON and carried in the URL's data
 * parameter, and the listener receives the JSON response.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.ImageEngine;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.ManyImage;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图上传
 */

public class ImageEngineImpl extends BaseEngine implements ImageEngine {
    @Override
    public void uploadImage(List<AddImageInfo> list, RequestListener rl) {
        List<ManyImage> arrayList = new ArrayList<ManyImage>();
        // The second loop reads these paths in the same order, so file part i+1 lines up with
        // metadata entry i.
        String[] imgPathArray = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            imgPathArray[i] = list.get(i).getImagePath();
            ManyImage manyImageInfo = new ManyImage();
            // imgName holds the full path from getImagePath, while the file part below is named
            // with only file.getName().
            manyImageInfo.setImgName(list.get(i).getImagePath());
            manyImageInfo.setAddress("");
            manyImageInfo.setImgHeight("");
            manyImageInfo.setImgWidth("");
            manyImageInfo.setImgId("");
            manyImageInfo.setImgType("jpg");
            arrayList.add(manyImageInfo);
        }
        String result = GsonUtil.Object2Json(arrayList);
        // Spaces become %20 before encoding, which the encoder then turns into %2520. For example,
        // the path a b.jpg ends up as a%2520b.jpg in the URL.
        result = result.replaceAll(" ", "%20");
        try {
            result = URLEncoder.encode(result, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        File file;
        RequestParams params = new RequestParams();
        for (int i = 0; i < imgPathArray.length; i++) {
            try {
                file = new File(imgPathArray[i]);
                // Parts are named file1, file2 and so on. A path that throws FileNotFoundException
                // gets no part but keeps its metadata entry.
                params.put("file" + (i + 1), file, file.getName());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        String url = UrlManager.getInterfaceUrl() + "?serviceName=uploadImgMany&data=" + result
                + "&binding=" + RunTimeManager.getInstance().getServerBinding();
        JsonObjectRequest p = new JsonObjectRequest();
        p.setRequestListener(rl);
        sendPost(url, params, p);
    }

}
