package stubs;

import java.io.IOException;

/**
 * Starts the local stand-ins of stubs/ on 127.0.0.1 and keeps them running: the help-desk server
 * (port -Ddesk.port, default 8091), the app's server (-Dapp.port, 8092) and the chat relay
 * (-Dchat.port, 8093).
 */
public class Stubs {
    public static void main(String[] args) throws IOException {
        System.out.println("desk server on " + new DeskServer(Integer.getInteger("desk.port", 8091)).url());
        System.out.println("app server on  " + new AppServer(Integer.getInteger("app.port", 8092)).url());
        System.out.println("chat relay on  " + new ChatRelay(Integer.getInteger("chat.port", 8093)).url());
    }
}
