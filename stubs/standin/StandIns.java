package standin;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

/**
 * Starts the stand-ins on 127.0.0.1 at the ports the app uses: the SA:MP server (7777) and the
 * Minecraft server (25565) with the data file args[0], and the stats web server (80) with the
 * ranking text args[1]. They run until the process is stopped.
 */
public class StandIns {

	public static void main(String[] args) throws IOException, InterruptedException {
		Properties data = new Properties();
		try (Reader reader = new FileReader(args[0])) {
			data.load(reader);
		}
		new SampServer(data, 7777);
		new MinecraftServer(data, 25565);
		new StatsWebServer(new File(args[1]), 80);
		System.out.println("Stand-ins running on 127.0.0.1: 7777/udp, 25565, 80");
		Thread.currentThread().join();
	}
}
