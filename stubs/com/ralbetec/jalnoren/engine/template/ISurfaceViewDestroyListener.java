/* Stand-in for the maker's engine template: told when the game's surface view is destroyed. */
package com.ralbetec.jalnoren.engine.template;

public interface ISurfaceViewDestroyListener {
    void onSurfaceViewDestroyed();
}
