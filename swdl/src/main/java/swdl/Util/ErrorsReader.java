/*
 * Reads device error codes over SNMP on a worker thread and fills a ViewErrorsWindow table with
 * them. run picks one target from the constructor arguments: either a single device by IP address,
 * or every device on every LAN of a zone and site. Each device becomes a four-value row (IP,
 * display name, hex error code, cause) handed to the window on the Swing event thread through
 * invokeAndWait, so the worker waits for each table update. After all rows are added, run asks the
 * window to refresh its status.
 */
package swdl.Util;

import com.adventnet.snmp.snmp2.SnmpPDU;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingUtilities;

import pnm.util.PnmSnmp;
import pnm.util.PnmSnmpIF;

import swdl.Gui.ViewErrorsWindow;
import swdl.Swdl;
import swdl.SystemComponents.DeviceType;
import swdl.SystemComponents.IPDevice;
import swdl.SystemComponents.Lan;
import swdl.SystemComponents.RadioSystem;
import swdl.SystemComponents.SubSystem;

public class ErrorsReader implements Runnable, PnmSnmpIF, nmaSwdlConstants
{
   private static final String FILE = "ErrorsReader.java";
   
   private ViewErrorsWindow caller = null;
   /**
    * A null or empty address makes run fall back to the zone and site ids.
    */
   private String ipAddr = "";
   private int zoneId = 0;
   private int siteId = 0;
   private int subSiteId = 0;
   private int devType = 0;
   
   /**
    *  Constructor for class ErrorsReader
    */
   public ErrorsReader(ViewErrorsWindow caller,
                       String ipAddr,
                       int devType,
                       int zone,
                       int site,
                       int subSite)
   {
      this.caller = caller;
      this.ipAddr = ipAddr;
      this.devType = devType;
      zoneId = zone;
      siteId = site;
      subSiteId = subSite;
   }

   /* ------------------------------------------------------------------
    * run
    * ---------------------------------------------------------------- */
   public void run()
    {
      // IP mode wins when both an address and ids are given. The second mode needs zone and site
      // both positive; subSiteId is not checked. If neither mode applies, run returns without
      // calling refreshWndStatus.
      if (ipAddr != null && ipAddr.length() != 0)
      {
         getErrors(ipAddr, devType);
      }
      else if (zoneId > 0 && siteId > 0)
      {
         getErrors(zoneId, siteId, subSiteId);
      }
      else
      {
         SwdlLogger.error(FILE,"ErrorsReader not initialized.");
         return;
      }

      // Runs after every row is in, and also when the zone walk found no subsystem or no LANs.
      try
      {
         SwingUtilities.invokeAndWait(new Runnable()
         {
            public void run()
            {
               caller.refreshWndStatus();
            }
         });
      }
      catch (Exception err)
      {
         SwdlLogger.error(FILE,"Problem occured during refreshWndStatus call back: "+ err.getMessage());
      }
   }
    

   /* ------------------------------------------------------------------ 
    * Get error code from device with given IP address
    * ---------------------------------------------------------------- */
   private void getErrors(String ip, int devType)
   {
      final Vector rowData = new Vector();
      String errorCode = "";
      String errorCause = "";
      String devName = "";
      DeviceType dType = DeviceType.instance(devType);
      if(dType!= null)
      {
         devName = dType.getDisplayName();
      }
      else
      {
         devName = "Unknown device";
         SwdlLogger.error(FILE,"Problems occured while trying to obtain Device Name for device with IP: "+
                         ip);
      }
      SwdlLogger.warn(FILE,"Getting error code value from device with IP: "+ ip +" of device type: "+ devName);

      if(IPDevice.supportErrorCodes(ip))
      {
         Object[] oids = { SWDL_ERROR_CODE,   // Error code
                           SWDL_ERROR_MESSAGE};  // Error message

         Object[] vbResult = new Object[oids.length];

         String errorMsg = null;
         
         // A return of 0 counts as success, with vbResult filled in oids order: index 0 holds an
         // Integer code and index 1 the message.
         if(PnmSnmp.snmpGet(ip, oids, vbResult) == 0)
         {   
            int intError = ((Integer)vbResult[0]).intValue();
            // An empty message leaves errorMsg null for buildCause. If oct2Dis throws, the raw
            // text is kept, because errorMsg is reassigned only when the conversion returns.
            if(vbResult[1].toString().length() != 0)
            {
               errorMsg = vbResult[1].toString();
               try
               {
                  errorMsg = Swdl.oct2Dis(errorMsg);
               }
               catch (NumberFormatException nfe)
               {
                  SwdlLogger.warn(FILE,"Agent sent a text string already "+
                        errorMsg+"\n"+nfe.getMessage());

               }
               catch (Exception e)
               {
                  SwdlLogger.warn(FILE,"Agent sent a string that cannot be converted. String is "+
                        errorMsg + "\n"+ e.getMessage());

               }
            }

            errorCause = SwdlErrorCodes.buildCause(intError, errorMsg);
            // Shown in hex without a prefix; for example, 255 becomes "ff".
            errorCode = Integer.toHexString(intError);
            SwdlLogger.warn(FILE, "Error code for device with IP: "+ ip + " of device type: "+ devType +
                     " was successfully fetched. Error code: "+ intError+ ". Error message: "+ errorMsg);
         }
         else
         {
            errorCode = "N/A";
            errorCause = "Problems occured when getting error codes!";
            SwdlLogger.warn(FILE,"Some problems occured while trying to fetch error code for device with IP: "+
                        ip +" of device type: "+ devType);
            caller.setErrorFlag(true);
         }
      }
      else
      {
         errorCode = "N/A";
         errorCause = "Device doesn't support error codes!";
         SwdlLogger.warn(FILE,"Device with IP: "+ ip +" and device type: "+ devType +" does not support error codes!");
      }
      // This order must match the window's table columns: IP, device name, code, cause.
      rowData.add(ip);
      rowData.add(devName);
      rowData.add(errorCode);
      rowData.add(errorCause);
      try
      {
         // rowData is final so that the anonymous Runnable can capture it for the event thread.
         SwingUtilities.invokeAndWait(new Runnable()
         {
            public void run()
            {
               caller.addRowToModel(rowData);
            }
         });
      }
      catch (Exception err)
      {
         SwdlLogger.error(FILE,"Problem occured during addRowToModel call back: "+ err.getMessage());
      }
   }

   /**
    * Finds the subsystem by zone and site only; subSiteID appears only in log text. A null
    * subsystem or LAN enumeration is logged and skips the walk, so no rows are added.
    */
   private void getErrors(int zoneID, int siteID, int subSiteID)
   {

      SubSystem subSys = RadioSystem.instance().getSubSystem(zoneID, siteID);
      Enumeration lanEnum = null;
      if (subSys != null)
      {
         lanEnum = subSys.getAllLans();
         if (lanEnum == null)
         {
            SwdlLogger.warn(FILE, "Null Lans in zone: " + zoneID + ", site: " + siteID + ", subsite: " + subSiteID);
         }
      }
      else
      {
         SwdlLogger.warn(FILE, "Null Subsystem in zone: " + zoneID + ", site: " + siteID + ", subsite: " + subSiteID);
      }
      
      SwdlLogger.warn(FILE, "Getting error code values from devices in zone: "+ zoneID +
                ", site: "+ siteID +", subsite: "+ subSiteID);

      while (lanEnum != null && lanEnum.hasMoreElements())
      {
         Enumeration devEnum = ((Lan)lanEnum.nextElement()).getAllDevices();

         while (devEnum.hasMoreElements())
         {
            IPDevice currDev = (IPDevice)devEnum.nextElement();

            String currDevIpStr = currDev.getIpAddressNoDNS();

            // A device with no address gets a log entry but no row.
            if (currDevIpStr != null && currDevIpStr.length() != 0)
            {
               SwdlLogger.warn(FILE,"Getting error code value from device with IP: "+ currDevIpStr +
                         " of device type: "+ currDev.getDevType());

               getErrors(currDevIpStr, currDev.getDevType());
            }
            else
            {
               SwdlLogger.error(FILE,"Could not obtain IP address of the device. Device type: "+currDev.getDevType());
            }
         }
         // Re-sorts the table once per LAN, after that LAN's rows are added.
         try
         {
            SwingUtilities.invokeAndWait(new Runnable()
            {
               public void run()
               {
                  caller.sortTable();
               }
            });
         }
         catch (Exception err)
         {
            SwdlLogger.error(FILE,"Problem occured during sortTable call back: "+ err.getMessage());
         }
      }
      
   }

   /*------------------------------------------------------------------
    * requestComplete 
    * ------------------------------------------------------------------ */
   public void requestComplete(String[] request,
                              String[] results,
                              int requestId)
   {
      // Not implemented
   }
   

   /*------------------------------------------------------------------
    * requestFail 
    * ------------------------------------------------------------------ */
   public void requestFail(int status,
                           int requestId)
   {
      // Not implemented
   }

   /*------------------------------------------------------------------
    * receiveTrap 
    * ------------------------------------------------------------------ */
   public void receiveTrap(SnmpPDU trap)
   {
      // Not implemented
   } 
}
