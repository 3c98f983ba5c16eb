package com.valdaria.mobileapp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

	@Test
	public void startsOnServerInfoWithTheSectionsListed() {
		start();
		idle();
		String shown = texts(activity.getWindow().getDecorView());
		System.out.println(shown);
		assertTrue(shown.contains("SA:MP"));
		assertTrue(shown.contains("Overall stats"));
	}
}
