/*
 * Binds each follow-up record row. The date and user go into plain text views. The operate text is
 * rendered as HTML after all backslashes are stripped, so markup that arrives escaped still
 * displays formatted.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauRelationFollowEntity;

public class BeauRelationFollowAdapter extends
		CommonAdapter<BeauRelationFollowEntity.RelateData> {

	public BeauRelationFollowAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public void convert(ViewHolder holder, BeauRelationFollowEntity.RelateData t) {
		holder.setText(R.id.tv1, t.date);
		holder.setText(R.id.tv2, t.user);
		// An empty or null operate value clears the third view explicitly, because a recycled row
		// would otherwise keep the previous record's text.
		if (!TextUtils.isEmpty(t.operate)) {
			String operate = StringUtils.remove(t.operate, "\\");
			TextView tv3 = (TextView) holder.getView(R.id.tv3);
			tv3.setText(Html.fromHtml(operate));
		} else {
			holder.setText(R.id.tv3, "");
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.beau_reltat_follow;
	}

}
