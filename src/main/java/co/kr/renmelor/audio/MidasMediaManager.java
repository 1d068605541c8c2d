/*
 * Keeps the kernel's data clips under one instance made by createMediaManager. putClip gathers
 * each clip's bytes over one or more calls, and the inherited clipPlay takes the source from the
 * clip, which prefers a linked resource's asset over those bytes and otherwise writes them to a
 * temporary file, PCM behind a WAV header. Volume here is the system music stream, not the
 * players' own volume.
 */
package co.kr.renmelor.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import co.kr.renmelor.constant.WIPIConstant;
import co.kr.renmelor.resource.MidasAssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The WIPI media clips: the kernel puts each clip's bytes, raw PCM or a sound file, and plays it.
 * A clip linked to a resource through the asset manager plays from that resource's asset.
 */
public class MidasMediaManager extends ClipPlayers {
    /**
     * null until createMediaManager and after destroyMediaManager.
     */
    private static MidasMediaManager instance = null;

    private final AudioManager audioManager;

    /** A clip of bytes that the kernel puts, played from a file of its own. */
    private static final class DataClip extends Clip {
        private final long id;
        private final int type;
        private final int channels;
        private final int samplingRate;
        private final int bitsPerSample;
        /**
         * Grows with each putClip and never shrinks.
         */
        private byte[] data = new byte[0];

        DataClip(long id, int type, int channels, int samplingRate, int bitsPerSample,
                int repeatCount) {
            super(repeatCount);
            this.id = id;
            this.type = type;
            this.channels = channels;
            this.samplingRate = samplingRate;
            this.bitsPerSample = bitsPerSample;
        }

        @Override
        void setSource(MediaPlayer player) throws IOException {
            AssetFileDescriptor asset = MidasAssetManager.getInstance().openLinkedAsset(id);
            if (asset != null) {
                player.setDataSource(asset);
                // Once the player has the asset, the descriptor is closed and the put bytes go
                // unused.
                asset.close();
                return;
            }
            // The player opens the file at once, so it is deleted again right after.
            File file = File.createTempFile("clip", type == WIPIConstant.CLIP_TYPE_PCM ? ".wav" : null);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(type == WIPIConstant.CLIP_TYPE_PCM ? wave() : data);
                player.setDataSource(file.getPath());
            } finally {
                // The file is deleted even when writing or setDataSource throws; the exception
                // goes on to clipPlay, which gives -1.
                file.delete();
            }
        }

        /** The PCM data as a WAV file: its header, then the samples. */
        private byte[] wave() {
            // Example: 1 channel, 16 bits, 8000 Hz and 6 bytes of samples give a frame size of 2,
            // a byte rate of 16000, a RIFF size of 42 and a 50-byte file. The fmt chunk is 16
            // bytes and format 1 is plain PCM.
            int frameSize = channels * bitsPerSample / 8;
            ByteBuffer wav = ByteBuffer.allocate(44 + data.length).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data.length)
                    .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                    .putShort((short) 1).putShort((short) channels).putInt(samplingRate)
                    .putInt(samplingRate * frameSize).putShort((short) frameSize)
                    .putShort((short) bitsPerSample)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data.length).put(data);
            return wav.array();
        }
    }

    private MidasMediaManager(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public static void createMediaManager(AudioManager audioManager) {
        instance = new MidasMediaManager(audioManager);
    }

    public static MidasMediaManager getInstance() {
        return instance;
    }

    public static void destroyMediaManager() {
        if (instance != null) {
            instance.releaseAll();
            instance = null;
        }
    }

    /**
     * Stores clip_size bytes of clip_raw at clip_offset of clip id's data: raw PCM of the given
     * channels, rate and bits, or a sound file's bytes (WIPIConstant.CLIP_TYPE_*).
     */
    public int putClip(long id, int clip_offset, int clip_type, byte[] clip_raw, int clip_size,
            int num_of_channel, int sampling_rate, int bits_per_sample, int repeat_count) {
        // The first put of an id fixes its type, format and repeat count; later puts only add
        // bytes.
        DataClip clip = (DataClip) clips.get(id);
        if (clip == null) {
            clip = new DataClip(id, clip_type, num_of_channel, sampling_rate, bits_per_sample,
                    repeat_count);
            clips.put(id, clip);
        }
        if (clip.data.length < clip_offset + clip_size) {
            // The array grows to the put's end, zero-filled: 4 bytes at 0 and then 2 at 4 give a
            // 6-byte clip, and a put past the end leaves zeros in the gap.
            clip.data = Arrays.copyOf(clip.data, clip_offset + clip_size);
        }
        // Only the first clip_size bytes of clip_raw are copied.
        System.arraycopy(clip_raw, 0, clip.data, clip_offset, clip_size);
        return 0;
    }

    /** The music stream's volume, 0 to 100. */
    @Override
    public int getVolume() {
        // Integer division: stream 9 of a maximum of 15 gives 60.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100
                / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void setVolume(int volume) {
        // Rounds down on the stream's scale: 50 with a maximum of 15 sets 7, which reads back as
        // 46. Flags 0 shows no volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                volume * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
    }
}
