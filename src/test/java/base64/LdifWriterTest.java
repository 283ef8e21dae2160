/*
 * Checks that the LDIF writer's base64 encoding strategy follows a system property, which must be
 * set before that class first loads.
 */
package base64;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LdifWriterTest {
    @Test
    public void strategyComesFromTheSystemProperty() {
        // read once, when the class loads
        System.setProperty("com.unboundid.ldif.base64EncodingStrategy", "user-friendly");
        assertSame(Base64EncodingStrategy.USER_FRIENDLY, LdifWriter.encodingStrategy);
    }
}
