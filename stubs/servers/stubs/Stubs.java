package stubs;

import java.io.IOException;

/**
 * Starts the local stand-ins of stubs/ on 127.0.0.1 and keeps them running: the help-desk server
 * (port -Ddesk.port, default 8091).
 */
public class Stubs {
    public static void main(String[] args) throws IOException {
        System.out.println("desk server on " + new DeskServer(Integer.getInteger("desk.port", 8091)).url());
    }
}
