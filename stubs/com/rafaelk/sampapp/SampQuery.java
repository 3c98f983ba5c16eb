package com.rafaelk.sampapp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;

/**
 * Own client for the SA:MP server query over UDP, written from what the app calls: each request
 * is "SAMP", the server's IPv4 address, its port (little endian) and an opcode; the reply repeats
 * those 11 bytes before its data. 'p' ping, 'i' information, 'r' rules, 'd' detailed players.
 */
public class SampQuery {

	private static final int TIMEOUT_MS = 2000;
	private final int port;
	private InetAddress address;
	private DatagramSocket socket;

	public SampQuery(String host, int port) {
		this.port = port;
		try {
			address = InetAddress.getByName(host);
			socket = new DatagramSocket();
			socket.connect(address, port);
			socket.setSoTimeout(TIMEOUT_MS);
		} catch (IOException e) {
			socket = null;
		}
	}

	/** Sends one request and returns the reply's data after its header, or null on no answer. */
	private ByteBuffer query(char opcode, byte[] data) {
		if (socket == null) {
			return null;
		}
		ByteBuffer request = ByteBuffer.allocate(11 + data.length).order(ByteOrder.LITTLE_ENDIAN);
		byte[] ip = address.getAddress();
		request.put("SAMP".getBytes(StandardCharsets.US_ASCII)).put(ip.length == 4 ? ip : new byte[4]);
		request.putShort((short) port).put((byte) opcode).put(data);
		try {
			socket.send(new DatagramPacket(request.array(), request.capacity()));
			DatagramPacket reply = new DatagramPacket(new byte[65535], 65535);
			socket.receive(reply);
			if (reply.getLength() < 11 || !Arrays.equals(Arrays.copyOf(reply.getData(), 11),
					Arrays.copyOf(request.array(), 11))) {
				return null;
			}
			return ByteBuffer.wrap(reply.getData(), 11, reply.getLength() - 11).order(ByteOrder.LITTLE_ENDIAN);
		} catch (IOException e) {
			return null;
		}
	}

	private static String string(ByteBuffer buffer, int length) {
		byte[] bytes = new byte[length];
		buffer.get(bytes);
		return new String(bytes, StandardCharsets.ISO_8859_1);
	}

	/** Round trip of a ping packet in ms, or -1 when no matching echo arrives. */
	private long ping() {
		byte[] token = new byte[4];
		new Random().nextBytes(token);
		long start = System.nanoTime();
		ByteBuffer reply = query('p', token);
		long elapsed = (System.nanoTime() - start) / 1000000;
		if (reply == null || reply.remaining() < 4) {
			return -1;
		}
		byte[] echo = new byte[4];
		reply.get(echo);
		return Arrays.equals(echo, token) ? elapsed : -1;
	}

	public boolean isOnline() {
		return ping() >= 0;
	}

	public long pingTime() {
		return ping();
	}

	/** Password (0 or 1), players, maximum players, host name, game mode, language; "" where missing. */
	public String[] getInfos() {
		String[] info = { "", "", "", "", "", "" };
		ByteBuffer reply = query('i', new byte[0]);
		if (reply == null) {
			return info;
		}
		try {
			info[0] = String.valueOf(reply.get());
			info[1] = String.valueOf(reply.getShort() & 0xFFFF);
			info[2] = String.valueOf(reply.getShort() & 0xFFFF);
			for (int i = 3; i < 6; i++) {
				info[i] = string(reply, reply.getInt());
			}
		} catch (BufferUnderflowException | NegativeArraySizeException e) {
			// The fields read so far are kept
		}
		return info;
	}

	/** Rule names in [0] and their values in [1]; only complete rules. */
	public String[][] getRules() {
		ByteBuffer reply = query('r', new byte[0]);
		int count = reply == null || reply.remaining() < 2 ? 0 : reply.getShort() & 0xFFFF;
		String[][] rules = new String[2][count];
		int read = 0;
		try {
			for (; read < count; read++) {
				rules[0][read] = string(reply, reply.get() & 0xFF);
				rules[1][read] = string(reply, reply.get() & 0xFF);
			}
		} catch (BufferUnderflowException e) {
			// The rules read so far are kept
		}
		return new String[][] { Arrays.copyOf(rules[0], read), Arrays.copyOf(rules[1], read) };
	}

	/** Ids, names, scores and pings in [0] to [3]; only complete players. */
	public String[][] getPlayers() {
		ByteBuffer reply = query('d', new byte[0]);
		int count = reply == null || reply.remaining() < 2 ? 0 : reply.getShort() & 0xFFFF;
		String[][] players = new String[4][count];
		int read = 0;
		try {
			for (; read < count; read++) {
				int id = reply.get() & 0xFF;
				String name = string(reply, reply.get() & 0xFF);
				int score = reply.getInt();
				int ping = reply.getInt();
				players[0][read] = String.valueOf(id);
				players[1][read] = name;
				players[2][read] = String.valueOf(score);
				players[3][read] = String.valueOf(ping);
			}
		} catch (BufferUnderflowException e) {
			// The players read so far are kept
		}
		for (int i = 0; i < 4; i++) {
			players[i] = Arrays.copyOf(players[i], read);
		}
		return players;
	}

	/** The number of players in the detailed list. */
	public int checkPlayerCount() {
		return getPlayers()[0].length;
	}

	public String getIPAddress() {
		return address == null ? "" : address.getHostAddress();
	}

	public int getPort() {
		return port;
	}

	public void socketClose() {
		if (socket != null) {
			socket.close();
		}
	}
}
