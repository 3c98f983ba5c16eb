package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the community's stats web server (not rebuilt): serves the text file it is given,
 * read anew on each request, at /downloads/ and its file name on 127.0.0.1; anything else, or a
 * file that is missing, is answered 404.
 */
public class StatsWebServer implements Closeable {

	private final HttpServer server;

	public StatsWebServer(final File file, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			byte[] body = new byte[0];
			int status = 404;
			if (exchange.getRequestURI().getPath().equals("/downloads/" + file.getName()) && file.isFile()) {
				body = Files.readAllBytes(file.toPath());
				status = 200;
			}
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
