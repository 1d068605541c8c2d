/*
 * One instance holds the VFS descriptor and start offset. Each putClip replaces the id's clip,
 * stopping any player it had, with a VfsClip that never repeats, so only isRepeat in clipPlay
 * makes music loop.
 */
package co.kr.renmelor.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

/** Background music: clips that are parts of the VFS data. */
public class MidasMusicManager extends ClipPlayers {
    private static MidasMusicManager instance = null;

    private final AssetFileDescriptor vfs;
    private final long startOffset;

    private MidasMusicManager(AssetFileDescriptor vfs, long startOffset) {
        this.vfs = vfs;
        this.startOffset = startOffset;
    }

    /** The VFS data starts at startOffset in the descriptor's file. */
    public static void createMusicManager(Context context, AssetFileDescriptor vfs, long startOffset) {
        instance = new MidasMusicManager(vfs, startOffset);
    }

    public static MidasMusicManager getInstance() {
        return instance;
    }

    public static void destroyMusicManager() {
        if (instance != null) {
            instance.releaseAll();
            instance = null;
        }
    }

    /** The clip is the clip_size bytes at clip_offset of the VFS data. */
    public int putClip(long id, long clip_offset, long clip_size) {
        clipFree(id);
        // Offsets are relative to the VFS start: a start of 1000 and a clip_offset of 100 read
        // from byte 1100 of the file.
        clips.put(id, new VfsClip(vfs, startOffset + clip_offset, clip_size, 0));
        return 0;
    }
}
