/*
 * Callback for OKHTTPTool's requests, with the success body parsed into T.
 */
package com.pririzo.util;

/**
 * OKHTTPTool's answer, on the main thread. Implement it as new OKHttpDataResponse<T>(){...} so that
 * OKHTTPTool can read T and parse a successful body into it.
 */
public interface OKHttpDataResponse<T> {

    void onSuccess(T data);

    void onError(Exception e);
}
