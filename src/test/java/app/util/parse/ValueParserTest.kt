package app.util.parse

import org.junit.Assert.assertEquals
import org.junit.Test

/** The number parser's scaling of very small values. */
class ValueParserTest {

    @Test
    fun manyDigitsWithAnExponentNearTheLowerBoundGiveTheirValue() {
        val text = "123456789012345678e-60"
        assertEquals(1.2345679e-43f, ValueParser().parseFloat(0, text.length, text), 1e-45f)
    }
}
