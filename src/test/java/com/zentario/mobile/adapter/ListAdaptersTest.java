package com.zentario.mobile.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.model.Jxmedel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.google.gson.Gson;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.Message;
import com.zentario.mobile.entity.market.MarketActivityEntity;
import com.zentario.mobile.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private static Jxmedel field(String name, String value) {
        Jxmedel m = new Jxmedel();
        m.setName(name);
        m.setValue(value);
        return m;
    }

    @Test
    public void fieldRowsShowNameAndValue() {
        listbrforeadapter adapter = new listbrforeadapter(parent.getContext(),
                Arrays.asList(field("姓名", "张三"), field("手机", "13800000000")));
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, parent);
        assertEquals("手机", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("13800000000", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void marketActivityRowsShowNameOwnerAndCounts() {
        MarketActivityListAdapter adapter = new MarketActivityListAdapter(parent.getContext());
        adapter.changeData(new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "{\"id\":\"m1\",\"name\":\"春季发布会\",\"owneridccname\":\"李四\",\"yqhyrs\":\"30\"}",
                MarketActivityEntity.class))));
        View row = adapter.getView(0, null, parent);
        assertEquals("春季发布会", text(row, R.id.market_item_name));
        assertEquals("李四", text(row, R.id.market_item_owner));
        assertEquals("30", text(row, R.id.market_item_yqhyrs));
        assertEquals("0", text(row, R.id.market_item_yqdrs));   // no count yet shows 0
        assertEquals("m1", adapter.getItem(0).getId());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesSurviveChangeDataWithTheSameListAgain() {
        List<Message> list = new ArrayList<>(Arrays.asList(new Message(), new Message()));
        MessageAdapter adapter = new MessageAdapter(parent.getContext(), null);
        assertEquals(0, adapter.getCount());
        adapter.changeData(list);
        adapter.changeData(list);   // callers pass the same list again after each reload
        assertEquals(2, adapter.getCount());
        assertEquals(2, list.size());
    }

    @Test
    public void menuFilterRowsAreCheckedForChoicesAndATapTogglesTheChoice() {
        MenuTabModel a = new MenuTabModel(), b = new MenuTabModel();
        a.tab_name = "客户";
        b.tab_name = "联系人";
        MenuFilterListAdapter adapter = new MenuFilterListAdapter(parent.getContext());
        adapter.changeData(new ArrayList<>(Arrays.asList(a, b)));
        adapter.changeChoices(new ArrayList<>(Arrays.asList(b)));

        View rowA = adapter.getView(0, null, parent);
        CheckedTextView textA = (CheckedTextView) rowA.findViewById(android.R.id.text1);
        assertEquals("客户", textA.getText().toString());
        assertFalse(textA.isChecked());
        assertTrue(((CheckedTextView) adapter.getView(1, null, parent).findViewById(android.R.id.text1)).isChecked());

        rowA.performClick();
        assertEquals(Arrays.asList(b, a), adapter.getChoices());
        adapter.getView(1, null, parent).performClick();
        assertEquals(Arrays.asList(a), adapter.getChoices());
    }

    @Test
    public void voteResultsShowAnOptionNobodyHasVotedFor() {
        UserManager.getManager().getUser().userId = "u1";
        DynamicAdapter adapter = new DynamicAdapter(parent.getContext());
        adapter.changeData(new ArrayList<>(Arrays.asList(new Gson().fromJson("{\"feedType\":\"V\",\"body\":\"团建去哪里\","
                + "\"polls\":[{\"option\":\"爬山\",\"optionUsers\":[\"u1\"]},{\"option\":\"露营\"}]}", DynamicModel.class))));
        ViewGroup options = (ViewGroup) adapter.getView(0, null, parent).findViewById(R.id.abcapoll);
        assertEquals(2, options.getChildCount());
        assertEquals("(0/1)", text(options.getChildAt(1), R.id.bili));
    }

    @Test
    public void aVotePostWithoutPollsShowsNoOptions() {
        DynamicAdapter adapter = new DynamicAdapter(parent.getContext());
        adapter.changeData(new ArrayList<>(Arrays.asList(new Gson().fromJson("{\"feedType\":\"V\",\"body\":\"团建去哪里\"}", DynamicModel.class))));
        assertEquals(0, ((ViewGroup) adapter.getView(0, null, parent).findViewById(R.id.abcapoll)).getChildCount());
    }
}
