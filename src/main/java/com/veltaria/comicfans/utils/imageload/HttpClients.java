/*
 * Wraps one Apache HttpClient for multipart POSTs that return a JsonPayload and for GETs that
 * return the raw body stream. The constructor builds the shared params, an optional proxy and a
 * thread-safe connection manager, then installs ClientRetryHandler, which reads maxRetryCount from
 * this object. Default headers and the cookie store come from static state in HttpCookies, which
 * is refreshed by constructing HttpCookies just before it is read. A post goes through
 * postMultipart, executePost and readResponse, and executePost shuts the connection manager down
 * in its finally block.
 */
package com.veltaria.comicfans.utils.imageload;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.veltaria.comicfans.CFApplication;
import com.veltaria.comicfans.utils.LogUtils;
import com.veltaria.comicfans.volley.ApiServer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.AbstractContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.ByteArrayBuffer;

/**
 * Http请求处理类</br> 使用Get, POST方式, 提供文件上传, 文件下载功能</br> 提供Cookies支持</br> 默认支持重试机制, 详见{@link #retryHandler}
 * @ClassName: HttpClients
 * 
 */

public class HttpClients {

	/**
	 * Timeouts are in milliseconds (20 s) and are applied by the constructor; get later sets 30 s
	 * on the same client params.
	 */
	private int connectionTimeout = 20 * 1000;
	private int socketTimeout = 20 * 1000;

	/**
	 * Read directly by ClientRetryHandler and compared with HttpClient's attempt count, so 3
	 * allows two retries.
	 */
	int maxRetryCount = 3;

	private HttpParams params;
	private DefaultHttpClient httpClient;

	private HttpRequestRetryHandler retryHandler = new ClientRetryHandler(this);

	private Context context;

	/**
	 * Body length from the last successful get, or 0 after a failed one; HttpEntity reports a
	 * negative value when the server sends no length.
	 */
	private long contentLength;

	/**
	 * Text of the last get failure, either the status line or an exception message; it is not
	 * cleared on success.
	 */
	private String errorMessage;

	SharedPreferences preferences;

	public HttpClients(Context mcontext) {
		this.context = mcontext;
		
		params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
		HttpConnectionParams.setSoTimeout(params, socketTimeout);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpClientParams.setRedirecting(params, true);

		// Constructing HttpCookies fills its static headers; the proxy host is read from its
		// static field.
		new HttpCookies(context);
		String proxyHost = HttpCookies.getProxyHost();
		if (proxyHost != null && proxyHost.trim().length() > 0) {
			// The proxy always uses port 80, whatever the request's scheme.
			HttpHost proxy = new HttpHost(proxyHost, 80);
			params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}

		SchemeRegistry schemReg = new SchemeRegistry();
		schemReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		// The thread-safe manager lets several threads share this client until closeConnections
		// shuts it down.
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schemReg);
		this.httpClient = new DefaultHttpClient(conMgr, params);
		// retryHandler was created with this object, so a later disableRetry takes effect without
		// reinstalling the handler.
		this.httpClient.setHttpRequestRetryHandler(retryHandler);

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * 以multipart方式提交数据, 值为文件路径时作为文件上传
	 */
	@SuppressWarnings("deprecation")
	private JsonPayload postMultipart(String url, List<NameValuePair> pairs) {
		HttpPost request = new HttpPost(url);
		request.setHeaders(getDefaultHeaders());

		MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		// A value naming an existing regular file is uploaded as a file part, and anything else
		// becomes a UTF-8 text part: an existing "/sdcard/a.jpg" sends the file, while "12" sends
		// the text.
		for (NameValuePair nameValuePair : pairs) {
			File file = new File(nameValuePair.getValue());
			AbstractContentBody contentBody = null;
			if (file.isFile()) {
				contentBody = new FileBody(file);
			} else {
				try {
					contentBody = new StringBody(nameValuePair.getValue(), Charset.forName("UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			mpEntity.addPart(nameValuePair.getName(), contentBody);
		}

		LogUtils.log("NetWork", "mpEntity :" + mpEntity);
		return executePost(url, mpEntity);
	}

	/**
	 * Sends the multipart body with the default headers plus the application's auth headers, and
	 * returns the parsed payload, or null when any exception is thrown.
	 */
	private JsonPayload executePost(String url, MultipartEntity mpEntity) {
		HttpPost request = new HttpPost(url);
		request.setHeaders(getDefaultHeaders());

		try {
			request.setEntity(mpEntity);
			Map<String, String> headers = new HashMap<String, String>();

			// Auth headers are added after the defaults, so setHeader replaces a default header of
			// the same name.
			CFApplication.getInstance().addAuthHeaders(headers);
			for (String headerName : headers.keySet()) {
				request.setHeader(headerName, headers.get(headerName));
			}

			HttpResponse response = this.httpClient.execute(request);
			return readResponse(response);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on success and failure alike; by then readResponse has already copied the whole
			// body into the payload, so shutting down the manager does not cut the result short.
			request.abort();
			closeConnections();
		}
		return null;
	}

	/**
	 * 读取响应内容, 支持GZIP解压
	 */
	private static JsonPayload readResponse(HttpResponse response) {

		LogUtils.log("NetWork", "getWebResByHttpRes");
		// Code 0 means success with json set. Code 1 covers a null response, a non-200 status and
		// running out of memory. An IOException leaves the code at JsonPayload's default.
		JsonPayload str = new JsonPayload();
		ByteArrayBuffer baf = new ByteArrayBuffer(10 * 1024);
		InputStream is = null;
		GZIPInputStream zis = null;
		BufferedInputStream input = null;
		try {
			if (response != null) {
				if (response.getStatusLine().getStatusCode() == 200) {

					LogUtils.log("NetWork", "getWebResByHttpRes  200");
					HttpEntity entity = response.getEntity();
					if (entity != null) {
						LogUtils.log("NetWork", "getWebResByHttpRes  200 :" + entity);

						Header header = response.getFirstHeader("Content-Encoding");
						String headerValue = null;
						// 判断是否是被GZip了
						if (null != header) {
							headerValue = response.getFirstHeader("Content-Encoding").getValue().trim();

						}

						BufferedHttpEntity bufferedHttpEntity = null;
						try {
							// Holds the body in memory before it is read; an OutOfMemoryError here
							// is reported as code 1 instead of propagating.
							bufferedHttpEntity = new BufferedHttpEntity(entity);
						} catch (OutOfMemoryError e) {
							System.gc();
							str.setCode(1);
							return str;
						}
						is = bufferedHttpEntity.getContent();
						bufferedHttpEntity.consumeContent();

						// GZIP 压缩 解压
						if (null != headerValue && headerValue.equals("gzip")) {
							zis = new GZIPInputStream(is);

							input = new BufferedInputStream(zis);
						} else
							// 没有压缩

							input = new BufferedInputStream(is);

						byte[] buffer = new byte[1024 * 10];
						int len = 0;
						String json;

						try {
							// Loops until read returns -1, appending chunks of up to 10 KB to baf,
							// which grows past its 10 KB starting size as needed.
							while ((len = input.read(buffer, 0, buffer.length)) >= 0) {
								baf.append(buffer, 0, len);
							}
							// The bytes are decoded as UTF-8 whatever charset the response headers
							// name.
							json = new String(baf.toByteArray(), "utf-8");
						} catch (OutOfMemoryError e) {
							System.gc();
							str.setCode(1);
							return str;
						}

						LogUtils.log("NetWork", "getWebResByHttpRes  success");
						str.setCode(0);
						str.setJson(json);
					}
					// 释放原始响应实体
					entity.consumeContent();

				} else {
					str.setCode(1);
				}
			} else
				str.setCode(1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {

			// These closes run on every exit path, including the early returns after an
			// OutOfMemoryError.
			baf.clear();

			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (zis != null)
				try {
					zis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (input != null)
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

		}

		return str;
	}

	/**
	 * 获取默认的HTTP HEADER
	 * @return
	 */
	private Header[] getDefaultHeaders() {
		// Constructing HttpCookies resets its static array just before it is read, so the result
		// holds the single PagingRows header.
		new HttpCookies(context);
		Header[] headers = HttpCookies.getHeaders();
		return headers;
	}

	/**
	 * 关闭HTTP CLIENT
	 */
	private void closeConnections() {
		if (httpClient != null && httpClient.getConnectionManager() != null) {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * HTTP POST请求
	 * 
	 * @param apiUrl
	 *            请求PATH
	 * @param data
	 *            数据
	 * @return
	 */
	public final JsonPayload post(String apiUrl, Map<String, Object> data) {
		apiUrl = ApiServer.url(apiUrl);
		JsonPayload result = new JsonPayload();

		List<NameValuePair> pairs = new ArrayList<NameValuePair>();

		for (String key : data.keySet()) {
			// Each value is turned into a string by concatenation, so null becomes "null" and
			// numbers use their toString form.
			String value = "" + data.get(key);
			NameValuePair nameValuePair = new BasicNameValuePair(key, value);
			pairs.add(nameValuePair);
		}

		// result is null when executePost caught an exception.
		result = postMultipart(apiUrl, pairs);
		return result;
	}

	/**
	 * HTTP GET请求, 成功时返回响应内容流, 失败时返回null
	 * @param url
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public final InputStream get(String url) {
		// On status 200 this returns the live response stream, which the caller must read and
		// close to release the connection. Any other outcome returns null with errorMessage set.
		url = ApiServer.url(url);
		HttpGet httpGet = new HttpGet(url);
		httpGet.setHeaders(getDefaultHeaders());

		try {

			new HttpCookies(context);
			// Cookies saved by an earlier successful get are sent with this request, and on 200
			// the client's store is written back to HttpCookies so that later clients share it.
			if (HttpCookies.getCookieStore() != null)
				httpClient.setCookieStore(HttpCookies.getCookieStore());

			// These 30 s values overwrite the 20 s timeouts from the constructor for every later
			// request on this client.
			httpClient.getParams().setParameter("http.connection.timeout", 1000 * 30);
			httpClient.getParams().setParameter("http.socket.timeout", 1000 * 30);

			HttpResponse httpResp = httpClient.execute(httpGet);

			if (httpResp.getStatusLine().getStatusCode() == 200) {

				HttpCookies.setCookieStore(httpClient.getCookieStore());
				contentLength = httpResp.getEntity().getContentLength();
				return httpResp.getEntity().getContent();
			}

			// The body is read to its end so the connection goes back to the manager.
			if (httpResp.getEntity() != null) {
				httpResp.getEntity().consumeContent();
			}
			errorMessage = "Error Response: " + httpResp.getStatusLine().toString();
		} catch (ClientProtocolException e) {
			errorMessage = e.getMessage().toString();
			e.printStackTrace();
		} catch (IOException e) {
			errorMessage = e.getMessage().toString();
			e.printStackTrace();
		} catch (Exception e) {
			errorMessage = e.getMessage().toString();
			e.printStackTrace();
		}
		// Reached after a non-200 status or after any exception.
		contentLength = 0;
		return null;
	}

	public final void disableRetry() {
		// HttpClient counts the first attempt as 1, so a limit of 1 means no retry at all.
		this.maxRetryCount = 1;
	}

}
