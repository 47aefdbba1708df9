/*
 * Plays PCM audio through the Java Sound API as the device behind AudioPlayer's player thread.
 * open builds a signed little-endian PCM format from the source's rate, bits and channels, then
 * opens and starts a SourceDataLine and keeps its master-gain control. write hands each chunk to
 * that line, and release drains, stops and closes it. The volume methods use the gain control,
 * which exists only between open and release; pause and resume stop and restart the line itself.
 */
package com.velvalia.hcicloudsdk.pc.tts.player;

import com.velvalia.hcicloudsdk.player.AudioPlayer;
import com.velvalia.hcicloudsdk.player.IPlayoutAudioSource;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * 使用javax.sound.sampled中的接口播放音频的Player
 */
public class PcAudioPlayer extends AudioPlayer
{
    /**
     * Non-null only between a successful open and release; pause and resume check it before use.
     */
    private SourceDataLine sourceDataLine;
    private FloatControl gainControl;

    @Override
    protected final void write(byte[] data)
    {
        sourceDataLine.write(data, 0, data.length);
    }

    @Override
    protected final void open(IPlayoutAudioSource source)
    {
        // Frame size is bytes per sample times channels, e.g. 16-bit stereo gives (16 / 8) * 2 = 4
        // bytes. Frame rate equals sample rate because each frame holds one sample per channel.
        AudioFormat audioFormat = new AudioFormat(
                AudioFormat.Encoding.PCM_SIGNED,
                (float)source.sampleRate(),
                source.sampleBits(),
                source.channels(),
                (source.sampleBits() / 8) * source.channels(),
                (float)source.sampleRate(),
                false);
        
        DataLine.Info dataLineInfo = new DataLine.Info(SourceDataLine.class, audioFormat);
        try
        {
            sourceDataLine = (SourceDataLine)AudioSystem.getLine(dataLineInfo);
            sourceDataLine.open(audioFormat);
            // getControl throws IllegalArgumentException when the line has no master gain, which
            // the second handler below catches.
            gainControl = (FloatControl) sourceDataLine.getControl(FloatControl.Type.MASTER_GAIN);
            sourceDataLine.start();
        }
        catch (LineUnavailableException e)
        {
            throw new IllegalStateException(e);
        }
        catch (IllegalArgumentException e)
        {
            // An IllegalArgumentException from getLine, open or getControl lands here; a line
            // already obtained is closed before rethrowing so the device is not left held.
            if (sourceDataLine != null)
            {
                sourceDataLine.close();
                sourceDataLine = null;
            }
            throw e;
        }
    }

    @Override
    protected final void release()
    {
        // Cleared first so the volume methods take their null branches while the line shuts down.
        gainControl = null;
        // drain blocks until queued audio has played, so stop and close don't cut off the tail.
        sourceDataLine.drain();
        sourceDataLine.stop();
        sourceDataLine.close();
        sourceDataLine = null;
    }
    
    /**
     * 置一个关联的声音控制对象的新的分贝值
     * @param newValue
     *      新的分贝值
     */
    public void setVolume(float newValue)
    {
        // The field is read once into a local so a concurrent release that nulls it can't cause a
        // null dereference between the check and the call. newValue is in decibels and must lie
        // between getMinVolume and getMaxVolume, or the control rejects it.
        FloatControl gainControl = this.gainControl;
        if (gainControl != null)
            gainControl.setValue(newValue);
    }
    
    // 以分贝为单位，返回 声音的 最小值 
    public float getMinVolume()
    {
        // Returns 0 when no line is open, the same value a real 0 dB bound would give.
        FloatControl gainControl = this.gainControl;
        if (gainControl != null)
            return gainControl.getMinimum();
        else
            return 0;
    }

    // 以分贝为单位，返回 声音的 最大值 
    public float getMaxVolume()
    {
        FloatControl gainControl = this.gainControl;
        if (gainControl != null)
            return gainControl.getMaximum();
        else
            return 0;
    }
    
    @Override
    public void pause()
    {
        // Stops the line directly instead of setting the base class paused flag, so the player
        // thread keeps calling write while output is halted.
        SourceDataLine sourceDataLine = this.sourceDataLine;
        if (sourceDataLine != null)
            sourceDataLine.stop();
    }

    @Override
    public void resume()
    {
        SourceDataLine sourceDataLine = this.sourceDataLine;
        if (sourceDataLine != null)
            sourceDataLine.start();
    }
}
