package com.solsano;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpManager {

	/**
	 * GETs the address and returns the body as text, or null when the request fails. Characters
	 * that a URL cannot carry (spaces, for one) are percent-encoded, as Android's client does;
	 * escapes already in the address are kept.
	 */
	public static String getData(String uri) {
		BufferedReader reader = null;
		try {
			StringBuilder encoded = new StringBuilder();
			for (byte b : uri.getBytes("UTF-8")) {
				int c = b & 0xff;
				if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
					encoded.append(String.format("%%%02X", c));
				} else {
					encoded.append((char) c);
				}
			}
			HttpURLConnection con = (HttpURLConnection) new URL(encoded.toString())
					.openConnection();
			StringBuilder sb = new StringBuilder();
			reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
