// Stand-in for the app's PHP API server (index.php?app=api&mod=…&act=…) and its image host: serves them on loopback.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP side of the stand-in: routes /index.php (and //index.php) by mod/act to {@link Api}, reads JSON, form and
 * multipart bodies, keeps the PHPSESSID session and serves the stored images, the update file (comicfans.apk) and the ad page (ad.html).
 * Start: {@code main([port])} (else system property stubserver.port, else 8080) or, in-process, {@link #start(int)} / {@link #stop()}.
 */
public class StubServer implements HttpHandler {

	private static HttpServer http;
	private static Api api;

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stubserver.port", "8080"));
		port = start(port);
		System.out.println("stub server on http://127.0.0.1:" + port + "/index.php (settings " + Store.settingsFile() + ")");
	}

	/** Starts the server on loopback; port 0 picks a free port. Returns the port. */
	public static synchronized int start(int port) throws IOException {
		if (http != null) {
			return http.getAddress().getPort();
		}
		System.setProperty("java.awt.headless", "true");
		api = new Api(new Store());
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", new StubServer());
		http.start();
		return http.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
			api = null;
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort());
			if (path.replace("//", "/").equals("/index.php")) {
				Map<String, Object> params = new LinkedHashMap<String, Object>();
				parseForm(ex.getRequestURI().getRawQuery(), params);
				String mod = String.valueOf(params.remove("mod"));
				String act = String.valueOf(params.remove("act"));
				params.remove("app");
				readBody(ex, params);
				Api.Reply reply;
				synchronized (api) {
					reply = api.call(mod, act, params, sessionId(ex.getRequestHeaders().getFirst("Cookie")), base);
				}
				if (reply.cookie != null) {
					ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + reply.cookie + "; path=/");
				}
				send(ex, 200, "application/json; charset=utf-8", reply.json().getBytes(StandardCharsets.UTF_8));
				return;
			}
			byte[] image;
			synchronized (api) {
				image = api.image(path.replace("//", "/"));
			}
			File file = new File("stubs/server", path.substring(path.lastIndexOf('/') + 1));
			if (image == null && path.matches("/download/\\w+\\.apk|/static/\\w+\\.html") && file.isFile()) {
				send(ex, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
			} else if (image == null) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, Images.contentType(image), image);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** PHPSESSID out of a header like "SERVERID=s; PHPSESSID=p". */
	static String sessionId(String cookie) {
		if (cookie == null) {
			return null;
		}
		for (String piece : cookie.split(";")) {
			String[] pair = piece.trim().split("=", 2);
			if (pair.length == 2 && pair[0].equals("PHPSESSID")) {
				return pair[1];
			}
		}
		return null;
	}

	private static void readBody(HttpExchange ex, Map<String, Object> params) throws IOException {
		byte[] body = readAll(ex.getRequestBody());
		if (body.length == 0) {
			return;
		}
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		type = type == null ? "" : type;
		if (type.toLowerCase().startsWith("multipart/")) {
			Multipart.parse(body, type, params);
			return;
		}
		String text = new String(body, StandardCharsets.UTF_8).trim();
		if (text.startsWith("{")) {
			params.putAll(Json.parseObject(text));
		} else {
			parseForm(text, params);
		}
	}

	private static void parseForm(String query, Map<String, Object> params) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv[0].isEmpty()) {
				continue;
			}
			params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
