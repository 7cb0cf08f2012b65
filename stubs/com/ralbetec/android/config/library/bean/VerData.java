/* Stand-in for the maker's config-client library (VerData): version data of the config; the stand-in server sends none. */
package com.ralbetec.android.config.library.bean;

public class VerData {
}
