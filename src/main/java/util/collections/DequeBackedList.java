/*
 * Supplies remove(int) and size() for a list whose concrete class is always a RingDeque, since
 * both methods cast this to it. The deque stores elements in a circular array with a head slot and
 * a count. Removing shifts whichever side of the gap is shorter by one slot, with wrap-around
 * handled explicitly, then nulls the vacated slot and updates head or count.
 */
package util.collections;

import app.svg.SvgDrawableDecoder;

import java.util.AbstractList;
import java.util.List;
import java.util.NoSuchElementException;

import util.base.CollectionsBase;
import util.markers.MutableListMarker;

public abstract class DequeBackedList extends AbstractList implements List, MutableListMarker {

	@Override
	public final Object remove(int index) {
		RingDeque deque = (RingDeque) this;
		SvgDrawableDecoder.checkIndex(index, deque.count);
		Object element;
		int internalIndex;
		// The last index is tested before 0, so a one-element deque is emptied through removeLast.
		if (index == CollectionsBase.lastIndex(deque)) {
			element = deque.removeLast();
		} else if (index == 0) {
			if (deque.isEmpty()) {
				throw new NoSuchElementException("ArrayDeque is empty.");
			}
			Object[] headElements = deque.elements;
			internalIndex = deque.head;
			element = headElements[internalIndex];
			headElements[internalIndex] = null;
			deque.head = deque.incrementIndex(internalIndex);
			--deque.count;
		} else {
			internalIndex = deque.wrapIndex(deque.head + index);
			Object[] array = deque.elements;
			element = array[internalIndex];
			int elementsToRight;
			// When the index lies in the front half, the elements before it move right by one and
			// head advances. With capacity 8, head 6 and count 5, index 1 maps to slot 7, so slot
			// 6 moves to 7 and head becomes 7.
			if (index < deque.count >> 1) {
				elementsToRight = deque.head;
				if (internalIndex >= elementsToRight) {
					ArrayOps.copyInto(deque.elements, deque.elements, elementsToRight + 1, elementsToRight, internalIndex);
				} else {

					// The slot lies before head physically. Shift slots 0 up to it, carry the last
					// array slot into 0, then shift head up to the end. With head 6 and index 2
					// (slot 0), slot 7 fills 0 and slot 6 moves to 7.
					ArrayOps.copyInto(array, array, 1, 0, internalIndex);
					array = deque.elements;
					array[0] = array[array.length - 1];
					elementsToRight = deque.head;
					ArrayOps.copyInto(array, array, elementsToRight + 1, elementsToRight, array.length - 1);
				}
				array = deque.elements;
				elementsToRight = deque.head;
				array[elementsToRight] = null;
				deque.head = deque.incrementIndex(elementsToRight);
			} else {
				// Back-half case: later elements move left by one, and the physical slot of the
				// last element is cleared afterwards.
				elementsToRight = deque.head;
				int lastRemovingInternalIndex = deque.wrapIndex(CollectionsBase.lastIndex(deque) + elementsToRight);
				array = deque.elements;
				if (internalIndex <= lastRemovingInternalIndex) {
					ArrayOps.copyInto(array, array, internalIndex, internalIndex + 1, lastRemovingInternalIndex + 1);
				} else {

					// The tail wraps past the array end, so shift up to the end, move slot 0 into
					// the last slot, then shift the front part down.
					ArrayOps.copyInto(array, array, internalIndex, internalIndex + 1, array.length);
					array = deque.elements;
					array[array.length - 1] = array[0];
					ArrayOps.copyInto(array, array, 0, 1, lastRemovingInternalIndex + 1);
				}
				deque.elements[lastRemovingInternalIndex] = null;
			}
			--deque.count;
		}

		return element;
	}

	@Override
	public final int size() {
		return ((RingDeque) this).count;
	}

}
