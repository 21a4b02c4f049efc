package me.cyletix.onevsone.methoden;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.stream.Collectors;

public class Webseite {

	/**
	 * The text of the page, its lines joined without a trailing line break; null after an I/O error.
	 */
	public static String ReadURL(String url) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
			return in.lines().collect(Collectors.joining("\n"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
