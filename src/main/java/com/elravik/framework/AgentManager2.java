package com.elravik.framework;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.elravik.Util.SdkHttp;

import java.util.Hashtable;

/**
 * The framework's simulated pay SDK: init, and a pay that logs in when needed, orders from the
 * server, asks the user to confirm and pays. Results go to the PluginAdapter the plug-in hands in.
 */
public class AgentManager2
{
  private static final String TAG = "AgentManager2";
  private static final AgentManager2 instance = new AgentManager2();

  static Context context;
  static PluginAdapter adapter;
  static boolean initStarted;
  static Hashtable<String, String> info;
  static Hashtable<String, String> pendingRequest;
  static String orderId;
  private static Hashtable<String, String> order;

  public static AgentManager2 getInstance()
  {
    return instance;
  }

  /**
   * Reports 5, or 6 when no server setting is there.
   */
  public void init(Context context, PluginAdapter adapter)
  {
    AgentManager2.context = context;
    AgentManager2.adapter = adapter;
    new AgentInitTask(this).run();
  }

  /**
   * Pays for the product in the table (Product_Id, Product_Name, Product_Price).
   */
  public void payForProduct(Hashtable<String, String> productInfo)
  {
    info = productInfo;
    PluginWrapper.runOnUiThread2(new OrderStartTask(this));
  }

  /**
   * Shows a dialog whose title and message are string resource names.
   */
  public void showDialog(String title, String message)
  {
    PluginWrapper.runOnUiThread2(new AlertDialogTask(title, message));
  }

  static boolean isInitStarted()
  {
    return initStarted;
  }

  static void sendResult(int code, String message)
  {
    IAPWrapper.onPayResult(adapter, code, message);
  }

  boolean isNetworkAvailable()
  {
    NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    return network != null && network.isConnected();
  }

  boolean isRegistered()
  {
    return AgentManager.loggedIn;
  }

  /**
   * Holds the pay info and asks the user to log in; LoginCallback resumes the pay.
   */
  void registerAgent()
  {
    pendingRequest = info;
    AgentManager.showLoginDialog(context, view -> new LoginDialogListener(this, view));
  }

  static void resumeAfterLogin(Hashtable<String, String> request)
  {
    processInfo(request);
  }

  /**
   * Orders the product from the server; OrderResponseHandler goes on to the confirm dialog.
   */
  static void processInfo(Hashtable<String, String> productInfo)
  {
    Hashtable<String, String> form = AgentManager.sessionForm();
    form.putAll(productInfo);
    SdkHttp.post(AgentManager.getServerUrl() + "/order", form, new OrderResponseHandler(PluginAdapter.TYPE_ID));
  }

  static Hashtable<String, String> buildOrderParams()
  {
    Hashtable<String, String> params = AgentManager.sessionForm();
    params.putAll(info);
    params.put("order_id", orderId);
    return params;
  }

  static void requestOrder(Hashtable<String, String> params, int type)
  {
    order = params;
    PluginWrapper.runOnUiThread2(new PayDialogTask(params.get("order_id"), type));
  }

  static void pay(String orderId, int requestCode)
  {
    Hashtable<String, String> form = new Hashtable<String, String>(order);
    form.put("order_id", orderId);
    form.put("request_code", String.valueOf(requestCode));
    SdkHttp.post(AgentManager.getServerUrl() + "/pay", form, new PayResponseCallback());
  }

  static int getResourceId(String name, String type)
  {
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }

  static void logResponse(String response)
  {
    Log.d(TAG, "onResponse " + response);
  }

  static void logError(String message, Exception e)
  {
    Log.e(TAG, message, e);
  }
}
