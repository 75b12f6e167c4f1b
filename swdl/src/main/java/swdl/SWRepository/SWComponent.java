package swdl.SWRepository;

import swdl.SystemComponents.DeviceType;

/**
 * One piece of software for one device type: its version string and its file, relative to the
 * software repository (e.g. "sc/sc_R01.00.bin").
 */
public class SWComponent
{
    protected DeviceType m_deviceType;
    protected String m_nmaVersionString;
    protected String m_file;

    public SWComponent(DeviceType devType, String nmaVersionString, String file)
    {
        m_deviceType = devType;
        m_nmaVersionString = nmaVersionString;
        m_file = file;
    }

    public DeviceType getDeviceType()
    {
        return m_deviceType;
    }

    public String getNmaVersionString()
    {
        return m_nmaVersionString;
    }

    public String getFile()
    {
        return m_file;
    }

    @Override
    public String toString()
    {
        return "Device type: " + m_deviceType.getDisplayName() + " (" + m_deviceType.getDeviceType() + ")"
               + ", version: " + m_nmaVersionString + ", file: " + m_file;
    }
}
