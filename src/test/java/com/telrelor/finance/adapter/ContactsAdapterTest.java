/*
 * Builds ContactsAdapter directly and fills it with two contacts parsed by Gson. It then binds one
 * row by hand to check the name shown and the position passed to the click listener. It also
 * checks that passing null to setContacts keeps the earlier list.
 */
package com.telrelor.finance.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrelor.finance.R;
import com.telrelor.finance.bmobmodel.Contectsmodel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J11: ContactsAdapter lists the contacts by name and reports the tapped row. */
@RunWith(RobolectricTestRunner.class)
public class ContactsAdapterTest {

    @Test
    public void listsNamesAndReportsTheTappedRow() {
        ContactsAdapter adapter = new ContactsAdapter(RuntimeEnvironment.getApplication());
        final List<Integer> tapped = new ArrayList<>();
        adapter.setOnItemClickListener(new ContactsAdapter.Onclick() {
            @Override
            public void onItemClick(int position) {
                tapped.add(position);
            }
        });
        Gson gson = new Gson();
        adapter.setContacts(Arrays.asList(gson.fromJson("{\"name\":\"李四\"}", Contectsmodel.class),
                gson.fromJson("{\"name\":\"王五\"}", Contectsmodel.class)));
        // A null list neither clears the list nor throws, so the count stays 2.
        adapter.setContacts(null);
        assertEquals(2, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The FrameLayout serves only as the parent for inflation. View type 0 is passed because
        // the test uses a single row type.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("王五", ((TextView) row.itemView.findViewById(R.id.tv_username)).getText().toString());
        // The click target is the row's rl_main view, and the listener receives the bound
        // position, 1.
        row.itemView.findViewById(R.id.rl_main).performClick();
        assertEquals(Arrays.asList(1), tapped);
    }
}
