/* Stand-in for the Cocos2d-x engine's edit-box helper: the stand-in engine opens no edit boxes of its own. */
package org.cocos2dx.lib;

public class Cocos2dxEditBoxHelper {
    public Cocos2dxEditBoxHelper(ResizeLayout layout) {
    }
}
