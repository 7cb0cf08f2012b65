/* Stand-in for the maker's module framework (ModuleException): thrown when a module can't be registered. */
package com.ralbetec.android.base;

public class ModuleException extends Exception {
    public ModuleException(String message) {
        super(message);
    }
}
