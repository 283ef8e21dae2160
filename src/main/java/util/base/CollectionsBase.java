package util.base;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CollectionsBase {
    // kotlin CollectionsKt.getLastIndex: size - 1, or -1 when empty
    public static int lastIndex(List list) {
        return CollectionsKt.getLastIndex(list);
    }
}
