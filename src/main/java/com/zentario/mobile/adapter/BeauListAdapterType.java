/*
 * Adapter that turns each BeauListEntity into one swipeable list row with up to ten label and
 * value lines, a checkbox case for single boolean values, and a menu of call, chatter, edit and
 * follow buttons. convert splits the entity's key string on '*' into values and its value string
 * on commas into labels, pairs them by index, and picks one of eleven visibility layouts by label
 * count. It then hides one line chosen by getIsname and re-applies the swipe-menu state. Swipe
 * state lives in mSlideItemArray, which convert reads and which setCurrentSlideItem and resetMenu
 * write, each followed by notifyDataSetChanged so every row is rebound. Clicks are forwarded to
 * the BeauListFragmentType objects held in mOnClickItem and mOnItemMenuClickListener, both read at
 * click time.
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
import com.zentario.mobile.view.fragment.BeauListFragmentType;
import com.zentario.mobile.weight.SwipeLayout;
import com.litesuits.android.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * CRM列表适配器
 */

public class BeauListAdapterType extends CommonAdapter<BeauListEntity> {
    /**
     * Set once by the constructor and compared in convert against "lead", "account" and "contact"
     * to pick which phone getter decides whether the call button shows; any other value keeps the
     * call button hidden.
     */
    private String mEntityId;


    //存放滑动位置,0:当前移出菜单的position,1:当前关闭菜单的position
    private int[] mSlideItemArray = {-1, -2};

    /**
     * Callback set for the four swipe-menu buttons; each call gets the position captured when the
     * row was bound and the bound entity. The adapter stores the listener as BeauListFragmentType
     * and calls these same method names on it.
     */
    public interface onItemMenuClickListener {

        /**
         * Sent from the click listener on the beau_edit view.
         */
        void onClickEdit(int position, BeauListEntity entity);

        /**
         * Sent from the click listener on the beau_follow image, whose icon reflects the entity's
         * ismefollow flag at bind time.
         */
        void onClickFollow(int position, BeauListEntity entity);

        /**
         * Sent from the click listener on the beau_chatter view.
         */
        void onClickChatter(int position, BeauListEntity entity);

        /**
         * Sent from the beau_call view, which is only visible when the phone field chosen by
         * mEntityId is non-empty.
         */
        void onClickPhone(int position, BeauListEntity entity);

    }

    /**
     * The context goes to CommonAdapter; entityId is kept for the call-button rule in convert.
     */
    public BeauListAdapterType(Context context, String entityId) {
        super(context);
        this.mEntityId = entityId;
    }

    /**
     * Receiver for whole-row clicks; while null, tapping a row does nothing.
     */
    private BeauListFragmentType mOnClickItem;

    public BeauListFragmentType getmOnClickItem() {
        return mOnClickItem;
    }

    /**
     * Can be set before or after rows are bound, because the row listeners read this field when
     * clicked, not when bound.
     */
    public void setmOnClickItem(BeauListFragmentType mOnClickItem) {
        this.mOnClickItem = mOnClickItem;
    }

    /**
     * Shape of the row-click callback; the stored field is typed as BeauListFragmentType, which
     * receives onClickItem.
     */
    public interface OnClickItem {
        void onClickItem(int position, BeauListEntity info);

    }


    /**
     * Receiver for the swipe-menu buttons, set through setOnItemMenuClickListener; a null value
     * makes every menu button a no-op.
     */
    private BeauListFragmentType mOnItemMenuClickListener;


    /**
     * Puts both swipe slots back to their initial -1 and -2 so convert takes the no-animation
     * close branch for rows whose position matches neither. The refresh runs only when a slot
     * actually changed, so calling this with no menu open costs nothing.
     */
    public void resetMenu() {
        if (mSlideItemArray[0] != -1 || mSlideItemArray[1] != -2) {
            mSlideItemArray[0] = -1;
            mSlideItemArray[1] = -2;
            // Rebinding makes convert re-apply the menu state from the reset array to each row.
            notifyDataSetChanged();//刷新数据
        }
    }

    /**
     * Builds label and value lists from the entity, fills the row by label count, hides the line
     * picked by getIsname, restores swipe state, then wires the five click listeners. Every list
     * index used below assumes values holds at least as many entries as labels.
     */
    @Override
    public void convert(ViewHolder holder, final BeauListEntity entity) {

        // Logging only; the null and empty checks below also only log and never stop the bind.
        Log.d("getValue", entity.getName() + "key  " + entity.getKey() + entity.getValue());
        // labels come from the value string and values from the key string; index i pairs label i
        // with value i.
        final List<String> labels = new ArrayList<>();

        List<String> values = new ArrayList<>();

        // Collects the index and flag of each value that is exactly "true" or "false".
        List<check> checkposition = new ArrayList<>();


        if (entity.getKey() == null | "".equals(entity.getKey())) {
            Log.d("pankong", "key是空的");
        }
        if (entity.getValue() == null | "".equals(entity.getValue())) {
            Log.d("pankong", "value是空的");

        }


        // Splits on a literal '*' (escaped for the regex) with limit -1 so empty fields are kept:
        // "a**b*" gives "a", "", "b", "". A null key becomes "", which still splits to one empty
        // element, so values always has at least one entry.
        String[] key = (entity.getKey() == null ? "" : entity.getKey()).split("\\*", -1);
        Log.d("keylenth", key.length + "::" + entity.getKey());
        Log.d("pankong", "key不是空的");
        // Null or empty gives no labels, which selects the name-and-date layout below. The default
        // split drops trailing empty fields, so "x,y," yields two entries.
        String[] name = TextUtils.isEmpty(entity.getValue()) ? new String[0] : entity.getValue().split(",");
        Log.d("pankong", "value不是空的");

        // Copies each key field into values, turning the literal text "null" into a single space
        // so the view shows a blank rather than that word.
        for (int i = 0; i < key.length; i++) {
            String valueItem = key[i];
            Log.d("value", valueItem + "sdcs" + key.length + (valueItem == "null"));


            if ("null".equals(valueItem)) {
                valueItem = " ";
            }
            values.add(valueItem);
            Log.d("pankong", "走到这里了为嘛出错");
        }


        //标准数据长度
        String itemname;
        // Longest label length seen, colon included, clamped to 8 after each step: labels "Name:"
        // (5) then "Telephone:" (10) give 5, then 10 clamped to 8.
        int standardLength = 0;
        // Each comma field loses its first and last characters and gains a colon, so "[Name]"
        // becomes "Name:"; every field therefore needs at least two characters.
        for (int i = 0; i < name.length; i++) {

            itemname = name[i].substring(1, name[i].length() - 1) + ":";

            labels.add(itemname);

            //取最长的值
            if (standardLength <= labels.get(i).length()) {
                standardLength = labels.get(i).length();
            }
            Log.d("dataitem", labels.get(i).length() + "   name  " + name.length + "长度是" + standardLength);
            if (standardLength > 8) {
                standardLength = 8;
            }


        }

        // Records only exact "true" or "false" values; for values "x", "true" one entry is added,
        // with position 1 and ischeck true.
        for (int i = 0; i < values.size(); i++) {

            Log.d("checkbox", "true" + ("true".equals(values.get(i))) + (values.get(i) == "true")
                    + "false" + ("false".equals(values.get(i))) + (values.get(i) == "false"));
            if ("true".equals(values.get(i)) | values.get(i) == "true") {

                check Checkbox = new check();
                Checkbox.checkposition = i;
                Checkbox.ischeck = true;
                checkposition.add(Checkbox);

            } else if ("false".equals(values.get(i)) | values.get(i) == "false") {
                check Checkbox = new check();
                Checkbox.checkposition = i;
                Checkbox.ischeck = false;
                checkposition.add(Checkbox);
            }
        }


        // tvname gets the entity name in every layout.
        holder.setText(R.id.tvname, entity.getName());


        // With no labels, tv1 shows the name and tv7 the creation date, and tv2 and rows 2 to 10
        // are hidden; ll1 and the box views keep whatever state they had.
        if (labels.size() < 1) {
            //赋值
            holder.setText(R.id.tv1, entity.getName());

            holder.setText(R.id.tv7, entity.getCreatedate());

            holder.setVisibility(R.id.tv2, View.GONE);
            holder.setVisibility(R.id.ll2, View.GONE);
            holder.setVisibility(R.id.ll3, View.GONE);
            holder.setVisibility(R.id.ll4, View.GONE);
            holder.setVisibility(R.id.ll5, View.GONE);
            holder.setVisibility(R.id.ll6, View.GONE);
            holder.setVisibility(R.id.ll7, View.GONE);
            holder.setVisibility(R.id.ll8, View.GONE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);

        }


        // One label: a value of "true" or "false" shows box1 checked or unchecked with tv2
        // blanked; any other value hides box1 and goes into tv2. Here tv1 is hidden when the value
        // equals "name", while the multi-label layouts test the label against "名称:".
        if (labels.size() == 1) {
            //赋值
            if ("true".equals(values.get(0)) | values.get(0) == "true") {
                holder.setVisibility(R.id.box1, View.VISIBLE);
                holder.setText(R.id.tv2, " ");
                holder.setCheckbox(R.id.box1, true);
            } else if ("false".equals(values.get(0)) | values.get(0) == "false") {
                holder.setVisibility(R.id.box1, View.VISIBLE);
                holder.setText(R.id.tv2, " ");
                holder.setCheckbox(R.id.box1, false);
            } else {
                holder.setVisibility(R.id.box1, View.GONE);
            }


            if ("name".equals(values.get(0))) {
                holder.setVisibility(R.id.tv1, View.GONE);
            } else {
                holder.setVisibility(R.id.tv1, View.VISIBLE);
            }

            holder.setText(R.id.tv1, labels.get(0));
            // Keeps "true" or "false" from being written over the blank set for the checkbox case.
            if (!"true".equals(values.get(0)) && !"false".equals(values.get(0))) {
                holder.setText(R.id.tv2, values.get(0));
            }

            holder.setVisibility(R.id.ll1, View.VISIBLE);

            holder.setVisibility(R.id.ll2, View.GONE);
            holder.setVisibility(R.id.ll3, View.GONE);
            holder.setVisibility(R.id.ll4, View.GONE);
            holder.setVisibility(R.id.ll5, View.GONE);
            holder.setVisibility(R.id.ll6, View.GONE);
            holder.setVisibility(R.id.ll7, View.GONE);
            holder.setVisibility(R.id.ll8, View.GONE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);

        }

        // Two or more labels all follow one pattern: hide box1 to boxN, hide tv1 when the first
        // label is "名称:", write N label and value pairs, show ll1 to llN and hide the remaining
        // rows.
        if (labels.size() == 2) {
            //赋值
            holder.setVisibility(R.id.box1, View.GONE);
            holder.setVisibility(R.id.box2, View.GONE);

            if ("名称:".equals(labels.get(0))) {
                holder.setVisibility(R.id.tv1, View.GONE);
            } else {
                holder.setVisibility(R.id.tv1, View.VISIBLE);
            }

            holder.setText(R.id.tv1, labels.get(0));
            holder.setText(R.id.tv2, values.get(0));
            holder.setText(R.id.tv3, labels.get(1));
            holder.setText(R.id.tv4, values.get(1));


            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.GONE);
            holder.setVisibility(R.id.ll4, View.GONE);
            holder.setVisibility(R.id.ll5, View.GONE);
            holder.setVisibility(R.id.ll6, View.GONE);
            holder.setVisibility(R.id.ll7, View.GONE);
            holder.setVisibility(R.id.ll8, View.GONE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);

        }
        // Three lines use tv1 to tv6, two ids per line.
        if (labels.size() == 3) {
            //赋值
            holder.setVisibility(R.id.box1, View.GONE);
            holder.setVisibility(R.id.box2, View.GONE);
            holder.setVisibility(R.id.box3, View.GONE);

            if ("名称:".equals(labels.get(0))) {
                holder.setVisibility(R.id.tv1, View.GONE);
            } else {
                holder.setVisibility(R.id.tv1, View.VISIBLE);
            }
            holder.setText(R.id.tv1, labels.get(0));
            holder.setText(R.id.tv2, values.get(0));
            holder.setText(R.id.tv3, labels.get(1));
            holder.setText(R.id.tv4, values.get(1));
            holder.setText(R.id.tv5, labels.get(2));
            holder.setText(R.id.tv6, values.get(2));

            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            holder.setVisibility(R.id.ll4, View.GONE);
            holder.setVisibility(R.id.ll5, View.GONE);
            holder.setVisibility(R.id.ll6, View.GONE);
            holder.setVisibility(R.id.ll7, View.GONE);
            holder.setVisibility(R.id.ll8, View.GONE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);


        }

        // From the fourth line on, ids follow the tvN1 label and tvN2 value pattern, such as tv41
        // and tv42.
        if (labels.size() == 4) {
            //赋值
            holder.setVisibility(R.id.box1, View.GONE);
            holder.setVisibility(R.id.box2, View.GONE);
            holder.setVisibility(R.id.box3, View.GONE);
            holder.setVisibility(R.id.box4, View.GONE);

            if ("名称:".equals(labels.get(0))) {
                holder.setVisibility(R.id.tv1, View.GONE);
            } else {
                holder.setVisibility(R.id.tv1, View.VISIBLE);
            }
            holder.setText(R.id.tv1, labels.get(0));
            holder.setText(R.id.tv2, values.get(0));
            holder.setText(R.id.tv3, labels.get(1));
            holder.setText(R.id.tv4, values.get(1));
            holder.setText(R.id.tv5, labels.get(2));
            holder.setText(R.id.tv6, values.get(2));
            holder.setText(R.id.tv41, labels.get(3));
            holder.setText(R.id.tv42, values.get(3));

            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            holder.setVisibility(R.id.ll4, View.VISIBLE);
            holder.setVisibility(R.id.ll5, View.GONE);
            holder.setVisibility(R.id.ll6, View.GONE);
            holder.setVisibility(R.id.ll7, View.GONE);
            holder.setVisibility(R.id.ll8, View.GONE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);


        }


        // Five lines, adding tv51 and tv52.
        if (labels.size() == 5) {
            //赋值
            holder.setVisibility(R.id.box1, View.GONE);
            holder.setVisibility(R.id.box2, View.GONE);
            holder.setVisibility(R.id.box3, View.GONE);
            holder.setVisibility(R.id.box4, View.GONE);
            holder.setVisibility(R.id.box5, View.GONE);

            if ("名称:".equals(labels.get(0))) {
                holder.setVisibility(R.id.tv1, View.GONE);
            } else {
                holder.setVisibility(R.id.tv1, View.VISIBLE);
            }
            holder.setText(R.id.tv1, labels.get(0));
            holder.setText(R.id.tv2, values.get(0));
            holder.setText(R.id.tv3, labels.get(1));
            holder.setText(R.id.tv4, values.get(1));
            holder.setText(R.id.tv5, labels.get(2));
            holder.setText(R.id.tv6, values.get(2));
            holder.setText(R.id.tv41, labels.get(3));
            holder.setText(R.id.tv42, values.get(3));
            holder.setText(R.id.tv51, labels.get(4));
            holder.setText(R.id.tv52, values.get(4));

            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            holder.setVisibility(R.id.ll4, View.VISIBLE);
            holder.setVisibility(R.id.ll5, View.VISIBLE);
            holder.setVisibility(R.id.ll6, View.GONE);
            holder.setVisibility(R.id.ll7, View.GONE);
            holder.setVisibility(R.id.ll8, View.GONE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);


        }
        // Six lines, adding tv61 and tv62.
        if (labels.size() == 6) {
            //赋值
            holder.setVisibility(R.id.box1, View.GONE);
            holder.setVisibility(R.id.box2, View.GONE);
            holder.setVisibility(R.id.box3, View.GONE);
            holder.setVisibility(R.id.box4, View.GONE);
            holder.setVisibility(R.id.box5, View.GONE);
            holder.setVisibility(R.id.box6, View.GONE);

            if ("名称:".equals(labels.get(0))) {
                holder.setVisibility(R.id.tv1, View.GONE);
            } else {
                holder.setVisibility(R.id.tv1, View.VISIBLE);
            }
            holder.setText(R.id.tv1, labels.get(0));
            holder.setText(R.id.tv2, values.get(0));
            holder.setText(R.id.tv3, labels.get(1));
            holder.setText(R.id.tv4, values.get(1));
            holder.setText(R.id.tv5, labels.get(2));
            holder.setText(R.id.tv6, values.get(2));
            holder.setText(R.id.tv41, labels.get(3));
            holder.setText(R.id.tv42, values.get(3));
            holder.setText(R.id.tv51, labels.get(4));
            holder.setText(R.id.tv52, values.get(4));
            holder.setText(R.id.tv61, labels.get(5));
            holder.setText(R.id.tv62, values.get(5));


            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            holder.setVisibility(R.id.ll4, View.VISIBLE);
            holder.setVisibility(R.id.ll5, View.VISIBLE);
            holder.setVisibility(R.id.ll6, View.VISIBLE);
            holder.setVisibility(R.id.ll7, View.GONE);
            holder.setVisibility(R.id.ll8, View.GONE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);


        }
        // Seven lines, adding tv71 and tv72.
        if (labels.size() == 7) {
            holder.setVisibility(R.id.box1, View.GONE);
            holder.setVisibility(R.id.box2, View.GONE);
            holder.setVisibility(R.id.box3, View.GONE);
            holder.setVisibility(R.id.box4, View.GONE);
            holder.setVisibility(R.id.box5, View.GONE);
            holder.setVisibility(R.id.box6, View.GONE);
            holder.setVisibility(R.id.box7, View.GONE);

            if ("名称:".equals(labels.get(0))) {
                holder.setVisibility(R.id.tv1, View.GONE);
            } else {
                holder.setVisibility(R.id.tv1, View.VISIBLE);
            }
            holder.setText(R.id.tv1, labels.get(0));
            holder.setText(R.id.tv2, values.get(0));
            holder.setText(R.id.tv3, labels.get(1));
            holder.setText(R.id.tv4, values.get(1));
            holder.setText(R.id.tv5, labels.get(2));
            holder.setText(R.id.tv6, values.get(2));
            holder.setText(R.id.tv41, labels.get(3));
            holder.setText(R.id.tv42, values.get(3));
            holder.setText(R.id.tv51, labels.get(4));
            holder.setText(R.id.tv52, values.get(4));
            holder.setText(R.id.tv61, labels.get(5));
            holder.setText(R.id.tv62, values.get(5));
            holder.setText(R.id.tv71, labels.get(6));
            holder.setText(R.id.tv72, values.get(6));

            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            holder.setVisibility(R.id.ll4, View.VISIBLE);
            holder.setVisibility(R.id.ll5, View.VISIBLE);
            holder.setVisibility(R.id.ll6, View.VISIBLE);
            holder.setVisibility(R.id.ll7, View.VISIBLE);
            holder.setVisibility(R.id.ll8, View.GONE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);

        }


        // Eight lines, adding tv81 and tv82.
        if (labels.size() == 8) {
            holder.setVisibility(R.id.box1, View.GONE);
            holder.setVisibility(R.id.box2, View.GONE);
            holder.setVisibility(R.id.box3, View.GONE);
            holder.setVisibility(R.id.box4, View.GONE);
            holder.setVisibility(R.id.box5, View.GONE);
            holder.setVisibility(R.id.box6, View.GONE);
            holder.setVisibility(R.id.box7, View.GONE);
            holder.setVisibility(R.id.box8, View.GONE);
            if ("名称:".equals(labels.get(0))) {
                holder.setVisibility(R.id.tv1, View.GONE);
            } else {
                holder.setVisibility(R.id.tv1, View.VISIBLE);
            }
            holder.setText(R.id.tv1, labels.get(0));
            holder.setText(R.id.tv2, values.get(0));
            holder.setText(R.id.tv3, labels.get(1));
            holder.setText(R.id.tv4, values.get(1));
            holder.setText(R.id.tv5, labels.get(2));
            holder.setText(R.id.tv6, values.get(2));
            holder.setText(R.id.tv41, labels.get(3));
            holder.setText(R.id.tv42, values.get(3));
            holder.setText(R.id.tv51, labels.get(4));
            holder.setText(R.id.tv52, values.get(4));
            holder.setText(R.id.tv61, labels.get(5));
            holder.setText(R.id.tv62, values.get(5));
            holder.setText(R.id.tv71, labels.get(6));
            holder.setText(R.id.tv72, values.get(6));
            holder.setText(R.id.tv81, labels.get(7));
            holder.setText(R.id.tv82, values.get(7));
            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            holder.setVisibility(R.id.ll4, View.VISIBLE);
            holder.setVisibility(R.id.ll5, View.VISIBLE);
            holder.setVisibility(R.id.ll6, View.VISIBLE);
            holder.setVisibility(R.id.ll7, View.VISIBLE);
            holder.setVisibility(R.id.ll8, View.VISIBLE);
            holder.setVisibility(R.id.ll9, View.GONE);
            holder.setVisibility(R.id.ll10, View.GONE);
        }

        // Nine lines, adding tv91 and tv92; only ll10 stays hidden.
        if (labels.size() == 9) {
            holder.setVisibility(R.id.box1, View.GONE);
            holder.setVisibility(R.id.box2, View.GONE);
            holder.setVisibility(R.id.box3, View.GONE);
            holder.setVisibility(R.id.box4, View.GONE);
            holder.setVisibility(R.id.box5, View.GONE);
            holder.setVisibility(R.id.box6, View.GONE);
            holder.setVisibility(R.id.box7, View.GONE);
            holder.setVisibility(R.id.box8, View.GONE);
            holder.setVisibility(R.id.box9, View.GONE);
            if ("名称:".equals(labels.get(0))) {
                holder.setVisibility(R.id.tv1, View.GONE);
            } else {
                holder.setVisibility(R.id.tv1, View.VISIBLE);
            }
            holder.setText(R.id.tv1, labels.get(0));
            holder.setText(R.id.tv2, values.get(0));
            holder.setText(R.id.tv3, labels.get(1));
            holder.setText(R.id.tv4, values.get(1));
            holder.setText(R.id.tv5, labels.get(2));
            holder.setText(R.id.tv6, values.get(2));
            holder.setText(R.id.tv41, labels.get(3));
            holder.setText(R.id.tv42, values.get(3));
            holder.setText(R.id.tv51, labels.get(4));
            holder.setText(R.id.tv52, values.get(4));
            holder.setText(R.id.tv61, labels.get(5));
            holder.setText(R.id.tv62, values.get(5));
            holder.setText(R.id.tv71, labels.get(6));
            holder.setText(R.id.tv72, values.get(6));
            holder.setText(R.id.tv81, labels.get(7));
            holder.setText(R.id.tv82, values.get(7));
            holder.setText(R.id.tv91, labels.get(8));
            holder.setText(R.id.tv92, values.get(8));
            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            holder.setVisibility(R.id.ll4, View.VISIBLE);
            holder.setVisibility(R.id.ll5, View.VISIBLE);
            holder.setVisibility(R.id.ll6, View.VISIBLE);
            holder.setVisibility(R.id.ll7, View.VISIBLE);
            holder.setVisibility(R.id.ll8, View.VISIBLE);
            holder.setVisibility(R.id.ll9, View.VISIBLE);
            holder.setVisibility(R.id.ll10, View.GONE);
        }


        // The layout has ten lines, so only the first ten pairs are shown: with twelve labels,
        // labels 11 and 12 are not displayed.
        if (labels.size() >= 10) {
            holder.setVisibility(R.id.box1, View.GONE);
            holder.setVisibility(R.id.box2, View.GONE);
            holder.setVisibility(R.id.box3, View.GONE);
            holder.setVisibility(R.id.box4, View.GONE);
            holder.setVisibility(R.id.box5, View.GONE);
            holder.setVisibility(R.id.box6, View.GONE);
            holder.setVisibility(R.id.box7, View.GONE);
            holder.setVisibility(R.id.box8, View.GONE);
            holder.setVisibility(R.id.box9, View.GONE);
            holder.setVisibility(R.id.box10, View.GONE);
            if ("名称:".equals(labels.get(0))) {
                holder.setVisibility(R.id.tv1, View.GONE);
            } else {
                holder.setVisibility(R.id.tv1, View.VISIBLE);
            }
            holder.setText(R.id.tv1, labels.get(0));
            holder.setText(R.id.tv2, values.get(0));
            holder.setText(R.id.tv3, labels.get(1));
            holder.setText(R.id.tv4, values.get(1));
            holder.setText(R.id.tv5, labels.get(2));
            holder.setText(R.id.tv6, values.get(2));
            holder.setText(R.id.tv41, labels.get(3));
            holder.setText(R.id.tv42, values.get(3));
            holder.setText(R.id.tv51, labels.get(4));
            holder.setText(R.id.tv52, values.get(4));
            holder.setText(R.id.tv61, labels.get(5));
            holder.setText(R.id.tv62, values.get(5));
            holder.setText(R.id.tv71, labels.get(6));
            holder.setText(R.id.tv72, values.get(6));
            holder.setText(R.id.tv81, labels.get(7));
            holder.setText(R.id.tv82, values.get(7));
            holder.setText(R.id.tv91, labels.get(8));
            holder.setText(R.id.tv92, values.get(8));
            holder.setText(R.id.tv101, labels.get(9));
            holder.setText(R.id.tv102, values.get(9));
            holder.setVisibility(R.id.ll1, View.VISIBLE);
            holder.setVisibility(R.id.ll2, View.VISIBLE);
            holder.setVisibility(R.id.ll3, View.VISIBLE);
            holder.setVisibility(R.id.ll4, View.VISIBLE);
            holder.setVisibility(R.id.ll5, View.VISIBLE);
            holder.setVisibility(R.id.ll6, View.VISIBLE);
            holder.setVisibility(R.id.ll7, View.VISIBLE);
            holder.setVisibility(R.id.ll8, View.VISIBLE);
            holder.setVisibility(R.id.ll9, View.VISIBLE);
            holder.setVisibility(R.id.ll10, View.VISIBLE);
        }


        holder.setVisibility(R.id.llname, View.VISIBLE);
        if (entity.getIsname() == 1) {

            holder.setVisibility(R.id.ll1, View.GONE);

        } else if (entity.getIsname() == 2) {
            holder.setVisibility(R.id.ll2, View.GONE);
        } else if (entity.getIsname() == 3) {
            holder.setVisibility(R.id.ll3, View.GONE);
        } else if (entity.getIsname() == 4) {
            holder.setVisibility(R.id.ll4, View.GONE);

        } else if (entity.getIsname() == 5) {
            holder.setVisibility(R.id.ll5, View.GONE);
        } else if (entity.getIsname() == 6) {
            holder.setVisibility(R.id.ll6, View.GONE);
        } else if (entity.getIsname() == 7) {
            holder.setVisibility(R.id.ll7, View.GONE);
        } else if (entity.getIsname() == 8) {
            holder.setVisibility(R.id.ll8, View.GONE);

        } else if (entity.getIsname() == 9) {
            holder.setVisibility(R.id.ll9, View.GONE);
        } else if (entity.getIsname() == 10) {
            holder.setVisibility(R.id.ll10, View.GONE);
        } else {
            holder.setVisibility(R.id.llname, View.GONE);
        }


        // The swipe state is set on every bind, because the array, not the view, is the record of
        // which row is open.
        SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipe);


        // Slot 0 holds the row whose menu was last opened and slot 1 the row opened before it;
        // after a swipe every row is rebound, so the newest row opens, the previous one animates
        // closed and all others close without animation.
        if (mSlideItemArray[0] == holder.getPostion()) {//这个位置移出了菜单
            swipeLayout.openMenu();
        } else if (mSlideItemArray[1] == holder.getPostion()) {//这个位置关闭了菜单
            swipeLayout.closeMenu();
        } else {//这个位置直接关闭菜单,无动画
            swipeLayout.cloaseMenuWithOutAnt();
        }
        // Position captured at bind time, so the listener below reports the row this view was
        // bound for.
        final int cPostion = holder.getPostion();
        //观察滑动打开更多和关闭状态
        swipeLayout.setOnSwipeSlideListener(new SwipeLayout.OnSwipeSlideListener() {
            // Opening pushes this position into slot 0 and moves the old slot 0 into slot 1: from
            // -1 and -2, opening row 3 gives 3 and -1; then opening row 5 gives 5 and 3, so row 3
            // animates shut.
            @Override
            public void onOpen(SwipeLayout view) {
                setCurrentSlideItem(cPostion);//修改position,实现是全部关闭还是部分关闭.
            }

            // Closing leaves the array unchanged, so the position stays in slot 0 until another
            // row opens or resetMenu runs.
            @Override
            public void onClose(SwipeLayout view) {
            }

        });

        // Logging only.
        Log.d("beau_call", mEntityId + "   " + entity.getPhone() + " phone" + entity.getDianhua() + "电话" + entity.getShouji() + "手機");

        // Starts hidden; only the three known entity ids pick a phone getter, and a null or empty
        // value keeps the button hidden.
        boolean hiddenBtnCall = true;
        if ("lead".equals(mEntityId)) {
            hiddenBtnCall = TextUtils.isEmpty(entity.getPhone());
        } else if ("account".equals(mEntityId)) {
            hiddenBtnCall = TextUtils.isEmpty(entity.getDianhua());
        } else if ("contact".equals(mEntityId)) {
            hiddenBtnCall = TextUtils.isEmpty(entity.getShouji());
        }
        // Visibility is set both ways on every bind, so a value from an earlier bind never carries
        // over.
        holder.getView(R.id.beau_call).setVisibility(hiddenBtnCall ? View.GONE : View.VISIBLE);
        Log.d("daodichubuchulai", "从这里走了1" + hiddenBtnCall);
        // Shared by the four menu-button listeners below, all of which report the same bind-time
        // position.
        final int position = cPostion;
        // Forwards only when a menu listener is set.
        holder.getView(R.id.beau_call).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.d("daodichubuchulai", "从这里走了2");
                if (mOnItemMenuClickListener != null) {
                    Log.d("daodichubuchulai", "从这里走了sdfnsdjfvbsdjkj");
                    mOnItemMenuClickListener.onClickPhone(position, entity);
                }
            }
        });

        // Forwards the chatter tap with the bound position and entity.
        holder.getView(R.id.beau_chatter).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mOnItemMenuClickListener != null) {
                    mOnItemMenuClickListener.onClickChatter(position, entity);
                }
            }
        });

        // Forwards the edit tap with the bound position and entity.
        holder.getView(R.id.beau_edit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mOnItemMenuClickListener != null) {
                    mOnItemMenuClickListener.onClickEdit(position, entity);
                }
            }
        });

        // The follow icon is chosen from the entity's public ismefollow field on every bind; the
        // tap only notifies the listener and does not change the icon itself.
        ImageView followImage = (ImageView) holder.getView(R.id.beau_follow);
        followImage.setBackgroundResource(entity.ismefollow ? R.drawable.ico_beau_follow : R.drawable.ico_beau_follow_no);
        holder.getView(R.id.beau_follow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mOnItemMenuClickListener != null) {
                    mOnItemMenuClickListener.onClickFollow(position, entity);
                }
            }
        });

        // Bind-time position used by the whole-row click below.
        final int lastPosition = holder.getPostion();
        // A tap on the row body goes to mOnClickItem.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mOnClickItem != null) {
                    mOnClickItem.onClickItem(lastPosition, entity);
                }
            }
        });


    }


    //设置position.前移
    private void setCurrentSlideItem(int position) {

        // Overlapping arraycopy within one array behaves as if through a temporary copy, so slot 0
        // moves to slot 1: with 3 and -1 and position 5, the array becomes 3, 3 and then 5, 3
        // after the next assignment.
        System.arraycopy(mSlideItemArray, 0, mSlideItemArray, 1, 1);//前移

        // Logging only.
        for (int i = 0; i < mSlideItemArray.length; i++) {
            Log.d("mSlideItemArray", "後面是" + mSlideItemArray[i]);

        }
        // The newly opened row becomes slot 0; the refresh that follows rebinds every row so each
        // picks its open, animated-close or plain-close branch.
        mSlideItemArray[0] = position;

        //刷新数据
        notifyDataSetChanged();

    }

    /**
     * Replaces the menu target; existing rows pick it up without rebinding because their listeners
     * read the field when clicked.
     */
    public void setOnItemMenuClickListener(BeauListFragmentType listener) {

        mOnItemMenuClickListener = listener;
    }


    /**
     * The row layout must contain every id convert uses: tv1 to tv102, ll1 to ll10, box1 to box10,
     * llname, swipe and the four beau_ views.
     */
    @Override
    public int getLayoutId() {
        return R.layout.beau_list_item_type;
    }

    /**
     * Pairs a value index with whether that value was "true"; being a non-static inner class, each
     * instance also holds a reference to its adapter.
     */
    public class check {
        public int checkposition;
        public boolean ischeck;

    }
}
