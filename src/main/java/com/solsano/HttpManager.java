package com.solsano;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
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
			URL url = new URL(uri);
			URI encoded = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(),
					url.getPort(), url.getPath(), url.getQuery(), null);
			HttpURLConnection con = (HttpURLConnection) new URL(encoded.toASCIIString())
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
