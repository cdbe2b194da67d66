/*
 * Parses the raw titles file and lends its line reader to EmblemParser: readRecords keeps only
 * full records and parse maps each one to a locked Title appended to the shared list.
 */
package com.valtavik.mw3titlesandemblems;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads res/raw/titles: one title a line, as name|displayName|image file|challenge. Every title
 * starts locked; lines without all four fields are skipped.
 */
public class TitleParser {
	private ArrayList<Title> titles = new ArrayList<Title>();

	public void parse(InputStream inputStream) {
		for (String[] fields : readRecords(inputStream, 4)) {
			// Fields go in as 1, 0, 3, 2, not file order; ParsersTest checks that name, display
			// name, image and challenge each land right.
			titles.add(new Title(fields[1], fields[0], fields[3], fields[2], false));
		}
	}

	public ArrayList<Title> getList() {
		return titles;
	}

	/**
	 * The lines of a raw data file split on '|' into fieldCount fields; the last field keeps any
	 * further '|'.
	 */
	static ArrayList<String[]> readRecords(InputStream inputStream, int fieldCount) {
		ArrayList<String[]> records = new ArrayList<String[]>();
		// Decodes as UTF-8 whatever the device default, and closing the reader also closes the
		// caller's stream.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// With a limit, "a|b|c|d|e" gives four fields ending "d|e", "a|b|c|" keeps a
				// fourth empty field, and a blank line gives one field and is dropped.
				String[] fields = line.split("\\|", fieldCount);
				if (fields.length == fieldCount)
					records.add(fields);
			}
		} catch (IOException e) {
			// A read error ends the loop, and the records read so far are still returned.
			e.printStackTrace();
		}
		return records;
	}
}
