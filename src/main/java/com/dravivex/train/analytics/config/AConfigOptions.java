package com.dravivex.train.analytics.config;

/**
 * Settings of the analytics recorder: where events would be reported, the project, the screen
 * resolution recorded with each event and how the current login token is read.
 */
public class AConfigOptions {

    /** Reads the current login token each time an event is recorded. */
    public interface OnGetToken {
        String getToken();
    }

    private String serviceUrl;
    private boolean debug;
    private String project;
    private String resolutionRatio;
    private OnGetToken onGetToken;

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getResolutionRatio() {
        return resolutionRatio;
    }

    public void setResolutionRatio(String resolutionRatio) {
        this.resolutionRatio = resolutionRatio;
    }

    public OnGetToken getOnGetToken() {
        return onGetToken;
    }

    public void setOnGetToken(OnGetToken onGetToken) {
        this.onGetToken = onGetToken;
    }
}
