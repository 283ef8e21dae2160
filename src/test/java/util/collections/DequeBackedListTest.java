/*
 * Tests RingDeque.remove on a ring whose elements wrap past the end of the array. The test expects
 * the removal to move the elements on whichever side of the index is shorter, and expects an index
 * equal to the size to be refused.
 */
package util.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class DequeBackedListTest {
    // a..e in slots 6, 7, 0, 1, 2 of eight
    private static RingDeque wrapped() {
        return new RingDeque(new Object[]{"c", "d", "e", null, null, null, "a", "b"}, 6, 5);
    }

    @Test
    public void removeShiftsTheShorterSide() {
        RingDeque front = wrapped();
        // Index 1 is near the front, so "a" moves up into slot 7 and head advances from 6 to 7.
        assertEquals("b", front.remove(1));
        assertEquals(7, front.head);
        assertEquals(Arrays.asList("a", "c", "d", "e"), front);

        RingDeque back = wrapped();
        // Index 3 is nearer the back, so "e" moves down from slot 2 to slot 1. Slot 2 is cleared
        // and head stays 6.
        assertEquals("d", back.remove(3));
        assertEquals(6, back.head);
        // The cleared slot is null again, so the array holds no stale reference to "e".
        assertArrayEquals(new Object[]{"c", "e", null, null, null, null, "a", "b"}, back.elements);

        RingDeque ends = wrapped();
        assertEquals("e", ends.remove(4));
        // Removing at either end moves nothing else.
        assertEquals("a", ends.remove(0));
        assertEquals(Arrays.asList("b", "c", "d"), ends);
    }

    @Test
    public void indexOutsideTheListIsRefused() {
        try {
            // Index 5 equals the size, one past the last element.
            wrapped().remove(5);
            fail();
        } catch (IndexOutOfBoundsException expected) {
            assertEquals(5, wrapped().size());
        }
    }
}
