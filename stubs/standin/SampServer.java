package standin;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Stand-in for the SA:MP game server (not rebuilt): answers the UDP query packets ping 'p',
 * information 'i', rules 'r' and detailed players 'd' on 127.0.0.1, each reply computed from the
 * data it is given (keys samp.*, see README) and sent after a short delay, as a distant server
 * would.
 */
public class SampServer implements Closeable {

	static final int DELAY_MS = 15;
	private final DatagramSocket socket;
	private final Properties data;

	public SampServer(Properties data, int port) throws IOException {
		this.data = data;
		socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		Thread thread = new Thread(this::serve, "samp-stand-in");
		thread.setDaemon(true);
		thread.start();
	}

	private void serve() {
		while (!socket.isClosed()) {
			try {
				DatagramPacket request = new DatagramPacket(new byte[512], 512);
				socket.receive(request);
				byte[] reply = answer(Arrays.copyOf(request.getData(), request.getLength()));
				if (reply != null) {
					// Each reply is held back a fixed 15 ms in this stub, a wait the SA:MP server
					// does not add, so measured ping times include it.
					Thread.sleep(DELAY_MS);
					socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
				}
			} catch (IOException | InterruptedException e) {
				// Closed, or this request is dropped
			}
		}
	}

	/** Rule names to values, or player ids to "name score ping", from the keys under prefix. */
	private TreeMap<String, String> section(String prefix, boolean numeric) {
		TreeMap<String, String> map = new TreeMap<String, String>(numeric
				? (a, b) -> Integer.compare(Integer.parseInt(a), Integer.parseInt(b)) : null);
		for (String key : data.stringPropertyNames()) {
			if (key.startsWith(prefix)) {
				map.put(key.substring(prefix.length()), data.getProperty(key));
			}
		}
		return map;
	}

	private static void put(ByteBuffer out, String text, boolean longLength) {
		byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
		if (longLength) {
			out.putInt(bytes.length);
		} else {
			out.put((byte) bytes.length);
		}
		out.put(bytes);
	}

	byte[] answer(byte[] request) {
		if (request.length < 11 || !new String(request, 0, 4, StandardCharsets.ISO_8859_1).equals("SAMP")) {
			return null;
		}
		ByteBuffer out = ByteBuffer.allocate(65000).order(ByteOrder.LITTLE_ENDIAN);
		out.put(request, 0, 11);
		TreeMap<String, String> players = section("samp.player.", true);
		switch (request[10]) {
		case 'p':
			out.put(request, 11, request.length - 11);
			break;
		case 'i':
			out.put((byte) Integer.parseInt(data.getProperty("samp.password", "0")));
			out.putShort((short) players.size());
			out.putShort((short) Integer.parseInt(data.getProperty("samp.maxplayers", "0")));
			put(out, data.getProperty("samp.hostname", ""), true);
			put(out, data.getProperty("samp.gamemode", ""), true);
			put(out, data.getProperty("samp.language", ""), true);
			break;
		case 'r':
			TreeMap<String, String> rules = section("samp.rule.", false);
			out.putShort((short) rules.size());
			for (String name : rules.keySet()) {
				put(out, name, false);
				put(out, rules.get(name), false);
			}
			break;
		case 'd':
			out.putShort((short) players.size());
			for (String id : players.keySet()) {
				String[] player = players.get(id).trim().split("\\s+");
				out.put((byte) Integer.parseInt(id));
				put(out, player[0], false);
				out.putInt(Integer.parseInt(player[1]));
				out.putInt(Integer.parseInt(player[2]));
			}
			break;
		// Query types other than p, i, r and d, such as 'c' for the short client list, get no
		// reply in this stub, whereas the SA:MP server answers 'c' with each player's name and
		// score.
		default:
			return null;
		}
		return Arrays.copyOf(out.array(), out.position());
	}

	@Override
	public void close() {
		socket.close();
	}
}
