/*
 * Lets the user pick coworkers to add to a chat group, or to a new one when no group id is passed,
 * and returns their chat user names to the calling activity. `init` reads the fragment arguments,
 * loads the current members of an existing group from `EMGroupManager` and wires the title bar and
 * the letter side bar. Each loaded page of coworkers is sorted by name initial in `refreshData`
 * and shown by the inner adapter. The adapter's check boxes add or remove names in `checkIds`, and
 * `save` sends that list back as the `newmembers` extra with `RESULT_OK`.
 */
package com.zentario.mobile.view.im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CoworkerListAdapter;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.PinyinUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.main.fragment.CoworkerListFragment;
import com.zentario.mobile.weight.SideBar;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupPickFragment extends CoworkerListFragment {
    private Button leftbutton;
    private Button left_image;
    private TextView centertv;
    private TextView righttv;

    /**
     * Language read once when the fragment is built; the adapter uses it to pick the toast text
     * when a user tries to add themselves.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * Set to true in `init` only when the arguments carry no `groupId`.
     */
    protected boolean isCreatingNewGroup;
    /**
     * Chat user names already in the group; `init` never leaves this null, so the adapter can loop
     * over it without a null check.
     */
    private List<String> exitingMembers;
    private String groupName;
    private String groupId;
    private List<CoworkerEntity> sortdata;
    private MySubListAdapter mAdapter;
    /**
     * Chat user names ticked in this session, in click order; the check box listeners write it and
     * `save` reads it.
     */
    private List<String> checkIds = new ArrayList<String>();

    @Bind(R.id.cower_sidrbar)
    SideBar sideBar;
    @Override
    public void init() {
        super.init();
        leftbutton = (Button) findViewById(R.id.allbtn);
        leftbutton.setVisibility(View.GONE);
        left_image = (Button) findViewById(R.id.left_image111);
        left_image.setVisibility(View.VISIBLE);
        centertv = (TextView) findViewById(R.id.bar_title_text);
        // 完成
        righttv = (TextView) findViewById(R.id.groupTextView);

        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
            righttv.setText("Save");
            centertv.setText("Colleague");
        } else {
            righttv.setText("确定");
            centertv.setText("选择同事");
        }
        righttv.setTextColor(Color.WHITE);

        righttv.setVisibility(View.VISIBLE);


        righttv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();

            }
        });
        left_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        // Must run before the `groupId` test, or `groupId` would still be null and every call
        // would be treated as creating a new group.
        initArg();
        if (groupId == null) {
            isCreatingNewGroup = true;
        } else {
            // 获取已存在的人员
            exitingMembers = EMGroupManager.getInstance()
                    .getGroup(groupId).getMembers(); // 获取群成员
        }
        // Covers the new-group case and a group that returns no member list, giving an empty list
        // instead.
        if (exitingMembers == null) {
            exitingMembers = new ArrayList<String>();
        }

        // Turns off loading more pages for this picker.
        mLoadMoreLayout.setEnabled(false);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @SuppressLint("NewApi")
            @Override
            public void onTouchingLetterChanged(String s) {
                if (mAdapter == null) {
                    return;
                }
                // The touched letter's char code is matched against each row's uppercased initial;
                // -1 means no name starts with that letter, so the list does not scroll.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });
    }

    @Override
    public void onEventMainThread(CoworkerEventList.CoworkerListEvent event) {
        // Both progress indicators are stopped before the error check, so they end on failure as
        // well as on success.
        headerbar.completeProgress();
        mRefreshLayout.refreshComplete();
        if (event.isError()) {
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        } else {

            refreshData(event.getData());
        }
    }

    private void initArg() {
        Bundle arg = getArguments();
        if (arg != null) {
            groupName = arg.getString("groupName");
            groupId = arg.getString("groupId");
        }
    }

    @Override
    protected void refreshData(List<CoworkerEntity> data) {
        // Sorts the received list in place, since `sortdata` refers to the same list; if the
        // comparator throws (for example on an empty name), the trace is printed and the data is
        // used unsorted.
        try {

            NameComParatorc paratorc = new NameComParatorc();

            this.sortdata = data;

            Collections.sort(this.sortdata, paratorc);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mAdapter == null) {
            mAdapter = new MySubListAdapter(mContext);
            mListView.setAdapter(mAdapter);
        }

        // A refresh replaces the rows, otherwise the page is appended; each page is sorted on its
        // own, so appended pages are not merged into one alphabetical order.
        if (isFromRefresh()) {
            mContactes.clear();
            mContactes.addAll(this.sortdata);
            mAdapter.changeData(this.sortdata);
        } else {
            mContactes.addAll(this.sortdata);
            mAdapter.addData(this.sortdata);
        }

    }

    /**
     * Same result as `save()`; called from the header bar's right click. With nothing ticked it
     * returns an empty array.
     */
    public void save(View v) {
        LogUtils.d("imchat", "新增成员个数:" + checkIds.size());

        // 返回新增的成员
        getActivity().setResult(
                Activity.RESULT_OK,
                new Intent().putExtra("newmembers", checkIds.toArray(new String[0])));
        getActivity().finish();
    }

    public void save() {
        LogUtils.d("imchat", "新增成员个数:" + checkIds.size());

        // 返回新增的成员
        getActivity().setResult(
                Activity.RESULT_OK,
                new Intent().putExtra("newmembers", checkIds.toArray(new String[0])));
        getActivity().finish();
    }

    private class MySubListAdapter extends CoworkerListAdapter {

        /**
         * 新增的成员
         */
        public List<String> getToBeAddMembers() {
            return checkIds;
        }

        public MySubListAdapter(Context context) {
            super(context);
        }

        @Override
        public void convert(ViewHolder holder, CoworkerEntity item) {
            // Rows are recycled views, so every field and listener of the check box is reset here
            // for the current item.
            final int postion = holder.getPostion();
            ImageView im = holder.getView(R.id.contact_item_name);
            // 获取当前列表项id
            final String mIds = item.getId();

            String urlstring = UrlTools.getTopImage(item.getId());
            // Picks the avatar color by row, for example row 7 with 5 colors uses index 2.
            int colorIndex = holder.getPostion() % colors.length;
            UserUtils.setLogoRound(urlstring, im, colors[colorIndex],
                    item.getNickRowName(), mContext);
            holder.setText(R.id.contact_item_logo, item.getName());

            final CheckBox ch = holder.getView(R.id.checkbox);
            ch.setClickable(true);

            // Existing members show as checked and get no listener, so toggling them never changes
            // `checkIds`.
            if (hasInExit(item.getHxusername())) {
                ch.setButtonDrawable(R.drawable.em_checkbox_bg_selector);
                // The listener is cleared before `setChecked`; otherwise a recycled row's old
                // listener would fire and toggle the previous user's entry in `checkIds`.
                ch.setOnCheckedChangeListener(null);
                ch.setChecked(true);
            } else {
                ch.setButtonDrawable(R.drawable.em_checkbox_bg_selector);
                ch.setOnCheckedChangeListener(null);
                ch.setChecked(false);
                // Restores the tick state from `checkIds`, because the recycled view may carry
                // another row's state.
                if (hasInChecked(item.getHxusername())) {
                    ch.setChecked(true);
                } else {
                    ch.setChecked(false);
                }
                final String userHxName = item.getHxusername();
                ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Compares the signed-in user id with the item's id, not its chat name. A
                        // user who ticks themselves is unticked, made unclickable and warned, and
                        // nothing is added.
                        if (RunTimeManager.getInstance().getUserId()
                                .equals(mIds)) {

                            ch.setClickable(false);
                            ch.setChecked(false);
                            if ("en".equals(mEns)) {
                                Toast.makeText(
                                        mContext,
                                        "Sorry, you can not add yourself",
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(mContext,
                                        "对不起，不能添加自己",
                                        Toast.LENGTH_LONG).show();
                            }
                            return;
                        }
                        // Toggles by current membership in `checkIds` rather than by `isChecked`.
                        if (hasInChecked(userHxName)) {
                            checkIds.remove(userHxName);
                        } else {
                            checkIds.add(userHxName);
                        }
                    }
                });

            }
            // Only the first entry of the existing members gets a disabled box; see `hasCheck`.
            if (hasCheck(item.getHxusername())) {

                ch.setEnabled(false);
            } else {
                ch.setEnabled(true);
            }

            // Shows the letter header only on the first row with this initial, for example rows
            // "An", "Bo", "Bi": "Bi" at 2 finds 'B' first at 1, so its header is hidden.
            if (postion==getPositionForSection(getSectionForPosition(item))) {
                holder.setVisibility(R.id.llbigA, View.VISIBLE);
                holder.setText(R.id.bigA,PinyinUtils.cn2FirstSpellx(mData.get(postion).getName()).toUpperCase().substring(0,1));
            }else {
                holder.setVisibility(R.id.llbigA, View.GONE);
            }



        }

        /**
         * The row's chat name is trimmed before comparing; the member names are compared as
         * stored.
         */
        private boolean hasInExit(String id) {
            for (String exitid : exitingMembers) {
                if (StringUtils.equals(id.trim(), exitid)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * True only when the name equals the first existing member; an empty list makes `get(0)`
         * throw, which is swallowed, so the result is false.
         */
        private boolean hasCheck(String id) {
            try {
                if (StringUtils.equals(id.trim(), exitingMembers.get(0))) {
                    return true;
                }
            } catch (Exception e) {
            }

            return false;
        }

        /**
         * Returns the char code of the uppercased first initial, for example 90 for 'Z', as the
         * value `getPositionForSection` expects.
         */
        public int getSectionForPosition(CoworkerEntity entity) {
            String firstSpell = PinyinUtils.cn2FirstSpellx(entity.getName());
            return firstSpell.toUpperCase().charAt(0);
        }




        // 返回首字母与所给字母相同的第一项位置，没有则返回 -1
        public int getPositionForSection(int section) {
            // Linear scan over the loaded rows; rows with a null name are skipped.
            for (int i = 0; i < getCount(); i++) {
                if (mData.get(i).getName() != null
                        && PinyinUtils.cn2FirstSpellx(mData.get(i).getName()).toUpperCase().charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Prints every ticked name to standard output before the `contains` check.
         */
        private boolean hasInChecked(String id) {
            StringBuilder sb = new StringBuilder();
            sb.append("当前人员：");
            for (String str : checkIds) {
                sb.append(str);
                sb.append("#");
            }
            System.out.println(sb.toString());
            if (checkIds.contains(id)) {

                return true;
            } else {
                return false;
            }

        }

        @Override
        public int getLayoutId() {
            return R.layout.contact_list_select;
        }

    }

    /**
     * Orders coworkers only by the pinyin initial of the first character of their name.
     */
    private class NameComParatorc implements Comparator<CoworkerEntity> {

        @Override
        public int compare(CoworkerEntity object1,
                           CoworkerEntity object2) {

            // The two objects are read in swapped order and the comparison is reversed again at
            // the end, so the result is ascending; names with the same initial keep their order
            // because `Collections.sort` is stable.
            String name1 = object2.getName().substring(0, 1);
            String name2 = object1.getName().substring(0, 1);
            String converterToFirstSpell1 = PinyinUtils.converterToFirstSpell(name1);
            String converterToFirstSpell2 = PinyinUtils.converterToFirstSpell(name2);

            return converterToFirstSpell2.compareTo(converterToFirstSpell1);
        }
    }

    /**
     * Header bar back action: closes the activity without setting a result.
     */
    @Override
    public void onClickLeft(View view) {
        getActivity().finish();
    }

    /**
     * Header bar confirm action, going through `save(View)`.
     */
    @Override
    public void onClickRight(View view){
        save(view);
    }

}
