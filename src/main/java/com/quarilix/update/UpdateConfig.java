/*
 * Mutable configuration holding an update URL, a report URL, a version number and a list of named
 * WebViewRequest entries. Requests are appended with addRequest and looked up by name without
 * regard to case. toString renders every field, plus each request's name and URL, as one string.
 */
package com.quarilix.update;

import com.quarilix.web.other.WebViewRequest;

import java.util.ArrayList;
import java.util.List;

public final class UpdateConfig {
    private String updateUrl;
    private String reportUrl;
    private int version;
    /**
     * Starts empty, so addRequest and getRequest work without setup; duplicate entries are kept in
     * insertion order.
     */
    private List<WebViewRequest> requests = new ArrayList<WebViewRequest>();

    public final void addRequest(WebViewRequest request) {
        requests.add(request);
    }

    public final String getReportUrl() {
        return reportUrl;
    }

    /**
     * A linear scan returns the first match ignoring case, so with entries named "Login" and then
     * "login", a lookup of "LOGIN" gets the earlier one; a null or unmatched name yields null.
     */
    public final WebViewRequest getRequest(String name) {
        for (WebViewRequest request : requests) {
            if (request.getName().equalsIgnoreCase(name)) {
                return request;
            }
        }
        return null;
    }

    /**
     * Returns the live list, so changes a caller makes to it alter this config.
     */
    public final List<WebViewRequest> getRequests() {
        return requests;
    }

    public final String getUpdateUrl() {
        return updateUrl;
    }

    public final int getVersion() {
        return version;
    }

    public final void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public final void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("version = ").append(version).append(", ");
        stringBuilder.append("updateUrl = ").append(updateUrl).append(", ");
        stringBuilder.append("reportUrl = ").append(reportUrl).append(", ");

        // The commands and plugins sections are always written empty; only the requestUrls section
        // is filled.
        stringBuilder.append("commands = [");

        stringBuilder.append("], plugins = [");

        stringBuilder.append("], requestUrls = [");
        // Each entry adds a trailing ", ", so two requests give "a = u1, b = u2, ]}".
        for (WebViewRequest webViewRequest : requests) {
            stringBuilder.append(webViewRequest.getName()).append(" = ").append(webViewRequest.getUrl()).append(", ");
        }
        stringBuilder.append("]}");
        return stringBuilder.toString();
    }
}
