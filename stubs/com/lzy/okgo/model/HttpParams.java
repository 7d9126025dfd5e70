// Stand-in for OkGo's HttpParams: the app only declares a field of this type.
package com.lzy.okgo.model;

public class HttpParams {
}
