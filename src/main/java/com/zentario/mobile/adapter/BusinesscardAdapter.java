/*
 * Shows exactly three action cards, pairing each title string with the icon at the same index.
 * Titles are resolved from the context once at construction, and icons come from a static array. A
 * tap on a card passes its position, 0 to 2, to the registered listener, which decides what the
 * card does.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;

public class BusinesscardAdapter extends RecyclerView.Adapter<BusinesscardAdapter.MyViewHolder> {

    /**
     * The order must match the titles array, because index 0, 1 and 2 pair an icon with a title
     * for each card.
     */
    private static final int[] resIds = { R.drawable.ico_customer_hide, R.drawable.ico_customer_lx, R.drawable.scan_login };
    private String[] titles = null;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnMyClickListener mOnClickListener;

    public BusinesscardAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        titles = new String[] { context.getString(R.string.baocunqianke), context.getString(R.string.baocunkehu),
                context.getString(R.string.saoma) };
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root view is not attached here; RecyclerView
        // attaches it after the holder is returned.
        View convertView = mLayoutInflater.inflate(R.layout.item_business, null, false);
        MyViewHolder holder = new MyViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int pos) {
        // pos stays below 3 because getItemCount returns 3, which matches the length of both
        // arrays.
        String title = titles[pos];
        holder.title.setText(title);
        holder.iv1.setImageResource(resIds[pos]);
        holder.mCardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (null != mOnClickListener) {
                    mOnClickListener.onClickItem(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Hard-coded to match the three entries, so adding a card means extending resIds, titles
        // and this count together.
        return 3;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv1;
        TextView title;
        RelativeLayout mCardView;

        public MyViewHolder(View view) {
            super(view);
            iv1 = (ImageView) view.findViewById(R.id.iv1);
            title = (TextView) view.findViewById(R.id.tv1);
            mCardView = (RelativeLayout) view.findViewById(R.id.card_view);
        }
    }

    public interface OnMyClickListener {
        public void onClickItem(int pos);
    }

    public void setOnClickItemlistener(OnMyClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }
}
