package dev.raldavo.rpc.exceptions;

/** Thrown by DiscordRpc.init on an operating system without an IPC backend. */
public class UnsupportedOsType extends Exception {
    public UnsupportedOsType(String message) {
        super(message);
    }
}
