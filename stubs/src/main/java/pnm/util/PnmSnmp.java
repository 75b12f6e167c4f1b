// Stand-in for the maker's SNMP library (not available; not the real library): SNMP v2c
// GET, GETNEXT, SET and an asynchronous GET to <ip>:<remote port> over SNMP4J.
// Status 0 is success, -1 no answer in time, 2 a noSuchObject, noSuchInstance or endOfMibView
// varbind, else the agent's error status. Values: integers as Integer, OIDs as ".1.3..." text,
// OCTET STRINGs as two-digit hex bytes separated by single spaces ("53 43" for "SC").
package pnm.util;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public final class PnmSnmp
{
    private static int s_remotePort = 161;
    private static String s_community = "public";
    private static int s_retries = 1;
    private static int s_timeOut = 1000;
    private static int s_discoveryRetries = 1;
    private static int s_discoveryTimeOut = 1000;

    private static final AtomicInteger s_nextRequestId = new AtomicInteger();
    private static Snmp s_snmp;

    private PnmSnmp()
    {
    }

    public static void setRemotePort(int port)
    {
        s_remotePort = port;
    }

    public static void setCommunity(String community)
    {
        s_community = community;
    }

    public static void setRetries(int retries)
    {
        s_retries = retries;
    }

    public static void setTimeOut(int ms)
    {
        s_timeOut = ms;
    }

    public static void setDiscoveryRetries(int retries)
    {
        s_discoveryRetries = retries;
    }

    public static void setDiscoveryTimeOut(int ms)
    {
        s_discoveryTimeOut = ms;
    }

    /** GET of the oids; on status 0 results[i] holds the value of oids[i]. */
    public static int snmpGet(String ip, Object[] oids, Object[] results)
    {
        String[] names = new String[oids.length];
        for (int i = 0; i < oids.length; i++)
        {
            names[i] = oids[i].toString();
        }
        PDU response = send(ip, PDU.GET, names, null, s_retries, s_timeOut);
        int status = status(response);
        if (status == 0)
        {
            for (int i = 0; i < names.length; i++)
            {
                results[i] = value(response.get(i).getVariable());
            }
        }
        return status;
    }

    /** GETNEXT of the oids; on status 0 nextOids[i] and values[i] hold the following OID and its value. */
    public static int snmpGetNext(String ip, String[] oids, String[] nextOids, Object[] values)
    {
        PDU response = send(ip, PDU.GETNEXT, oids, null, s_retries, s_timeOut);
        int status = status(response);
        if (status == 0)
        {
            for (int i = 0; i < oids.length; i++)
            {
                VariableBinding vb = response.get(i);
                nextOids[i] = "." + vb.getOid().toDottedString();
                values[i] = value(vb.getVariable());
            }
        }
        return status;
    }

    /** SET of the oids to the values (Integer as Integer32, anything else as its text in an OctetString). */
    public static int snmpSet(String ip, String[] oids, Object[] values)
    {
        return status(send(ip, PDU.SET, oids, values, s_retries, s_timeOut));
    }

    /**
     * Sends the request with the discovery timeout and retries on a thread of its own and returns
     * its id, or -1 when the address is unusable. The callback runs on that thread, after this
     * method returned or while the caller still holds its own locks.
     */
    public static int snmpAsyncGet(String ip, String[] oids, byte pduType, PnmSnmpIF cb)
    {
        try
        {
            InetAddress.getByName(ip);
            session();
        }
        catch (IOException e)
        {
            return -1;
        }
        final int id = s_nextRequestId.incrementAndGet();
        final String[] names = oids.clone();
        Thread t = new Thread(() -> {
            PDU response = send(ip, pduType, names, null, s_discoveryRetries, s_discoveryTimeOut);
            int status = status(response);
            if (status != 0)
            {
                cb.requestFail(status, id);
                return;
            }
            String[] gotOids = new String[names.length];
            String[] gotValues = new String[names.length];
            for (int i = 0; i < names.length; i++)
            {
                VariableBinding vb = response.get(i);
                gotOids[i] = "." + vb.getOid().toDottedString();
                gotValues[i] = String.valueOf(value(vb.getVariable()));
            }
            cb.requestComplete(gotOids, gotValues, id);
        }, "PnmSnmp-async-" + id);
        t.setDaemon(true);
        t.start();
        return id;
    }

    private static synchronized Snmp session() throws IOException
    {
        if (s_snmp == null)
        {
            Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
            snmp.listen();
            s_snmp = snmp;
        }
        return s_snmp;
    }

    /** The response PDU, or null when no answer came in time or the request could not be sent. */
    private static PDU send(String ip, int type, String[] oids, Object[] values, int retries, int timeOut)
    {
        try
        {
            CommunityTarget<UdpAddress> target = new CommunityTarget<>(
                    new UdpAddress(InetAddress.getByName(ip), s_remotePort), new OctetString(s_community));
            target.setVersion(SnmpConstants.version2c);
            target.setRetries(retries);
            target.setTimeout(timeOut);
            PDU pdu = new PDU();
            pdu.setType(type);
            for (int i = 0; i < oids.length; i++)
            {
                OID oid = new OID(oids[i].startsWith(".") ? oids[i].substring(1) : oids[i]);
                if (values == null)
                {
                    pdu.add(new VariableBinding(oid));
                }
                else if (values[i] instanceof Integer)
                {
                    pdu.add(new VariableBinding(oid, new Integer32((Integer) values[i])));
                }
                else
                {
                    pdu.add(new VariableBinding(oid, new OctetString(String.valueOf(values[i]))));
                }
            }
            ResponseEvent<UdpAddress> event = session().send(pdu, target);
            return event.getResponse();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    private static int status(PDU response)
    {
        if (response == null)
        {
            return -1;
        }
        if (response.getErrorStatus() != 0)
        {
            return response.getErrorStatus();
        }
        for (VariableBinding vb : response.getVariableBindings())
        {
            if (vb.isException())
            {
                return 2;
            }
        }
        return 0;
    }

    private static Object value(Variable v)
    {
        if (v instanceof Integer32 || v instanceof UnsignedInteger32)
        {
            return Integer.valueOf(v.toInt());
        }
        if (v instanceof OID)
        {
            return "." + ((OID) v).toDottedString();
        }
        if (v instanceof OctetString)
        {
            StringBuilder sb = new StringBuilder();
            for (byte b : ((OctetString) v).getValue())
            {
                if (sb.length() > 0)
                {
                    sb.append(' ');
                }
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        }
        return v.toString();
    }
}
