/*
 * Shared by the music, sound and media managers, which fill clips with their putClip calls; every
 * other call finds its clip by id there. Each play makes a fresh MediaPlayer in place of the
 * clip's old one, and the clip listens for its own end so it can replay while repeats are left. No
 * player means stopped; paused is true only from a pause to the next resume or release.
 */
package co.kr.renmelor.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import co.kr.renmelor.constant.WIPIConstant;

import java.io.IOException;
import java.util.HashMap;

/**
 * The clips of one audio manager by the kernel's clip ids, each played by a MediaPlayer of its
 * own. Each play, pause, resume, stop and free gives 0, or -1 for an unknown id or a failure.
 */
abstract class ClipPlayers {
    /** A clip: where its sound comes from, how often it repeats, and its player while it has one. */
    abstract static class Clip implements MediaPlayer.OnCompletionListener {
        /**
         * The number of replays after the first play: 2 plays the clip three times in all, unless
         * it loops.
         */
        final int repeatCount;
        MediaPlayer player;
        int repeatsLeft;
        boolean paused;

        Clip(int repeatCount) {
            this.repeatCount = repeatCount;
        }

        /** Gives the player the clip's sound. */
        abstract void setSource(MediaPlayer player) throws IOException;

        /** Plays the clip again while repeats are left. */
        public void onCompletion(MediaPlayer mp) {
            // Example with repeatCount 2: the first end leaves 1 and replays, the second leaves 0
            // and replays, the third stops. A looping player does not reach its end, so this count
            // only matters when isRepeat is false.
            if (repeatsLeft > 0) {
                repeatsLeft--;
                mp.seekTo(0);
                mp.start();
            }
        }

        void release() {
            if (player != null) {
                player.release();
                player = null;
            }
            // Clearing paused makes a later resume give -1 and the status read stopped.
            paused = false;
        }
    }

    /** A part of the VFS data: clip_size bytes at clip_offset of the data in the descriptor's file. */
    static final class VfsClip extends Clip {
        private final AssetFileDescriptor vfs;
        private final long offset;
        private final long size;

        VfsClip(AssetFileDescriptor vfs, long offset, long size, int repeatCount) {
            super(repeatCount);
            this.vfs = vfs;
            this.offset = offset;
            this.size = size;
        }

        @Override
        void setSource(MediaPlayer player) throws IOException {
            player.setDataSource(vfs.getFileDescriptor(), offset, size);
        }
    }

    final HashMap<Long, Clip> clips = new HashMap<Long, Clip>();
    /** The players' volume, 0 to 100. */
    private int volume = 100;

    /** Plays the clip from its start, looping without end when isRepeat. */
    public int clipPlay(long id, boolean isRepeat) {
        Clip clip = clips.get(id);
        if (clip == null) {
            return -1;
        }
        // Any earlier player is freed first, so a replay starts from the beginning and a clip
        // never has two players.
        clip.release();
        MediaPlayer player = new MediaPlayer();
        try {
            clip.setSource(player);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            // On a failed source or prepare the new player is freed and the clip is left without
            // one, so it reads stopped.
            player.release();
            return -1;
        }
        player.setLooping(isRepeat);
        player.setVolume(volume / 100f, volume / 100f);
        player.setOnCompletionListener(clip);
        clip.repeatsLeft = clip.repeatCount;
        clip.player = player;
        player.start();
        return 0;
    }

    public int clipPause(long id) {
        Clip clip = clips.get(id);
        if (clip == null || clip.player == null || !clip.player.isPlaying()) {
            return -1;
        }
        clip.player.pause();
        clip.paused = true;
        return 0;
    }

    public int clipResume(long id) {
        Clip clip = clips.get(id);
        if (clip == null || !clip.paused) {
            return -1;
        }
        // The player is set here, since release clears paused whenever it drops the player.
        clip.player.start();
        clip.paused = false;
        return 0;
    }

    public int clipStop(long id) {
        Clip clip = clips.get(id);
        if (clip == null) {
            return -1;
        }
        clip.release();
        return 0;
    }

    public int clipFree(long id) {
        Clip clip = clips.remove(id);
        if (clip == null) {
            return -1;
        }
        clip.release();
        return 0;
    }

    /** Whether the clip is playing, paused or stopped, or unknown (WIPIConstant.CLIP_STATUS_*). */
    public int getClipStatus(long clip_id) {
        Clip clip = clips.get(clip_id);
        if (clip == null) {
            return WIPIConstant.CLIP_STATUS_UNKNOWN;
        }
        if (clip.paused) {
            return WIPIConstant.CLIP_STATUS_PAUSED;
        }
        // A player that reached its end is kept but is no longer playing, so the clip reads
        // stopped.
        return clip.player != null && clip.player.isPlaying() ? WIPIConstant.CLIP_STATUS_PLAYING
                : WIPIConstant.CLIP_STATUS_STOPPED;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * Stored as given; players that exist change at once, and later ones get it in clipPlay.
     */
    public void setVolume(int volume) {
        this.volume = volume;
        for (Clip clip : clips.values()) {
            if (clip.player != null) {
                clip.player.setVolume(volume / 100f, volume / 100f);
            }
        }
    }

    /** Frees every clip. */
    void releaseAll() {
        for (Clip clip : clips.values()) {
            clip.release();
        }
        clips.clear();
    }
}
