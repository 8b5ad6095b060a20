// The caller's start. Arguments: IORFILE connect RECEPTACLE OBJECT_IORFILE | IORFILE list RECEPTACLE | IORFILE disconnect ID
import java.nio.file.Files;
import java.nio.file.Path;
import org.omg.CORBA.ORB;
import scs.core.ConnectionDescription;
import scs.core.IReceptacles;
import scs.core.IReceptaclesHelper;

/**
 * Reads a component's stringified reference from a file, narrows it to IReceptacles and runs one
 * command on it: connect prints the new id, list prints each id with its reference string, and
 * disconnect removes an id; any other command does nothing.
 */
public class ReceptaclesExample
{
  public static void main(String[] args) throws Exception
  {
    ORB orb = ORB.init(new String[0], null);
    IReceptacles component = IReceptaclesHelper.narrow(orb.string_to_object(Files.readString(Path.of(args[0]))));
    try
    {
      if (args[1].equals("connect"))
        System.out.println(component.connect(args[2], orb.string_to_object(Files.readString(Path.of(args[3])))));
      else if (args[1].equals("list"))
        for (ConnectionDescription connection : component.getConnections(args[2]))
          System.out.println(connection.id + " " + orb.object_to_string(connection.objref));
      else if (args[1].equals("disconnect"))
        component.disconnect(Integer.parseInt(args[2]));
    }
    catch (org.omg.CORBA.UserException e)
    {
      // A declared failure such as InvalidName or NoConnection prints only its class name, and the
      // ORB is still shut down afterwards.
      System.out.println(e.getClass().getSimpleName());
    }
    orb.shutdown(true);
  }
}
