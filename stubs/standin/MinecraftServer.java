package standin;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

/**
 * Stand-in for the Minecraft game server (not rebuilt): answers the server list ping (0xFE 0x01)
 * on 127.0.0.1 with 0xFF, a length and the UTF-16BE string of protocol, version, MOTD, online and
 * maximum players, computed from the data it is given (keys mc.*, see README), after a short
 * delay as a distant server would.
 */
public class MinecraftServer implements Closeable {

	private final ServerSocket server;
	private final Properties data;

	public MinecraftServer(Properties data, int port) throws IOException {
		this.data = data;
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(this::serve, "minecraft-stand-in");
		thread.setDaemon(true);
		thread.start();
	}

	private void serve() {
		while (!server.isClosed()) {
			try (Socket client = server.accept()) {
				// A first byte other than 0xFE closes the connection unanswered in this stub,
				// whereas a Minecraft server reads such a byte as the start of a packet in its
				// newer protocol.
				if (client.getInputStream().read() != 0xFE) {
					continue;
				}
				client.getInputStream().read();
				String reply = "\u00a71\0" + "127\0" + data.getProperty("mc.version", "") + "\0"
						+ data.getProperty("mc.motd", "") + "\0" + data.getProperty("mc.online", "0")
						+ "\0" + data.getProperty("mc.max", "0");
				// Every reply waits a fixed SampServer.DELAY_MS (15 ms) here, which a Minecraft
				// server does not do, so ping times measured against this stub include that sleep.
				Thread.sleep(SampServer.DELAY_MS);
				DataOutputStream out = new DataOutputStream(client.getOutputStream());
				out.writeByte(0xFF);
				out.writeShort(reply.length());
				out.writeChars(reply);
				out.flush();
			} catch (IOException | InterruptedException e) {
				// Closed, or this client is dropped
			}
		}
	}

	@Override
	public void close() throws IOException {
		server.close();
	}
}
