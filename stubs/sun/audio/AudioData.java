/*
 * Replacement for sun.audio.AudioData, removed from the JDK since Java 9: sound samples,
 * 8000 a second, 8-bit mu-law, mono.
 */
package sun.audio;

public class AudioData {

	final byte[] data;

	public AudioData(byte[] data) {
		this.data = data;
	}
}
