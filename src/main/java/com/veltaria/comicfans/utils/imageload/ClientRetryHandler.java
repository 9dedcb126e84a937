/*
 * Decides whether HttpClient re-sends a request after an I/O failure, using the retry limit held
 * by the owning HttpClients. The checks run in order: limit reached, then no response (retried
 * even for POST), then SSL handshake failure (never retried), then only requests without a body
 * are retried.
 */
package com.veltaria.comicfans.utils.imageload;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * HTTP 请求重试机制
 * @ClassName: ClientRetryHandler
 * 
 */
final class ClientRetryHandler implements HttpRequestRetryHandler {

	final HttpClients clients;

	ClientRetryHandler(HttpClients clients) {
		this.clients = clients;
	}

	public final boolean retryRequest(IOException exception, int executionCount, HttpContext context) {

		// executionCount counts attempts made so far, so with maxRetryCount 3 a request runs at
		// most three times, and with 1 it never retries.
		if (executionCount >= clients.maxRetryCount) {
			return false;
		} else if (exception instanceof NoHttpResponseException) {
			return true;
		} else if (exception instanceof SSLHandshakeException) {
			return false;
		}
		HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
		boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
		return idempotent;
	}
}
