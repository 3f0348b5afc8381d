/*
 * Small working replacement for the group-buy API server (api.groupbuy.example), which can't be
 * had here. It answers the routes the app calls from the data file it reads, pages the lists by
 * the page parameter and issues a token per openid. The app reaches it as its HTTP proxy
 * (http.proxyHost/http.proxyPort), so the app's URLs stay as they are.
 * Start: java ... groupbuy.ApiServer [port] [data file]
 */
package groupbuy;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
	static final int PAGE_SIZE = 10;

	private final ObjectMapper mapper = new ObjectMapper();
	private final JsonNode data;
	private final Map<String, String> tokens = new ConcurrentHashMap<>();

	ApiServer(File dataFile) throws IOException {
		data = mapper.readTree(dataFile);
	}

	/**
	 * Starts the server on the port (0 for any free one) of this machine's loopback address.
	 */
	public static HttpServer start(int port, String dataFile) throws IOException {
		ApiServer api = new ApiServer(new File(dataFile));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", api::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
				args.length > 1 ? args[1] : "stubs/groupbuy/api-data.json");
		System.out.println("group-buy API stand-in on 127.0.0.1:" + server.getAddress().getPort());
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		Object answer;
		int status = 200;
		switch (query.getOrDefault("r", "")) {
		case "/catalog/mixed":
			answer = data.get("categories");
			break;
		case "/coupon/mine":
			answer = page(data.get("coupons"), query.get("page"));
			break;
		case "/member/favoritelist":
			answer = page(data.get("favorites"), query.get("page"));
			break;
		case "/account/tencentlogin":
			String openId = query.get("openid");
			if (openId == null || openId.isEmpty() || openId.equals("null")) {
				answer = Map.of("error", "no openid");
			} else {
				answer = Map.of("token", tokens.computeIfAbsent(openId, id -> UUID.randomUUID().toString()));
			}
			break;
		default:
			status = 404;
			answer = Map.of("error", "unknown route");
		}
		byte[] body = mapper.writeValueAsBytes(answer);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * The items of the page (1 when not given or no number); past the last page it is empty.
	 */
	private ArrayNode page(JsonNode items, String page) {
		int number;
		try {
			number = Math.max(1, Integer.parseInt(page));
		} catch (NumberFormatException e) {
			number = 1;
		}
		ArrayNode result = mapper.createArrayNode();
		for (int i = (number - 1) * PAGE_SIZE; i < Math.min(items.size(), number * PAGE_SIZE); i++) {
			result.add(items.get(i));
		}
		return result;
	}
}
