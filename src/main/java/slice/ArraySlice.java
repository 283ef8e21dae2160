package slice;

/** The part [start, end) of an array that backs a buffer. */
public final class ArraySlice {
    public final Object array;
    public final int start;
    public final int end;

    public ArraySlice(Object array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }
}
