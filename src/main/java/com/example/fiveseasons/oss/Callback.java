/*
 * Generic callback for OSS requests that reports either the result or a client or service
 * exception.
 */
package com.example.fiveseasons.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface Callback <Request, Result>{
    void onSuccess(Request request, Result result);
    void onFailure(Request request, ClientException clientException, ServiceException serviceException);
}
