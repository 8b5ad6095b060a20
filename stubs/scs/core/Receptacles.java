// Stand-in for the remote component: it keeps its receptacles and their connections in memory.
package scs.core;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Keeps each receptacle's connection limit and its connections in memory, keyed by connection ids
 * drawn from one counter shared by all receptacles; main exports the servant, writes its reference
 * string to the file named first, and runs the ORB.
 */
public class Receptacles extends IReceptaclesPOA
{
  private final Map<String, Integer> limits = new HashMap<>();
  private final Map<String, SortedMap<Integer, org.omg.CORBA.Object>> connections = new HashMap<>();
  private int lastId = 0;

  /** Each receptacle is given as NAME:LIMIT, LIMIT being the most connections at once. */
  public Receptacles(String... receptacles)
  {
    for (String receptacle : receptacles)
    {
      String[] nameLimit = receptacle.split(":");
      limits.put(nameLimit[0], Integer.parseInt(nameLimit[1]));
      connections.put(nameLimit[0], new TreeMap<>());
    }
  }

  public synchronized int connect(String receptacle, org.omg.CORBA.Object objref)
    throws InvalidName, InvalidConnection, ExceededConnectionLimit, AlreadyConnected
  {
    SortedMap<Integer, org.omg.CORBA.Object> connected = connections.get(receptacle);
    if (connected == null)
      throw new InvalidName();
    if (objref == null)
      throw new InvalidConnection();
    for (org.omg.CORBA.Object other : connected.values())
      if (other._is_equivalent(objref))
        throw new AlreadyConnected();
    if (connected.size() >= limits.get(receptacle))
      throw new ExceededConnectionLimit();
    connected.put(++lastId, objref);
    return lastId;
  }

  public synchronized void disconnect(int connection) throws InvalidConnection, NoConnection
  {
    if (connection == 0)
      throw new InvalidConnection();
    for (SortedMap<Integer, org.omg.CORBA.Object> connected : connections.values())
      if (connected.remove(connection) != null)
        return;
    throw new NoConnection();
  }

  public synchronized ConnectionDescription[] getConnections(String receptacle) throws InvalidName
  {
    SortedMap<Integer, org.omg.CORBA.Object> connected = connections.get(receptacle);
    if (connected == null)
      throw new InvalidName();
    return connected.entrySet().stream()
      .map(c -> new ConnectionDescription(c.getKey(), c.getValue())).toArray(ConnectionDescription[]::new);
  }

  /** Arguments: IORFILE NAME:LIMIT... */
  public static void main(String[] args) throws Exception
  {
    ORB orb = ORB.init(args, null);
    POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
    poa.the_POAManager().activate();
    Receptacles component = new Receptacles(Arrays.copyOfRange(args, 1, args.length));
    Files.writeString(Path.of(args[0]), orb.object_to_string(poa.servant_to_reference(component)));
    orb.run();
  }
}
