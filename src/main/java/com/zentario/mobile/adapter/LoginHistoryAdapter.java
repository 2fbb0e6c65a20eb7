/*
 * Lists remembered logins by user name, with a delete button on each row; both taps go to one
 * OnHistoryItemClickListener along with the row's model and position, and nothing happens while no
 * listener is set.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.LoginSPModel;

/**
 * 登陆历史记录
 */
public class LoginHistoryAdapter extends CommonAdapter<LoginSPModel> {
    private OnHistoryItemClickListener mClickListener;

    public LoginHistoryAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(OnHistoryItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public void convert(final ViewHolder holder, final LoginSPModel item) {
        TextView nameTxt = (TextView) holder.getView(R.id.textview);
        ImageButton deleteBtn = (ImageButton) holder.getView(R.id.delet);
        nameTxt.setText(item.userName);
        nameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    // The position is read from the holder when tapped, not when the row was
                    // bound.
                    mClickListener.onSelectedLogin(item, holder.getPostion());
                }
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onClickDeleteLogin(item, holder.getPostion());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_item;
    }

    /**
     * Both callbacks receive the same model object that was bound into the row.
     */
    public interface OnHistoryItemClickListener {
        void onSelectedLogin(LoginSPModel loginModel, int position);

        void onClickDeleteLogin(LoginSPModel loginModel, int position);
    }

}
