/*
 * Answers which operations apply between two device types using two constant bit-flag tables.
 * getVal maps two device type strings to indices through a table built in the constructor and
 * returns the 13x13 matrix entry, a mix of U, P and C flags. getConvertIndexMask sorts each device
 * into one of three categories through DeviceType predicates and returns the 3x3 entry of BR, SC
 * and CM flags. Both return 0 when a lookup fails.
 */
package swdl.SystemComponents;

import java.util.Hashtable;

import swdl.Util.SwdlLogger;

class UpgradeConvertModel
{
  protected static String FILE = Thread.currentThread().getName()+" UpgradeConvertModel";

  /**
   * These are distinct bits so entries can be combined: P|C is 6, and __ (0) means no operation.
   */
  public static final int __ = 0;
  public static final int U = 1;
  public static final int P = 2;
  public static final int C = 4;

  /* Operation flags from the device type of the row to the device type of the column */
  private static final int iMatrix[][] = {
                        /*    0,  1,  2,  3,  4,  5,  6,  7,  8,  9, 10, 11, 12 */
          /*  0 base radio  */ { U, C, C, C,   __,__,__,__, C, __, C, C,   __, },
          /*  1 10compr     */ { C, U, C, C,   __,__,__,__, C, __, C, C,   __, },
          /*  2 conv        */ { C, C, U, C,   __,__,__,__, C, __, C, C,   __, },
          /*  3 ohio        */ { P|C,C,C,U,    __,__,__,__, C, __, C, C,   __, },
          /*  4 zero bank   */ { __,__,__,__,  U, C, C, C,   __,  C, __, P, __, },
          /*  5 7k bank     */ { __, P, __, __,C, U, C, C,   __,  C, __, __, __, },
          /*  6 9k bank     */ { __,__, P, __, C, C, U, C,   __,  C, __, __, __, },
          /*  7 smith       */ { __,__,__,__,  C, C, C, U,   __, __, __, __, __, },
          /*  8 10k site c  */ { C, C, C, C,   __,__,__,__, U,  __, C, C,   __, },
          /*  9 copmarator  */ { __,__,__,__,  C, C, C, __,  __, U, __,  __, __, },
          /* 10 nbapp       */ { C, C, C, C,   __,__,__,__, C, __, U, C,   __, },
          /* 11  ??         */ { C, C, C, C,   __,__,__,__, C, __, C, U,   __, },
          /* 12  ubonics    */ { __,__,__,__,  __,__,__,__, __, __, __,__,  U, },
        };

  /**
   * Category bits for the second table, combined in the same way, so CM|SC is 6.
   */
  private static final int BR=1;
  private static final int SC=2;
  private static final int CM=4;
  /**
   * Row is the from category and column the to category. For example, from SC to CM gives CM|SC =
   * 6, and from BR to SC gives 0.
   */
  private static final int cMatrix[][] = {
                             /*    br, sc, cm */
               /* BR (0)     */ { BR, __, __, },
               /* SC (1)     */ { __, SC, CM|SC, },
               /* CM (2)     */ { __, CM|SC, CM, },
                             };
  /**
   * Maps each device type string to its row and column in iMatrix, filled once per object in the
   * constructor.
   */
  Hashtable<String, Integer> hashDeviceTypes;

  UpgradeConvertModel()
  {
    hashDeviceTypes = new Hashtable<String, Integer>();
    hashDeviceTypes.put(DeviceType.instance(DeviceType.SITECONTROLLER).getDeviceTypeString(),new Integer(0));
    hashDeviceTypes.put(DeviceType.instance(DeviceType.ISC).getDeviceTypeString(),new Integer(1));
    hashDeviceTypes.put(DeviceType.instance(DeviceType.HPDSC).getDeviceTypeString(),new Integer(2));
    hashDeviceTypes.put(DeviceType.instance(DeviceType.COMPARATOR).getDeviceTypeString(),new Integer(3));
    hashDeviceTypes.put(DeviceType.instance(DeviceType.LSS).getDeviceTypeString(),new Integer(4));
    hashDeviceTypes.put(DeviceType.instance(DeviceType.ISR).getDeviceTypeString(),new Integer(5));
    hashDeviceTypes.put(DeviceType.instance(DeviceType.HPDBR).getDeviceTypeString(),new Integer(6));
    hashDeviceTypes.put(DeviceType.instance(DeviceType.SS_SWDL_CR).getDeviceTypeString(),new Integer(7));
    hashDeviceTypes.put(DeviceType.instance(DeviceType.CONVSC).getDeviceTypeString(),new Integer(8));
    hashDeviceTypes.put(DeviceType.instance(DeviceType.CVBR).getDeviceTypeString(),new Integer(9));
    hashDeviceTypes.put(DeviceType.instance(DeviceType.CONVCM).getDeviceTypeString(),new Integer(10));
    hashDeviceTypes.put(DeviceType.instance(DeviceType.RDM).getDeviceTypeString(),new Integer(11));
    // The VPM type is added only when DeviceType.instance returns an object, so index 12 may have
    // no string mapped to it.
    DeviceType dt = DeviceType.instance(DeviceType.VPM);
    if (dt != null)
    {
       hashDeviceTypes.put(dt.getDeviceTypeString(), new Integer(12));
    }
  }

  /**
   * Looks up both strings and reads iMatrix[row of thisType][column of lookupType]. For example,
   * strings mapped to 3 and 0 give P|C = 6.
   */
  public int getVal(String thisType, String lookupType)
  {
    int rc = 0;
    int thisInt, lookupInt;

    try
    {
      // An unknown string gets null from the table, so intValue throws, and the catch turns that
      // into a logged 0.
      thisInt = hashDeviceTypes.get(thisType).intValue();
      lookupInt = hashDeviceTypes.get(lookupType).intValue();
    }
    catch(java.lang.NullPointerException e)
    {
      SwdlLogger.warn(FILE,"Cannot search for nothing. Wrong S/W type." + "e = " + e.getMessage());
      return rc;
    }

    try
    {
      rc = iMatrix[thisInt][lookupInt];
    }
    catch(java.lang.ArrayIndexOutOfBoundsException e)
    {
      SwdlLogger.fatal(FILE,"Unable to find match S/W type." + e.getMessage());
      return rc;
    }
    SwdlLogger.info(FILE,"Flags:\nUPGRADE="+U+"\nUPGRADE PROXY="+P+"\nCONVERT="+C
      +"\nUPGRADE PROXY | CONVERT= "+P+" | "+C+" = "+(P|C)+ "\n"
      +" getVal("+thisType+","+lookupType+") return " + rc);
    return rc;
  }


  /*
   * NOTES:
   * fromDevice is the current device which needs info from this matrix. toDevice is the device
   * we will convert to or the valid device we will compare fromDevice to.
   */
  public static int getConvertIndexMask(DeviceType fromDevice, DeviceType toDevice)
  {
    // Both indices stay -1 for a device that is none of the three categories, so the array read
    // throws and 0 is returned.
    int mask=0, fromindex=-1, toindex=-1;

    SwdlLogger.warn(FILE,".getConvertIndexMask " + fromDevice.getDeviceTypeString() + " ==>> " + toDevice.getDeviceTypeString());

    // The predicates are checked in this order, so a device matching more than one takes the
    // first.
    if( fromDevice.isThisDeviceABaseRadio() )
    {
      fromindex = 0; // 0 = BR
    }
    else if( fromDevice.isThisDeviceASiteController() )
    {
      fromindex = 1;  // 1 = SC
    }
    else if ( fromDevice.isThisDeviceAComparator() )
    {
      fromindex = 2;  // 2 = CM
    }

    if( toDevice.isThisDeviceABaseRadio() )
    {
      toindex = 0;
    }
    else if( toDevice.isThisDeviceASiteController() )
    {
      toindex = 1;
    }
    else if ( toDevice.isThisDeviceAComparator() )
    {
      toindex = 2;
    }

    try
    {
      mask = cMatrix[fromindex][toindex];
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      SwdlLogger.fatal(FILE," invalid index mask (fromIdx="+fromindex+" toIdx="+toindex+")\n" + e.getMessage());
      return mask;
    }
    finally
    {
      SwdlLogger.warn(FILE, ".getConvertIndexMask return "+mask);
    }
    return mask;
  }

}
