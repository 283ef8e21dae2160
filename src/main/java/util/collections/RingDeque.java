package util.collections;

import java.util.NoSuchElementException;

import app.svg.SvgDrawableDecoder;

/**
 * List kept in a circular array: element 0 sits at head and the others follow it, wrapping
 * around the end of the array.
 */
public final class RingDeque extends DequeBackedList {
    public Object[] elements;
    public int head;
    public int count;

    public RingDeque(Object[] elements, int head, int count) {
        this.elements = elements;
        this.head = head;
        this.count = count;
    }

    @Override
    public Object get(int index) {
        SvgDrawableDecoder.checkIndex(index, count);
        return elements[wrapIndex(head + index)];
    }

    public Object removeLast() {
        if (isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        int last = wrapIndex(head + count - 1);
        Object element = elements[last];
        elements[last] = null;
        count--;
        return element;
    }

    // The slot after index, back to 0 past the end of the array
    public int incrementIndex(int index) {
        return index == elements.length - 1 ? 0 : index + 1;
    }

    // A slot index that may have run one array length past the end
    public int wrapIndex(int index) {
        return index >= elements.length ? index - elements.length : index;
    }
}
