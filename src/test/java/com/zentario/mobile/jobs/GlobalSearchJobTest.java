package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.awaitStarted;
import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.model.MenuModel;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.search.SerachMoreActivity;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.torrimex.model.SearchResultEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Global search: the hits are grouped by object with a count, a group's "more" lists all of that
 * object's hits, and a hit opens its record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class GlobalSearchJobTest {

    private SignedIn app;

    @Before
    public void signIn() throws Exception {
        app = new SignedIn();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void hitsAreGroupedByObjectAndMoreListsThemAll() throws Exception {
        app.post("serviceName", "insert", "binding", app.binding, "objectApiName", "Account",
                "data", "[{\"name\":\"星河物流\"},{\"name\":\"星河电子\"},{\"name\":\"天津星河\"}]");
        Intent start = new Intent().putExtra("sort.filter", new ArrayList<MenuModel>());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, start).setup().get();
        ((TextView) search.findViewById(R.id.et_search_content)).setText("星河");
        search.findViewById(R.id.search_right).performClick();

        final ExpandableListView groups = (ExpandableListView) search.findViewById(R.id.search_ExpandableListViewlist);
        waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 3
                && "4".equals(text(group(groups, 0), R.id.search_group_num)));
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        assertEquals("客户", text(group(groups, 0), R.id.search_group_name));
        assertEquals(3, adapter.getChildrenCount(0));
        assertEquals("业务机会", text(group(groups, 1), R.id.search_group_name));
        assertEquals(View.GONE, group(groups, 1).findViewById(R.id.search_group_more).getVisibility());

        group(groups, 0).findViewById(R.id.search_group_more).performClick();
        Intent more = awaitStarted(search);
        assertEquals("001", more.getStringExtra("prefix"));
        SerachMoreActivity moreScreen = Robolectric.buildActivity(SerachMoreActivity.class, more).setup().get();
        final ListView list = (ListView) moreScreen.findViewById(R.id.search_more_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);

        list.getAdapter().getView(0, null, list).findViewById(R.id.search_more).performClick();
        Intent record = awaitStarted(moreScreen);
        assertEquals(BeauInfoActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(((SearchResultEntity.Group) adapter.getGroup(0)).list.get(0).id, record.getStringExtra("web"));
    }

    private static View group(ExpandableListView groups, int position) {
        return groups.getExpandableListAdapter().getGroupView(position, true, null, groups);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
