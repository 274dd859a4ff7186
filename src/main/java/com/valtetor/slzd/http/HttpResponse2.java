/*
 * Same two outcomes as HttpResponse, plus a separate start() hook.
 */
package com.valtetor.slzd.http;

public interface HttpResponse2 {
    void start();

    void succeed(String resultInfo,boolean isList);

    void defeated(String message);
}
