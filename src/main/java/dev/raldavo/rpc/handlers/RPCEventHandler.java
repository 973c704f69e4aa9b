package dev.raldavo.rpc.handlers;

import dev.raldavo.rpc.enums.ErrorCode;
import dev.raldavo.rpc.models.User;

/** Receives DiscordRpc events. Called on the reader thread, except errors raised inside init. */
public interface RPCEventHandler {
    /** The handshake was accepted. */
    void ready(User user);

    /** The connection ended; the reader thread stops. */
    void disconnected(ErrorCode errorCode, String message);

    /** Something failed; the connection, if any, stays open. */
    void errored(ErrorCode errorCode, String message);
}
