/*
 * Checks the purchase path. CletEntry.requestMTX asks the store, and the store's answer, or
 * success for a test group id, becomes a nativeResultMTX call once the main thread runs. Listener
 * callbacks report finished purchases, and failed list queries show toasts. The Plasma used here
 * answers every purchase with STATUS_CODE_PAYMENT_FAILED.
 */
package co.kr.renmelor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.samsungapps.plasma.Plasma;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /** The kernel's purchase request, and what reaches the kernel once the main thread has run. */
    private static int request(String contentId, String productId) {
        // Drains older kernel calls, so the caller sees only this request's results.
        Game.kernel();
        int started = CletEntry.requestMTX("game", contentId, productId);
        // The result reaches the kernel only after the main looper runs, so the looper is idled
        // before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    @Test
    public void theStoreAnswersUnpaidAndTheKernelHearsIt() {
        MidasActivity game = Game.start();
        assertEquals(0, CletEntry.initMTX("OA00258286", 30));
        // An unpaid purchase is reported for its content id with -1 and the store's status.
        assertEquals(0, request("content1", "product1"));
        assertEquals(Arrays.asList("nativeResultMTX content1 -1 "
                + Plasma.STATUS_CODE_PAYMENT_FAILED), Game.kernel());

        // A null product id is refused with -1, and no result is sent.
        assertEquals(-1, request("content2", null));
        assertEquals(Arrays.asList(), Game.kernel());

        // Finishing transaction 3 with status 0 must report content2 as 0 0, even though its
        // request returned -1.
        game.onPurchaseItemFinished(3, 0, null);
        assertEquals(Arrays.asList("nativeResultMTX content2 0 0"), Game.kernel());

        // A list answer with status 0 shows no toast, while a non-zero status shows that list's
        // failure text.
        game.onItemInformationListReceived(1, 0, null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        game.onItemInformationListReceived(1, 5, null);
        assertEquals("Failed to retrieve the item list", ShadowToast.getTextOfLatestToast());
        game.onPurchasedItemInformationListReceived(2, 5, null);
        assertEquals("Failed to retrieve the purchase list", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTestGroupIdSucceedsWithoutTheStore() {
        // With the group id GIDSUCCESS, the purchase is reported as 0 0 without any store answer.
        Game.start(Game.launch().putExtra("MTX_GROUP_ID", "GIDSUCCESS"));
        assertEquals(0, request("content3", "product3"));
        assertEquals(Arrays.asList("nativeResultMTX content3 0 0"), Game.kernel());
    }
}
