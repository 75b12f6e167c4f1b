/*
 * Tests the DeviceType lookups by id, name, OID and display name, in both normal and service-shop
 * mode, along with the mapping between normal and service-shop ids, the map of supporting devices,
 * SubSystemType.instance and UpgradeConvertModel's flags. Service-shop mode is static state
 * switched on by SetSrvcShopDevice. normalMode switches it off after each test, so a test that
 * enables it cannot change how the tests after it run.
 */
package swdl.SystemComponents;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DeviceTypeTest
{
    private static final String SC_OID = ".1.3.6.1.4.1.161.3.4.9.2";

    @AfterEach
    void normalMode()
    {
        // Runs after every test, including ones that never entered service-shop mode.
        DeviceType.ClearSrvcShopDevice();
    }

    private static int id(DeviceType t)
    {
        return t.getDeviceType();
    }

    @Test
    void looksUpInNormalMode()
    {
        assertEquals("SC", DeviceType.instance(DeviceType.SITECONTROLLER).getDeviceTypeString());
        // NO_DEVICE has no instance and returns null.
        assertNull(DeviceType.instance(DeviceType.NO_DEVICE));
        assertEquals(DeviceType.ISR, id(DeviceType.getInstanceByName("ISR")));
        // "CR" resolves only in service-shop mode, where it gives SS_SWDL_CR, as the next test
        // shows.
        assertNull(DeviceType.getInstanceByName("CR"));
        assertNull(DeviceType.getInstanceByName("XYZ"));
        // The lookup OIDs carry sub-ids beyond the device type's own, and they still resolve.
        assertEquals(DeviceType.SITECONTROLLER, id(DeviceType.getInstanceByOid(SC_OID)));
        assertEquals(DeviceType.ISC, id(DeviceType.getInstanceByOid(".1.3.6.1.4.1.161.3.4.20.7")));
        assertNull(DeviceType.getInstanceByOid(".1.3.6.1.4.1.161.3.4.99"));
        assertEquals(DeviceType.HPDBR, id(DeviceType.getInstanceByDisplayName("HPD Base Radio")));
        // The RDM long display name is no display-name key here, yet it is a key of the
        // supporting-devices map.
        assertNull(DeviceType.getInstanceByDisplayName(DeviceType.RDM_LONG_DISPLAY_NAME));
    }

    @Test
    void looksUpInServiceShopMode()
    {
        DeviceType.SetSrvcShopDevice();
        assertEquals(DeviceType.SS_SWDL_CR, id(DeviceType.getInstanceByName("CR")));
        // The same OID resolves to the service-shop id once that mode is on.
        assertEquals(DeviceType.SS_SWDL_SC, id(DeviceType.getInstanceByOid(SC_OID)));
        assertEquals(DeviceType.SS_SWDL_ISC, id(DeviceType.getInstanceByOid(".1.3.6.1.4.1.161.3.4.20.7")));
        assertEquals(DeviceType.SS_SWDL_LSS, id(DeviceType.getInstanceByDisplayName("Multisite Base Radio")));
    }

    @Test
    void mapsBetweenNormalAndServiceShopIds()
    {
        assertEquals(DeviceType.SS_SWDL_CM, DeviceType.getOfflineDeviceTypeID(DeviceType.COMPARATOR));
        assertEquals(DeviceType.VPM, DeviceType.getNormalDeviceTypeID(DeviceType.SS_SWDL_VPM));
        // An id without a normal counterpart comes back unchanged.
        assertEquals(DeviceType.SS_SWDL_CR, DeviceType.getNormalDeviceTypeID(DeviceType.SS_SWDL_CR));
    }

    @Test
    void listsSupportingDevices()
    {
        Hashtable<?, ?> map = DeviceType.getSupportingDevicesDisplayNameToOIDMap();
        assertEquals(13, map.size());
        assertEquals(".1.3.6.1.4.1.161.3.4.51.2", map.get(DeviceType.RDM_LONG_DISPLAY_NAME));
        assertEquals(".1.3.6.1.4.1.161.3.4.25.2", map.get(DeviceType.CR_DISPLAY_NAME));
        // Set equality means getSupportingDevices names exactly the map's keys, duplicates aside.
        assertEquals(map.keySet(), new java.util.HashSet<>(DeviceType.getSupportingDevices()));
    }

    @Test
    void subSystemTypeInstance()
    {
        assertEquals(SubSystemType.SS_SWDLSITE, SubSystemType.instance(SubSystemType.SS_SWDLSITE).getSsType());
        assertNull(SubSystemType.instance(SubSystemType.CONVSITE));
    }

    @Test
    void upgradeConvertFlags()
    {
        UpgradeConvertModel m = new UpgradeConvertModel();
        // A pair can carry both flags at once; a device name that is not known gives 0.
        assertEquals(UpgradeConvertModel.P | UpgradeConvertModel.C, m.getVal("CM", "SC"));
        assertEquals(UpgradeConvertModel.P, m.getVal("ISR", "PSC"));
        assertEquals(0, m.getVal("XYZ", "SC"));
        DeviceType sc = DeviceType.instance(DeviceType.SITECONTROLLER);
        assertEquals(6, UpgradeConvertModel.getConvertIndexMask(sc, DeviceType.instance(DeviceType.COMPARATOR)));
        assertEquals(0, UpgradeConvertModel.getConvertIndexMask(DeviceType.instance(DeviceType.CVBR), sc));
    }
}
