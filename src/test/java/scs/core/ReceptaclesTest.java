/*
 * Serves Receptacles objects on one ORB's root POA and calls them through stubs from a second ORB,
 * so the stubs are not local, then checks ids, listing order, removal and the typed user
 * exceptions. One test instead narrows the reference in the server ORB to reach the servant
 * colocated. Both ORBs are started once before the tests and shut down after all of them.
 */
package scs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

public class ReceptaclesTest
{
  private static ORB serverOrb, clientOrb;
  private static POA poa;

  @BeforeClass
  public static void start() throws Exception
  {
    serverOrb = ORB.init(new String[0], null);
    poa = POAHelper.narrow(serverOrb.resolve_initial_references("RootPOA"));
    // A POA manager starts out holding requests, so without activation the servants here would
    // never be reached.
    poa.the_POAManager().activate();
    clientOrb = ORB.init(new String[0], null);
  }

  @AfterClass
  public static void stop()
  {
    clientOrb.shutdown(true);
    serverOrb.shutdown(true);
  }

  /** A new stand-in component, reached from the caller's own ORB. */
  private static IReceptacles remote(String... receptacles) throws Exception
  {
    // Turning the reference into a string and back through clientOrb gives a stub owned by the
    // other ORB, which is why _is_local is false in the first test.
    String ior = serverOrb.object_to_string(poa.servant_to_reference(new Receptacles(receptacles)));
    return IReceptaclesHelper.narrow(clientOrb.string_to_object(ior));
  }

  @Test
  public void connectListAndDisconnectOverIiop() throws Exception
  {
    IReceptacles component = remote("log:2"), a = remote(), b = remote();
    assertFalse(((_IReceptaclesStub) component)._is_local());
    // Ids come from one counter per servant and only grow, so first is below second and
    // getConnections lists a before b.
    int first = component.connect("log", a), second = component.connect("log", b);
    ConnectionDescription[] listed = component.getConnections("log");
    assertEquals(2, listed.length);
    assertEquals(first, listed[0].id);
    assertTrue(listed[0].objref._is_equivalent(a));
    assertEquals(second, listed[1].id);
    assertTrue(listed[1].objref._is_equivalent(b));
    component.disconnect(first);
    listed = component.getConnections("log");
    assertEquals(1, listed.length);
    assertEquals(second, listed[0].id);
    assertTrue(listed[0].objref._is_equivalent(b));
  }

  @Test
  public void declaredExceptionsReachTheCallerTyped() throws Exception
  {
    IReceptacles component = remote("log:1"), a = remote(), b = remote();
    component.connect("log", a);
    assertThrows(InvalidName.class, () -> component.connect("none", a));
    assertThrows(InvalidName.class, () -> component.getConnections("none"));
    assertThrows(InvalidConnection.class, () -> component.connect("log", null));
    // The duplicate check comes before the limit check, so reconnecting a gives AlreadyConnected
    // even though the limit of 1 is already used.
    assertThrows(AlreadyConnected.class, () -> component.connect("log", a));
    assertThrows(ExceededConnectionLimit.class, () -> component.connect("log", b));
    // Id 0 is rejected as InvalidConnection outright, while 2 was never handed out because this
    // component's only successful connect got id 1.
    assertThrows(InvalidConnection.class, () -> component.disconnect(0));
    assertThrows(NoConnection.class, () -> component.disconnect(2));
  }

  @Test
  public void colocatedStubCallsTheServant() throws Exception
  {
    // Narrowing the server ORB's own reference, with no string round trip, gives a stub that calls
    // the servant inside the same ORB.
    IReceptacles component = IReceptaclesHelper.narrow(poa.servant_to_reference(new Receptacles("log:1")));
    org.omg.CORBA.Object a = poa.servant_to_reference(new Receptacles());
    assertTrue(((_IReceptaclesStub) component)._is_local());
    int id = component.connect("log", a);
    assertTrue(component.getConnections("log")[0].objref._is_equivalent(a));
    component.disconnect(id);
    assertEquals(0, component.getConnections("log").length);
    assertThrows(NoConnection.class, () -> component.disconnect(id));
  }
}
