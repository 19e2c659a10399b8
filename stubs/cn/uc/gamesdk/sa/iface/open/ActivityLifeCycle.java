/* Stand-in for the UC game SDK (a sign-in and billing service that can't be had here). */
package cn.uc.gamesdk.sa.iface.open;

public enum ActivityLifeCycle {
    LIFE_ON_CREATE,
    LIFE_ON_PAUSE,
    LIFE_ON_RESUME
}
