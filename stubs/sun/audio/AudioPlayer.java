/*
 * Replacement for sun.audio.AudioPlayer, removed from the JDK since Java 9: plays streams of
 * 8-bit mu-law, 8000 samples a second, mono, through javax.sound.sampled, each on a thread of its
 * own until it ends or is stopped. Where no line can be had (no sound device) it plays nothing.
 */
package sun.audio;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

public class AudioPlayer {

	public static final AudioPlayer player = new AudioPlayer();

	private static final AudioFormat FORMAT = new AudioFormat(AudioFormat.Encoding.ULAW, 8000, 8, 1, 1, 8000, false);

	private final Set<InputStream> playing = Collections.synchronizedSet(new HashSet<InputStream>());

	public void start(final InputStream in) {
		playing.add(in);
		Thread t = new Thread(new Runnable() {
			public void run() {
				play(in);
			}
		}, "AudioPlayer");
		t.setDaemon(true);
		t.start();
	}

	public void stop(InputStream in) {
		playing.remove(in);
	}

	private void play(InputStream in) {
		SourceDataLine line;
		try {
			line = AudioSystem.getSourceDataLine(FORMAT);
			line.open(FORMAT);
		} catch (Exception noSound) {
			playing.remove(in);
			return;
		}
		line.start();
		byte[] buffer = new byte[400];
		try {
			int n;
			while (playing.contains(in) && (n = in.read(buffer)) > 0)
				line.write(buffer, 0, n);
		} catch (Exception e) {
			// an unreadable stream ends its sound
		}
		playing.remove(in);
		line.stop();
		line.close();
	}
}
