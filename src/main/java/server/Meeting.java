/*
 * The remote interface of the meeting details: MeetingServer implements it and MeetingClient
 * calls it through the stub it looks up in the registry.
 */
package server;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface Meeting extends Remote {
	public String getMeetingTime() throws RemoteException;
	public String getMeetingDate() throws RemoteException;
}
