// Stand-in for the host's application launcher exception (not available; process control over
// CORBA is not rebuilt).
package ApplnLauncher.ALProcessPackage;

public class applicationNotAllowed extends Exception
{
    private static final long serialVersionUID = 1L;

    public applicationNotAllowed(String reason)
    {
        super(reason);
    }
}
