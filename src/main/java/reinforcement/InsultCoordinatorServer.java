/*
 * Keeps one shared list of participant entries, each stored as the string name@host, and publishes
 * itself in the RMI registry. Remote participants call it to add themselves, remove themselves and
 * fetch the whole list. main creates the single instance and binds it under the local host name,
 * and every later remote call works on that same list.
 */
package reinforcement;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Iterator;

public class InsultCoordinatorServer extends UnicastRemoteObject 
                  implements InsultCoordinator {

    /**
     * Holds name@host strings in registration order; duplicates are kept, because register never
     * checks for an existing entry.
     */
    private ArrayList participants = new ArrayList();

	public InsultCoordinatorServer() throws RemoteException {
        super();
    }

    /**
     * Copies the list into a new array in the same order, so the caller gets a snapshot; an empty
     * list gives a zero-length array.
     */
    public synchronized String[] getParticpants() throws RemoteException {
		String[] ret = new String[participants.size()];
        Iterator iter = participants.iterator();
        int i = 0;
        while(iter.hasNext()) {
            ret[i] = (String)iter.next();
            i++;
        }
        return ret;
    }

    public synchronized void register(String name, String host) throws RemoteException {
        participants.add(name + "@" + host);
    }
    
    /**
     * Rebuilds the same name@host key that register stored and removes the first equal entry; if
     * none matches, the list is left unchanged.
     */
    public synchronized void remove(String name, String host) throws RemoteException {
        participants.remove(name + "@" + host);
    }

    public static void main(String args[]) {
        try {
			// Install a security manager for the RMI runtime to use.  Without
			// one, we cant call any of the stuff we need to call to set up RMI
            System.out.println("Setting security manager");
            System.setSecurityManager(new RMISecurityManager());

			// Now create an instance of the class that actually does something             
            System.out.println("Creating Participant object");
            InsultCoordinator coordinator = new InsultCoordinatorServer();

			// We need our host name to use when publishing the object to the 
			// registry.
            InetAddress me = InetAddress.getLocalHost();

			// Set the name to register the object under.
            String name ="rmi://" + me.getHostName() + "/InsultCoordinator";
            
			// Now register the object under the name that indicates the
			// naming service to use.
            System.out.println("Binding object into namespace as " + name);
            // rebind replaces any object already bound under this name instead of failing because
            // the name is taken.
            Naming.rebind(name, coordinator);
            
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

}
