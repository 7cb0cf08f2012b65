/* Stand-in for the maker's base-service BBNetWorkHelper: the host app's domain. */
package com.ralbetec.jalnoren.baseservice.net;

public class BBNetWorkHelper {
    /** Setting that names the domain; unset, this machine. */
    public static final String DOMAIN_PROPERTY = "bb.domain";

    public static String getDomainInfo() {
        return System.getProperty(DOMAIN_PROPERTY, "localhost");
    }
}
