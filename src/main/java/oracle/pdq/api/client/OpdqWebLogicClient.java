/*
 * Both constructors build an OpdqClient bound to localhost port 2229 for the given application.
 */
package oracle.pdq.api.client;

public class OpdqWebLogicClient extends OpdqClient
{
    public OpdqWebLogicClient(String application)
    {
        this ("dls_domain", application);
    }
    
    public OpdqWebLogicClient (String domain, String application)
    {
        super ("localhost", 2229, false, application);
    }
}
