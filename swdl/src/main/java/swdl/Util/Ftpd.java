package swdl.Util;

import Ftp.FTPHandler;

import java.io.FileInputStream;
import java.security.PublicKey;
import java.util.Enumeration;
import java.util.Properties;

import pnm.srvmgr.TransferService;

/**
 * TransferService backed by FTPHandler. It supports clear mode only, so it has no public key.
 */
public class Ftpd implements TransferService
{
   private static final String FILE = "swdl.Util.Ftpd.java";
   private FTPHandler handler = null;
   	
   public Ftpd()
   {
		handler = new FTPHandler();
	    // Parameters are applied here, before start() can be called.
	    this.initialize();
   }

   public void start()
   {
	   SwdlLogger.info(FILE,"Starting ftp server...");
	
	  handler.setupDone();
   }
	
   public void stop()
   {
	   SwdlLogger.info(FILE,"Disabling ftp server...");
	   handler.stopService();
   }
	
   private void initialize()
   {
        String key = null;
        String value = null;
        
        Properties props = new Properties();
        // The relative name resolves against the working directory. A missing or unreadable
        // file is only logged, and no parameters are set.
        try (FileInputStream in = new FileInputStream("jftpd.properties"))
        {
           props.load(in);
        }
        catch(Exception excep)
        {
           SwdlLogger.error(FILE, excep.toString());
        }
           
        for(Enumeration keys = props.propertyNames(); keys.hasMoreElements();)
        {
            key = (String) keys.nextElement();
            value = props.getProperty(key);
            // getProperty yields null for non-String values. Such entries are skipped.
            if(key == null || value == null) {continue;}
            handler.setParameter(key, value);
        }
   }

   public boolean isRunning()
   {
   	   return handler.serverRunning();
   }

	
	/**
	 * Helper method for starting
	 * the service.
	 * @return {@code true} if the service 
	 * is running after the start attempt.
	 */
	public boolean startService()
	{
		this.start();
		// Reflects serverRunning() immediately after setupDone(), with no wait.
		return isRunning();
	}

	/**
	 * Helper method for stopping
	 * the service. 
	 */
	public void stopService()
	{
		this.stop();
	}

	/**
	 * Method for obtaining transfer's public key value.
	 * Returns {@code null} since the service mode is {@code CLEAR}.
	 *    
	 *  @return  public key value of the transfer service 
	 *  
	 */
	public PublicKey getPublicKey()
	{
		return null;
	}


	/**
	 * Method for obtaining the service port number used
	 * by the implemented transfer service.
	 *  
	 *  @return the port number as {@code Integer} object 
	 *  as reported by the FTP handler.
	 */
	public Integer getServicePort()
	{
		return handler.getPort();
	}


	/**
	 * Accessor method for identifying the 
	 * supported transfer mode.
	 *  
	 * @return {@code TransferMode} object which describes 
	 * the transfer mode supported by the implemented service.
	 */
	public TransferMode getTransferMode()
	{
		return TransferMode.CLEAR;
	}
}
