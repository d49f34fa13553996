// Stand-in for the control port of a JRun 3 server: listens on 127.0.0.1 at the port
// given as its argument, and answers the int 42 to each int 3 that it reads.
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class ControlPort {

    public static void main(String[] args) throws Exception {
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getByName("127.0.0.1"));
        while (true) {
            try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                while (true) {
                    if (in.readInt() == 3) {
                        out.writeInt(42);
                        out.flush();
                    }
                }
            } catch (Exception e) {
                // the client closed the connection
            }
        }
    }
}
