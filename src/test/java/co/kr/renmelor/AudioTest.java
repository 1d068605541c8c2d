/*
 * Robolectric tests that drive the asset and audio calls through CletEntry's static methods on a
 * running MidasActivity. Every MediaPlayer is a shadow that records itself in players, reports
 * each source as 100 ms long, and shows the test the source it was given. Time moves only when
 * play idles the main looper.
 */
package co.kr.renmelor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import co.kr.renmelor.constant.WIPIConstant;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    private final List<MediaPlayer> players = new ArrayList<>();
    /** What the last player was given to play, and the bytes of that file where it is one. */
    private String source;
    private byte[] played;
    private MidasActivity game;
    private long vfsStart;

    @Before
    public void startGameWithMediaThatPlaysFor100Ms() throws Exception {
        // File-descriptor sources become the name vfs@ plus their offset, which is what source
        // holds for VFS clips and linked-asset clips.
        DataSource.setFileDescriptorTransform((fd, offset) -> "vfs@" + offset);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            try {
                // DataSource keeps its name in the private field dataSource, which is read by
                // reflection.
                Field name = DataSource.class.getDeclaredField("dataSource");
                name.setAccessible(true);
                source = (String) name.get(dataSource);
                // The file is read here because a data clip's temporary file is deleted right
                // after its player is given it; a vfs@ name is not a file and leaves null.
                played = new File(source).isFile() ? Files.readAllBytes(new File(source).toPath()) : null;
            } catch (ReflectiveOperationException | IOException e) {
                throw new AssertionError(e);
            }
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        game = Game.start();
        // Where the VFS asset starts in its file; the sources of VFS clips are offsets from here.
        vfsStart = game.getAssets().openFd("data.vfs.mp3").getStartOffset();
    }

    private static void play(long millis) {
        // Advances the main looper's clock, which runs the players' timers, so 100 ms ends a clip
        // that does not loop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void assetsHaveNumbersSizesAndLoad() throws IOException {
        int list = CletEntry.getUniqueNumberFromStrings("mtouchdevice.txt");
        int vfs = CletEntry.getUniqueNumberFromStrings("data.vfs.mp3");
        // Different names get different numbers, and a name asked for again keeps its number.
        assertNotEquals(list, vfs);
        assertEquals(list, CletEntry.getUniqueNumberFromStrings("mtouchdevice.txt"));
        assertEquals("data.vfs.mp3", CletEntry.getUniqueAssetNameFromID(vfs));

        byte[] expected;
        try (InputStream in = game.getAssets().open("mtouchdevice.txt")) {
            expected = in.readAllBytes();
        }
        assertEquals(expected.length, CletEntry.getAssetSize("mtouchdevice.txt"));
        // 2299 is the VFS asset's size as getAssetSize reports it.
        assertEquals(2299, CletEntry.getAssetSize("data.vfs.mp3"));
        assertEquals(-1, CletEntry.getAssetSize("missing.bin"));
        byte[] buffer = new byte[expected.length + 8];
        assertEquals(expected.length, CletEntry.loadAsset(list, buffer, buffer.length));
        assertArrayEquals(expected, Arrays.copyOf(buffer, expected.length));
        byte[] small = new byte[4];
        assertEquals(4, CletEntry.loadAsset(list, small, 4));
        assertArrayEquals(Arrays.copyOf(expected, 4), small);
        // 99 has not been handed out, and missing.bin has a number but no asset.
        assertEquals(-1, CletEntry.loadAsset(99, buffer, buffer.length));
        assertEquals(-1, CletEntry.loadAsset(CletEntry.getUniqueNumberFromStrings("missing.bin"),
                buffer, buffer.length));

        // A clip linked to a resource plays from that asset, and from its own bytes once unlinked.
        CletEntry.putClip(7, 0, WIPIConstant.CLIP_TYPE_FILE, new byte[] {9, 8}, 2, 0, 0, 0, 0);
        CletEntry.attachBufferIDtoResourceID(7, vfs);
        assertEquals(0, CletEntry.clipPlay(7, false));
        // Both sides go through the vfs@ transform, so equal names mean the player was given the
        // asset's own descriptor at its start offset.
        assertEquals(DataSource.toDataSource(game.getAssets().openFd("data.vfs.mp3")),
                DataSource.toDataSource(source));
        CletEntry.detachBufferIDfromResourceID(7);
        assertEquals(0, CletEntry.clipPlay(7, false));
        // Once unlinked, the clip plays a temporary file of its two put bytes.
        assertArrayEquals(new byte[] {9, 8}, played);
    }

    @Test
    public void mediaClipsPlayPauseResumeStopAndFree() {
        CletEntry.putClip(5, 0, WIPIConstant.CLIP_TYPE_PCM, new byte[] {1, 2, 3, 4}, 4, 1, 8000, 16, 0);
        // The second put adds 2 of its 3 bytes at offset 4, which makes a 6-byte clip.
        CletEntry.putClip(5, 4, WIPIConstant.CLIP_TYPE_PCM, new byte[] {5, 6, 0}, 2, 1, 8000, 16, 0);
        assertEquals(WIPIConstant.CLIP_STATUS_STOPPED, CletEntry.getClipStatus(5));
        assertEquals(0, CletEntry.clipPlay(5, false));
        ByteBuffer wav = ByteBuffer.wrap(played).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(played, 0, 4));
        assertEquals("WAVEfmt ", new String(played, 8, 8));
        // Offsets 22, 24, 28, 34 and 40 hold channels, rate, byte rate, bits and data size: 1
        // channel of 16 bits at 8000 Hz is 16000 bytes a second.
        assertEquals(1, wav.getShort(22));
        assertEquals(8000, wav.getInt(24));
        assertEquals(16000, wav.getInt(28));
        assertEquals(16, wav.getShort(34));
        assertEquals(6, wav.getInt(40));
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6}, Arrays.copyOfRange(played, 44, 50));
        assertEquals(WIPIConstant.CLIP_STATUS_PLAYING, CletEntry.getClipStatus(5));
        assertEquals(0, CletEntry.clipPause(5));
        assertEquals(WIPIConstant.CLIP_STATUS_PAUSED, CletEntry.getClipStatus(5));
        assertEquals(0, CletEntry.clipResume(5));
        assertEquals(WIPIConstant.CLIP_STATUS_PLAYING, CletEntry.getClipStatus(5));
        play(100);
        // After its 100 ms the clip, which does not loop, has ended and reads stopped.
        assertEquals(WIPIConstant.CLIP_STATUS_STOPPED, CletEntry.getClipStatus(5));
        assertEquals(0, CletEntry.clipPlay(5, false));
        assertEquals(0, CletEntry.clipStop(5));
        assertEquals(WIPIConstant.CLIP_STATUS_STOPPED, CletEntry.getClipStatus(5));
        // Stop drops the player and the paused flag, so there is nothing to resume.
        assertEquals(-1, CletEntry.clipResume(5));
        assertEquals(0, CletEntry.clipFree(5));
        assertEquals(WIPIConstant.CLIP_STATUS_UNKNOWN, CletEntry.getClipStatus(5));
        assertEquals(-1, CletEntry.clipPlay(5, false));
        assertEquals(-1, CletEntry.clipPause(5));
        assertEquals(-1, CletEntry.clipStop(5));
        assertEquals(-1, CletEntry.clipFree(5));

        CletEntry.putClip(6, 0, WIPIConstant.CLIP_TYPE_FILE, new byte[] {7, 7, 7}, 3, 0, 0, 0, 0);
        assertEquals(0, CletEntry.clipPlay(6, true));
        // A file clip's bytes are played as they were put, with no header.
        assertArrayEquals(new byte[] {7, 7, 7}, played);

        CletEntry.setVolume(60);
        // The volume passes through the system music stream's integer steps before it is read
        // back.
        assertEquals(60, CletEntry.getVolume());
    }

    @Test
    public void backgroundMusicPlaysItsPartOfTheVfsAndLoops() {
        CletEntry.putMusicClip(1, 100, 500);
        assertEquals(0, CletEntry.clipPlayMusic(1, true));
        MediaPlayer player = players.get(0);
        assertEquals("vfs@" + (vfsStart + 100), source);
        assertTrue(player.isLooping());
        // 250 ms is past the clip's 100 ms length, so it is still playing only because it loops.
        play(250);
        assertTrue(player.isPlaying());
        assertEquals(0, CletEntry.clipPauseMusic(1));
        assertFalse(player.isPlaying());
        assertEquals(0, CletEntry.clipResumeMusic(1));
        assertTrue(player.isPlaying());
        CletEntry.setMusicVolume(40);
        assertEquals(40, CletEntry.getMusicVolume());
        // 40 reaches the player as 0.4.
        assertEquals(0.4f, shadowOf(player).getLeftVolume(), 0);
        assertEquals(0, CletEntry.clipStopMusic(1));
        assertFalse(player.isPlaying());
        assertEquals(0, CletEntry.clipFreeMusic(1));
        assertEquals(-1, CletEntry.clipPlayMusic(1, false));
        assertEquals(-1, CletEntry.clipPauseMusic(2));
        assertEquals(-1, CletEntry.clipResumeMusic(2));
    }

    @Test
    public void soundEffectsPlayTheirRepeatCountMoreTimes() {
        CletEntry.putSoundClip(3, 40, 200, 2);
        assertEquals(0, CletEntry.clipPlaySound(3, false));
        MediaPlayer player = players.get(0);
        assertEquals("vfs@" + (vfsStart + 40), source);
        // A repeat count of 2 means three plays of 100 ms, 300 ms in all: still playing at 250 ms
        // and done by 350 ms.
        play(250);
        assertTrue(player.isPlaying());
        play(100);
        assertFalse(player.isPlaying());

        assertEquals(0, CletEntry.clipPlaySound(3, true));
        // Each play makes a new player, so the second play's player is the second one made.
        assertTrue(players.get(1).isLooping());
        assertEquals(0, CletEntry.clipPauseSound(3));
        assertEquals(0, CletEntry.clipResumeSound(3));
        CletEntry.setSoundVolume(20);
        assertEquals(20, CletEntry.getSoundVolume());
        assertEquals(0, CletEntry.clipStopSound(3));
        assertEquals(0, CletEntry.clipFreeSound(3));
        // Freeing forgets the clip, so it cannot be played until it is put again.
        assertEquals(-1, CletEntry.clipPlaySound(3, false));
    }
}
