/*
 * Declares the single step type that every interceptor implements against a RealInterceptorChain.
 */
package app.net.http;

import java.io.IOException;

import app.net.interceptor.RealInterceptorChain;

/**
 * One step of a call: takes the chain's request and returns the response.
 */
public interface Interceptor {

    Response intercept(RealInterceptorChain chain) throws IOException;

}
