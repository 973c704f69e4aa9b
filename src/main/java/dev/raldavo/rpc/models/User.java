/*
 * Pairs a Discord user's id with their username; both are set once in the constructor and only
 * read afterwards.
 */
package dev.raldavo.rpc.models;

/** The Discord user from the READY event. */
public class User {
    private final String id;
    private final String username;

    public User(String id, String username) {
        this.id = id;
        this.username = username;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
