// Stand-in for the app's download and exchange-ad server (a server that can't be had), run on
// this machine with the JDK's HTTP server. Everything it answers is computed from the folder it
// serves: the document zips (<yyyyMMdd>.zip holding article.db, a.mp3 and title.txt), splash02.png
// and any other file in it.
//   /info.php            the URL of the preview page (DownloadActivity loads it into its WebView)
//   /preview.html        title and summary of the newest zip's document
//   /getDownloadUrl.php  the URL of the newest zip
//   /exchange.php        POST zdata (Base64 JSON), t (its MD5): the exchange ad for the newest document
//   /ad.html             the exchange ad's page
// Start: java -cp target/classes localserver.FfServer <folder> [port]
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

public class FfServer {
	private final File folder;
	private final HttpServer server;

	public FfServer(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		FfServer server = new FfServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("serving " + args[0] + " at " + server.getUrl());
	}

	public String getUrl() {
		return "http://localhost:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String base = "http://" + ex.getRequestHeaders().getFirst("Host");
		File newest = newestZip();
		if (path.equals("/info.php")) {
			send(ex, 200, "text/plain", base + "/preview.html");
		} else if (newest == null && !new File(folder, path).isFile()) {
			send(ex, 404, "text/plain", "not found");
		} else if (path.equals("/getDownloadUrl.php")) {
			send(ex, 200, "text/plain", base + "/" + newest.getName());
		} else if (path.equals("/preview.html") || path.equals("/ad.html")) {
			String[] title = title(newest);
			String link = path.equals("/ad.html") ? "<a href=\"" + base + "/preview.html\">" + title[0] + "</a>" : title[0];
			send(ex, 200, "text/html; charset=utf-8", "<html><body><h3>" + link + "</h3><p>" + title[1] + "</p></body></html>");
		} else if (path.equals("/exchange.php") && ex.getRequestMethod().equals("POST")) {
			exchange(ex, base, newest);
		} else {
			File file = new File(folder, new File(path).getName());
			if (!file.isFile()) {
				send(ex, 404, "text/plain", "not found");
				return;
			}
			ex.sendResponseHeaders(200, file.length());
			try (OutputStream out = ex.getResponseBody()) {
				Files.copy(file.toPath(), out);
			}
		}
	}

	private void exchange(HttpExchange ex, String base, File newest) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String zdata = form.getOrDefault("zdata", "");
		if (!md5(zdata).equals(form.get("t"))) {
			send(ex, 403, "text/plain", "bad signature");
			return;
		}
		String request = new String(Base64.getDecoder().decode(zdata), "UTF-8");
		String[] title = title(newest);
		String json = "{\"exchange\":{\"adshowtext\":\"" + URLEncoder.encode(title[0], "UTF-8")
				+ "\",\"adshowpic\":\"" + URLEncoder.encode(base + "/splash02.png", "UTF-8")
				+ "\",\"adlink\":\"" + URLEncoder.encode(base + "/preview.html", "UTF-8")
				+ "\",\"consumeAppid\":\"" + field(request, "k")
				+ "\",\"consumeUserid\":\"" + field(request, "exchangeid")
				+ "\",\"htmlurl\":\"" + base + "/ad.html\"}}";
		send(ex, 200, "application/json", json);
	}

	private File newestZip() {
		File newest = null;
		File[] files = folder.listFiles();
		for (File file : files == null ? new File[0] : files) {
			if (file.getName().endsWith(".zip") && (newest == null || file.getName().compareTo(newest.getName()) > 0))
				newest = file;
		}
		return newest;
	}

	// Line one of the document's title.txt is its title, line two its summary.
	private static String[] title(File zip) throws IOException {
		try (ZipFile zipFile = new ZipFile(zip);
				BufferedReader reader = new BufferedReader(new InputStreamReader(zipFile.getInputStream(zipFile.getEntry("title.txt")), "UTF-8"))) {
			return new String[] { reader.readLine(), reader.readLine() };
		}
	}

	private static String field(String json, String name) {
		Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
		return m.find() ? m.group(1) : "";
	}

	private static String md5(String data) throws IOException {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"))));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
