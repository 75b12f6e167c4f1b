// Stand-in for the maker's path constants (not available): named files, each giving its path
// (relative to the working folder) through toString().
package pnm.util.path;

import java.io.File;

public enum PathConstants
{
    CSS_SECURITYPARAMFILE_CHAIN("security" + File.separator + "securityparam.chain");

    private final String m_path;

    PathConstants(String path)
    {
        m_path = path;
    }

    @Override
    public String toString()
    {
        return m_path;
    }
}
