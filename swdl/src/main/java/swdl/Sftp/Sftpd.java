package swdl.Sftp;

import java.io.IOException;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.PublicKey;
import java.util.Collections;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

import pnm.srvmgr.TransferService;
import swdl.SystemComponents.DeviceType;
import swdl.Util.ApplParams;
import swdl.Util.SwdlLogger;

/**
 * TransferService backed by an SFTP server. It serves the software repository in secure mode to
 * the device FTP logins, all with the configured password. The host key is kept in the run folder.
 */
public class Sftpd implements TransferService
{
   private static final String FILE = "swdl.Sftp.Sftpd.java";
   private static final String HOST_KEY_FILE = "sftp_hostkey.ser";
   private SshServer server = null;
   private SimpleGeneratorHostKeyProvider hostKeys = null;

   public Sftpd()
   {
      // The key file is made on first use and read back on later runs.
      hostKeys = new SimpleGeneratorHostKeyProvider(Paths.get(HOST_KEY_FILE).toAbsolutePath());
   }

   public void start()
   {
      SwdlLogger.info(FILE, "Starting sftp server...");
      ApplParams params = ApplParams.instance();
      SshServer sshd = SshServer.setUpDefaultServer();
      sshd.setPort(params.getSftpPort());
      sshd.setKeyPairProvider(hostKeys);
      sshd.setPasswordAuthenticator((user, password, session) -> checkLogin(user, password));
      sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
      sshd.setFileSystemFactory(
            new VirtualFileSystemFactory(Paths.get(params.getRepositoryPath()).toAbsolutePath()));
      try
      {
         sshd.start();
         server = sshd;
         SwdlLogger.info(FILE, "sftp server running on port " + params.getSftpPort());
      }
      catch (IOException excep)
      {
         SwdlLogger.error(FILE, "sftp server could not start on port " + params.getSftpPort() + ": " + excep);
         close(sshd);
      }
   }

   public void stop()
   {
      SwdlLogger.info(FILE, "Disabling sftp server...");
      if (server != null)
      {
         close(server);
         server = null;
      }
   }

   private void close(SshServer sshd)
   {
      try
      {
         sshd.stop(true);
      }
      catch (IOException excep)
      {
         SwdlLogger.error(FILE, excep.toString());
      }
   }

   /**
    * A login is accepted when the user is the FTP login of a device type and the password is the
    * configured sftp password.
    */
   private boolean checkLogin(String user, String password)
   {
      String expected = ApplParams.instance().getSftpPassword();
      boolean known = false;
      for (int i = 0; i < DeviceType.MAX_DEVICES && !known; i++)
      {
         DeviceType type = DeviceType.instance(i);
         if (type == null) {continue;}
         known = user.equals(type.getFtpLogin());
      }
      if (known && expected != null && expected.equals(password))
      {
         return true;
      }
      SwdlLogger.warn(FILE, "sftp login refused for user " + user);
      return false;
   }

   public boolean isRunning()
   {
      return server != null && server.isStarted();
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
	 *    
	 *  @return the public key of the server's host key, or {@code null} when it
	 *  cannot be read or made.
	 */
	public PublicKey getPublicKey()
	{
		try
		{
			for (KeyPair pair : hostKeys.loadKeys(null))
			{
				return pair.getPublic();
			}
		}
		catch (Exception excep)
		{
			SwdlLogger.error(FILE, "sftp host key not available: " + excep);
		}
		return null;
	}

	/**
	 * Method for obtaining the service port number used
	 * by the implemented transfer service.
	 *  
	 *  @return the configured sftp port.
	 */
	public Integer getServicePort()
	{
		return ApplParams.instance().getSftpPort();
	}

	/**
	 * Accessor method for identifying the 
	 * supported transfer mode.
	 *  
	 * @return {@code TransferMode.SECURE}.
	 */
	public TransferMode getTransferMode()
	{
		return TransferMode.SECURE;
	}
}
