/*
 * Has no state and an empty prepare, so calling it any number of times, in any order, changes
 * nothing.
 */
package notifications;

/**
 * Called by MessageReceiveService just before it builds and registers its channel. Its one caller
 * passes nothing, takes nothing back and does all the channel work itself, so there is nothing for
 * it to do.
 */
public class NotificationChannelSupport {

    public static void prepare() {
    }
}
