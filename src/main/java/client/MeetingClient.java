/*
 * Looks up the remote object bound as Meeting in the registry on the local host, casts it to the
 * Meeting interface and prints the two strings its methods return.
 */
package client;

import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.Remote;

import server.Meeting;

public class MeetingClient {
	public static void main(String[] args) {
		System.out.println("Setting security manager");
		System.setSecurityManager(new RMISecurityManager());
		
		try {
			
			// Set the name of the object we want to talk to
			String objname = "rmi://localhost/Meeting";
			
			Remote r = Naming.lookup(objname);
			
			// Cast the reference we got back to be a reference to the
			// interface class.
			Meeting m = (Meeting)r;
			
			// Call the method and print the result
			// This is where is appears that the method is being called locally!
			System.out.println("Meeting time: " + m.getMeetingTime());
			System.out.println("Meeting date: " + m.getMeetingDate());

		}
		catch (Exception exc) {
			// Catches every failure, including a ClassCastException if the bound object is not a
			// Meeting, so main only prints the error and never throws.
			System.out.println("Something went wrong: " + exc);
		}
	}
}
