package me.dilley;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Own client for the Minecraft server list ping (the 1.6 form), written from what the app calls:
 * the client sends 0xFE 0x01; the server answers 0xFF, a length in chars and a UTF-16BE string
 * "§1", protocol, version, MOTD, players online and maximum players, split by NUL characters.
 * The constructor pings at once; the getters read its result.
 */
public class MineStat {

	private static final int PORT = 25565;
	private static final int TIMEOUT_MS = 2000;
	private String address = "";
	private boolean online;
	private long pingTime;
	private String motd = "";
	private String version = "";
	private int playersOnline;
	private int maximumPlayers;

	public MineStat(String host) {
		Socket socket = new Socket();
		try {
			long start = System.nanoTime();
			InetSocketAddress server = new InetSocketAddress(host, PORT);
			address = server.isUnresolved() ? "" : server.getAddress().getHostAddress();
			socket.connect(server, TIMEOUT_MS);
			socket.setSoTimeout(TIMEOUT_MS);
			socket.getOutputStream().write(new byte[] { (byte) 0xFE, 0x01 });
			DataInputStream in = new DataInputStream(socket.getInputStream());
			if (in.readUnsignedByte() != 0xFF) {
				return;
			}
			char[] reply = new char[in.readUnsignedShort()];
			for (int i = 0; i < reply.length; i++) {
				reply[i] = in.readChar();
			}
			pingTime = (System.nanoTime() - start) / 1000000;
			online = true;
			String[] fields = new String(reply).split("\0", -1);
			version = fields.length > 2 ? fields[2] : "";
			motd = fields.length > 3 ? fields[3] : "";
			playersOnline = fields.length > 4 ? Integer.parseInt(fields[4]) : 0;
			maximumPlayers = fields.length > 5 ? Integer.parseInt(fields[5]) : 0;
		} catch (IOException | NumberFormatException e) {
			// Fields not read stay empty
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				// Ignored
			}
		}
	}

	public boolean isOnline() {
		return online;
	}

	public long getPingTime() {
		return pingTime;
	}

	public String getIPAddress() {
		return address;
	}

	public int getPort() {
		return PORT;
	}

	public String getMotd() {
		return motd;
	}

	public int getPlayersOnline() {
		return playersOnline;
	}

	public int getMaximumPlayers() {
		return maximumPlayers;
	}

	public String getVersion() {
		return version;
	}
}
