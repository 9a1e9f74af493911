/*
 * The remote interface of a participant's receiver: other participants look it up by name and
 * send it a line of text.
 */
package reinforcement;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface InsultReceiver extends Remote {
    public void receiveInsult(String insult) throws RemoteException;
}
