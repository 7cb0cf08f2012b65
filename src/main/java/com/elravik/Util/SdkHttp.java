/*
 * Sends form fields as one URL-encoded POST on a new thread and delivers the outcome through a
 * handler on the main looper. post starts the thread and calls postForm, which builds the body,
 * sends it and reads the reply. A thrown exception and a non-200 status both leave the reply null,
 * and a null reply always becomes onError.
 */
package com.elravik.Util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POSTs form fields on a background thread and hands the reply body, or the error, to the
 * listener on the main thread.
 */
public class SdkHttp
{
  private static final String TAG = "SdkHttp";
  /**
   * Shared by every request and bound to the main looper, so listener calls run on the main thread
   * whichever thread called post.
   */
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static void post(final String url, final Map<String, String> form, final SdkHttpListener listener)
  {
    new Thread(new Runnable() {
      public void run()
      {
        String body = null;
        try
        {
          body = postForm(url, form);
        }
        catch (Exception e)
        {
          Log.e(TAG, "request to " + url + " failed", e);
        }
        // Effectively-final copy of body for the inner runnable; it stays null if postForm threw
        // or returned null.
        final String reply = body;
        mainHandler.post(new Runnable() {
          public void run()
          {
            if (reply == null) { listener.onError(); }
            else { listener.onResponse(reply); }
          }
        });
      }
    }).start();
  }

  private static String postForm(String url, Map<String, String> form) throws Exception
  {
    StringBuilder query = new StringBuilder();
    for (Map.Entry<String, String> field : form.entrySet())
    {
      // The separator goes only between pairs, so fields a=1 and b=2 give a=1&b=2, in the map's
      // iteration order.
      if (query.length() > 0) { query.append('&'); }
      query.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
    }
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try
    {
      // Connecting and reading each give up after 10 seconds; the exception reaches post's catch
      // and ends in onError.
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
      connection.setDoOutput(true);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      OutputStream out = connection.getOutputStream();
      out.write(query.toString().getBytes("UTF-8"));
      out.close();
      // Any other status, including other 2xx codes, returns null, and the listener gets onError
      // with no body.
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) { return null; }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      // read returns -1 at the end of the stream; each pass copies a chunk of up to 4096 bytes.
      for (int n; (n = in.read(buffer)) > 0; ) { bytes.write(buffer, 0, n); }
      in.close();
      return bytes.toString("UTF-8");
    }
    finally
    {
      // Runs on every path, including the early non-200 return and thrown exceptions.
      connection.disconnect();
    }
  }
}
