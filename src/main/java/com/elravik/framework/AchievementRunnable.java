package com.elravik.framework;

class AchievementRunnable implements Runnable {
    final PluginLoader owner;

    AchievementRunnable(PluginLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Shows the achievement plugin, passing the same name for both arguments.
        PluginLoader.showPlugin("plugin_achievement", "plugin_achievement");
    }
}
