/*
 * Runnable that asks PluginLoader to show plugin_rank, passing that name as both arguments.
 */
package com.elravik.framework;

class RankPluginTask implements Runnable
{
  final PluginLoader loader;

  RankPluginTask(PluginLoader loader)
  {
    this.loader = loader;
  }

  public void run()
  {
    PluginLoader.showPlugin("plugin_rank", "plugin_rank");
  }
}
