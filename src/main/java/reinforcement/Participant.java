/*
 * Runs one participant. It finds the coordinator on the local host, binds its own receiver in the
 * local registry under the participant name and registers name@host with the coordinator. It then
 * loops, asking the user to pick a listed participant and send it a line of text. Sending splits
 * the chosen entry back into object name and host, looks that receiver up by URL and calls
 * receiveInsult, which prints the text at the receiver's console. When the end of input or an
 * exception ends the loop, the finally block unexports the receiver, unregisters this participant
 * and unbinds its name.
 */
package reinforcement;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import utils.SimpleKeyboardInput;

public class Participant extends UnicastRemoteObject implements InsultReceiver {

    public Participant() throws RemoteException {
        super();
    }

    /**
     * Called remotely by other participants; it runs in this process and only prints the received
     * text.
     */
    public void receiveInsult(String insult) throws RemoteException {
        System.out.println("Insult received: " + insult);
    }

    public static void main(String args[]) {
        String myName = null;
        String coordinatorHost = "localhost";

        // Exactly one argument is required; it becomes both the registry name and the name sent to
        // the coordinator.
        if(args.length == 1) {
            myName = args[0];
        } else {
            System.out.println("Usage: Participant participant-name");
            System.exit(1);
        }

        InsultCoordinator coordinator = null;
        InetAddress me = null;
        Participant p = null;

        try {
            String coordinatorName ="rmi://" + coordinatorHost + 
                                    "/InsultCoordinator";
            // Throws NotBoundException if no coordinator is bound yet, which skips all of the
            // setup below.
            coordinator = (InsultCoordinator)Naming.lookup(coordinatorName);

			// Install a security manager for the RMI runtime to use.  Without
			// one, we cant call any of the stuff we need to call to set up RMI
            System.out.println("Setting security manager");
            System.setSecurityManager(new RMISecurityManager());

			// Now create an instance of the class that actually does something             
            System.out.println("Creating Participant object");
            p = new Participant();

			// We need our host name to use when publishing the object to the 
			// registry.
            me = InetAddress.getLocalHost();

			// Set the name to register the object under.
            String name ="rmi://" + me.getHostName() + "/" + myName;
            
			// Now register the object under the name that indicates the
			// naming service to use.
            System.out.println("Binding object into namespace as " + name);
            Naming.rebind(name, p);
            // Registration comes after rebind so that the entry other participants see already
            // resolves to a bound receiver.
            coordinator.register(myName, me.getHostName());

            // The list is fetched again on each pass, so participants who joined or left since the
            // last pass show up correctly.
            while(true) {
                // Get a list of participants
                String particpants[] = coordinator.getParticpants();
                System.out.println("Whom do you want to insult?");
				
				// Print out the list of particpants with a # by each one.
				for(int i = 0; i < particpants.length; i++) {
					System.out.println(i + ") " + particpants[i]);
                }
				System.out.print(">");
				
				// Read the number of the object we want to insult; the end of input ends the loop.
				String insultee = SimpleKeyboardInput.readLine();
				if(insultee == null) {
					break;
				}
				
				// Convert it from a string to a number; a typo or a number outside the list is
				// reported and the list is shown again.
				int index;
				try {
					index = Integer.parseInt(insultee);
				} catch(NumberFormatException e) {
					index = -1;
				}
				if(index < 0 || index >= particpants.length) {
					System.out.println("Invalid choice: " + insultee);
					continue;
				}

                System.out.print("Enter insult: ");
                String insult = SimpleKeyboardInput.readLine();

                int separator = particpants[index].indexOf('@');
                if(separator != -1) {
                    // Strip off the object name from the host name.  Objects are named
                    // objectname@hostname
                    String objName = particpants[index].substring(0, separator);
                    String hostname = particpants[index].substring(separator + 1);
                    String insulteeName ="rmi://" + hostname + "/" + objName;
                    
					System.out.println("Looking up: " + insulteeName);
					InsultReceiver ir = (InsultReceiver)Naming.lookup(insulteeName);
					ir.receiveInsult(insult);
                    System.out.println("Sent '" + insult + "' to " + particpants[index]);   
                }
                else {
                    System.out.println("Invalid participant name: missing '@'"); 
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch(NotBoundException e) {
            e.printStackTrace();
        } finally {
            // coordinator, me or p may still be null here if an early step failed; the resulting
            // exception is swallowed below along with any remote failure. The receiver is unexported
            // first, so that the process can end even when the coordinator is gone.
            try {
                UnicastRemoteObject.unexportObject(p, true);
                coordinator.remove(myName, me.getHostName());
                Naming.unbind("rmi://" + me.getHostName() + "/" + myName);
            }
            // Need to catch any exception here because we could get one 
            // e.g. if the coordinator is not running, and that will cause
            // multiple exceptions to pop out here.
            catch(Exception exc) { 
            }
        }
    }
}
