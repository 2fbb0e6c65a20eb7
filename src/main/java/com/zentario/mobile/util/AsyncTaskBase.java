package com.zentario.mobile.util;

import android.os.AsyncTask;
import android.view.View;

import com.zentario.mobile.weight.LoadingView;

/**
 * Background load that shows the loading view while it runs. doInBackground gives 1 on success;
 * the loading view is then hidden, other results are left to the subclass.
 */
public abstract class AsyncTaskBase extends AsyncTask<Integer, Integer, Integer> {

    private LoadingView mLoadingView;

    public AsyncTaskBase(LoadingView loadingView) {
        this.mLoadingView = loadingView;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (result != null && result == 1 && mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }
}
