package com.alranix.cinterface;

/**
 * Base of the channel services. The game reaches a channel's login and logout (other than
 * Facebook's) only through the delegate set here; each hook does nothing until a service
 * overrides it.
 */
public abstract class CommonInterFace {
    private static CommonInterFace delegate = null;

    public static CommonInterFace getDelegate() {
        return delegate;
    }

    public static void setDelegate(CommonInterFace commonDelegate) {
        delegate = commonDelegate;
    }

    public void login(int channel) {
    }

    public void logout(int channel) {
    }
}
