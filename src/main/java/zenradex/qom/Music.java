package zenradex.qom;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * One audio track over a MediaPlayer. The constructors open and prepare the file, so the duration
 * is known at once.
 */
public class Music {

	MediaPlayer mediaPlayer;

	public Music(AssetFileDescriptor assetDescriptor) throws IOException {
		mediaPlayer = new MediaPlayer();
		// The offset and length pick this asset out of the file the descriptor points at.
		mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
				assetDescriptor.getStartOffset(), assetDescriptor.getLength());
		// The player keeps its own reference once setDataSource returns, so the asset descriptor
		// can be closed before prepare.
		assetDescriptor.close();
		mediaPlayer.prepare();
	}

	/**
	 * This constructor leaves closing the descriptor to the caller.
	 */
	public Music(FileDescriptor fileDescriptor) throws IOException {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setDataSource(fileDescriptor);
		mediaPlayer.prepare();
	}

	/**
	 * Starts the track, or resumes it where it was paused.
	 */
	public void play() {
		if(!mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	/**
	 * Pauses a playing track; a track that is not playing is left as is.
	 */
	public void pause() {
		if(mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public int getDuration() {
		return mediaPlayer.getDuration();
	}

	public int getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	/**
	 * The position is in milliseconds, the same unit as getDuration and getCurrentPosition.
	 */
	public void seekTo(int position) {
		mediaPlayer.seekTo(position);
	}

	/**
	 * Stops the track and releases the player; the Music is not used after this.
	 */
	public void dispose() {
		mediaPlayer.stop();
		mediaPlayer.release();
	}

}
