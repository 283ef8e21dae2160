/*
 * Holds a coroutine context as a chain in which each node pairs one element with the context to
 * its left, and the innermost left is a single element. Lookup and removal walk from the newest
 * element leftwards, while fold visits the oldest element first. Equality compares element counts
 * and then checks each element by its key.
 */
package app.coroutine

import java.io.Serializable
import text.ToStrings
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(@JvmField val element: Element, @JvmField val left: CoroutineContext) : CoroutineContext, Serializable {
    override fun equals(other: Any?): Boolean = this === other || other is CombinedContext &&
            other.size() == size() && other.containsAll(this)

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold<CoroutineContext>(this, ContextConstants.plusFold)

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * Folding left before applying operation to this element makes fold visit elements oldest
     * first, so a chain built from A then B yields A, then B.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation.invoke(left.fold(initial, operation), element)

    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            // Each step checks this node's element first, so the newest element with a key wins.
            // Once the left side is no longer a chain, the search ends with that context's own
            // get.
            val found = cur.element.get(key)
            if (found != null) return found
            val next = cur.left
            if (next !is CombinedContext) return next.get(key)
            cur = next
        }
    }

    override fun minusKey(key: Key<*>): CoroutineContext {
        // When this node's element has the key, removing it leaves exactly left. Elements further
        // left are not searched.
        element.get(key)?.let { return left }

        val newLeft = left.minusKey(key)
        return when {
            // If nothing was removed, the same instance comes back. If the left side shrinks to
            // empty, the lone element is returned instead of a one-element chain.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun toString(): String =
        ToStrings.appendAndBuild(StringBuilder("["), fold("", ContextConstants.toStringFold), ']')

    // Number of elements in this chain; a combined context holds at least two.
    private fun size(): Int {
        var cur = this
        // The count starts at 2 for this node and the single element at the far left. For C on B
        // on A, the loop finds one more chain node and returns 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    // True when every element of the given chain is found under its key in this context.
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (get(cur.element.key) != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                next as Element
                return get(next.key) == next
            }
        }
    }
}
