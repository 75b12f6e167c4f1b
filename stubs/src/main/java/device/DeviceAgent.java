// Stand-in for the radio-site device (site controller, base radio, ...), which is not rebuilt and
// not the real device: an SNMP v2c agent on SNMP4J that serves the OIDs of a data file
// (lines "<oid>=i:<int>", "<oid>=s:<text>", "<oid>=o:<oid>", "#" comments) and answers GET, GETNEXT
// and SET, any community. A SET that includes the transfer URL (B.10.0) fetches that URL
// (ftp:// with java.net.URL, sftp:// with Apache MINA SSHD's SFTP client) on a thread of its own
// and then appends a SwdlAgentTable row, or reports the failure in B.13.0/B.14.0/B.15.0.
package device;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.TreeMap;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.keyverifier.AcceptAllServerKeyVerifier;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.sftp.client.SftpClient;
import org.apache.sshd.sftp.client.SftpClientFactory;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * start has to run before stop, because stop closes the session that start opens. start fills the
 * sorted OID map from the data file and only then begins listening, so every request sees the
 * loaded values. Request handling and the background transfer both lock that map, so a GETNEXT
 * walk takes the next higher OID in sorted order from a consistent view. A SET checks every
 * binding against an existing OID and its syntax before it writes anything, so a failed SET leaves
 * the map unchanged. Writing the URL sets the status to 1 at once; it later becomes 2 with a new
 * table row numbered from the stored row count plus one, or 3 with error code 1 and the exception
 * text.
 */
public class DeviceAgent implements CommandResponder
{
    private static final String B = "1.3.6.1.4.1.161.3.5.6";
    private static final OID ROW_COUNT = new OID(B + ".6.0");
    private static final String ENTRY = B + ".7.1";
    private static final OID TRANSFER_URL = new OID(B + ".10.0");
    private static final OID TRANSFER_DEVICE_TYPE = new OID(B + ".11.0");
    private static final OID TRANSFER_VERSION = new OID(B + ".12.0");
    private static final OID TRANSFER_STATUS = new OID(B + ".13.0");
    private static final OID ERROR_CODE = new OID(B + ".14.0");
    private static final OID ERROR_MESSAGE = new OID(B + ".15.0");

    private final TreeMap<OID, Variable> m_values = new TreeMap<>();
    private final Path m_dataFile;
    private final String m_ip;
    private final int m_port;
    private Snmp m_snmp;

    public DeviceAgent(Path dataFile, String ip, int port)
    {
        m_dataFile = dataFile;
        m_ip = ip;
        m_port = port;
    }

    /** Loads the data file and answers on <ip>/<port>. */
    public void start() throws IOException
    {
        List<String> lines = Files.readAllLines(m_dataFile, StandardCharsets.UTF_8);
        for (String line : lines)
        {
            if (line.trim().isEmpty() || line.trim().startsWith("#"))
            {
                continue;
            }
            int eq = line.indexOf('=');
            String oidText = line.substring(0, eq).trim();
            String value = line.substring(eq + 1);
            String text = value.substring(2);
            Variable v;
            if (value.startsWith("i:"))
            {
                v = new Integer32(Integer.parseInt(text.trim()));
            }
            else if (value.startsWith("o:"))
            {
                v = oid(text.trim());
            }
            else if (value.startsWith("s:"))
            {
                v = new OctetString(text);
            }
            else
            {
                throw new IOException("Bad value in " + m_dataFile + ": " + line);
            }
            m_values.put(oid(oidText), v);
        }
        m_snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(m_ip + "/" + m_port)));
        m_snmp.addCommandResponder(this);
        m_snmp.listen();
    }

    public void stop()
    {
        try
        {
            m_snmp.close();
        }
        catch (IOException e)
        {
            // nothing left to do
        }
    }

    @Override
    public <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> event)
    {
        PDU request = event.getPDU();
        if (request == null)
        {
            return;
        }
        int type = request.getType();
        if (type != PDU.GET && type != PDU.GETNEXT && type != PDU.SET)
        {
            return;
        }
        PDU response = new PDU();
        response.setType(PDU.RESPONSE);
        response.setRequestID(request.getRequestID());
        synchronized (m_values)
        {
            if (type == PDU.SET)
            {
                set(request, response);
            }
            else
            {
                for (VariableBinding vb : request.getVariableBindings())
                {
                    if (type == PDU.GET)
                    {
                        Variable v = m_values.get(vb.getOid());
                        response.add(new VariableBinding(vb.getOid(), v != null ? v : Null.noSuchObject));
                    }
                    else
                    {
                        OID next = m_values.higherKey(vb.getOid());
                        response.add(next != null
                                ? new VariableBinding(next, m_values.get(next))
                                : new VariableBinding(vb.getOid(), Null.endOfMibView));
                    }
                }
            }
        }
        event.setProcessed(true);
        try
        {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
                    event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(),
                    response, event.getMaxSizeResponsePDU(), event.getStateReference(),
                    new StatusInformation());
        }
        catch (MessageException e)
        {
            System.err.println("DeviceAgent: cannot answer: " + e.getMessage());
        }
    }

    /** Applies all varbinds of a SET, or none when one names an unknown OID or has the wrong type. */
    private void set(PDU request, PDU response)
    {
        List<? extends VariableBinding> vbs = request.getVariableBindings();
        for (int i = 0; i < vbs.size(); i++)
        {
            VariableBinding vb = vbs.get(i);
            Variable old = m_values.get(vb.getOid());
            if (old == null || old.getSyntax() != vb.getVariable().getSyntax())
            {
                response.setErrorStatus(old == null ? PDU.notWritable : PDU.wrongType);
                response.setErrorIndex(i + 1);
                for (VariableBinding bad : vbs)
                {
                    response.add(bad);
                }
                return;
            }
        }
        boolean transfer = false;
        for (VariableBinding vb : vbs)
        {
            m_values.put(vb.getOid(), vb.getVariable());
            transfer |= vb.getOid().equals(TRANSFER_URL);
            response.add(vb);
        }
        if (transfer)
        {
            m_values.put(TRANSFER_STATUS, new Integer32(1));
            String url = text(m_values.get(TRANSFER_URL));
            String devType = text(m_values.get(TRANSFER_DEVICE_TYPE));
            String version = text(m_values.get(TRANSFER_VERSION));
            Thread t = new Thread(() -> transfer(url, devType, version), "DeviceAgent-transfer");
            t.setDaemon(true);
            t.start();
        }
    }

    /** Fetches the URL, counts its bytes and appends a SwdlAgentTable row, or records the failure. */
    private void transfer(String url, String devType, String version)
    {
        long count;
        try
        {
            count = fetch(url);
        }
        catch (Exception e)
        {
            String reason = e.getMessage() != null ? e.getMessage() : e.toString();
            synchronized (m_values)
            {
                m_values.put(TRANSFER_STATUS, new Integer32(3));
                m_values.put(ERROR_CODE, new Integer32(1));
                m_values.put(ERROR_MESSAGE, new OctetString(reason));
            }
            return;
        }
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        synchronized (m_values)
        {
            int row = m_values.get(ROW_COUNT).toInt() + 1;
            m_values.put(oid(ENTRY + ".1." + row), new Integer32(row));
            m_values.put(oid(ENTRY + ".2." + row), new OctetString(devType));
            m_values.put(oid(ENTRY + ".3." + row), new OctetString(version));
            m_values.put(oid(ENTRY + ".4." + row), new OctetString(fileName));
            m_values.put(oid(ENTRY + ".5." + row), new Integer32((int) count));
            m_values.put(ROW_COUNT, new Integer32(row));
            m_values.put(TRANSFER_STATUS, new Integer32(2));
        }
    }

    private static long fetch(String url) throws Exception
    {
        if (url.startsWith("sftp://"))
        {
            URI uri = new URI(url);
            String[] login = uri.getUserInfo().split(":", 2);
            SshClient client = SshClient.setUpDefaultClient();
            client.setServerKeyVerifier(AcceptAllServerKeyVerifier.INSTANCE);
            client.start();
            try (ClientSession session = client.connect(login[0], uri.getHost(),
                    uri.getPort() > 0 ? uri.getPort() : 22).verify(10000).getSession())
            {
                session.addPasswordIdentity(login[1]);
                session.auth().verify(10000);
                try (SftpClient sftp = SftpClientFactory.instance().createSftpClient(session);
                     InputStream in = sftp.read(uri.getPath()))
                {
                    return count(in);
                }
            }
            finally
            {
                client.stop();
            }
        }
        try (InputStream in = new URL(url).openStream())
        {
            return count(in);
        }
    }

    private static long count(InputStream in) throws IOException
    {
        long count = 0;
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
        {
            count += n;
        }
        return count;
    }

    private static String text(Variable v)
    {
        return new String(((OctetString) v).getValue(), StandardCharsets.UTF_8);
    }

    private static OID oid(String text)
    {
        return new OID(text.startsWith(".") ? text.substring(1) : text);
    }

    public static void main(String[] args) throws Exception
    {
        DeviceAgent agent = new DeviceAgent(Paths.get(args[0]), args[1], Integer.parseInt(args[2]));
        agent.start();
        System.out.println("DeviceAgent listening on " + args[1] + "/" + args[2]);
        Thread.sleep(Long.MAX_VALUE);
    }
}
