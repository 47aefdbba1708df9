/*
 * Plays PCM audio through an Android AudioTrack for the AudioPlayer base class. The constructor
 * only stores the context, route flag and stream type. open builds and starts a streaming track
 * from the source's sample rate, bit depth and channel count, primes it with 10 ms of silence, and
 * only then stores it. write and release use the stored track directly, so they need a successful
 * open first; pause, resume and setVolume do nothing while no track is open.
 */
package com.velvalia.hcicloudsdk.android.tts.player;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.velvalia.hcicloudsdk.player.AudioPlayer;
import com.velvalia.hcicloudsdk.player.IPlayoutAudioSource;

/**
 * Android 平台 AudioPlayer 实现，包装 {@link AudioTrack} 类
 * 
 * @see AudioPlayer
 */
public class AndroidAudioPlayer extends AudioPlayer {
	private final Context context;
	private final int routeFlag;
	private final int streamType;

	/**
	 * Null before open succeeds and again after release; pause, resume and setVolume check it for
	 * that reason.
	 */
	private AudioTrack audioTrack = null;

	/**
	 * 构造一个没有初始化AudioTrack的Player。<br/>
	 * 在 streamType &gt;=0 时使用 streamType 标志。否则，如果 routeFlag 不是 0，使用
	 * {@link AudioManager#STREAM_VOICE_CALL} 类型；否则，使用
	 * {@link AudioManager#STREAM_MUSIC} 类型。
	 * 
	 * @param context   上下文，打开播放器时不能为空
	 * @param routeFlag 路由标志，0 使用 {@link AudioManager#STREAM_MUSIC}，
	 *                  其他非负值使用 {@link AudioManager#STREAM_VOICE_CALL}
	 * @param streamType 音频类型，如 {@link AudioManager#STREAM_MUSIC}, {@link AudioManager#STREAM_VOICE_CALL}等。
	 *                  小于 0 时由 routeFlag 决定
	 */
	public AndroidAudioPlayer(final Context context, int routeFlag, int streamType) {
		this.context = context;
		this.routeFlag = routeFlag;
		this.streamType = streamType;
	}

	// 写入音频数据
	@Override
	protected final void write(final byte[] buff) {
		this.audioTrack.write(buff, 0, buff.length);
	}

	// 根据音频源创建并启动 AudioTrack
	@Override
	protected final void open(final IPlayoutAudioSource audioProvider) {
		if (context == null) {
			throw new IllegalStateException("Context is null");
		}

		if (audioProvider.channels() != 1 && audioProvider.channels() != 2) {
			throw new IllegalArgumentException("wrong channels of audioProvider, mono or stereo only");
		}

		int playBufferSampleRate = audioProvider.sampleRate();

		int playBufferSampleBits;
		if (audioProvider.sampleBits() == 8) {
			playBufferSampleBits = AudioFormat.ENCODING_PCM_8BIT;
		} else if (audioProvider.sampleBits() == 16) {
			playBufferSampleBits = AudioFormat.ENCODING_PCM_16BIT;
		} else {
			throw new IllegalArgumentException("playBuffer.sampleBits");
		}

		int playBufferChannels;
		if (audioProvider.channels() == 1) {
			playBufferChannels = AudioFormat.CHANNEL_OUT_MONO;
		} else if (audioProvider.channels() == 2) {
			playBufferChannels = AudioFormat.CHANNEL_OUT_STEREO;
		} else {
			throw new IllegalArgumentException("playBuffer.channels");
		}

		// 确定声音类型
		int streamType_ = this.streamType;
		// A non-negative streamType wins. Otherwise routeFlag 0 gives STREAM_MUSIC, a positive
		// routeFlag such as 3 gives STREAM_VOICE_CALL, and a negative routeFlag throws.
		if (streamType_ < 0) {
			if (this.routeFlag < 0) {
				throw new IllegalStateException("should set streamType or routeFlag before init");
			}
			streamType_ = (this.routeFlag == 0 ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
		}

		// The track's buffer is the smallest size the platform reports for this rate, channel mask
		// and encoding.
		int minBuffSize = AudioTrack.getMinBufferSize(playBufferSampleRate, playBufferChannels, playBufferSampleBits);
		final AudioTrack audioTrack = new AudioTrack(streamType_,
				playBufferSampleRate, playBufferChannels, playBufferSampleBits, minBuffSize,
				AudioTrack.MODE_STREAM);
		audioTrack.play();

		// 先写入 10 毫秒的空白数据
		final int writeSizeInMS = 10;
		// Bytes per ms times 10, in integer steps. For example, 16-bit stereo at 16000 Hz gives
		// 2*2*16000/1000*10 = 640 bytes. For 16-bit mono at 22050 Hz, 44100/1000 truncates to 44,
		// giving 440 bytes.
		int emptyBufferSize = audioProvider.sampleBits() / 8 * audioProvider.channels()
				* audioProvider.sampleRate() / 1000 * writeSizeInMS;
		int status = audioTrack.write(new byte[emptyBufferSize], 0, emptyBufferSize);
		// On a failed write the new track is stopped and released before throwing, and the
		// audioTrack field keeps its old value.
		if (status < 0) {
			audioTrack.stop();
			audioTrack.release();
			throw new IllegalStateException("AudioTrack.write error = " + status);
		}

		this.audioTrack = audioTrack;
	}

	// 停止并释放 AudioTrack
	@Override
	protected final void release() {
		// Precondition: open must have succeeded, because audioTrack is dereferenced without a
		// null check.
		this.audioTrack.stop();
		this.audioTrack.release();
		this.audioTrack = null;
	}
	
	/**
	 * 暂停
	 */
	@Override
	public void pause() {
		if(audioTrack != null){
			this.audioTrack.pause();
		}
	}
	
	/**
	 * 播放
	 */
	@Override
	public void resume() {
		if(audioTrack != null){
			this.audioTrack.play();
		}
	}

	/**
	 * 调节音量
	 * 
	 * @param volume 左右声道的音量
	 */
	public void setVolume(float volume) {
		if(audioTrack != null){
			// The same gain is applied to the left and right channels.
			this.audioTrack.setStereoVolume(volume, volume);
		}
	}

	/**
	 * 得到最小音量
	 * 
	 * @return 最小音量
	 */
	public float getMinVolume() {
		// Static platform limits, usable before any track is opened.
		return AudioTrack.getMinVolume();
	}

	/**
	 * 得到最大音量
	 * 
	 * @return 最大音量
	 */
	public float getMaxVolume() {
		return AudioTrack.getMaxVolume();
	}
}
