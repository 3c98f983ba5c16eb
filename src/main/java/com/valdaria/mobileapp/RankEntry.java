/*
 * Holds one immutable name and value pair, and is Serializable, so arrays of it can be written
 * into serialized state.
 */
package com.valdaria.mobileapp;

import java.io.Serializable;

/**
 * One row of a ranking: a player's name and value.
 */
public class RankEntry implements Serializable {

	private final String name;
	private final int value;

	public RankEntry(final String name, final int value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public int getValue() {
		return value;
	}
}
