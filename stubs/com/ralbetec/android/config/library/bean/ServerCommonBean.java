/* Stand-in for the maker's config-client library (ServerCommonBean): one served config entry. */
package com.ralbetec.android.config.library.bean;

public class ServerCommonBean {
    private int configID;
    private String data;
    private long startTime;
    private long endTime;
    private String abValue;
    private String dotTag;
    private boolean targetReported;

    public int getConfigID() {
        return configID;
    }

    public String getData() {
        return data;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getAbValue() {
        return abValue;
    }

    public String getDotTag() {
        return dotTag;
    }

    public boolean isTargetReported() {
        return targetReported;
    }

    @Override
    public String toString() {
        return "ServerCommonBean{configID=" + configID + ", data=" + data + "}";
    }
}
