/*
 * One instance holds the VFS descriptor and start offset. Each putClip frees the id's old clip,
 * stopping its player, and stores a VfsClip whose repeat count the inherited play uses unless the
 * clip loops.
 */
package co.kr.renmelor.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

/** Sound effects: clips that are parts of the VFS data, each played with its repeat count. */
public class MidasSoundManager extends ClipPlayers {
    private static MidasSoundManager instance = null;

    private final AssetFileDescriptor vfs;
    private final long startOffset;

    private MidasSoundManager(AssetFileDescriptor vfs, long startOffset) {
        this.vfs = vfs;
        this.startOffset = startOffset;
    }

    /** The VFS data starts at startOffset in the descriptor's file. */
    public static void createSoundManager(Context context, AssetFileDescriptor vfs, long startOffset) {
        instance = new MidasSoundManager(vfs, startOffset);
    }

    public static MidasSoundManager getInstance() {
        return instance;
    }

    public static void destroySoundManager() {
        if (instance != null) {
            instance.releaseAll();
            instance = null;
        }
    }

    /** The clip is the clip_size bytes at clip_offset of the VFS data, played repeat_count more times. */
    public int putClip(long id, long clip_offset, long clip_size, int repeat_count) {
        clipFree(id);
        // Example: a start of 1000 and a clip_offset of 40 read from byte 1040, and a repeat_count
        // of 2 plays that part three times.
        clips.put(id, new VfsClip(vfs, startOffset + clip_offset, clip_size, repeat_count));
        return 0;
    }
}
