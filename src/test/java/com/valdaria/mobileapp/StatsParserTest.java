/*
 * Feeds StatsParser hand-built text and checks its last-updated stamp, section headers, size and
 * ranks. section writes a "Top Players by" title and ten numbered rows, and fills any row not
 * given with a P-name and a value counting down from 100.
 */
package com.valdaria.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StatsParserTest {

	static String section(String title, String... rows) {
		StringBuilder out = new StringBuilder("Top Players by " + title + "\n");
		for (int i = 0; i < 10; i++) {
			// With one given row, row 10 comes out as "10. P9 91", which is why the Money
			// ranking's index 9 is named P9.
			out.append(i + 1).append(". ").append(i < rows.length ? rows[i] : "P" + i + " " + (100 - i)).append('\n');
		}
		return out.toString();
	}

	@Test
	public void keepsEverySectionUpToTheLastRankingOfTheText() {
		StatsParser parser = new StatsParser("Stats\nLast updated automatically on: 15.12.2026 03:00\n\n"
				+ section("Score", "Alice 150") + "\n" + section("Money", "Bob 980"));
		assertEquals("15.12.2026 03:00", parser.getLastUpdated());
		assertEquals("[Score, Money]", parser.getHeaders().toString());
		assertEquals(2, parser.getSize());
		assertEquals("Alice", parser.getRanks("Score")[0].getName());
		assertEquals(980, parser.getRanks("Money")[0].getValue());
		assertEquals("P9", parser.getRanks("Money")[9].getName());
	}

	@Test
	public void skipsWordsBeforeTheScoreReadsABadScoreAsMinusOneAndDropsAFooterWithoutScore() {
		// Only the first word of a row becomes the name, so the words before 42 are dropped.
		// "12abc" is not a number and is read as -1. The last line has no score, so it adds no
		// section, and the size stays 1.
		StatsParser parser = new StatsParser(section("Kills", "Alice the Great 42", "Bob 12abc") + "\n15.12.2026 by admin\n");
		assertEquals(1, parser.getSize());
		assertEquals("Alice", parser.getRanks("Kills")[0].getName());
		assertEquals(42, parser.getRanks("Kills")[0].getValue());
		assertEquals(-1, parser.getRanks("Kills")[1].getValue());
	}

	@Test
	public void emptyTextGivesNoHeaders() {
		StatsParser parser = new StatsParser("");
		// Text with no rankings gives an empty header list and a null last-updated value, not an
		// empty string.
		assertEquals(0, parser.getHeaders().size());
		assertNull(parser.getLastUpdated());
	}
}
