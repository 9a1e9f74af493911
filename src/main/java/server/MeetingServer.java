/*
 * Serves fixed meeting details over RMI. main creates one MeetingServer, binds it in the registry
 * under the local host name with the suffix Meeting, and returns. The exported object is left to
 * answer remote calls. Each getter returns a constant string, so every client sees the same
 * values.
 */
package server;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class MeetingServer extends UnicastRemoteObject implements Meeting {
	
	public MeetingServer() throws RemoteException {
		super();
	}
	
	public String getMeetingTime() throws RemoteException {
		return "11 AM";
	}
	
	public String getMeetingDate() throws RemoteException {
		return "1/1/2007";
	}
	
	public static void main(String args[]) {
		try {
			// Install a security manager for the RMI runtime to use.  Without
			// one, we cant call any of the stuff we need to call to set up RMI
			System.out.println("Setting security manager");
			System.setSecurityManager(new RMISecurityManager());
			
			// Now create an instance of the class that actually does something
			
			System.out.println("Creating MeetingServer object");
			// Constructing a UnicastRemoteObject exports it so it can accept calls once bound,
			// which is why the constructor declares RemoteException.
			MeetingServer ms = new MeetingServer();
			
			// We need our host name to use when publishing the object to the
			// registry.
			InetAddress me = InetAddress.getLocalHost();
			
			// Set the name to register the object under.
			String name ="rmi://" + me.getHostName() + "/Meeting";
			
			// Now register the object under the name that indicates the
			// naming service to use.
			System.out.println("Binding MeetingServer object into namespace as " + name);
			Naming.rebind(name, ms);
			
			// main ends here, but the exported object keeps the process running to serve requests.
			System.out.println("Ready for method requests");
			
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
