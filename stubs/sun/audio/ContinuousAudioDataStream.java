/*
 * Replacement for sun.audio.ContinuousAudioDataStream, removed from the JDK since Java 9: a stream
 * that plays its data over and over. Empty data ends at once.
 */
package sun.audio;

import java.io.InputStream;

public class ContinuousAudioDataStream extends InputStream {

	private final byte[] data;
	private int pos;

	public ContinuousAudioDataStream(AudioData audioData) {
		data = audioData.data;
	}

	public int read() {
		if (data.length == 0)
			return -1;
		int b = data[pos] & 0xFF;
		pos = (pos + 1) % data.length;
		return b;
	}
}
