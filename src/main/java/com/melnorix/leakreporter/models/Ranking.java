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

    public String getNickname() {
        return nickname;
    }

    public int getNumberLeaks() {
        return numberLeaks;
    }

    /**
     * The stored rankings, best rank first. Never null; empty before the first download.
     */
    public static ArrayList<Ranking> getRankings() {
        ArrayList<Ranking> rankings = RealmHelper.getInstance().loadObjects(Ranking.class);
        Collections.sort(rankings, new Comparator<Ranking>() {
            @Override
            public int compare(Ranking r1, Ranking r2) {
                // The rank is the primary key, so every stored line has one.
                return r1.getRank().compareTo(r2.getRank());
            }
        });

        return rankings;
    }
}
