/*
 * Builds and runs JRun launcher commands that start, stop or restart a named server, then checks
 * the server's state over a local socket. start, stop and restart each build a five-element
 * command (launcher path, -jrundir, root, action flag, server name), pick the Windows or Unix
 * launcher by File.separatorChar, and pass the command to exec. exec runs the launcher to
 * completion and then polls getStatus until the state matches the action or the attempts run out.
 * getStatus reads the control port from local.properties in the server's root directory through
 * getLocalProperties and reports RUNNING, STOPPED or UNKNOWN.
 */
package solberel.ide.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.Socket;
import java.util.Properties;

/**
 *   Common JRun Start/Stop/Restart util methods
 */

public class JRunStartUtils {
    
    /**
     * Number of status checks exec makes, two seconds apart, so it waits at most about 20 seconds
     * after the launcher exits.
     */
    public static final int START_ATTEMPTS = 10;
    
    /* Server's status */
    public static final int RUNNING = 0;
    public static final int STOPPED = 1;
    /**
     * Returned when the port cannot be read or parsed, or when the server gives an unexpected
     * answer.
     */
    public static final int UNKNOWN = 2;
    

    /**
     * Turns forward slashes into backslashes and quotes the path; for a root of C:/JRun4 the
     * result is "C:\JRun4\bin\jrun.exe", with the quotes part of the string.
     */
    public static String getWin32JRunCmd(String jrunRoot) {
        StringBuffer sb = new StringBuffer();
        sb.append("\"");
        sb.append(jrunRoot.replace('/', '\\'));
        sb.append("\\bin\\jrun.exe\"");
        return sb.toString();
    }
    
    public static String getUnixJRunCmd(String jrunRoot) {
        StringBuffer sb = new StringBuffer();
        sb.append(jrunRoot);
        sb.append("/bin/jrun");
        return sb.toString();
    }

    /**
     * Start the JVM.
     */    
    public static void start(String jvm, String jvmroot, String jrunRoot) {
        
        String[] cmd = new String[5];
        // A backslash separator is taken to mean Windows.
        if (File.separatorChar == '\\') {
            cmd[0] = getWin32JRunCmd(jrunRoot);
        } else {
            cmd[0] = getUnixJRunCmd(jrunRoot);
        }
        cmd[1] = "-jrundir";
        cmd[2] = jrunRoot;
        // exec reads cmd[3] to decide which server state ends its polling, so the action flag must
        // stay at index 3.
        cmd[3] = "-nohup";
        cmd[4] = jvm;  
        String cmdStr = Util.arrayToString(cmd, ' ');
        exec(jvmroot, cmd, cmdStr);
    } 
    
    /**
     * Stop the JVM.
     */       
    public static void stop(String jvm, String jvmroot, String jrunRoot) {

        String[] cmd = new String[5];
        if (File.separatorChar == '\\') {
            cmd[0] = getWin32JRunCmd(jrunRoot);
        } else {
            cmd[0] = getUnixJRunCmd(jrunRoot);
        }        
        cmd[1] = "-jrundir";
        cmd[2] = jrunRoot;
        cmd[3] = "-stop"; 
        cmd[4] = jvm;
        String cmdStr = Util.arrayToString(cmd, ' ');       
        exec(jvmroot, cmd, cmdStr);                    
    }
    
    /**
     * Restart the JVM.
     */      
    public static void restart(String jvm, String jvmroot, String jrunRoot) {

        String[] cmd = new String[5];
        if (File.separatorChar == '\\') {
            cmd[0] = getWin32JRunCmd(jrunRoot);
        } else {
            cmd[0] = getUnixJRunCmd(jrunRoot);
        }
        cmd[1] = "-jrundir";
        cmd[2] = jrunRoot;
        cmd[3] = "-restart";
        cmd[4] = jvm;  
        String cmdStr = Util.arrayToString(cmd, ' ');         
        exec(jvmroot, cmd, cmdStr);         
    }
    
    /**
     * Run the command, then poll the server until it reaches the state
     * the action (cmd[3]) asks for, or the attempts run out.
     */
    public static void exec(String jvmroot, String cmd[], String cmdStr) {
        
        try {
            // Error output is merged into standard output and both are discarded, so the child
            // cannot block on a full pipe; its input is closed next because the launcher is given
            // nothing to read.
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            p.getOutputStream().close();
            // Polling starts only after the launcher process has exited.
            p.waitFor();
            for (int i=0; i < START_ATTEMPTS; i++){
                Thread.sleep(2000);
                int status = getStatus(jvmroot);               
                // Start and restart finish on RUNNING, stop on STOPPED; if no check matches, the
                // method returns after the last attempt without reporting it.
                if (((cmd[3].equals("-nohup") || cmd[3].equals("-restart")) 
                    && (status == RUNNING)) ||
                    (cmd[3].equals("-stop") && (status == STOPPED)))
                    return;
            } 
        } catch (IOException ioe) {
            // Failures are only logged, so callers get no signal.
            Util.debug(ioe);  
        } catch (InterruptedException ie) {
            Util.debug(ie);
        }    
         
    }    
    
    /**
     * Get the JVM's status
     */
    public static int getStatus(String jvmroot) {
        
        int status = UNKNOWN;
        String port;
      
        try {
            Properties props = getLocalProperties(jvmroot);
            port = props.getProperty("control.endpoint.main.port");
            // A missing property leaves port null, so equals throws and the catch returns UNKNOWN;
            // the placeholder {default} is replaced by a fixed port.
            if (port.equals("{default}"))
                port = "53000";
        }
        catch (Exception ex){
            Util.debug(ex);
            return status;
        }        
        
        int p = 0;
        try {
            p = Integer.parseInt(port);
        }
        catch (NumberFormatException ex){
            return status;
        }
        
        Socket s = null;        
        try {
            try {
                
                // Connects only to the loopback address; the one-second read timeout keeps a
                // silent server from hanging the check.
                s = new Socket("127.0.0.1", p);
                s.setSoTimeout(1000);                    
                DataInputStream in = new DataInputStream(s.getInputStream());
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                out.writeInt(3);
                out.flush();
                int ans = in.readInt();
                if (ans == 42)
                    status = RUNNING;                
            }    
            catch (Exception ie){
                // Any failure to connect, write or read, including the timeout, marks the server
                // STOPPED, while a reply other than 42 leaves it UNKNOWN.
                status = STOPPED;
            }        
        
            finally {
                if (s!= null) {
                    try {
                        s.close();
                    }
                    catch (IOException ex){}
                }   
            }             
        }
        catch (Throwable e){
        }     
        return status;
    }  
    
     /**
     * Load local.properties from the JVMROOT directory.
     */
    public static Properties getLocalProperties(String jvmroot) 
        throws FileNotFoundException, IOException {
        
        // A missing file is reported as a FileNotFoundException carrying the absolute path, which
        // getStatus turns into UNKNOWN.
        File localPropsFile = new File(jvmroot, "local.properties");
        
        if(!localPropsFile.exists()) 
            throw new FileNotFoundException(localPropsFile.getAbsolutePath());
        
        Properties props = new Properties();
        try (FileInputStream fis = new FileInputStream(localPropsFile)) {
            props.load(fis);
        }
        return props;
    }     
    
}
