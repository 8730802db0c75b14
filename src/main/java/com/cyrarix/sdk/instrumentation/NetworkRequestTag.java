/*
 * Empty marker type; OkHttp3Interceptor attaches a new instance to each outgoing request.
 */
package com.cyrarix.sdk.instrumentation;

public class NetworkRequestTag {

}
