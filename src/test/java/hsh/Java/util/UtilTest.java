/*
 * Plain JUnit tests of small utilities: StreamWriter's failure that persists through a shared
 * ResultCode, NumberConverter's narrowing to int, CallbackThread's callback that can only start
 * once, and StringUtils.isEmpty.
 */
package hsh.Java.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;

public class UtilTest {

    @Test
    public void failedWriteMarksCodeAndLaterWritesWriteNothing() {
        ResultCode code = new ResultCode();
        ByteArrayOutputStream good = new ByteArrayOutputStream();
        // Writes 2 bytes starting at offset 1, giving {2, 3}, and returns true while the code
        // holds no failure.
        assertTrue(StreamWriter.writeBytes(good, new byte[]{1, 2, 3}, 1, 2, code));
        assertArrayEquals(new byte[]{2, 3}, good.toByteArray());

        // Every write to this stream throws, which makes the writer record a failure.
        OutputStream broken = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        };
        // The IOException becomes a false result plus a failure mark on the shared code.
        assertFalse(StreamWriter.writeAll(broken, new byte[]{4}, code));
        assertTrue(code.isFailure());
        // Once the code has failed, even a working stream is skipped; its size stays at 2.
        assertFalse(StreamWriter.writeAll(good, new byte[]{5}, code));
        assertEquals(2, good.size());
    }

    @Test
    public void toIntConvertsBoxedNumbersAndCharsAndGivesZeroForOthers() {
        assertEquals(7, NumberConverter.toInt(7));
        assertEquals('A', NumberConverter.toInt('A'));
        assertEquals(-2, NumberConverter.toInt((byte) -2));
        assertEquals(300, NumberConverter.toInt((short) 300));
        // A long keeps only its low 32 bits: 2^32 + 1 gives 1.
        assertEquals(1, NumberConverter.toInt((1L << 32) + 1));
        // Floating values truncate toward zero: 3.9 gives 3 and -3.9 gives -3.
        assertEquals(3, NumberConverter.toInt(3.9f));
        assertEquals(-3, NumberConverter.toInt(-3.9));
        // A numeric string is not parsed; it gives 0, as does null.
        assertEquals(0, NumberConverter.toInt("12"));
        assertEquals(0, NumberConverter.toInt(null));
    }

    @Test
    public void callbackRunsOnItsOwnThreadWithTagAndDataOnce() throws InterruptedException {
        final Object[] seen = new Object[4];
        CallbackThread thread = new CallbackThread();
        thread.setCallback(new CallbackThread.Callback() {
            @Override
            public int dispatch(CallbackThread sender, int callbackTag, Object userData1, Object userData2) {
                // The thread and tag are recorded to check that the callback ran on the
                // CallbackThread itself, with the registered tag 42.
                seen[0] = Thread.currentThread();
                seen[1] = callbackTag;
                seen[2] = userData1;
                seen[3] = userData2;
                return 0;
            }
        }, 42);
        assertTrue(thread.startWithData("a", "b"));
        // join waits for the run, so every recorded value is in place.
        thread.join();
        assertArrayEquals(new Object[]{thread, 42, "a", "b"}, seen);
        // A second start on the same thread is refused and returns false.
        assertFalse(thread.startWithData("c", "d"));
    }

    @Test
    public void isEmptyOnlyForNullOrEmpty() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        // A blank string counts as not empty; nothing is trimmed.
        assertFalse(StringUtils.isEmpty(" "));
    }
}
