/*
 * Tests two row adapters whose rows share the ResIds.Views ids. BankItemAdapter disables banks
 * with status "1" and marks the selected bank with its icon, and StringPairAdapter shows the
 * second string of each pair. Rows are built through getView with no parent and read by id.
 */
package com.zenbevio.secure.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.widget.ResIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RowAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only code, name and status vary; type is always "2".
     */
    private static BankItem bank(String code, String name, String status) {
        BankItem bank = new BankItem();
        bank.code = code;
        bank.type = "2";
        bank.name = name;
        bank.status = status;
        return bank;
    }

    @Test
    public void bankRowsShowStatusAndSelection() {
        BankItemAdapter adapter = new BankItemAdapter(context);
        adapter.setItems(Arrays.asList(bank("03080000", "招商银行", "0"), bank("01050000", "建设银行", "1")));
        // The selection is a new BankItem with the same fields as row 0, so the adapter must match
        // it by value rather than as the same object.
        adapter.setSelected(bank("03080000", "招商银行", "0"));
        View open = adapter.getView(0, null, null);
        View closed = adapter.getView(1, null, null);

        assertEquals("招商银行", ((TextView) open.findViewById(ResIds.Views.title)).getText().toString());
        assertTrue(adapter.isEnabled(0));
        // Status "0" is enabled with no subtitle, and the visible icon marks it as the selected
        // row.
        assertEquals(View.GONE, open.findViewById(ResIds.Views.subtitle).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(ResIds.Views.icon).getVisibility());

        // Status "1" disables both the adapter position and the row view and shows the subtitle.
        // The icon stays hidden because this bank is not selected.
        assertFalse(adapter.isEnabled(1));
        assertFalse(closed.isEnabled());
        assertEquals(View.VISIBLE, closed.findViewById(ResIds.Views.subtitle).getVisibility());
        assertEquals(View.GONE, closed.findViewById(ResIds.Views.icon).getVisibility());
    }

    @Test
    public void pairRowsShowSecondStringAndNewPairsReachTheList() {
        StringPairAdapter adapter = new StringPairAdapter(context);
        // The one-slot array counts the onChanged calls seen by the anonymous observer.
        final int[] changes = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        adapter.setPairs(new String[][]{{"0", "储蓄卡"}, {"1", "信用卡"}});
        View row = adapter.getView(1, null, null);

        // One setPairs call notifies the observer once, and row 1 shows the second string of its
        // pair.
        assertEquals(1, changes[0]);
        assertEquals("信用卡", ((TextView) row.findViewById(ResIds.Views.title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(ResIds.Views.subtitle).getVisibility());
        assertEquals(View.GONE, row.findViewById(ResIds.Views.icon).getVisibility());
    }
}
