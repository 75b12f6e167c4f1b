// Stand-in for the maker's SNMP library PDU type (not available; not the real library).
// It only names the type of PnmSnmpIF.receiveTrap; nothing is called on it.
package com.adventnet.snmp.snmp2;

public class SnmpPDU
{
}
