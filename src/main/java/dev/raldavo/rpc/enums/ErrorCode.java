package dev.raldavo.rpc.enums;

/** Why DiscordRpc reported a failure to its RPCEventHandler. */
public enum ErrorCode {
    /** errored: init found no discord-ipc-0..9 socket that accepted a connection. */
    NO_SOCKET_FOUND,
    /** disconnected: the pipe reached end of stream or failed while reading; errored: a write failed. */
    PIPE_CLOSED,
    /** disconnected: Discord sent a close frame (op 2). */
    CLOSED_BY_DISCORD,
    /** errored: Discord sent an ERROR event. */
    DISCORD_ERROR
}
