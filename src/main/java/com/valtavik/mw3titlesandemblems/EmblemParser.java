/*
 * Turns each two-field line of the raw emblem file into a locked Emblem; entries append to one
 * list that getList returns by reference, so a second parse adds them all again.
 */
package com.valtavik.mw3titlesandemblems;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads res/raw/emblems in the titles' form: one emblem a line, as name|challenge. Every emblem
 * starts locked.
 */
public class EmblemParser {
	private ArrayList<Emblem> emblems = new ArrayList<Emblem>();

	public void parse(InputStream inputStream) {
		for (String[] fields : TitleParser.readRecords(inputStream, 2)) {
			emblems.add(new Emblem(fields[0], fields[1], false));
		}
	}

	public ArrayList<Emblem> getList() {
		return emblems;
	}
}
