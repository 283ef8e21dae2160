package app.coroutine

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CombinedContextTest {
    private val name = CoroutineName("n")
    private val dispatcher = Dispatchers.Unconfined

    @Test
    fun plusKeysEqualityAndMinus() {
        val ab = CombinedContext(name, dispatcher)
        val ba = CombinedContext(dispatcher, name)
        // Equal whatever the order, with equal hash codes.
        assertEquals(ab, ba)
        assertEquals(ab.hashCode(), ba.hashCode())
        // A repeated key is replaced, and the interceptor ends up outermost.
        val replaced = ab + CoroutineName("m")
        assertEquals("m", replaced[CoroutineName]!!.name)
        assertSame(dispatcher, (replaced as CombinedContext).element)
        // Removing an absent key keeps the instance; removing one leaves the other unwrapped.
        assertSame(ab, ab.minusKey(kotlinx.coroutines.Job))
        assertSame(dispatcher, ab.minusKey(CoroutineName))
        assertNull(ab.minusKey(CoroutineName).minusKey(dispatcher.key)[CoroutineName])
        assertSame(EmptyCoroutineContext, dispatcher.minusKey(dispatcher.key))
        assertEquals("[Dispatchers.Unconfined, CoroutineName(n)]", ab.toString())
    }
}
