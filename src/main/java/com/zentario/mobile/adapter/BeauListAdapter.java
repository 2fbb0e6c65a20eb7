/*
 * Binds each list record to a row of up to three label/value pairs, shown inside a SwipeLayout
 * whose menu holds call, chatter, edit and follow buttons. A boolean value can also be shown as a
 * check box. convert splits the record's value into labels and its key into values, pairs them by
 * index, and picks a layout by how many labels there are. mSlideItemArray remembers which row's
 * menu is open and which was opened before it. Each rebind after notifyDataSetChanged therefore
 * reopens the menu, animates it shut or snaps it closed. Taps on the menu buttons and on the row
 * itself go to the two listener interfaces.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.weight.SwipeLayout;
import com.litesuits.android.log.Log;

import java.util.ArrayList;
import java.util.List;

public class BeauListAdapter extends CommonAdapter<BeauListEntity> {

    /**
     * Entity type that decides which phone getter controls the call button: "lead", "account" or
     * "contact". Any other value hides the button.
     */
    private String mEntityId;
    private onItemMenuClickListener mOnItemMenuClickListener;
    private OnClickItem mOnClickItem;
    /**
     * Slot 0 holds the row whose menu is open, and slot 1 the row opened just before it. -1 and -2
     * match no row position, so the starting pair means no menu is open or closing.
     */
    private int[] mSlideItemArray = {-1, -2};

    public BeauListAdapter(Context context, String entityId) {
        super(context);
        this.mEntityId = entityId;
    }

    public OnClickItem getmOnClickItem() {
        return mOnClickItem;
    }

    public void setmOnClickItem(OnClickItem mOnClickItem) {
        this.mOnClickItem = mOnClickItem;
    }

    /**
     * Redraws only when a slot points at a row, which avoids a refresh when no menu is tracked.
     */
    public void resetMenu() {
        if (!(mSlideItemArray[0] == -1 && mSlideItemArray[1] == -2)) {
            mSlideItemArray[0] = -1;
            mSlideItemArray[1] = -2;
            notifyDataSetChanged();
        }
    }

    @Override
    public void convert(ViewHolder holder, final BeauListEntity tt) {

        Log.d("getValue", tt.getName() + "key  " + tt.getKey() + tt.getValue());
        List<String> datas = new ArrayList<String>();
        List<String> values = new ArrayList<String>();

        if ((tt.getKey() == null || tt.getKey().equals(""))) {
            Log.d("pankong", "key是空的");
        }

        if ((tt.getValue() == null || tt.getValue().equals(""))) {
            Log.d("pankong", "value是空的");
        }
        // The key holds '*'-separated values, and the -1 limit keeps trailing empties: "a**" gives
        // three entries. A null key counts as empty, and an empty value gives no labels.
        String[] va = (tt.getKey() == null ? "" : tt.getKey()).split("\\*", -1);

        Log.d("keylenth", va.length + "::" + tt.getKey());
        Log.d("pankong", "key不是空的");
        String[] dateitem = TextUtils.isEmpty(tt.getValue()) ? new String[0] : tt.getValue().split(",");
        Log.d("pankong", "value不是空的");
        int length = 0;
        for (int i = 0; i < va.length; i++) {
            String str = va[i];
            Log.d("value", str + "sdcs" + va.length + (str == "null"));
            // The literal text "null" in a key slot is shown as a single space instead.
            if ("null".equals(str)) {
                str = " ";
            }
            values.add(str);

            Log.d("pankong", "走到这里了为啥出错");
        }
        // Each comma-separated item loses its first and last character and gains a colon. For
        // example, a value of "'Name','Phone'" gives the labels "Name:" and "Phone:".
        for (int j = 0; j < dateitem.length; j++) {
            String name = dateitem[j].substring(1, dateitem[j].length() - 1) + ":";
            datas.add(name);

            // length tracks the longest label, colon included, capped at 8. For example, "Name:"
            // (5) followed by "Telephone:" (10) leaves length at 8.
            if (length <= name.length()) {
                length = name.length();
            }
            Log.d("dataitem", name.length() + "   name  " + dateitem.length + "长度是" + length);
            if (length > 8) {
                length = 8;
            }
        }

        // Records, by index, which values are the words true or false, so those slots can be drawn
        // as check boxes.
        List<check> list = new ArrayList<check>();
        for (int m = 0; m < values.size(); m++) {
            Log.d("checkbox", "true" + ("true".equals(values.get(m)) + "") + (values.get(m) == "true") + "false" + ("false".equals(values.get(m)) + "") + (values.get(m) == "false"));
            if ("true".equals(values.get(m)) || values.get(m) == "true") {
                check check = new check();
                check.checkposition = m;
                check.ischeck = true;
                list.add(check);
            } else if ("false".equals(values.get(m)) || values.get(m) == "false") {
                check check = new check();
                check.checkposition = m;
                check.ischeck = false;
                list.add(check);
            }
        }
        // hN is 1 when slot N-1 holds a boolean, and bN holds its state. Indices past 2 are
        // ignored because only box1 to box3 are bound.
        int h1 = 0;
        int h2 = 0;
        int h3 = 0;
        boolean b1 = false;
        boolean b2 = false;
        boolean b3 = false;
        if (list.size() > 0) {
            for (check check : list) {
                if (check.checkposition == 0) {
                    h1 = 1;
                    b1 = check.ischeck;
                } else if (check.checkposition == 1) {
                    h2 = 1;
                    b2 = check.ischeck;
                } else if (check.checkposition == 2) {
                    h3 = 1;
                    b3 = check.ischeck;
                } else {
                    Log.d("check", "没有check");
                }
            }
        }


        // With no labels, the row shows the record's name and creation date instead of pairs.
        // length is 0 here because no label was measured.
        if (datas.size() < 1) {
            holder.setwidth(R.id.tv1, length);
            holder.setText(R.id.tv1, tt.getName());
            holder.setText(R.id.tv7, tt.getCreatedate());
            holder.setVisibility(R.id.tv2, View.GONE);
            holder.setVisibility(R.id.ll2, View.GONE);
            holder.setVisibility(R.id.ll3, View.GONE);
        }
        // Each branch reads values up to its label count, so the key must split into at least as
        // many parts as there are labels.
        if (datas.size() == 1) {
            holder.setVisibility(R.id.box1, View.VISIBLE);
            if ("true".equals(values.get(0)) || values.get(0) == "true") {
                holder.setText(R.id.tv2, " ");
                holder.setCheckbox(R.id.box1, true);
            } else if ("false".equals(values.get(0)) || values.get(0) == "false") {
                holder.setText(R.id.tv2, " ");
                holder.setCheckbox(R.id.box1, false);
            } else {
                // A single value that is not a boolean hides the box and shows only as text.
                holder.setVisibility(R.id.box1, View.GONE);
            }
            holder.setText(R.id.tv1, datas.get(0));
            holder.setText(R.id.tv2, values.get(0));
            holder.setVisibility(R.id.ll2, View.GONE);
            holder.setVisibility(R.id.ll3, View.GONE);
            holder.setVisibility(R.id.tv7, View.GONE);
        }
        if (datas.size() == 2) {
            // Boxes and the second line are made visible first, because a recycled row may have
            // hidden them in an earlier bind with fewer labels.
            holder.setVisibility(R.id.box1, View.VISIBLE);
            holder.setVisibility(R.id.box2, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            if (h1 != 0) {
                holder.setText(R.id.tv2, " ");
                holder.setCheckbox(R.id.box1, b1);
            } else {
                holder.setVisibility(R.id.box1, View.GONE);
            }

            if (h2 != 0) {
                holder.setCheckbox(R.id.box2, b2);
                holder.setText(R.id.tv4, " ");
            } else {
                holder.setVisibility(R.id.box2, View.GONE);
            }

            holder.setText(R.id.tv1, datas.get(0));
            holder.setText(R.id.tv2, values.get(0));
            holder.setText(R.id.tv3, datas.get(1));
            holder.setText(R.id.tv4, values.get(1));
            holder.setVisibility(R.id.ll3, View.GONE);
            holder.setVisibility(R.id.tv7, View.GONE);
        }
        // Only the first three labels are ever shown. Four or more labels match none of these
        // branches.
        if (datas.size() == 3) {
            holder.setVisibility(R.id.box1, View.VISIBLE);
            holder.setVisibility(R.id.box2, View.VISIBLE);
            holder.setVisibility(R.id.box3, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            if (h1 != 0) {
                holder.setText(R.id.tv2, " ");
                holder.setCheckbox(R.id.box1, b1);
            } else {
                holder.setVisibility(R.id.box1, View.GONE);
            }
            if (h2 != 0) {
                holder.setCheckbox(R.id.box2, b2);
                holder.setText(R.id.tv4, " ");
            } else {
                holder.setVisibility(R.id.box2, View.GONE);
            }
            if (h3 != 0) {
                holder.setCheckbox(R.id.box3, b3);
                holder.setText(R.id.tv6, " ");
            } else {
                holder.setVisibility(R.id.box3, View.GONE);
            }

            holder.setText(R.id.tv1, datas.get(0));
            holder.setText(R.id.tv2, values.get(0));
            holder.setText(R.id.tv3, datas.get(1));
            holder.setText(R.id.tv4, values.get(1));
            holder.setText(R.id.tv5, datas.get(2));
            holder.setText(R.id.tv6, values.get(2));
            holder.setVisibility(R.id.tv7, View.GONE);
        }

        SwipeLayout swipeLayout = holder.getView(R.id.swipe);
        // The row in slot 0 reopens its menu and the row in slot 1 animates shut. Every other row
        // snaps closed without animation, so a reused view never shows a stale menu.
        if (mSlideItemArray[0] == holder.getPostion()) {
            swipeLayout.openMenu();
        } else if (mSlideItemArray[1] == holder.getPostion()) {
            swipeLayout.closeMenu();
        } else {
            swipeLayout.cloaseMenuWithOutAnt();
        }
        // Positions are captured in final locals so the anonymous listeners report the row they
        // were bound for.
        final int ops = holder.getPostion();
        swipeLayout.setOnSwipeSlideListener(new SwipeLayout.OnSwipeSlideListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                setCurrentSlideItem(ops);
            }

            @Override
            public void onClose(SwipeLayout layout) {
                // Clears slot 0 only if it still points at this row, so closing an older row does
                // not forget a newer open one.
                if (mSlideItemArray[0] == ops) {
                    mSlideItemArray[0] = -1;
                }
            }
        });

        // True means hidden. The call button shows only when the phone getter that matches
        // mEntityId returns non-empty text; for example, a lead with an empty getPhone() hides it.
        boolean phoneVisibility = true;
        Log.d("beau_call", mEntityId + "   " + tt.getPhone() + " phone" + tt.getDianhua() + "电话" + tt.getShouji() + "手機");
        if ("lead".equals(mEntityId)) {
            phoneVisibility = TextUtils.isEmpty(tt.getPhone());
        } else if ("account".equals(mEntityId)) {
            phoneVisibility = TextUtils.isEmpty(tt.getDianhua());
        } else if ("contact".equals(mEntityId)) {
            phoneVisibility = TextUtils.isEmpty(tt.getShouji());
        }
        holder.getView(R.id.beau_call).setVisibility(phoneVisibility ? View.GONE : View.VISIBLE);


        Log.d("daodichubuchulai", "从这里走了1" + phoneVisibility);
        // Each menu button forwards this row's position and record. With no listener set, a tap
        // does nothing.
        holder.getView(R.id.beau_call).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("daodichubuchulai", "从这里走了2");
                if (null != mOnItemMenuClickListener) {
                    Log.d("daodichubuchulai", "从这里走了sdfnsdjfvbsdjkj");
                    mOnItemMenuClickListener.onClickPhone(ops, tt);


                }

            }
        });
        holder.getView(R.id.beau_chatter).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mOnItemMenuClickListener) {
                    mOnItemMenuClickListener.onClickChatter(ops, tt);
                }
            }
        });
        holder.getView(R.id.beau_edit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mOnItemMenuClickListener) {
                    mOnItemMenuClickListener.onClickEdit(ops, tt);
                }
            }
        });
        ImageView img = holder.getView(R.id.beau_follow);
        // Set on every bind, so a recycled icon always matches this record's follow state.
        img.setBackgroundResource(tt.ismefollow ? R.drawable.ico_beau_follow : R.drawable.ico_beau_follow_no);
        holder.getView(R.id.beau_follow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mOnItemMenuClickListener) {
                    mOnItemMenuClickListener.onClickFollow(ops, tt);
                }

            }
        });
        final int pp = holder.getPostion();
        // A tap on the row itself is sent to mOnClickItem rather than to the menu listener.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItem != null) {
                    mOnClickItem.onClickItem(pp, tt);
                }
            }
        });

    }

    /**
     * Moves the open row into slot 1, puts the new row in slot 0, then redraws. For example,
     * {3,-2} becomes {3,3} after the copy and {5,3} when row 5 opens, so row 5 stays open and row
     * 3 animates closed.
     */
    private void setCurrentSlideItem(int position) {
        System.arraycopy(mSlideItemArray, 0, mSlideItemArray, 1, 1);
        for (int i = 0; i < mSlideItemArray.length; i++) {
            Log.d("mSlideItemArray", "後面是" + mSlideItemArray[i]);

        }
        mSlideItemArray[0] = position;
        notifyDataSetChanged();
    }

    public void setOnItemMenuClickListener(onItemMenuClickListener listener) {
        this.mOnItemMenuClickListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_list_item;
    }

    /**
     * Callbacks for the four swipe-menu buttons. Each receives the row position and its record.
     */
    public interface onItemMenuClickListener {
        void onClickPhone(int pos, BeauListEntity tt);

        void onClickChatter(int pos, BeauListEntity tt);

        void onClickEdit(int pos, BeauListEntity tt);

        void onClickFollow(int pos, BeauListEntity tt);
    }

    public interface OnClickItem {
        void onClickItem(int position, BeauListEntity tt);
    }

    /**
     * Pairs a value's index with its parsed boolean. convert creates and reads these for each row
     * it binds.
     */
    public class check {
        public int checkposition;
        public boolean ischeck;

    }
}
