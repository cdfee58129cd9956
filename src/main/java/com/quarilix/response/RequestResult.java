/*
 * Mutable holder for a request's integer state code, response text and md5 string; the
 * two-argument constructor sets code and text, while md5 is set only through its setter.
 */
package com.quarilix.response;

public final class RequestResult {

    private int requestResultStateCode;
    private String responseStr;
    private String md5 ;

    /**
     * Leaves the code at zero and both strings null until the setters run.
     */
    public RequestResult() {
    }

    public RequestResult(int requestResultStateCode, String responseStr) {
        this.requestResultStateCode = requestResultStateCode;
        this.responseStr = responseStr;
    }

    public final String getMd5() {
        return md5;
    }

    public final int getRequestResultStateCode() {
        return requestResultStateCode;
    }

    public final String getResponseStr() {
        return responseStr;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final void setRequestResultStateCode(int requestResultStateCode) {
        this.requestResultStateCode = requestResultStateCode;
    }

    public final void setResponseStr(String responseStr) {
        this.responseStr = responseStr;
    }
}
