/*
 * Checks the stock and box-opening statistics screens against the backend's box and opening
 * records, from each summary screen to its detail screen. Both tests wait for the summary's
 * organisation count before tapping through, and read list rows by binding adapter holders
 * directly.
 */
package com.weldatra.green.member;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weldatra.green.R;
import com.weldatra.green.app.statistics.StatisticsActivity;
import com.weldatra.green.app.statistics.StatisticsOpenBoxActivity;
import com.weldatra.green.app.statistics.StatisticsOpenBoxInfoActivity;
import com.weldatra.green.app.statistics.StatisticsProductInfoActivity;

import org.junit.Test;

/** Stock and box-opening counts per net, from the backend's boxes and openings. */
public class StatisticsTest extends SignedInTest {


    /**
     * These adapters are read at position i unchanged, with no header offset. A holder of that
     * position's view type is created and bound anew.
     */
    private static View row(Activity screen, int listId, int i) {
        RecyclerView list = screen.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    @Test
    public void stockPerOrganisationAndProduct() {
        // Handing box B0000002 to holder 2 makes the totals differ from the narrower figures. The
        // detail below shows 3 stored and 2 remaining overall, against 2 and 1 in the second pair
        // of fields.
        backend.state().find("boxes", "boxNo", "B0000002").addProperty("holderId", 2);
        StatisticsActivity stats = open(StatisticsActivity.class);
        // The count text is set only once the load returns, so waiting on it avoids reading a
        // blank summary.
        waitFor(() -> "3".equals(text(stats, R.id.tv_orgnization_num)));
        // The organisation checked here sits at position 1 of the summary list.
        assertEquals("东区网点", text(row(stats, R.id.rv_statistics, 1), R.id.tv_orgnization_name));
        stats.findViewById(R.id.rl_product_info).performClick();
        StatisticsProductInfoActivity info = next(stats, StatisticsProductInfoActivity.class);
        assertEquals("3", text(info, R.id.tv_all_store_num));
        assertEquals("2", text(info, R.id.tv_all_remain_store_num));
        assertEquals("2", text(info, R.id.tv_store_num));
        assertEquals("1", text(info, R.id.tv_remain_store_num));
        View small = row(info, R.id.rv_statistics_product, 0);
        assertEquals("月光保盒（小）", text(small, R.id.tv_product_type));
        assertEquals("1", text(small, R.id.tv_remain_store_num));
    }

    @Test
    public void boxOpeningsPerOrganisationAndKind() {
        StatisticsOpenBoxActivity stats = open(StatisticsOpenBoxActivity.class);
        waitFor(() -> "3".equals(text(stats, R.id.tv_orgnization_num)));
        stats.findViewById(R.id.rl_open_box_info).performClick();
        StatisticsOpenBoxInfoActivity info = next(stats, StatisticsOpenBoxInfoActivity.class);
        assertEquals("3", text(info, R.id.tv_all_open_num));
        assertEquals("2", text(info, R.id.tv_open_num));
        // Position 1 holds the second opening kind, with one opening in the overall count and none
        // in the narrower one.
        View emergency = row(info, R.id.rv_statistics, 1);
        assertEquals("紧急开锁", text(emergency, R.id.tv_open_box_type));
        assertEquals("1", text(emergency, R.id.tv_all_open_box_num));
        assertEquals("0", text(emergency, R.id.tv_open_box_num));
    }
}
