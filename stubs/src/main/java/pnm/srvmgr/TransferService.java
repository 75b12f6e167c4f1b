// Stand-in for the maker's server-manager library (not available): the file transfer service
// interface that the program's FTP and SFTP servers implement.
package pnm.srvmgr;

import java.security.PublicKey;

public interface TransferService
{
    enum TransferMode { CLEAR, SECURE }

    void start();

    void stop();

    boolean isRunning();

    boolean startService();

    void stopService();

    PublicKey getPublicKey();

    Integer getServicePort();

    TransferMode getTransferMode();
}
