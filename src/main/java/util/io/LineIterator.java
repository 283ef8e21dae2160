package util.io;

import java.io.BufferedReader;
import java.util.Iterator;

import kotlin.io.TextStreamsKt;

import util.collections.IterableWrapper;

/**
 * The lines of the reader a line sequence wraps, read as they are asked for.
 */
public final class LineIterator implements Iterator<String> {
    private final Iterator<String> lines;

    public LineIterator(IterableWrapper sequence) {
        this.lines = TextStreamsKt.lineSequence((BufferedReader) sequence.wrapped).iterator();
    }

    @Override
    public boolean hasNext() {
        return lines.hasNext();
    }

    @Override
    public String next() {
        return lines.next();
    }
}
