// Stand-in for the plugin's update server, which can't be had here: serves the files of one folder
// over HTTP on 127.0.0.1 by path, a trailing '/' ignored, and 404 for a missing file.
// java -cp stubs/target/OnevsOne-stubs-1.0.jar standin.UpdateServer <port> <folder>
package standin;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

public class UpdateServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Update server on http://127.0.0.1:" + server.getAddress().getPort() + " serving " + args[1]);
	}

	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath().replaceAll("/+$", ""));
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "Not found".getBytes();
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
