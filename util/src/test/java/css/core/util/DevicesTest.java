/*
 * Checks device lookup by old and new names, case-insensitive conversion of external names, and
 * that both lookups write CssLogger enter and exit lines at DEBUG.
 */
package css.core.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.Test;

class DevicesTest {
    @Test
    void findsDevicesByOldOrNewName() {
        assertEquals(Devices.ISR, Devices.getDeviceByName("ISR"));
        assertEquals(Devices.CONVBR, Devices.getDeviceByName("GTR 8000 Conventional Base Radio"));
        // Unknown names give null rather than an exception.
        assertNull(Devices.getDeviceByName("XYZ"));
    }

    @Test
    void convertsExternalNamesIgnoringCase() {
        assertEquals("HPD Site Controller", ConvertDeviceNameUtilities.convertExternalDeviceName("hpdsc"));
        assertNull(ConvertDeviceNameUtilities.convertExternalDeviceName("Quantar Hardware"));
    }

    @Test
    void tracesEnterAndExitAtDebug() {
        List<String> lines = new ArrayList<>();
        // The appender keeps only DEBUG messages, rendered without a layout, so the list holds the
        // trace lines exactly as CssLogger formats them.
        AppenderSkeleton app = new AppenderSkeleton() {
            protected void append(LoggingEvent e) {
                if (e.getLevel() == Level.DEBUG) {
                    lines.add(e.getRenderedMessage());
                }
            }

            public void close() {
            }

            public boolean requiresLayout() {
                return false;
            }
        };
        Logger root = Logger.getRootLogger();
        Level old = root.getLevel();
        // Raising the root level makes isDebugEnabled true for loggers with no level of their own,
        // which CssLogger checks before building each line.
        root.setLevel(Level.DEBUG);
        root.addAppender(app);
        try {
            ConvertDeviceNameUtilities.convertExternalDeviceName("ISR");
            Devices.getDeviceByName("RDM");
        } finally {
            // Removing the appender and restoring the old level in finally keeps the capture from
            // leaking into other tests, and the assertions run only after that.
            root.removeAppender(app);
            root.setLevel(old);
        }
        assertTrue(lines.contains("enter convertExternalDeviceName(ISR)"), lines.toString());
        assertTrue(lines.contains("exit convertExternalDeviceName -> " + CssConstants.NEW_ISR_DEVICE_NAME));
        assertTrue(lines.contains("enter getDeviceByName(RDM)"));
        assertTrue(lines.contains("exit getDeviceByName -> RDM"));
    }
}
