package com.melnorix.leakreporter.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melnorix.leakreporter.utils.RealmHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * One line of the users' ranking by number of leaks, as sent by users/ranking. The rank is the
 * primary key, so a saved list replaces the stored lines rank by rank.
 */
public class Ranking extends RealmObject {

    @PrimaryKey
    private Integer rank;

    private String nickname;

    @JsonProperty("number_leaks")
    private int numberLeaks;

    public Ranking() {
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNumberLeaks() {
        return numberLeaks;
    }

    public void setNumberLeaks(int numberLeaks) {
        this.numberLeaks = numberLeaks;
    }

    /**
     * The stored rankings, best rank first. Never null; empty before the first download.
     */
    public static ArrayList<Ranking> getRankings() {
        ArrayList<Ranking> rankings = RealmHelper.getInstance().loadObjects(Ranking.class);
        // A line without a rank goes last.
        Collections.sort(rankings, new Comparator<Ranking>() {
            @Override
            public int compare(Ranking r1, Ranking r2) {
                int rank1 = r1.getRank() == null ? Integer.MAX_VALUE : r1.getRank();
                int rank2 = r2.getRank() == null ? Integer.MAX_VALUE : r2.getRank();
                return Integer.compare(rank1, rank2);
            }
        });

        return rankings;
    }
}
