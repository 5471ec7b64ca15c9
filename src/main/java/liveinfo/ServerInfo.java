package liveinfo;

/** The server a live connection talks to: its address and name. */
public class ServerInfo {
    public final String address;
    public final String name;

    public ServerInfo(String address, String name) {
        this.address = address;
        this.name = name;
    }
}
