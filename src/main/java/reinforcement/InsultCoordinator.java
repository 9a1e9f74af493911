/*
 * The remote interface of the coordinator that keeps the list of participants, each as name@host.
 * InsultCoordinatorServer implements it and each Participant calls it.
 */
package reinforcement;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface InsultCoordinator extends Remote {
    public String[] getParticpants() throws RemoteException;
    public void register(String name, String host) throws RemoteException;
    public void remove(String name, String host) throws RemoteException;
}
