/*
 * Pins FieldDescriptor's toString, hash and equality: of(name) gives no properties, and adding one
 * property makes an unequal descriptor.
 */
package proto.descriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Collections;
import org.junit.Test;

public class FieldDescriptorTest {

    @Test
    public void nameAndPropertiesMakeIdentity() {
        FieldDescriptor plain = FieldDescriptor.of("a");
        assertEquals("FieldDescriptor{name=a, properties=[]}", plain.toString());
        // The exact hash value is pinned, so changing how it is computed breaks this test.
        assertEquals(3007, plain.hashCode());
        assertEquals(FieldDescriptor.of("a"), plain);

        FieldDescriptor withProperty = new FieldDescriptor("a", Collections.singletonMap(Integer.class, 5));
        assertEquals("FieldDescriptor{name=a, properties=[5]}", withProperty.toString());
        assertNotEquals(plain, withProperty);
    }
}
