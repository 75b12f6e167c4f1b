package swdl.Util;

/**
 * Program-wide constants.
 */
public interface SwdlConstants
{
    String SWDL_COPYRIGHT_YEAR = "2026";
    String SWDL_INTERNAL_VERSION = "1.0";
}
