/*
 * Two-outcome callback: raw result text with a list flag, or an error message.
 */
package com.valtetor.slzd.http;

public interface HttpResponse {
    void succeed(String resultInfo,boolean isList);

    void defeated(String message);
}
