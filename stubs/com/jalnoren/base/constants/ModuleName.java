/* Stand-in for the maker's module framework (ModuleName): the modules' names. */
package com.jalnoren.base.constants;

public class ModuleName {
    public static final String COCOS2DX = "Cocos2dx";
}
