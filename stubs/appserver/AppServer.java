// Stand-in for the app server behind ApiUrl (http://server.example:3000/): a small HTTP server on
// this machine. It decrypts every form value with the app's own AESCipher, keeps members, sessions,
// requests and the latest version in memory, answers JSON the app's beans read with Gson, and
// serves the apk of the latest version. Runs reach it by mapping server.example to 127.0.0.1.
package appserver;

import com.google.gson.Gson;
import com.ixdeza.masktimer.security.AESCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServer {

	private static final String SESSION_COOKIE = "session_id";
	private static final String APK_PATH = "download/app.apk";
	private static final File WEATHER_FILE = new File("stubs/appserver/weather.csv");

	private final int port;
	private HttpServer server;
	private final Gson gson = new Gson();
	private final SecureRandom random = new SecureRandom();

	// 每个路径收到的请求（解密后的表单值），按到达顺序
	private final Map<String, List<Map<String, String>>> received = new HashMap<String, List<Map<String, String>>>();
	// 会员：id -> 会员；账号（oauth_type:openid/uid）-> 会员 id；会话 -> 会员 id
	private final Map<Integer, Member> members = new HashMap<Integer, Member>();
	private final Map<String, Integer> accounts = new HashMap<String, Integer>();
	private final Map<String, Integer> sessions = new HashMap<String, Integer>();
	private int nextId = 1;
	// 城市 -> 相对湿度 %
	private Map<String, Integer> humidity;

	private Version latest;
	private byte[] latestApk;

	/** 会员，字段名即 UserBean 的键 */
	private static class Member {
		int id;
		String nickname;
		String mobile = "";
		long birthday;// 秒
		String city = "";
		int gender = -1;// 1 男，0 女，-1 未知
		int binding_qq;
		int binding_weibo;
	}

	/** 版本，字段名即 VersionDetialInfo 的键 */
	private static class Version {
		int version_code;
		String msg;
		String url;
	}

	public AppServer(int port) {
		this.port = port;
	}

	public void start() throws IOException {
		synchronized (this) {
			if (humidity == null) {
				humidity = loadWeather(WEATHER_FILE);
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange);
			} finally {
				exchange.close();
			}
		});
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** 设置最新版本；apk 在本服务器的 download/app.apk 下载 */
	public synchronized void setLatestVersion(int versionCode, String msg, byte[] apk) {
		Version v = new Version();
		v.version_code = versionCode;
		v.msg = msg;
		v.url = "http://server.example:" + port + "/" + APK_PATH;
		latest = v;
		latestApk = apk;
	}

	/** 发到该路径（如 "api/systems/feedback"）的每个请求的解密表单值，按到达顺序 */
	public List<Map<String, String>> received(String path) {
		synchronized (received) {
			List<Map<String, String>> list = received.get(path);
			List<Map<String, String>> copy = new ArrayList<Map<String, String>>();
			if (list != null) {
				for (Map<String, String> values : list) {
					copy.add(new LinkedHashMap<String, String>(values));
				}
			}
			return copy;
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		byte[] body = readAll(exchange.getRequestBody());

		if (path.equals(APK_PATH)) {
			sendApk(exchange);
			return;
		}
		if (!isApiPath(path)) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}

		Map<String, String> values;
		try {
			values = decryptForm(new String(body, StandardCharsets.UTF_8));
		} catch (Exception e) {
			sendJson(exchange, error("参数无法解密"));
			return;
		}
		synchronized (received) {
			List<Map<String, String>> list = received.get(path);
			if (list == null) {
				list = new ArrayList<Map<String, String>>();
				received.put(path, list);
			}
			list.add(values);
		}

		Map<String, Object> answer;
		synchronized (this) {
			Integer sessionMember = sessions.get(sessionId(exchange));
			switch (path) {
			case "api/member/login":
				answer = login(values, exchange);
				break;
			case "api/member/member_info":
				answer = memberInfo(sessionMember);
				break;
			case "api/member/update_member_info":
				answer = updateMember(values, sessionMember);
				break;
			case "api/systems/feedback":
				answer = feedback(values);
				break;
			case "api/systems/check_version":
				answer = checkVersion();
				break;
			case "api/systems/get_weather":
				answer = weather(values);
				break;
			default:
				// init_app、do_mask、skin_detector：已记录，直接成功
				answer = ok();
				break;
			}
		}
		sendJson(exchange, answer);
	}

	private static boolean isApiPath(String path) {
		switch (path) {
		case "api/member/login":
		case "api/member/member_info":
		case "api/member/update_member_info":
		case "api/member/skin_detector":
		case "api/systems/check_version":
		case "api/systems/feedback":
		case "api/systems/get_weather":
		case "api/systems/init_app":
		case "api/systems/do_mask":
			return true;
		default:
			return false;
		}
	}

	/** oauth_type 1 微博（uid），2 QQ（openid）；按账号找会员，没有则新建；登录后发新的会话 cookie */
	private Map<String, Object> login(Map<String, String> values, HttpExchange exchange) {
		String type = values.get("oauth_type");
		String account;
		if ("2".equals(type)) {
			account = values.get("openid");
		} else if ("1".equals(type)) {
			account = values.get("uid");
		} else {
			return error("不支持的登录方式");
		}
		String token = values.get("access_token");
		if (isEmpty(account) || isEmpty(token)) {
			return error("缺少账号或授权");
		}
		String key = type + ":" + account;
		Integer id = accounts.get(key);
		if (id == null) {
			Member m = new Member();
			m.id = nextId++;
			m.nickname = "用户" + m.id;
			members.put(m.id, m);
			id = m.id;
			accounts.put(key, id);
		}
		Member member = members.get(id);
		if ("2".equals(type)) {
			member.binding_qq = 1;
		} else {
			member.binding_weibo = 1;
		}

		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder sid = new StringBuilder();
		for (byte x : b) {
			sid.append(String.format("%02x", x));
		}
		sessions.put(sid.toString(), id);
		exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + sid + "; Path=/");
		return memberAnswer(member);
	}

	private Map<String, Object> memberInfo(Integer sessionMember) {
		Member member = sessionMember == null ? null : members.get(sessionMember);
		if (member == null) {
			return error("未登录");
		}
		return memberAnswer(member);
	}

	private Map<String, Object> updateMember(Map<String, String> values, Integer sessionMember) {
		Member member = sessionMember == null ? null : members.get(sessionMember);
		if (member == null) {
			return error("未登录");
		}
		long birthday = member.birthday;
		int gender = member.gender;
		try {
			if (values.containsKey("birthday")) {
				birthday = Long.parseLong(values.get("birthday").trim());
			}
			if (values.containsKey("gender")) {
				gender = Integer.parseInt(values.get("gender").trim());
			}
		} catch (NumberFormatException e) {
			return error("生日或性别格式不对");
		}
		if (values.containsKey("nickname")) {
			member.nickname = values.get("nickname");
		}
		if (values.containsKey("mobile")) {
			member.mobile = values.get("mobile");
		}
		if (values.containsKey("city")) {
			member.city = values.get("city");
		}
		member.birthday = birthday;
		member.gender = gender;
		return ok();
	}

	private Map<String, Object> feedback(Map<String, String> values) {
		if (isEmpty(values.get("body"))) {
			return error("内容不能为空");
		}
		// body 与 contact 已记在 received 里
		return ok();
	}

	private Map<String, Object> checkVersion() {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		if (latest == null) {
			answer.put("result", 0);
		} else {
			answer.put("result", 1);
			answer.put("version", latest);
		}
		return answer;
	}

	/** 按 weather.csv 开头写的规则：air_time = max(0, 80 - 湿度) * 10 秒 */
	private Map<String, Object> weather(Map<String, String> values) {
		String city = values.get("city");
		if (isEmpty(city)) {
			return error("缺少城市");
		}
		city = city.trim();
		// 表里每个城市带“市”和不带“市”的名字都有
		Integer h = humidity.get(city);
		if (h == null) {
			return error("没有该城市的天气");
		}
		Map<String, Object> answer = ok();
		answer.put("air_time", Math.max(0, 80 - h) * 10);
		return answer;
	}

	/** 读天气表：# 开头为注释，第一行非注释为表头（city,humidity） */
	private static Map<String, Integer> loadWeather(File file) throws IOException {
		Map<String, Integer> table = new HashMap<String, Integer>();
		boolean header = true;
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			if (header) {
				header = false;
				continue;
			}
			String[] cols = line.split(",");
			String city = cols[0].trim();
			int h = Integer.parseInt(cols[1].trim());
			table.put(city, h);
			table.put(withoutShi(city), h);
		}
		return table;
	}

	private static String withoutShi(String city) {
		if (city.endsWith("市") && city.length() > 1) {
			return city.substring(0, city.length() - 1);
		}
		return city;
	}

	private void sendApk(HttpExchange exchange) throws IOException {
		byte[] apk;
		synchronized (this) {
			apk = latestApk;
		}
		if (apk == null) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		exchange.sendResponseHeaders(200, apk.length);
		OutputStream out = exchange.getResponseBody();
		out.write(apk);
		out.close();
	}

	/** 解析 x-www-form-urlencoded 的请求体，每个值用 AESCipher 解密 */
	private static Map<String, String> decryptForm(String body) throws Exception {
		Map<String, String> values = new LinkedHashMap<String, String>();
		AESCipher cipher = new AESCipher();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), "UTF-8");
			values.put(name, cipher.decode(value));
		}
		return values;
	}

	private static String sessionId(HttpExchange exchange) {
		List<String> headers = exchange.getRequestHeaders().get("Cookie");
		if (headers != null) {
			for (String header : headers) {
				for (String part : header.split("[;,]")) {
					part = part.trim();
					if (part.startsWith(SESSION_COOKIE + "=")) {
						return part.substring(SESSION_COOKIE.length() + 1).replace("\"", "");
					}
				}
			}
		}
		return null;
	}

	private static Map<String, Object> memberAnswer(Member member) {
		Map<String, Object> answer = ok();
		answer.put("member", member);
		return answer;
	}

	private static Map<String, Object> ok() {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("result", 1);
		return answer;
	}

	private static Map<String, Object> error(String msg) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("result", 0);
		answer.put("error_msg", msg);
		return answer;
	}

	private void sendJson(HttpExchange exchange, Map<String, Object> answer) throws IOException {
		byte[] json = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, json.length);
		OutputStream out = exchange.getResponseBody();
		out.write(json);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		byte[] data = in.readAllBytes();
		in.close();
		return data;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}
}
