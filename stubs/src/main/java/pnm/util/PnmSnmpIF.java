// Stand-in for the maker's SNMP library callback interface (not available; not the real library).
// PnmSnmp.snmpAsyncGet reports its outcome through it.
package pnm.util;

import com.adventnet.snmp.snmp2.SnmpPDU;

public interface PnmSnmpIF
{
    void requestComplete(String[] oids, String[] values, int requestId);

    void requestFail(int status, int requestId);

    void receiveTrap(SnmpPDU trap);
}
