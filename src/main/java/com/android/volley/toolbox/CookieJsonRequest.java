/*
 * Sends a POST whose body is the text of the given JSON object, to the address that ApiServer.url
 * builds from the path; a null body passes null as the body. Every send gets a fresh header map
 * that CFApplication fills. Each reply first has its headers handed to CFApplication.saveCookies
 * and is then parsed as one JSON object.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.veltaria.comicfans.CFApplication;
import com.veltaria.comicfans.volley.ApiServer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The app's own JSON request: posts the JSON body, sends the session headers and keeps the cookies the server sets.
 */
public class CookieJsonRequest extends JsonRequest<JSONObject> {

	public CookieJsonRequest(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, byte unused) {
		super(Method.POST, ApiServer.url(url), body == null ? null : body.toString(), listener, errorListener);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A new map on every call, so no header carries over from one send to the next.
		Map<String, String> headers = new HashMap<String, String>();
		CFApplication.getInstance().addAuthHeaders(headers);
		return headers;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		// Cookies are saved before parsing, so they are kept even when the body fails to parse.
		CFApplication.saveCookies(response.headers);
		try {
			// Decodes with the charset named in the response headers, or UTF-8 when none is named.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			// Any failure, such as a bad charset or text that is not a JSON object, becomes a
			// ParseError instead of an exception.
			return Response.error(new ParseError(e));
		}
	}
}
