/*
 * Contract for a friend and ranking list plugin: add or remove friends, set the friend and ranking
 * lists, and request or refresh the list.
 */
package com.elravik.framework;

import java.util.ArrayList;

public abstract interface ListAdapter
{
  public static final int LIST_TYPE = 7;

  public abstract void addFriend(String friendId);

  public abstract String getListId();

  public abstract String getSDKVersion();

  public abstract void refresh();

  public abstract void removeFriend(String friendId);

  public abstract void requestList();

  public abstract void setDebugMode(boolean debug);

  public abstract void setFriends(ArrayList<String> friends);

  public abstract void setRanking(ArrayList<String> ranking);
}
