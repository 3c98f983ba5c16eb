package com.valdaria.mobileapp;

import android.support.v4.util.SimpleArrayMap;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * Reads the plain ranking text. It expects a "Last updated automatically on:" line, "Top Players
 * by" header lines, and rank lines made of a digit-led token, a name and a score.
 */
public class StatsParser {
    private ArrayList headers;
    private SimpleArrayMap rankings;
    private String lastUpdated;

    public StatsParser() {
        this.headers = new ArrayList(14);
        this.rankings = new SimpleArrayMap(14);
    }

    public StatsParser(String rankString) {
        this();
        this.parse(rankString);
        }

    public String getLastUpdated() {
        return this.lastUpdated;
    }

    public void parse(String rankString) {
        // Null or empty input leaves headers empty and lastUpdated null.
        if ((rankString != null) && (rankString.length() != 0)) {
            Scanner sc = new Scanner(rankString);
            ArrayList ranks = new ArrayList(140);
            boolean lastUpdatedFound = false;
            // -1 means no header has been seen yet. Until one is seen, digit-led tokens are
            // handled as ordinary lines.
            int headersAdded = -1;
            tokens:
            while (sc.hasNext()) {
                String str = sc.next();
                if (str.length() != 0) {
                    if (headersAdded != -1) {
                        int ranksCollected = ranks.size();
                        // A block is stored when the running total reaches a multiple of 10,
                        // checked as the next token arrives and once more after the last token,
                        // so the last block is kept too. The slice starts at headersAdded *
                        // 10, so each header is taken to have exactly 10 entries. For example,
                        // header 1 gets entries 10 to 20.
                        if ((ranksCollected > 0) && (ranksCollected % 10 == 0)) {
                            this.rankings.put(this.headers.get(headersAdded), ranks.subList(headersAdded * 10, ranksCollected).toArray(new RankEntry[10]));
                        }
                        if (Character.isDigit(str.charAt(0))) {
                            String playerName = sc.hasNext() ? sc.next() : "";
                            String scoreStr;
                            // The first token after the rank becomes the name. Non-numeric tokens
                            // after it are skipped until a digit-led one is found. Where the text
                            // ends first, as after a footer line with a date, the line is no rank
                            // and is dropped.
                            do {
                                if (!sc.hasNext()) {
                                    break tokens;
                                }
                                scoreStr = sc.next();
                            } while (!Character.isDigit(scoreStr.charAt(0)));
                            // A digit-led score that is not a valid int, such as "12abc", is
                            // stored as -1.
                            int score = -1;
                            try {
                                score = Integer.parseInt(scoreStr.trim());
                            } catch (NumberFormatException ex) {}
                            ranks.add(new RankEntry(playerName, score));
                            continue;
                        }
                    }
                    // Other tokens are joined with the rest of their line so that the prefixes
                    // below can be matched.
                    String line = str.concat(sc.nextLine());
                    if ((!lastUpdatedFound) && (line.startsWith("Last updated automatically on:"))) {
                        // 30 is the length of "Last updated automatically on:". Only the first
                        // such line is used.
                        this.lastUpdated = line.substring(30).trim();
                        lastUpdatedFound = true;
                        continue;
                    }
                    if (line.startsWith("Top Players by")) {
                        // 14 is the length of "Top Players by". Headers are numbered from 0 in the
                        // order they are found.
                        this.headers.add(++headersAdded, line.substring(14).trim());
                    }
                }
            }
            if ((headersAdded != -1) && (ranks.size() > 0) && (ranks.size() % 10 == 0)) {
                this.rankings.put(this.headers.get(headersAdded), ranks.subList(headersAdded * 10, ranks.size()).toArray(new RankEntry[10]));
            }
            sc.close();
        }
    }

    public ArrayList getHeaders() {
        return this.headers;
    }

    public RankEntry[] getRanks(String key) {
        return (RankEntry[]) this.rankings.get(key);
    }

    public int getSize() {
        return this.rankings.size();
    }
}
