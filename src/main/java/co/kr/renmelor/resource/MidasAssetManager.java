/*
 * One instance hands out resource numbers for asset names and links clip ids to those numbers;
 * MidasMediaManager's data clips call openLinkedAsset to play a linked asset instead of their own
 * bytes. Numbers and links live until destroyAssetManager, and no number is ever reused or
 * removed.
 */
package co.kr.renmelor.resource;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's assets as the kernel names them: each asset name gets a resource number, and a media
 * clip's buffer can be linked to the resource it holds.
 */
public class MidasAssetManager {
    private static MidasAssetManager instance = null;

    private final AssetManager assets;
    /** The names in the order they got their numbers: number n is at n - 1. */
    private final ArrayList<String> names = new ArrayList<String>();
    private final HashMap<String, Integer> numbers = new HashMap<String, Integer>();
    /** The resource number that each linked clip buffer holds. */
    private final HashMap<Long, Integer> links = new HashMap<Long, Integer>();

    private MidasAssetManager(AssetManager assets) {
        this.assets = assets;
    }

    public static void createAssetManager(AssetManager assets) {
        instance = new MidasAssetManager(assets);
    }

    public static MidasAssetManager getInstance() {
        return instance;
    }

    public static void destroyAssetManager() {
        instance = null;
    }

    /** The resource number of an asset name: the same for the same name, from 1 up. */
    public int getUniqueNumberFromStrings(String uniqueString) {
        Integer number = numbers.get(uniqueString);
        // A name gets a number without any check that the asset exists; loading it fails later.
        if (number == null) {
            names.add(uniqueString);
            number = names.size();
            numbers.put(uniqueString, number);
        }
        // Example: the first new name gets 1 and the next gets 2, and asking again for the first
        // still gives 1.
        return number;
    }

    /** The asset name of a resource number, null for an unknown number. */
    public String getUniqueAssetNameFromID(int resourceID) {
        // 0, negative numbers and numbers past the last one given all give null.
        return resourceID >= 1 && resourceID <= names.size() ? names.get(resourceID - 1) : null;
    }

    /** The asset's size in bytes, -1 where there is no such asset. */
    public int getAssetSize(String assetfileName) {
        try (InputStream in = assets.open(assetfileName)) {
            // The size is the stream's available() count.
            return in.available();
        } catch (IOException e) {
            return -1;
        }
    }

    /** Reads the asset into the buffer, up to buffer_size bytes; the count read, or -1. */
    public int loadAsset(int resourceID, byte[] buffer, int buffer_size) {
        String name = getUniqueAssetNameFromID(resourceID);
        if (name == null) {
            return -1;
        }
        try (InputStream in = assets.open(name)) {
            int count = 0;
            // buffer_size is capped at the array's length, so the read never goes past the buffer.
            int wanted = Math.min(buffer_size, buffer.length);
            while (count < wanted) {
                // read may return fewer bytes than asked for, so this loops until the cap or the
                // asset's end: a 20-byte asset read into a 28-byte buffer gives 20, and a cap of 4
                // gives 4.
                int read = in.read(buffer, count, wanted - count);
                if (read < 0) {
                    break;
                }
                count += read;
            }
            return count;
        } catch (IOException e) {
            return -1;
        }
    }

    public void attachBufferIDtoResourceID(long clip_id, int resource_id) {
        // Linking again replaces the clip's earlier resource; the number is not checked here.
        links.put(clip_id, resource_id);
    }

    public void detachBufferIDfromResourceID(long clip_id) {
        links.remove(clip_id);
    }

    /** Opens the asset of the resource that the clip is linked to; null for an unlinked clip. */
    public AssetFileDescriptor openLinkedAsset(long clip_id) throws IOException {
        Integer resource = links.get(clip_id);
        String name = resource == null ? null : getUniqueAssetNameFromID(resource);
        // A link to a number with no name reads as unlinked; an IOException from openFd goes to
        // the caller.
        return name == null ? null : assets.openFd(name);
    }
}
