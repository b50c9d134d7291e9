// Stand-in for the config host (www.config-host.example), which can't be had here: a static file
// server on this machine that serves the files under a folder by the request's path, GET and POST
// alike, and 404 for a file that isn't there. The app reaches it through the JVM's proxy settings
// http.proxyHost=127.0.0.1 and http.proxyPort=<its port>.
// Alone: java stubs/confighost/ConfigHost.java stubs/config-host 8080
package confighost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ConfigHost {
	/**
	 * Starts serving folder on 127.0.0.1:port (0 for a free port); getAddress().getPort() tells which.
	 */
	public static HttpServer start(final File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				exchange.getRequestBody().readAllBytes();
				File file = new File(folder, exchange.getRequestURI().getPath());
				boolean found = file.isFile();
				byte[] body = found ? Files.readAllBytes(file.toPath()) : "Not Found".getBytes();
				exchange.sendResponseHeaders(found ? 200 : 404, body.length);
				OutputStream os = exchange.getResponseBody();
				os.write(body);
				os.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " on 127.0.0.1:" + server.getAddress().getPort());
	}
}
