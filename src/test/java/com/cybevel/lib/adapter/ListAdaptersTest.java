/*
 * Exercises a ListView adapter and a recycler adapter built on BaseListAdapter and
 * BaseRecyclerAdapter, each binding strings into plain TextViews. refresh replaces the adapter's
 * items and append adds to them. After each change the main looper is idled so the views lay out
 * and their children can be read by index. The recycler test also checks the click and long-click
 * listeners, and how WrapRecyclerView places header and footer views around one shared adapter,
 * including views added after setAdapter.
 */
package com.cybevel.lib.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.lib.widget.WrapRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListAdaptersTest {

    /**
     * Keeps the row's TextView directly, so binding needs no view lookup.
     */
    static final class TextHolder extends SimpleViewHolder {
        final TextView text;

        TextHolder(TextView view) {
            super(view);
            text = view;
        }
    }

    /**
     * created counts onCreateViewHolder calls, which lets the test tell a reused row from a newly
     * made one.
     */
    static final class NameAdapter extends BaseListAdapter<String, TextHolder> {
        int created;

        NameAdapter(Context context) {
            super(context);
        }

        @Override
        protected TextHolder onCreateViewHolder(int position, ViewGroup parent, int viewType) {
            created++;
            return new TextHolder(new TextView(context));
        }

        @Override
        protected void onBindViewHolder(int position, String item, TextHolder holder) {
            holder.text.setText(item);
        }
    }

    static final class NameRecyclerAdapter extends BaseRecyclerAdapter<String> {
        NameRecyclerAdapter(Context context) {
            super(context);
        }

        @Override
        protected View onCreateItemView(ViewGroup parent, int viewType) {
            return new TextView(context);
        }

        @Override
        protected void onBindItemView(View itemView, int position, String item) {
            ((TextView) itemView).setText(item);
        }
    }

    private static String text(ViewGroup group, int child) {
        return ((TextView) group.getChildAt(child)).getText().toString();
    }

    /**
     * Setting the content view only schedules layout; idling the main looper runs it, so
     * getChildCount and getChildAt see the rows.
     */
    private static void layout(Activity activity, View list) {
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listAdapterRefreshesAppendsAndReusesItsRows() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ListView listView = new ListView(activity);
        NameAdapter adapter = new NameAdapter(activity);
        listView.setAdapter(adapter);
        // refresh supplies two items and append a third, which gives three rows with the appended
        // item last.
        adapter.refresh(Arrays.asList("甲", "乙"));
        adapter.append(Arrays.asList("丙"));
        layout(activity, listView);
        assertEquals(3, listView.getChildCount());
        assertEquals("丙", text(listView, 2));

        // Passing row 0 back as the convert view for position 1 must return that same view without
        // creating a holder, and must rebind it to the second item.
        View row = listView.getChildAt(0);
        int created = adapter.created;
        assertSame(row, adapter.getView(1, row, listView));
        assertEquals(created, adapter.created);
        assertEquals("乙", ((TextView) row).getText().toString());

        // refresh replaces rather than appends, so one item leaves a single row.
        adapter.refresh(Arrays.asList("丁"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, listView.getChildCount());
        assertEquals("丁", text(listView, 0));
    }

    @Test
    public void recyclerAdapterReportsClicksAndWrapViewAddsHeaderAndFooter() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WrapRecyclerView recycler = new WrapRecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        NameRecyclerAdapter adapter = new NameRecyclerAdapter(activity);
        adapter.refresh(Arrays.asList("甲", "乙"));
        // Slot 0 receives the clicked position and slot 1 the long-clicked id; -1 marks a listener
        // that was never called.
        final long[] clicked = {-1, -1};
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long id) {
                clicked[0] = position;
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position, long id) {
                clicked[1] = id;
                return true;
            }
        });
        recycler.setAdapter(adapter);
        layout(activity, recycler);
        // Child 1 holds the second item, so the click listener gets position 1. The long click on
        // child 0 returns true because the listener does, and it reports id 0.
        recycler.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
        assertTrue(recycler.getChildAt(0).performLongClick());
        assertEquals(0, clicked[1]);

        WrapRecyclerView wrapped = new WrapRecyclerView(activity);
        wrapped.setLayoutManager(new LinearLayoutManager(activity));
        TextView header = new TextView(activity);
        header.setText("头");
        TextView footer = new TextView(activity);
        footer.setText("尾");
        wrapped.addHeaderView(header);
        wrapped.addFooterView(footer);
        wrapped.setAdapter(adapter);
        layout(activity, wrapped);
        // One header, two items and one footer make four children, so the items sit at indexes 1
        // and 2 and the footer at 3.
        assertEquals(1, wrapped.getHeaderCount());
        assertEquals(4, wrapped.getChildCount());
        assertEquals("头", text(wrapped, 0));
        assertEquals("乙", text(wrapped, 2));
        assertEquals("尾", text(wrapped, 3));

        // The adapter is shared with the first recycler. Dropping to one item leaves header, item
        // and footer, so the footer moves to index 2.
        adapter.refresh(Arrays.asList("丙"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, wrapped.getChildCount());
        assertEquals("尾", text(wrapped, 2));

        // a footer or a header added after a plain adapter was set shows as well
        TextView lateFooter = new TextView(activity);
        lateFooter.setText("后尾");
        // recycler now shows one item at index 0, so the late footer lands at index 1.
        recycler.addFooterView(lateFooter);
        layout(activity, recycler);
        assertEquals("后尾", text(recycler, 1));
        WrapRecyclerView late = new WrapRecyclerView(activity);
        late.setLayoutManager(new LinearLayoutManager(activity));
        late.setAdapter(adapter);
        TextView lateHeader = new TextView(activity);
        lateHeader.setText("后头");
        // Although it is added after setAdapter, the header still takes index 0 and pushes the
        // item to index 1.
        late.addHeaderView(lateHeader);
        layout(activity, late);
        assertEquals("后头", text(late, 0));
        assertEquals("丙", text(late, 1));
    }
}
