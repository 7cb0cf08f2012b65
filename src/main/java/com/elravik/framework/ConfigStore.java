/*
 * Loads the properties asset into one shared static table, which getConfig hands out by reference
 * so callers can add entries to it. If the asset is missing or unreadable, the error is logged and
 * the table stays empty.
 */
package com.elravik.framework;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * The SDK's settings (server_url, uapi_key, uapi_secret, private_key), read from the properties
 * asset shipped with the SDK.
 */
public class ConfigStore
{
  private static final String CONFIG_FILE = "elravik_config.properties";
  private static final Hashtable<String, String> config = new Hashtable<String, String>();

  public static void init(Context context)
  {
    // Clearing first means a second init drops entries added since the last one, including those
    // put in through getConfig.
    config.clear();
    try
    {
      InputStream in = context.getAssets().open(CONFIG_FILE);
      Properties properties = new Properties();
      properties.load(in);
      in.close();
      for (String name : properties.stringPropertyNames()) { config.put(name, properties.getProperty(name)); }
    }
    catch (Exception e)
    {
      Log.e("ConfigStore", "cannot read " + CONFIG_FILE, e);
    }
  }

  public static Hashtable<String, String> getConfig()
  {
    return config;
  }
}
