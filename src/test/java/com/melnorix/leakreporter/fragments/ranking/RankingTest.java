package com.melnorix.leakreporter.fragments.ranking;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.TestApp;
import com.melnorix.leakreporter.activities.MainActivity;
import com.melnorix.leakreporter.activities.MainActivityTest;
import com.melnorix.leakreporter.models.Ranking;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;

import leakserver.LeakServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Test
    public void rankingIsStoredListedWithBadgesAndRefreshedByPulling() throws Exception {
        LeakServer server = TestApp.installed();
        LeakServer.User ann = server.registerUser("ann@site.example", "secret1", "Ann", "Lee", "ann");
        reportLeaks(server, server.registerUser("bob@site.example", "secret1", "Bob", "Ray", "bob"), 3);
        reportLeaks(server, server.registerUser("cid@site.example", "secret1", "Cid", "Fox", "cid"), 2);
        reportLeaks(server, server.registerUser("dee@site.example", "secret1", "Dee", "Orr", "dee"), 1);
        TestApp.logIn(ann);
        MainActivity main = MainActivityTest.startMain().get();

        main.findViewById(R.id.tab_ranking).performClick();
        RecyclerView list = ((RankingFragment) main.getViewModel().getFragNavController().getCurrentFrag())
                .getBinding().recyclerView;
        TestApp.await(() -> list.getChildCount() == 4);
        String[] names = {"bob", "cid", "dee", "ann"};
        String[] leaks = {"Leaks: 3", "Leaks: 2", "Leaks: 1", "Leaks: 0"};
        int[] badges = {R.color.rank_gold, R.color.rank_silver, R.color.rank_bronze, R.color.rank_other};
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.text_name)).getText().toString());
            assertEquals(leaks[i], ((TextView) row.findViewById(R.id.text_leaks)).getText().toString());
            TextView rank = row.findViewById(R.id.textview_rank);
            assertEquals(String.valueOf(i + 1), rank.getText().toString());
            assertEquals(main.getColor(badges[i]), ((GradientDrawable) rank.getBackground()).getColor().getDefaultColor());
        }
        assertEquals("bob", Ranking.getRankings().get(0).getNickname());

        reportLeaks(server, server.registerUser("eve@site.example", "secret1", "Eve", "Kim", "eve"), 4);
        // The pull ends in the spinner's view animation, which Robolectric does not finish: call
        // the listener it would call.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
        TestApp.await(() -> list.getChildCount() == 5);
        assertEquals("eve", ((TextView) list.getChildAt(0).findViewById(R.id.text_name)).getText().toString());
        assertEquals(5, Ranking.getRankings().size());
    }

    /** The user reports leaks in a campaign of theirs, through the server's REST API. */
    private static void reportLeaks(LeakServer server, LeakServer.User user, int count) throws IOException {
        long campaign = post(server, user, "campaigns", "{\"campaign\":{\"name\":\"Plant\"}}");
        for (int i = 0; i < count; i++) {
            post(server, user, "leaks", "{\"campaign_id\":" + campaign + "}");
        }
    }

    private static long post(LeakServer server, LeakServer.User user, String path, String json) throws IOException {
        Request request = new Request.Builder()
                .url(server.apiUrl() + "/" + path + "?user_email=" + user.email + "&user_token=" + user.authToken)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new ObjectMapper().readTree(response.body().string()).get("id").asLong();
        }
    }
}
