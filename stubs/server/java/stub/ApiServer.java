package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's API servers. One small server on 127.0.0.1:80 (HTTP) and :443 (HTTPS, for
 * notes.example and the mt2 hosts) answers every path the app calls, whatever the host name
 * (stubs/hosts points them all here). Answers come from its data files under stub.data/data and
 * from state it keeps in memory: comments, replies, votes, favourites, saved teams and feedback.
 */
public class ApiServer {

	static final String BASE = "http://server.example/";
	static final Gson GSON = new Gson();
	static boolean started;

	/** Which database update /api/update answers: 1 = SQL statements, 2 = a whole cards.sqlite. */
	static int updateType;
	/** The force flag /api/version answers when the app is behind. */
	static int force;
	/** The app version the server calls newest (state.json's app_version unless set). */
	static String appVersion;

	static JsonObject state, source;
	static JsonArray systemlist;
	static List<JsonObject> comments = new ArrayList<JsonObject>();
	static Map<String, List<JsonObject>> replies = new HashMap<String, List<JsonObject>>();
	static Set<String> votes = new HashSet<String>();
	static Map<String, List<JsonObject>> favourites = new HashMap<String, List<JsonObject>>();
	static Map<String, String> teams = new HashMap<String, String>();
	static List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
	static Set<String> doneNotes = new HashSet<String>();
	static int nextId;

	public static void main(String[] args) throws Exception {
		start();
		Thread.currentThread().join();
	}

	/** Starts the server once per JVM; a port that another process already holds counts as running. */
	public static synchronized void start() {
		if (started)
			return;
		started = true;
		reset();
		try {
			HttpServer http = HttpServer.create();
			serve(http, 80);
			KeyStore ks = KeyStore.getInstance("PKCS12");
			char[] pass = "changeit".toCharArray();
			try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
				ks.load(in, pass);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, pass);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create();
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			serve(https, 443);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void serve(HttpServer server, int port) throws IOException {
		try {
			server.bind(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (BindException e) {
			return;
		}
		server.createContext("/", ApiServer::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r);
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	/** Back to the data files' state: clears what clients stored, type 1 updates, no forced update. */
	public static synchronized void reset() {
		state = read("state.json").getAsJsonObject();
		JsonObject board = read("comments.json").getAsJsonObject();
		source = board.getAsJsonObject("source");
		systemlist = board.getAsJsonArray("systemlist");
		comments.clear();
		for (JsonElement c : board.getAsJsonArray("list"))
			comments.add(c.getAsJsonObject());
		replies.clear();
		votes.clear();
		favourites.clear();
		teams.clear();
		feedback.clear();
		doneNotes.clear();
		nextId = 100;
		updateType = 1;
		force = 0;
		appVersion = state.get("app_version").getAsString();
	}

	public static synchronized void setUpdateType(int type) {
		updateType = type;
	}

	public static synchronized void setForce(int f) {
		force = f;
	}

	public static synchronized void setAppVersion(String v) {
		appVersion = v;
	}

	static Path data(String name) {
		return Paths.get(System.getProperty("stub.data", "stubs/server"), "data", name);
	}

	static JsonElement read(String name) {
		try {
			return JsonParser.parseString(new String(Files.readAllBytes(data(name)), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> p = params(ex);
		Object answer;
		byte[] body = null;
		String type = "application/json; charset=utf-8";
		synchronized (ApiServer.class) {
			answer = route(path, p);
		}
		if (answer != null) {
			body = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
		} else {
			Path file = file(path);
			if (file != null) {
				body = Files.readAllBytes(file);
				type = path.endsWith(".htm") ? "text/html; charset=utf-8" : path.startsWith("/images/") ? "image/png" : "application/octet-stream";
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null)
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		ex.close();
	}

	/** Query and url-encoded form parameters together. */
	static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String s : new String[] { query, form })
			if (s != null)
				for (String pair : s.split("&"))
					if (pair.contains("=")) {
						int i = pair.indexOf('=');
						p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
					}
		return p;
	}

	/** Served files: images/* (any name), article pages pages/*.htm ("m_" and "m2_" name the same page), files/*. */
	static Path file(String path) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		Path f;
		if (path.startsWith("/images/"))
			f = data("placeholder.png");
		else if (name.endsWith(".htm"))
			f = data("pages/" + name.replaceFirst("^m2?_", ""));
		else
			f = data("files/" + name);
		return Files.isRegularFile(f) ? f : null;
	}

	static Object route(String path, Map<String, String> p) {
		switch (path) {
		case "/api/navUpdate": {
			int mine = state.get("nav_version").getAsInt();
			JsonObject o = new JsonObject();
			o.addProperty("nav_needupdate", mine > Integer.parseInt(p.get("nav_version")) ? 1 : 0);
			o.addProperty("nav_version", mine);
			o.addProperty("nav_jsonurl", BASE + "files/nav.json");
			return o;
		}
		case "/api/update": {
			float mine = state.get("database_version").getAsFloat();
			JsonObject o = new JsonObject();
			o.addProperty("needupdate", mine > Float.parseFloat(p.get("version")) ? 1 : 0);
			o.addProperty("version", mine);
			o.addProperty("type", updateType);
			o.addProperty("file", BASE + (updateType == 1 ? "files/cards_update.sql" : "files/cards.sqlite"));
			return o;
		}
		case "/api/version": {
			boolean behind = compare(appVersion, p.get("version")) > 0;
			JsonObject o = new JsonObject();
			o.addProperty("needupdate", behind ? 1 : 0);
			o.addProperty("force", behind ? force : 0);
			o.addProperty("version", appVersion);
			o.addProperty("value", BASE + "files/MTTwo.apk");
			o.addProperty("changelog", state.get("changelog").getAsString());
			o.addProperty("qq", state.get("qq").getAsString());
			o.addProperty("qqlink", state.get("qqlink").getAsString());
			o.addProperty("libao", 0);
			return o;
		}
		case "/api/strongest_card":
			return read("strongest_card.json");
		case "/api/strongest_group":
			return read("strongest_group.json");
		case "/api/guild_group":
			return read("guild_group.json");
		case "/api/getadv/1":
			return read("apps.json");
		case "/api/article_adv":
			return read("article_adv.json");
		case "/api/notelist":
		case "/api/notecards": {
			JsonObject notes = read("notes.json").getAsJsonObject();
			for (String key : new String[] { "ggnotes", "sysnotes", "notes", "lbnotes" })
				notes.getAsJsonArray(key).asList().removeIf(n -> doneNotes.contains(n.getAsJsonObject().get("id").getAsString()));
			return notes;
		}
		case "/api/notedone":
			doneNotes.add(p.get("id"));
			return result(true);
		case "/api/CommentCards":
		case "/api/commentCards":
			return pickTeams(p.get("ids"));
		case "/api/mycards": {
			JsonObject o = new JsonObject();
			o.addProperty("ret", teams.getOrDefault(p.get("user_id"), ""));
			return o;
		}
		case "/api/mycardsupdate": {
			teams.put(p.get("user_id"), p.get("ids"));
			return result(true);
		}
		case "/api/favorite_done":
			return code(favourite(p) == null ? 0 : 1);
		case "/api/favorite": {
			String title = pageTitle(p.get("url"));
			if (title == null)
				return code(10002);
			if (favourite(p) == null) {
				JsonObject f = new JsonObject();
				f.addProperty("title", title);
				f.addProperty("url", p.get("url"));
				f.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
				favourites.computeIfAbsent(p.get("user_id"), k -> new ArrayList<JsonObject>()).add(f);
			}
			return code(0);
		}
		case "/api/favorite_del":
			favourites.getOrDefault(p.get("user_id"), new ArrayList<JsonObject>()).remove(favourite(p));
			return code(0);
		case "/api/favorite_list": {
			JsonObject o = new JsonObject();
			o.add("result", GSON.toJsonTree(favourites.getOrDefault(p.get("user_id"), new ArrayList<JsonObject>())));
			return o;
		}
		case "/api/bug": {
			Map<String, String> f = new LinkedHashMap<String, String>();
			f.put("content", p.get("content"));
			f.put("contact", p.get("contact"));
			f.put("userinfo", p.get("userinfo"));
			feedback.add(f);
			return "{\"result\":\"success\"}";
		}
		case "/comment/latest":
			return latest(p);
		case "/comment/add": {
			JsonObject c = new JsonObject();
			c.addProperty("tweet_id", String.valueOf(nextId));
			c.addProperty("reply_id", String.valueOf(nextId++));
			c.addProperty("referrer_id", source.get("source_id").getAsString());
			c.addProperty("type", p.get("type"));
			c.addProperty("content", p.get("content"));
			c.addProperty("create_time", now());
			c.add("user", user(p.get("user_id")));
			comments.add(0, c);
			p.put("page", "0");
			return latest(p);
		}
		case "/comment/vote": {
			if (!votes.add("vote:" + p.get("id") + ":" + voter(p)))
				return result(false);
			String key = "1".equals(p.get("type")) ? "support" : "oppose";
			source.addProperty(key, String.valueOf(source.get(key).getAsInt() + 1));
			return result(true);
		}
		case "/comment/vote2":
			// a like counts for the side its system comment stands on (type 1 support, 2 oppose)
			for (JsonElement s : systemlist) {
				JsonObject o = s.getAsJsonObject();
				if (o.get("id").getAsString().equals(p.get("id")) && o.get("type").getAsString().equals(p.get("type")) && votes.add("vote2:" + p.get("id") + ":" + voter(p))) {
					o.addProperty("total", String.valueOf(o.get("total").getAsInt() + 1));
					return result(true);
				}
			}
			return result(false);
		case "/comment/replylist": {
			JsonObject data = new JsonObject();
			data.add("list", GSON.toJsonTree(replies.getOrDefault(p.get("tweet_id"), new ArrayList<JsonObject>())));
			JsonObject o = result(true);
			o.add("data", data);
			return o;
		}
		case "/comment/reply": {
			JsonObject r = new JsonObject();
			r.addProperty("reply_id", String.valueOf(nextId++));
			r.addProperty("content", p.get("content"));
			r.addProperty("create_time", now());
			r.add("user", user(p.get("user_id")));
			replies.computeIfAbsent(p.get("tweet_id"), k -> new ArrayList<JsonObject>()).add(0, r);
			return result(true);
		}
		}
		return null;
	}

	/** One page of the debate board (page 0 first, as the app asks): the source, its system comments, the comments newest first. */
	static JsonObject latest(Map<String, String> p) {
		int number = Integer.parseInt(p.getOrDefault("number", "15"));
		int page = Math.max(0, Integer.parseInt(p.getOrDefault("page", "0")));
		JsonArray list = new JsonArray();
		for (int i = page * number; i < comments.size() && i < (page + 1) * number; i++) {
			JsonObject c = comments.get(i).deepCopy();
			List<JsonObject> r = replies.getOrDefault(c.get("tweet_id").getAsString(), new ArrayList<JsonObject>());
			c.addProperty("replies", String.valueOf(r.size()));
			if (r.isEmpty()) {
				JsonArray none = new JsonArray();
				none.add("");
				c.add("reply", none);
			} else {
				JsonObject last = new JsonObject();
				last.addProperty("reply_id", r.get(0).get("reply_id").getAsString());
				last.addProperty("content", r.get(0).get("content").getAsString());
				last.addProperty("create_time", r.get(0).get("create_time").getAsString());
				last.addProperty("nickname", r.get(0).getAsJsonObject("user").get("nickname").getAsString());
				c.add("reply", last);
			}
			list.add(c);
		}
		JsonObject pager = new JsonObject();
		pager.addProperty("page", page);
		pager.addProperty("page_count", (comments.size() + number - 1) / number);
		JsonObject data = new JsonObject();
		data.add("source", source);
		data.add("systemlist", systemlist);
		data.add("list", list);
		data.add("pager", pager);
		JsonObject o = result(true);
		o.add("data", data);
		return o;
	}

	/** Teams (teams.json) sharing a hero with the posted ids, most shared first; each hero marked have or not. */
	static JsonArray pickTeams(String ids) {
		Set<Integer> mine = new HashSet<Integer>();
		for (JsonElement e : JsonParser.parseString(ids).getAsJsonArray())
			mine.add(e.getAsJsonObject().get("id").getAsInt());
		List<JsonObject> picked = new ArrayList<JsonObject>();
		Map<JsonObject, Integer> shared = new HashMap<JsonObject, Integer>();
		for (JsonElement t : read("teams.json").getAsJsonArray()) {
			JsonObject team = t.getAsJsonObject();
			int n = 0;
			for (JsonElement h : team.getAsJsonArray("data")) {
				boolean have = mine.contains(h.getAsJsonObject().get("id").getAsInt());
				h.getAsJsonObject().addProperty("have", have);
				n += have ? 1 : 0;
			}
			if (n > 0) {
				picked.add(team);
				shared.put(team, n);
			}
		}
		picked.sort((a, b) -> shared.get(b) - shared.get(a));
		return GSON.toJsonTree(picked).getAsJsonArray();
	}

	static JsonObject favourite(Map<String, String> p) {
		for (JsonObject f : favourites.getOrDefault(p.get("user_id"), new ArrayList<JsonObject>()))
			if (f.get("url").getAsString().equals(p.get("url")))
				return f;
		return null;
	}

	/** The title of a served article page, or null when the url is no page here. */
	static String pageTitle(String url) {
		Path f = url == null ? null : file(url.replaceFirst("^https?://[^/]*", ""));
		if (f == null || !url.contains(".htm"))
			return null;
		try {
			String html = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
			return html.replaceFirst("(?s).*<title>(.*?)</title>.*", "$1");
		} catch (IOException e) {
			return null;
		}
	}

	static String voter(Map<String, String> p) {
		String u = p.get("user_id");
		return u == null || u.isEmpty() ? p.get("uuid") : u;
	}

	static JsonObject user(String userId) {
		JsonObject u = new JsonObject();
		u.addProperty("user_id", userId);
		u.addProperty("nickname", userId);
		return u;
	}

	static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	static JsonObject result(boolean ok) {
		JsonObject o = new JsonObject();
		o.addProperty("result", ok);
		return o;
	}

	static JsonObject code(int c) {
		JsonObject o = new JsonObject();
		o.addProperty("code", c);
		return o;
	}

	/** Compares dotted version numbers part by part. */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0)
				return d;
		}
		return 0;
	}
}
