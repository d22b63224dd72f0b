/*
 * Exercises the ranking tab against the in-process LeakServer. Four users are registered, three of
 * them report 3, 2 and 1 leaks through the REST API, and the user with none logs in and opens the
 * tab. The test checks row order, names, leak counts, rank numbers, badge colours and the rankings
 * stored on the device. A fifth user with more leaks is then added and a pull-to-refresh is
 * simulated, so the list and the store must pick up the new leader. reportLeaks gives each user
 * their own campaign to report into.
 */
package com.melnorix.leakreporter.fragments.ranking;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.activities.MainActivityTest;
import com.melnorix.leakreporter.models.Ranking;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import leakserver.LeakServer;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Test
    public void rankingIsStoredListedWithBadgesAndRefreshedByPulling() throws Exception {
        LeakServer server = TestApp.installed();
        LeakServer.User ann = server.registerUser("ann@site.example", "secret1", "Ann", "Lee", "ann");
        reportLeaks(server.registerUser("bob@site.example", "secret1", "Bob", "Ray", "bob"), 3);
        reportLeaks(server.registerUser("cid@site.example", "secret1", "Cid", "Fox", "cid"), 2);
        reportLeaks(server.registerUser("dee@site.example", "secret1", "Dee", "Orr", "dee"), 1);
        TestApp.logIn(ann);
        MainActivity main = MainActivityTest.startMain().get();

        main.findViewById(R.id.tab_ranking).performClick();
        RecyclerView list = ((RankingFragment) main.getViewModel().getFragNavController().getCurrentFrag())
                .getBinding().recyclerView;
        // Rankings arrive asynchronously, so the test polls until all four rows are laid out.
        TestApp.await(() -> list.getChildCount() == 4);
        String[] names = {"bob", "cid", "dee", "ann"};
        String[] leaks = {"Leaks: 3", "Leaks: 2", "Leaks: 1", "Leaks: 0"};
        // The first three places get gold, silver and bronze, and the fourth falls into the other
        // colour.
        int[] badges = {R.color.rank_gold, R.color.rank_silver, R.color.rank_bronze, R.color.rank_other};
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.text_name)).getText().toString());
            assertEquals(leaks[i], ((TextView) row.findViewById(R.id.text_leaks)).getText().toString());
            TextView rank = row.findViewById(R.id.textview_rank);
            assertEquals(String.valueOf(i + 1), rank.getText().toString());
            // The badge is a GradientDrawable whose fill must equal the resolved colour of that
            // rank.
            assertEquals(main.getColor(badges[i]), ((GradientDrawable) rank.getBackground()).getColor().getDefaultColor());
        }
        // The fetched rankings are also kept on the device, with the leader first.
        assertEquals("bob", Ranking.getRankings().get(0).getNickname());

        // With 4 leaks this user outranks the previous leader, who had 3.
        reportLeaks(server.registerUser("eve@site.example", "secret1", "Eve", "Kim", "eve"), 4);
        // The pull ends in the spinner's view animation, which Robolectric does not finish: call
        // the listener it would call.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // Reflection is needed because the listener field is private, and the lookup depends on
        // that field name inside SwipeRefreshLayout. The list's parent is the refresh layout that
        // holds the listener.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
        TestApp.await(() -> list.getChildCount() == 5);
        assertEquals("eve", ((TextView) list.getChildAt(0).findViewById(R.id.text_name)).getText().toString());
        // After the refresh the store holds all five entries.
        assertEquals(5, Ranking.getRankings().size());
    }

    /** The user reports leaks in a campaign of theirs, through the server's REST API. */
    private static void reportLeaks(LeakServer.User user, int count) throws Exception {
        // Each call creates a new campaign and reads its id from the server's reply, then posts
        // one leak at a time into it.
        long campaign = TestApp.post(user, "campaigns", "{campaign:{name:'Plant'}}").getLong("id");
        for (int i = 0; i < count; i++) {
            TestApp.post(user, "leaks", "{campaign_id:" + campaign + "}");
        }
    }

}
