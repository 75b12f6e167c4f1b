/*
 * Keeps one shared SubSystemType object per registered numeric subsystem code, built once when the
 * class loads, and hands them out through instance(). Callers read the integer code held in each
 * object.
 */
package swdl.SystemComponents;

import java.util.Hashtable;

public class
SubSystemType
{

  public static final int UNKNOWN_SUBSYSTEMTYPE = -1;
  public static final int SIMULCAST = 0;
  public static final int IRSITE = 1;
  public static final int HPDSITE = 2;
  public static final int CONVSITE = 3;
  public static final int SS_SWDLSITE = 4;

  public static final String simulSiteType = "Simulcast Site";
  public static final String rptrSiteType = "Repeater Site";
  public static final String hpdSiteType = "HPD Site";

  protected int m_ssType;

  /**
   * Filled only by the static block, which puts only SIMULCAST, IRSITE, HPDSITE and SS_SWDLSITE,
   * so instance() returns null for CONVSITE, UNKNOWN_SUBSYSTEMTYPE or any other code.
   */
  protected static Hashtable<Integer, SubSystemType> c_subsystemTypeRefs;
  private static final String FILE = " SubSystemType.java";

  static
  {
    c_subsystemTypeRefs = new Hashtable<Integer, SubSystemType>(6);
    c_subsystemTypeRefs.put(new Integer(SubSystemType.SIMULCAST), new SubSystemType(
        SubSystemType.SIMULCAST));
    c_subsystemTypeRefs.put(new Integer(SubSystemType.IRSITE), new SubSystemType(
        SubSystemType.IRSITE));
    c_subsystemTypeRefs.put(new Integer(SubSystemType.HPDSITE), new SubSystemType(
        SubSystemType.HPDSITE));
    c_subsystemTypeRefs.put(new Integer(SubSystemType.SS_SWDLSITE), new SubSystemType(
        SubSystemType.SS_SWDLSITE));
  }

  protected
  SubSystemType(int subSystemType)
  {
    m_ssType = subSystemType;
  }

  public static SubSystemType
  instance(int subSystemType)
  {
    return c_subsystemTypeRefs.get(new Integer(subSystemType));
  }

  public int
  getSsType()
  {
    return m_ssType;
  }

  /**
   * Changes the shared object, so every later instance() caller for the original code sees the new
   * value.
   */
  public void
  setSsType(int ssType)
  {
    m_ssType = ssType;
  }

}
