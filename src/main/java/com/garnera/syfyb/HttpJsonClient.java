/*
 * Static helpers for talking to the app server over HttpURLConnection. They cover a form-encoded
 * POST that returns JSON, a plain GET that returns text, and a gzip-plus-Base64 encoder for
 * request bodies. Every failure is swallowed and comes back as null, so callers check for null and
 * retry as they need.
 */
package com.garnera.syfyb;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class HttpJsonClient {
	public static JSONObject getJsonPostResponseFor(boolean isCompressed,
			String urlstr, JSONObject jdata) {
		JSONObject json = null;
		try {
			// The body is always "json=" plus URL-encoded text; when isCompressed is true, the
			// JSON is gzipped and Base64-encoded first.
			String urlParameters = (isCompressed ? "json=" + URLEncoder.encode(compress(jdata.toString()), "UTF-8")
					: "json=" + URLEncoder.encode(jdata.toString(), "UTF-8"));

			URL url = new URL(urlstr);
			HttpURLConnection con;
			con = (HttpURLConnection) url.openConnection();
			con.setReadTimeout(20000);
			con.setConnectTimeout(20000);
			// This asks for gzip, but the response is unzipped only when the server's
			// Content-Encoding header says gzip.
			con.setRequestProperty("Accept-Encoding", "gzip");
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// After URLEncoder the body is pure ASCII, so its character count equals the number of
			// bytes that writeBytes sends.
			con.setRequestProperty("Content-Length",
					Integer.toString(urlParameters.length()));
			con.setRequestProperty("Content-Language", "en-US");
			con.setDoInput(true);
			con.setUseCaches(false);
			con.setDoOutput(true);
			DataOutputStream wr = new DataOutputStream(con.getOutputStream());
			wr.writeBytes(urlParameters);
			wr.flush();
			wr.close();
			con.connect();
			// Any status other than 200 leaves json null without reading the body.
			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is;
				if (con.getHeaderField("Content-Encoding") != null
						&& con.getHeaderField("Content-Encoding")
								.equalsIgnoreCase("gzip")) {
					is = new GZIPInputStream(con.getInputStream());
				} else {
					is = con.getInputStream();
				}
				if (is != null) {
					String result = convertStreamToString(is);
					is.close();
					// An empty body gives null instead of a JSONException; malformed JSON throws,
					// is caught and also gives null.
					if (result != null && result.length() > 0) {
						json = new JSONObject(result);
					}
				}
			}
			con.disconnect();
		} catch (Exception e) {
			json = null;
		} finally {

		}
		return json;
	}

	/**
	 * Reads line by line and adds "\n" after every line, including the last, so "a\r\nb" becomes
	 * "a\nb\n". The stream is closed here, and a read error returns whatever text was read so far.
	 */
	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is),
				4096);
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {

		} finally {
			try {
				is.close();
			} catch (IOException e) {

			}
		}
		return sb.toString();
	}

	/**
	 * Returns the whole body of a GET, or null on any failure; HttpURLConnection throws from
	 * getInputStream on error statuses, so those also give null.
	 */
	public static String getStringResponseFor(String urlstr) {
		String result = null;
		try {
			URL url = new URL(urlstr);
			HttpURLConnection con;
			con = (HttpURLConnection) url.openConnection();
			con.setReadTimeout(20000);
			con.setConnectTimeout(20000);
			con.setRequestMethod("GET");
			con.setDoInput(true);
			con.setUseCaches(false);
			con.setDoOutput(true);
			con.connect();
			InputStream is = con.getInputStream();
			if (is != null) {
				result = convertStreamToString(is);
				is.close();
			}
			con.disconnect();
		} catch (Exception e) {

		} finally {

		}
		return result;
	}

	public static String compress(String str) throws IOException {

		// Null or empty input comes back unchanged, without gzip.
		if (str == null || str.length() == 0) {
			return str;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(str.getBytes());
		gzip.close();
		// Base64.DEFAULT wraps lines and ends with a newline; the POST path URL-encodes the
		// result, so those newlines survive the form body.
		return new String(android.util.Base64.encode(out.toByteArray(), android.util.Base64.DEFAULT));
	}

}
