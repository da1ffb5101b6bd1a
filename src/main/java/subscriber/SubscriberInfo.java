/*
 * Supplies a subscriber class, its subscriber methods and a further SubscriberInfo given as its
 * super.
 */
package subscriber;

import lib.core.event.SubscriberMethod;

public interface SubscriberInfo {
    Class<?> getSubscriberClass();

    SubscriberMethod[] getSubscriberMethods();

    SubscriberInfo getSuperSubscriberInfo();
}
