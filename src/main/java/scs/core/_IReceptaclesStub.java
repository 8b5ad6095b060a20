/*
 * Client-side CORBA stub for IReceptacles: each operation either marshals its arguments into a
 * request and unmarshals the reply, or, when the reference is colocated, calls the servant
 * directly. Remote attempts loop so that a RemarshalException resends the whole request. Declared
 * user exceptions are rebuilt from their repository IDs through their helpers, and any other ID
 * becomes a RuntimeException. Local calls are bracketed by _servant_preinvoke and
 * _servant_postinvoke in try/finally.
 */
package scs.core;

import org.omg.CORBA.portable.ObjectImpl;

public class _IReceptaclesStub extends ObjectImpl implements IReceptacles
{
  /**
   * Repository IDs that ObjectImpl's default _is_a compares against when narrowing or
   * type-checking this reference.
   */
  private String[] ids = {"IDL:scs/core/IReceptacles:1.0"};
  public String[] _ids() { return ids;}

  /**
   * Passed to _servant_preinvoke so a colocated servant is only used if it is an instance of the
   * operations interface.
   */
  public final static Class _opsClass = scs.core.IReceptaclesOperations.class;
  public void disconnect(int connection) throws InvalidConnection, NoConnection
  {
    // The test is made again after every retry, so a reference that turns local falls through to
    // the direct servant call below.
    while (!_is_local())
    {
        org.omg.CORBA.portable.InputStream _in = null;
        try 
        {      
          // The true flag marks the request as expecting a reply.
          org.omg.CORBA.portable.OutputStream _out = _request("disconnect",true);
          // The IDL unsigned long travels in a Java int, so values above Integer.MAX_VALUE appear
          // negative on this side.
          _out.write_ulong(connection);
          _in = _invoke(_out);          
          // There is no result to read for this void operation, but the reply stream is still
          // released by the finally block.
          return;                    
        }
        catch (org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          // Only the two exceptions declared for disconnect are mapped; their bodies are
          // unmarshalled from the exception's stream.
          if ( _id.equals("IDL:scs/core/InvalidConnection:1.0") )
            throw InvalidConnectionHelper.read(_ex.getInputStream());
          else if ( _id.equals("IDL:scs/core/NoConnection:1.0") )
            throw NoConnectionHelper.read(_ex.getInputStream());
          else
            throw new RuntimeException("Unexpected exception " + _id );
          }
          catch (org.omg.CORBA.portable.RemarshalException _rm){
          // The ORB asks for the request to be resent, for example after a location forward;
          // finally releases the old reply before the next pass.
          continue;          
          }
        finally 
        {   
          // Runs on return, on thrown exceptions and on retry; _in is still null if _invoke itself
          // failed.
          this._releaseReply(_in);       
        }             
    }
    // local instantiation
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("disconnect", _opsClass);        
      // A null result means the ORB cannot hand out a colocated servant for this operation.
      if ( _so == null) 
        throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");      
      scs.core.IReceptaclesOperations _servant = (scs.core.IReceptaclesOperations)_so.servant;
      try
      {
         _servant.disconnect(connection);
      }
      finally 
      {
        // Always pairs the preinvoke, even when the servant throws.
        _servant_postinvoke(_so);
      }

  }
  public int connect(String receptacle, org.omg.CORBA.Object objref) throws InvalidConnection, InvalidName, ExceededConnectionLimit, AlreadyConnected
  {
    while (!_is_local())
    {
        org.omg.CORBA.portable.InputStream _in = null;
        try 
        {      
          org.omg.CORBA.portable.OutputStream _out = _request("connect",true);
          _out.write_string(receptacle);
          _out.write_Object(objref);
          _in = _invoke(_out);          
          // The returned connection id is read back as an unsigned long into an int.
          return _in.read_ulong();                    
        }
        catch (org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          if ( _id.equals("IDL:scs/core/InvalidConnection:1.0") )
            throw InvalidConnectionHelper.read(_ex.getInputStream());
          else if ( _id.equals("IDL:scs/core/InvalidName:1.0") )
            throw InvalidNameHelper.read(_ex.getInputStream());
          else if ( _id.equals("IDL:scs/core/ExceededConnectionLimit:1.0") )
            throw ExceededConnectionLimitHelper.read(_ex.getInputStream());
          else if ( _id.equals("IDL:scs/core/AlreadyConnected:1.0") )
            throw AlreadyConnectedHelper.read(_ex.getInputStream());
          else
            throw new RuntimeException("Unexpected exception " + _id );
          }
          catch (org.omg.CORBA.portable.RemarshalException _rm){
          continue;          
          }
        finally 
        {   
          this._releaseReply(_in);       
        }             
    }
    // local instantiation
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("connect", _opsClass);        
      if ( _so == null) 
        throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");      
      scs.core.IReceptaclesOperations _servant = (scs.core.IReceptaclesOperations)_so.servant;
      try
      {
         return _servant.connect(receptacle, objref);
      }
      finally 
      {
        _servant_postinvoke(_so);
      }

  }
  public ConnectionDescription[] getConnections(String receptacle) throws InvalidName
  {
    while (!_is_local())
    {
        org.omg.CORBA.portable.InputStream _in = null;
        try 
        {      
          org.omg.CORBA.portable.OutputStream _out = _request("getConnections",true);
          _out.write_string(receptacle);
          _in = _invoke(_out);          
          // The reply body is a sequence of connection descriptions decoded by the typedef helper.
          return ConnectionDescriptionsHelper.read(_in);                    
        }
        catch (org.omg.CORBA.portable.ApplicationException _ex)
        {
          String _id = _ex.getId();
          if ( _id.equals("IDL:scs/core/InvalidName:1.0") )
            throw InvalidNameHelper.read(_ex.getInputStream());
          else
            throw new RuntimeException("Unexpected exception " + _id );
          }
          catch (org.omg.CORBA.portable.RemarshalException _rm){
          continue;          
          }
        finally 
        {   
          this._releaseReply(_in);       
        }             
    }
    // local instantiation
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getConnections", _opsClass);        
      if ( _so == null) 
        throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");      
      scs.core.IReceptaclesOperations _servant = (scs.core.IReceptaclesOperations)_so.servant;
      try
      {
         return _servant.getConnections(receptacle);
      }
      finally 
      {
        _servant_postinvoke(_so);
      }

  }
}
