/*
 * Builds a GET URL from a base address and query parameters, sends it over HTTPS and returns the
 * status code with the whole response body read as UTF-8 text. execute calls buildUrl first, then
 * applies every entry in headers as a request property before connecting. headers starts empty, so
 * entries must be added before execute runs. The stream and the connection are released in the
 * finally block whether reading succeeds or throws.
 */
package app.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import text.TextReplacer;

import http.HttpResponse;

public final class HttpRequest {

  public final String baseUrl;
  public final Map<String, String> queryParams;
  public final HashMap headers;

  public HttpRequest(String baseUrl, HashMap queryParams) {
    this.baseUrl = baseUrl;
    this.queryParams = queryParams;
    this.headers = new HashMap();
  }

  public final HttpResponse execute() throws IOException {
    InputStream inputStream = null;
    HttpsURLConnection connection = null;

    try {
      String requestUrl = buildUrl(baseUrl, queryParams);
      String logMessage = "GET Request URL: " + requestUrl;
      // Level 2 is Log.VERBOSE, so the URL is written only when verbose logging is enabled for
      // that tag.
      if (Log.isLoggable("FirebaseCrashlytics", 2)) {
        Log.v("FirebaseCrashlytics", logMessage, null);
      }
      connection = (HttpsURLConnection) new URL(requestUrl).openConnection();
      connection.setReadTimeout(10000);
      connection.setConnectTimeout(10000);
      connection.setRequestMethod("GET");

      // Add headers
      for (Map.Entry<String, String> entry : (Iterable<Map.Entry>) headers.entrySet()) {
        connection.addRequestProperty(entry.getKey(), entry.getValue());
      }

      // Make connection
      connection.connect();
      int responseCode = connection.getResponseCode();
      // HttpURLConnection throws here for status codes of 400 and above, so execute ends with an
      // IOException and returns no response for them.
      inputStream = connection.getInputStream();
      String responseBody = null;
      if (inputStream != null) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        // The body is read in 8192-char chunks until read returns -1, then joined.
        char[] buffer = new char[0x2000];
        StringBuilder accumulator = new StringBuilder();
        int read = 0;
        while ((read = reader.read(buffer)) != -1) {
          accumulator.append(buffer, 0, read);
        }
        responseBody = accumulator.toString();
      }
      return new HttpResponse(responseCode, responseBody);
    } finally {
      if (inputStream != null) {
        inputStream.close();
      }
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  public static String buildUrl(String href, Map<String, String> params)
      throws UnsupportedEncodingException {
    if (params.isEmpty()) {
      return href;
    }
    StringBuilder queryString = new StringBuilder();
    Iterator<Map.Entry<String, String>> entries = params.entrySet().iterator();
    // The first pair is written before the loop so that no "&" comes before it; the isEmpty check
    // above makes next() safe here.
    Map.Entry<String, String> entry = entries.next();
    queryString.append(entry.getKey());
    queryString.append("=");
    queryString.append(
        URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
    while (entries.hasNext()) {
      entry = entries.next();
      queryString.append("&");
      queryString.append(entry.getKey());
      queryString.append("=");
      queryString.append(
          URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
    }
    String queried = queryString.toString();
    if (queried.isEmpty()) {
      return href;
    }
    if (href.contains("?")) {
      String formattedString = queried;
      if (!href.endsWith("&")) {
        formattedString = "&" + queried;
      }
      return href + formattedString;
    }
    return TextReplacer.concat(href, "?", queried);
  }
}
