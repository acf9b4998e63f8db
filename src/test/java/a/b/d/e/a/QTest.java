/*
 * Checks q's byte texts: the count is divided by 1024 until it is under 1024 or reaches GB, then
 * shown with one decimal and its unit.
 */
package a.b.d.e.a;

import static org.junit.Assert.assertEquals;

import app.boost.model.SpeedInfo;

import org.junit.Test;

public class QTest {

    @Test
    public void sizesTakeTheLargestUnitTheyFill() {
        assertEquals("0.0B", q.a(0L));
        assertEquals("1023.0B", q.a(1023L));
        assertEquals("1.0KB", q.a(1024L));
        assertEquals("1.5MB", q.a(1536L * 1024));
        // GB is the last unit, so 2 TB stays as 2048.0GB.
        assertEquals("2048.0GB", q.a(2048L << 30));
        SpeedInfo speedInfo = q.b(3L << 30);
        assertEquals(3.0F, speedInfo.value, 0);
        assertEquals("GB", speedInfo.unit);
        assertEquals("31.2", q.a(31.2F));
    }
}
